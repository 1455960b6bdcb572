/* Stand-in for MPAndroidChart's ColorTemplate: two palettes of bar colours. */
package com.github.mikephil.charting.utils;

import android.content.Context;

import java.util.ArrayList;

public class ColorTemplate {
	public static final int[] VORDIPLOM_COLORS = { 0xffc0ff8c, 0xfffff78c, 0xffffd08c, 0xff8ceaff, 0xffff8c9d };
	public static final int[] FRESH_COLORS = { 0xffc1ffe3, 0xff3aaab9, 0xff2a7aac, 0xffffa76c, 0xffff6c8c };

	public static ArrayList<Integer> createColors(Context context, int[] colors) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int color : colors) {
			result.add(color);
		}
		return result;
	}
}
