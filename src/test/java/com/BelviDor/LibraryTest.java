/*
 * Calls the app's utility classes directly against the Robolectric application context, without
 * starting any activity. It covers the packet builders, DBOperation's insert rule and range
 * queries, and DbService's lists. It also checks the History toString texts and TimeUtil's chart
 * boundaries. Rows go in through App's sports and sleep helpers, so each row passes through
 * DBOperation.insert.
 */
package com.BelviDor;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;

import com.Dorvenor.Utils.DBOperation;
import com.Dorvenor.Utils.GetFormatedDataUtil;
import com.Dorvenor.Utils.TimeUtil;
import com.Dorvenor.service.DbService;
import com.model.History;
import com.model.SleepHistory;
import com.model.SportsHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Job 21: the packet builders, the database, DbService's lists, the record texts and the chart periods. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private static final long HOUR = 3600000;
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void packetsHaveTheBandsLayout() {
		// The call packet is 0x2a, then 2, then the number's length, its ASCII digits and a
		// closing 0.
		assertArrayEquals(new byte[] { 0x2a, 2, 5, '1', '0', '0', '8', '6', 0 }, GetFormatedDataUtil.getIncommingCallNumberData("10086"));
		assertArrayEquals(new byte[] { 0x0a, 23, 30, 0, 7, 0, 0 },
				GetFormatedDataUtil.getSleepingInByte(true, (byte) 23, (byte) 30, (byte) 7, (byte) 0));
		assertArrayEquals(new byte[] { 0x05, 1, 1, 26, 3, 5, 8, 30 },
				GetFormatedDataUtil.getUserInByte(true, 1, (byte) 26, (byte) 3, (byte) 5, (byte) 8, (byte) 30));
		// The day request is 0x09 followed by year, month, day and type, unchanged.
		assertArrayEquals(new byte[] { 0x09, 26, 12, 1, 5 }, GetFormatedDataUtil.getHistorySYNC(26, 12, 1, 5));
		assertArrayEquals(new byte[] { 0x32, 0 }, GetFormatedDataUtil.getBatteryInBytes());
		byte[] now = GetFormatedDataUtil.getCurrentTimeInByte();
		Calendar c = Calendar.getInstance();
		// Byte 1 is the year minus 2000 and byte 2 is the 1-based month.
		assertEquals(c.get(Calendar.YEAR) - 2000, now[1]);
		assertEquals(c.get(Calendar.MONTH) + 1, now[2]);
	}

	@Test
	public void insertDropsRepeatsAndQueriesKeepToTheRange() {
		DBOperation db = new DBOperation(context);
		App.sports(5, 100, 10.0, 1000, 2000);
		// This row repeats the first row's type, start and end, so it is dropped and the count
		// stays 100. The type-3 row with the same times is kept.
		App.sports(5, 999, 99.0, 1000, 2000);
		App.sports(3, 7, 1.0, 1000, 2000);
		App.sports(5, 50, 5.0, 1500, 3000);
		App.sleep(2, 1000, 2000);
		// Same times but another sleep type: dropped, so queryAll("sleep") holds one row.
		App.sleep(3, 1000, 2000);
		List<Map<String, Object>> steps = db.query("sports", 5, 1000, 2000);
		// The 1500 to 3000 row ends after the range and is left out of both sports queries.
		assertEquals(1, steps.size());
		assertEquals(100, steps.get(0).get("count"));
		// strength was never inserted and reads 0.
		assertEquals(0, steps.get(0).get("strength"));
		assertEquals(2, db.queryCalories("sports", 1000, 2000).size());
		assertEquals(1, db.queryAll("sleep").size());
		// queryOnedaySleep still finds the 1000 to 2000 row for 1000 to 1600, though it ends after
		// 1600, while query finds nothing.
		assertEquals(1, db.queryOnedaySleep(5, 1000, 1600).size());
		assertEquals(0, db.query("sleep", 5, 1000, 1600).size());
	}

	@Test
	public void historiesListSportsThenSleepAndTodaysSleepIsCutEveryTwoHours() {
		long today = TimeUtil.getTime24Today()[0];
		// 00:30 to 04:30 is cut at 02:00 and 04:00 into three pieces. The sports row, inserted
		// later, still comes first in getAllHistories.
		App.sleep(3, today + HOUR / 2, today + 4 * HOUR + HOUR / 2);
		App.sports(5, 10, 1.0, today, today + HOUR);
		List<History> all = DbService.getAllHistories(context);
		assertTrue(all.get(0) instanceof SportsHistory);
		assertTrue(all.get(1) instanceof SleepHistory);
		List<SleepHistory> cut = DbService.getAllSleepHistoryToday(context);
		assertEquals(3, cut.size());
		assertEquals(today + 2 * HOUR, cut.get(0).getEndTime());
		assertEquals(today + 4 * HOUR, cut.get(2).getStartTime());
		assertEquals(today + 4 * HOUR + HOUR / 2, cut.get(2).getEndTime());
	}

	@Test
	public void recordTextsNameTheActivity() {
		long t = TimeUtil.getTime24Today()[0] + 8 * HOUR;
		// The wording depends on the type: type 1 shows count, strength, speed and calories, and
		// type 7 a different sentence.
		SportsHistory swing = new SportsHistory(1, 12, 30, 5, t, t + 60000);
		swing.setCalory(2.5);
		assertTrue(swing.toString().endsWith("08:00:00~08:01:00 您挥拍次数为:12次,力量为:30kg,速度为:5m/s消耗的卡路里为:2.5卡"));
		assertTrue(new SportsHistory(7, 80, 0, 0, t, t).toString().contains("您跳绳次数为:80消耗"));
		assertTrue(new SleepHistory(t, t + HOUR, 3).toString().endsWith("08:00:00~09:00:00 您处于深睡眠状态"));
	}

	@Test
	public void chartPeriodsStartAtTheirBoundaries() {
		long[] today = TimeUtil.getTime24Today();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(today[0]);
		assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
		// Thirteen two-hour boundaries from midnight, the last equal to today's end as given by
		// getTime24Today.
		List<Long> day = TimeUtil.getTimeIn2Today(today[0]);
		assertEquals(13, day.size());
		assertEquals(today[1], (long) day.get(12));
		List<Long> week = TimeUtil.getTimeIn24Week();
		// The week starts on Sunday, and its first and eighth boundaries enclose today's start.
		c.setTimeInMillis(week.get(0));
		assertEquals(Calendar.SUNDAY, c.get(Calendar.DAY_OF_WEEK));
		assertTrue(week.get(0) <= today[0] && today[0] < week.get(7));
		List<Long> month = TimeUtil.getTimeIn72Month();
		assertEquals(11, month.size());
		// Eleven boundaries, the second falling on day 4 of the month.
		c.setTimeInMillis(month.get(1));
		assertEquals(4, c.get(Calendar.DAY_OF_MONTH));
		List<Long> year = TimeUtil.getTimeInMonthYear();
		// The thirteenth boundary is January of next year, closing the December bucket.
		c.setTimeInMillis(year.get(12));
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, c.get(Calendar.YEAR));
		assertEquals(Calendar.JANUARY, c.get(Calendar.MONTH));
	}
}
