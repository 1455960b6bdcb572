/*
 * Computes local-time millisecond boundaries: today's range, and evenly stepped chart slots for a
 * day, week, month and year. Each method picks a starting midnight, and boundaries then records
 * and advances it, returning count values that mark count - 1 slots.
 */
package com.Dorvenor.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 历史图表的时间段边界, 均为本地时间的毫秒数
 */
public class TimeUtil {

	/** 今天0点和明天0点 */
	public static long[] getTime24Today() {
		Calendar c = startOfToday();
		long start = c.getTimeInMillis();
		// Adding one DATE keeps midnight even on a day whose length differs from 24 hours.
		c.add(Calendar.DATE, 1);
		return new long[] { start, c.getTimeInMillis() };
	}

	/** 从dayStart起每两小时一个边界, 共13个 */
	public static List<Long> getTimeIn2Today(long dayStart) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(dayStart);
		return boundaries(c, Calendar.HOUR_OF_DAY, 2, 13);
	}

	/** 从本周星期日0点起每天一个边界, 共8个 */
	public static List<Long> getTimeIn24Week() {
		Calendar c = startOfToday();
		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7). On a Wednesday (4) this adds -3, going
		// back to Sunday.
		c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
		return boundaries(c, Calendar.DATE, 1, 8);
	}

	/** 从本月1日0点起每三天一个边界, 共11个 */
	public static List<Long> getTimeIn72Month() {
		Calendar c = startOfToday();
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Boundaries fall on days 1, 4, ... 28, and the last one is 30 days after the 1st.
		return boundaries(c, Calendar.DATE, 3, 11);
	}

	/** 今年每月1日0点, 以及明年1月1日, 共13个 */
	public static List<Long> getTimeInMonthYear() {
		Calendar c = startOfToday();
		c.set(Calendar.DAY_OF_YEAR, 1);
		return boundaries(c, Calendar.MONTH, 1, 13);
	}

	private static Calendar startOfToday() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	private static List<Long> boundaries(Calendar c, int field, int step, int count) {
		List<Long> list = new ArrayList<Long>();
		for (int i = 0; i < count; i++) {
			list.add(c.getTimeInMillis());
			c.add(field, step);
		}
		return list;
	}
}
