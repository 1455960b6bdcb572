/*
 * Serializable holder that pairs a custom exercise task's name with its target value, both kept as
 * strings and read or written only through plain getters and setters.
 */
package com.ZalvaLio;

import java.io.Serializable;

/**
 * 运动--自定义任务
 */
public class MyTask implements Serializable{	
	private static final long serialVersionUID = -6750297207272065266L;

	/**自定义任务名称*/
	private String taskString;
	
	/**自定义任务设置的目标值*/	
	private String taskTime;

	public String getTaskString() {
		return taskString;
	}

	public void setTaskString(String taskString) {
		this.taskString = taskString;
	}

	public String getTaskTime() {
		return taskTime;
	}

	public void setTaskTime(String taskTime) {
		this.taskTime = taskTime;
	}
}
