/*
 * Holds one sleep interval, with start and end in epoch milliseconds and a sleep-state code.
 * toString renders it as a date, a start~end clock range and a Chinese sentence for the state,
 * using formatters shared by all instances. Times are formatted in the device's default time zone.
 */
package com.model;

import java.text.SimpleDateFormat;

public class SleepHistory implements History {
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getSleepType() {
		return sleepType;
	}

	public void setSleepType(int sleepType) {
		this.sleepType = sleepType;
	}

	long startTime, endTime;
	int sleepType;// 1为醒着,2为浅睡,3为深睡

	public SleepHistory(long startTime, long endTime, int sleepType) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
		this.sleepType = sleepType;
	}

	public SleepHistory() {
		super();
	}

	/**
	 * sdf1 gives the date part and sdf2 the clock time; both are built once and shared.
	 */
	static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	static SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");

	@Override
	public String toString() {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(sdf1.format(startTime) + " ");
		sBuilder.append(sdf2.format(startTime) + "~" + sdf2.format(endTime)
				+ " ");
		// A sleepType outside 1 to 3 adds no state text, so the result ends in the trailing space
		// after the time range.
		switch (sleepType) {
		case 1:
			sBuilder.append("您处于醒着状态");
			break;

		case 2:
			sBuilder.append("您处于浅睡眠状态");
			break;
		case 3:
			sBuilder.append("您处于深睡眠状态");
			break;
		}
		return sBuilder.toString();
	}

}
