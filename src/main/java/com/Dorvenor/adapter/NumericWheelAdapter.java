/*
 * Builds one string per integer from minValue to maxValue for ArrayWheelAdapter, so wheel index i
 * shows minValue + i.
 */
package com.Dorvenor.adapter;

/**
 * 从minValue到maxValue的数字滚轮, 下标0对应minValue; format为空时按整数显示
 */
public class NumericWheelAdapter extends ArrayWheelAdapter<String> {

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		super(values(minValue, maxValue, format));
	}

	private static String[] values(int minValue, int maxValue, String format) {
		// Holds maxValue - minValue + 1 items, e.g. (0, 59, "%02d") gives 60 strings from "00" to
		// "59". A maxValue below minValue - 1 makes the size negative and throws.
		String[] values = new String[maxValue - minValue + 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = format == null ? String.valueOf(minValue + i) : String.format(format, minValue + i);
		}
		return values;
	}
}
