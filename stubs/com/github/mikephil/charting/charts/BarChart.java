/*
 * Stand-in for MPAndroidChart's BarChart, which no registry serves here. It keeps the data it is
 * given and draws one plain bar per entry with its x label; the other settings are kept or ignored.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.XLabels;

public class BarChart extends View {
	private final XLabels xLabels = new XLabels();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private BarData data;
	private String unit = "";
	private String description = "";

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(24);
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * This setter is empty in this stub, as are the other display setters and animateY below.
	 * MPAndroidChart uses them to change how its chart is drawn and animated.
	 */
	public void setMaxVisibleValueCount(int count) {
	}

	public void setValueDigits(int digits) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void set3DEnabled(boolean enabled) {
	}

	public void setDrawBarShadow(boolean enabled) {
	}

	public void setDrawVerticalGrid(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public XLabels getXLabels() {
		return xLabels;
	}

	public void setDrawYLabels(boolean enabled) {
	}

	public void setDrawLegend(boolean enabled) {
	}

	public void setDrawYValues(boolean enabled) {
	}

	public void animateY(int durationMillis) {
	}

	public void setData(BarData data) {
		this.data = data;
	}

	public BarData getData() {
		return data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(0xffffffff);
		canvas.drawText(description + " (" + unit + ")", 0, paint.getTextSize(), paint);
		if (data == null || data.getXVals().isEmpty()) {
			return;
		}
		float max = 0;
		for (BarDataSet set : data.getDataSets()) {
			for (BarEntry entry : set.getYVals()) {
				max = Math.max(max, entry.getVal());
			}
		}
		float slot = getWidth() / (float) data.getXVals().size();
		float base = getHeight() - paint.getTextSize() * 1.5f;
		float top = paint.getTextSize() * 1.5f;
		for (BarDataSet set : data.getDataSets()) {
			for (BarEntry entry : set.getYVals()) {
				float x = entry.getXIndex() * slot;
				// Bars scale against the largest value from a zero base. Unlike MPAndroidChart,
				// this stub draws no axes, grid, legend or value labels.
				float height = max > 0 ? (base - top) * entry.getVal() / max : 0;
				paint.setColor(set.getColor(entry.getXIndex()));
				canvas.drawRect(x + slot * 0.15f, base - height, x + slot * 0.85f, base, paint);
			}
		}
		paint.setColor(0xffffffff);
		for (int i = 0; i < data.getXVals().size(); i++) {
			canvas.drawText(data.getXVals().get(i), i * slot, getHeight() - paint.getTextSize() * 0.3f, paint);
		}
	}
}
