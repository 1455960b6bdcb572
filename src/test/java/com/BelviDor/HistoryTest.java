/*
 * Seeds sports and sleep rows, starts the app and reads the history tab's bar chart, list, side
 * menu and share panel. bars reads the chart's first data set and total adds up its values. The
 * day chart first shows calories in twelve two-hour buckets, and the period and measure buttons
 * redraw it.
 */
package com.BelviDor;

import static com.BelviDor.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.Dorvenor.Utils.TimeUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** Job 7: the history tab's charts, list, side menu and sharing. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	private static final long HOUR = 3600000;

	private static List<BarEntry> bars(App app) {
		BarData data = ((BarChart) app.history.findViewById(R.id.char_history_salt)).getData();
		return data.getDataSets().get(0).getYVals();
	}

	private static float total(App app) {
		float sum = 0;
		for (BarEntry e : bars(app)) {
			sum += e.getVal();
		}
		return sum;
	}

	@Test
	public void chartsSumTheRecordsOfEachPeriod() {
		long today = TimeUtil.getTime24Today()[0];
		sports(5, 500, 20.0, today + 9 * HOUR, today + 9 * HOUR + 1800000);
		sports(3, 30, 7.0, today + 13 * HOUR, today + 14 * HOUR);
		sleep(3, today + HOUR + 1800000, today + 2 * HOUR + 1800000);
		sleep(1, today + 3 * HOUR, today + 4 * HOUR);
		App app = App.start();
		List<BarEntry> day = bars(app);
		// 09:00 to 09:30 falls in bucket 4 (08:00 to 10:00) and 13:00 to 14:00 in bucket 6 (12:00
		// to 14:00), holding calories 20 and 7.
		assertEquals(12, day.size());
		assertEquals(20f, day.get(4).getVal(), 0.01);
		assertEquals(7f, day.get(6).getVal(), 0.01);

		click(app.history, R.id.tv_history_step);
		assertEquals(500f, total(app), 0.01);
		click(app.history, R.id.tv_history_cishu);
		assertEquals(500f, total(app), 0.01); // no type reported yet: counts type 5
		// The type-3 span from 01:30 to 02:30 gives 30 minutes to bucket 0 and 30 to bucket 1. The
		// type-1 hour from 03:00 to 04:00 adds nothing to bucket 1.
		click(app.history, R.id.tv_history_sleep);
		assertEquals(30f, bars(app).get(0).getVal(), 0.01); // cut at 02:00, awake time left out
		assertEquals(30f, bars(app).get(1).getVal(), 0.01);
		assertEquals(0f, bars(app).get(2).getVal(), 0.01);

		click(app.history, R.id.tv_history_kaluli);
		click(app.history, R.id.tv_history_week);
		assertEquals(7, bars(app).size());
		// Week bars start on Sunday, so today's index is DAY_OF_WEEK - 1. Its calories are 20 + 7
		// = 27.
		assertEquals(27f, bars(app).get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1).getVal(), 0.01);
		assertEquals("星期日", ((BarChart) app.history.findViewById(R.id.char_history_salt)).getData().getXVals().get(0));
		click(app.history, R.id.tv_history_month);
		// LibraryTest finds eleven month boundaries from getTimeIn72Month, giving ten buckets.
		assertEquals(10, bars(app).size());
		click(app.history, R.id.tv_history_year);
		assertEquals(12, bars(app).size());
		// Year bars use the 0-based month as their index.
		assertEquals(27f, bars(app).get(Calendar.getInstance().get(Calendar.MONTH)).getVal(), 0.01);
		click(app.history, R.id.tv_history_sleep);
		// Over the year both sleep spans count, 60 + 60 = 120 minutes.
		assertEquals(120f, total(app), 0.01);
	}

	@Test
	public void listShowsEveryRecord() {
		long today = TimeUtil.getTime24Today()[0];
		sports(5, 500, 20.0, today + 9 * HOUR, today + 10 * HOUR);
		sleep(2, today + HOUR, today + 2 * HOUR);
		App app = App.start();
		ListView list = (ListView) app.history.findViewById(R.id.lv_history);
		// One row per record, with the sports row before the sleep row.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getItem(0).toString().contains("您走了500步"));
		assertTrue(list.getAdapter().getItem(1).toString().contains("您处于浅睡眠状态"));
	}

	@Test
	public void sideMenuOpensClosesAndSwitchesTabs() {
		App app = App.start();
		View menu = app.history.findViewById(R.id.ll_slidmenu_zhuye);
		assertFalse(menu.isShown());
		click(app.history, R.id.iv_history_renwu);
		assertTrue(menu.isShown());
		click(app.history, R.id.ll_slidmenu_shezhi);
		// Tab tags are strings. Settings is tag 3, ll_history_sliding_1 leads to tag 2 and the
		// home entry to tag 1. Each choice also hides the menu.
		assertEquals("3", app.menu.getTabHost().getCurrentTabTag());
		assertFalse(menu.isShown());
		click(app.history, R.id.iv_history_renwu);
		click(app.history, R.id.ll_history_sliding_1);
		assertEquals("2", app.menu.getTabHost().getCurrentTabTag());
		click(app.history, R.id.iv_history_renwu);
		click(app.history, R.id.ll_slidmenu_zhuye);
		assertEquals("1", app.menu.getTabHost().getCurrentTabTag());
	}

	@Test
	public void shareSendsTheScreenshotToWeChat() {
		App app = App.start();
		View panel = app.history.findViewById(R.id.fenxiang_ll_history);
		assertEquals(View.GONE, panel.getVisibility());
		click(app.history, R.id.tv_history_share);
		assertEquals(View.VISIBLE, panel.getVisibility());
		click(app.history, R.id.pengyouquan_ll_history);
		assertEquals(View.GONE, panel.getVisibility());
		// The request is read from the menu activity's queue of started intents, not from the
		// history tab's.
		Intent sent = next(app.menu);
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("scene", -1));
		assertTrue(sent.getStringExtra("transaction").startsWith("img"));
		assertTrue(sent.getByteArrayExtra("imageData").length > 0);

		click(app.history, R.id.tv_history_share);
		click(app.history, R.id.quxiaofenxiang_bt_history);
		assertEquals(View.GONE, panel.getVisibility());
	}
}
