/*
 * Immutable value that YundongActivity.onBandData builds from each four-byte entry of the band's
 * history-state reply. Each field holds an unsigned 0-255 value there, and toString joins them for
 * display.
 */
package com.BelviDor;

/**
 * 手环报告的存有历史数据的一天; 字段保持手环发来的值(年份为减去2000后的值), 同步时原样发回
 */
public class HistoryDay {
	private int year;
	private int month;
	private int day;
	private int datatype;

	public HistoryDay(int year, int month, int day, int datatype) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.datatype = datatype;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public int getDatatype() {
		return datatype;
	}

	@Override
	public String toString() {
		return year + "-" + month + "-" + day + " type " + datatype;
	}
}
