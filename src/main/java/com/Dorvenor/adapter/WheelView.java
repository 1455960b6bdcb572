/*
 * Adapts NumberPicker to a wheel API. The picker's value range is 0 to n-1 over the item indices,
 * and the shown text is each item plus the label, rebuilt whenever the adapter or label changes.
 */
package com.Dorvenor.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择器: 显示适配器的各项(带标签), getCurrentItem 返回所选项的下标
 */
public class WheelView extends NumberPicker {
	private String[] items = new String[0];
	private String label = "";

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		items = adapter.getItems();
		showItems();
	}

	public void setLabel(String label) {
		this.label = label;
		showItems();
	}

	public void setCyclic(boolean cyclic) {
		setWrapSelectorWheel(cyclic);
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}

	public int getCurrentItem() {
		return getValue();
	}

	private void showItems() {
		String[] shown = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			shown[i] = items[i] + label;
		}
		// Displayed values are cleared before the range changes so the old array never has to
		// cover the new range. An empty list leaves the range at 0..0 with no labels.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(Math.max(shown.length - 1, 0));
		setDisplayedValues(shown.length > 0 ? shown : null);
	}
}
