package com.model;

/**
 * 一条历史记录: 运动记录或睡眠记录, 列表中显示其 toString
 */
public interface History {
}
