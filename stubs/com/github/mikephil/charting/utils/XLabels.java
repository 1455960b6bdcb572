/* Stand-in for MPAndroidChart's XLabels: the x label settings this app makes. */
package com.github.mikephil.charting.utils;

public class XLabels {
	public enum XLabelPosition {
		TOP, BOTTOM
	}

	private XLabelPosition position = XLabelPosition.TOP;

	public void setPosition(XLabelPosition position) {
		this.position = position;
	}

	public XLabelPosition getPosition() {
		return position;
	}

	public void setCenterXLabelText(boolean center) {
	}

	public void setSpaceBetweenLabels(int spaces) {
	}
}
