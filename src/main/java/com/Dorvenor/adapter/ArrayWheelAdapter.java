/*
 * Holds the array by reference and turns each item into display text with String.valueOf, so a
 * null item shows as "null".
 */
package com.Dorvenor.adapter;

/**
 * 滚轮的数据: 按顺序显示各项, 滚轮的下标即数组下标
 */
public class ArrayWheelAdapter<T> {
	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	String[] getItems() {
		String[] texts = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			texts[i] = String.valueOf(items[i]);
		}
		return texts;
	}
}
