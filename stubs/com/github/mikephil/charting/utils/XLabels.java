/* Stand-in for MPAndroidChart's XLabels: the x label settings this app makes. */
package com.github.mikephil.charting.utils;

public class XLabels {
	public enum XLabelPosition {
		TOP, BOTTOM
	}

	public void setPosition(XLabelPosition position) {
	}

	public void setCenterXLabelText(boolean center) {
	}

	public void setSpaceBetweenLabels(int spaces) {
	}
}
