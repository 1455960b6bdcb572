/*
 * Holds one exercise record: an equipment type code, a count, strength, speed, calories and start
 * and end epoch milliseconds. toString renders the date and time range, a Chinese description
 * chosen by the equipment type, then the calories. The six-argument constructor never sets calory,
 * so it stays 0.0 until setCalory is called.
 */
package com.model;

import java.text.SimpleDateFormat;

public class SportsHistory implements History {

	public double getCalory() {
		return calory;
	}

	public void setCalory(double calory) {
		this.calory = calory;
	}

	public int getEquipType() {
		return equipType;
	}

	public void setEquipType(int equipType) {
		this.equipType = equipType;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getStrength() {
		return strength;
	}

	public void setStrength(int strength) {
		this.strength = strength;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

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

	int equipType, count, strength, speed;
	double calory;
	long startTime, endTime;

	/**
	 * Shared by every instance: sdf1 formats the date and sdf2 the clock time of the start and end
	 * values.
	 */
	static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	static SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");

	@Override
	public String toString() {

		StringBuilder sbBuilder = new StringBuilder();
		sbBuilder.append(sdf1.format(startTime) + " ");
		sbBuilder.append(sdf2.format(startTime) + "~" + sdf2.format(endTime)
				+ " ");
		// Types 1 and 3 add strength in kg and speed in m/s, types 2 and 7 show only the count,
		// and types such as 4 or 6 add no description. The calorie text follows with no separator.
		// For example, type 5 with count 1200 and no calories set ends in "您走了1200步消耗的卡路里为:0.0卡".
		switch (equipType) {
		case 1:
			sbBuilder.append("您挥拍次数为:" + count + "次," + "力量为:" + strength
					+ "kg,速度为:" + speed + "m/s");
			break;
		case 2:
			sbBuilder.append("您挥拍次数为:" + count);
			break;
		case 3:
			sbBuilder.append("您挥拍次数为:" + count + "次," + "力量为:" + strength
					+ "kg,速度为:" + speed + "m/s");
			break;
		case 5:
			sbBuilder.append("您走了" + count + "步");
			break;
		case 7:
			sbBuilder.append("您跳绳次数为:" + count);
			break;
		case 9:
			sbBuilder.append("您挥拳次数为:" + count + ",力量为:" + strength);
			break;
		}
		sbBuilder.append("消耗的卡路里为:" + calory + "卡");
		return sbBuilder.toString();
	}

	public SportsHistory(int equipType, int count, int strength, int speed,
			long startTime, long endTime) {

		this.equipType = equipType;
		this.count = count;
		this.strength = strength;
		this.speed = speed;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public SportsHistory() {
		super();
	}

}
