/* Stand-in for MPAndroidChart's BarDataSet: the entries of one series and their colours. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
	private final List<BarEntry> yVals;
	private final String label;
	private List<Integer> colors = new ArrayList<Integer>();

	public BarDataSet(List<BarEntry> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	public List<BarEntry> getYVals() {
		return yVals;
	}

	public int getColor(int index) {
		return colors.isEmpty() ? 0xff808080 : colors.get(index % colors.size());
	}
}
