/*
 * Shows the user's exercise and sleep history as a bar chart above a list, with a sliding side
 * menu and a panel for sharing a screenshot. The period tabs set taskIndex and the measure tabs
 * set itemIndex. Both paths end in resetChartTitle, which restyles the chart and starts one of
 * four AsyncTasks. Each task sums database rows per time bucket off the main thread and hands a
 * BarData back to the chart in onPostExecute. The share tab captures the window into bmp, and each
 * share row passes that bitmap to wechatShare, which wraps it in an image request and sends it
 * through MenuActivity.wxApi. The list shows histories that DbService loads into the static
 * historys field, in both onCreate and onStart.
 */
package com.BelviDor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorvenor.Utils.DBOperation;
import com.Dorvenor.Utils.TimeUtil;
import com.Dorvenor.Utils.Util;
import com.Dorvenor.adapter.HistoryAdapter;
import com.Dorvenor.service.DbService;
import com.Dorvenor.sports.MenuActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.XLabels;
import com.model.History;
import com.model.SleepHistory;
import com.slidingmenu.lib.SlidingMenu;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends Activity implements View.OnClickListener {
	private String TAG = "historyactivity";
	private TextView tv_history_kaluli, tv_history_step, tv_history_cishu, tv_history_sleep, tv_history_day, tv_history_week, tv_history_month, tv_history_year, tv_history_share;
	private LinearLayout ll_history_sliding_1, ll_slidmenu_zhuye, ll_slidmenu_shezhi;
	private Button quxiaofenxiang;
	private int mPageIndex;
	private BarChart mHistoryChart;
	/**
	 * Caps on how many bar values the chart labels for each period. setViews applies the day cap
	 * directly for the first load, and resetChartTitle picks one through CHART_NUM_ITEM.
	 */
	private static final int CHART_NUM_DAY = 12;
	private static final int CHART_NUM_YEAR = 12;
	private static final int CHART_NUM_WEEK = 7;
	private static final int CHART_NUM_MONTH = 10;
	/**
	 * Indexed by taskIndex (0 day, 1 week, 2 month, 3 year) to cap how many bar values the chart
	 * labels; the day slot reuses the 12 of CHART_NUM_YEAR, which equals CHART_NUM_DAY.
	 */
	private int CHART_NUM_ITEM[] = { CHART_NUM_YEAR, CHART_NUM_WEEK, CHART_NUM_MONTH, CHART_NUM_YEAR };
	/**
	 * Indexed by itemIndex in the same order as rightBottomItems and the four item tabs: 0
	 * calories, 1 steps, 2 count, 3 sleep minutes.
	 */
	private String[] leftItems = { "卡路里", "步数", "次数", "分钟" };
	private String[] rightBottomItems = { "消耗卡路里", "走的步数", "挥拍次数", "睡眠时间" };
	/**
	 * Period tabs indexed by taskIndex. This lets a measure tab re-run the click branch of
	 * whichever period tab is current.
	 */
	private View[] tvViews = new View[4];
	/**
	 * Selected measure, 0 to 3. The chart tasks read it inside doInBackground to choose which
	 * query to run and which value to sum.
	 */
	private int itemIndex = 0;
	/**
	 * Period ids start at 1. The code subtracts 1 everywhere, so taskIndex runs from 0 to 3 and
	 * lines up with tvViews and CHART_NUM_ITEM.
	 */
	private static final int HISTORY_DAY = 1;
	private static final int HISTORY_WEEK = 2;
	private static final int HISTORY_MONTH = 3;
	private static final int HISTORY_YEAR = 4;
	private int taskIndex = 0;
	private ImageView iv_history_renwu;
	private Context context;
	private SlidingMenu menu;
	private ListView lv_history;
	/**
	 * Static, so the list is reachable as HistoryActivity.historys outside this class. It is
	 * replaced on every onCreate and onStart.
	 */
	public static List<History> historys;
	HistoryAdapter adapter;

	@Override
	protected void onStart() {
		Log.i(TAG, "onstart");
		super.onStart();
		// Reloads every history row each time the activity becomes visible and builds a fresh
		// adapter, so the list includes rows written while the activity was stopped. onStart
		// follows onCreate on first launch, so the list is loaded twice then.
		historys = DbService.getAllHistories(context);
		adapter = new HistoryAdapter(this, historys);
		lv_history.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "oncreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		// setViews must run before the history query: it assigns context, which getAllHistories
		// receives on the next line. It also starts the first day chart load.
		setViews();
		historys = DbService.getAllHistories(context);
		adapter = new HistoryAdapter(this, historys);
		// onStart uses lv_history without a check. It relies on this lookup, because onCreate
		// always runs before onStart.
		lv_history = (ListView) findViewById(R.id.lv_history);
		lv_history.setAdapter(adapter);
	}

	/**
	 * Sets up the chart with the day view and calories labels, which match the defaults taskIndex
	 * 0 and itemIndex 0, then starts the first day load.
	 */
	private void setViews() {
		mHistoryChart = (BarChart) findViewById(R.id.char_history_salt);
		mHistoryChart.setUnit("卡路里");
		mHistoryChart.setDescription("消耗卡路里Ka");
		// The day view labels at most twelve values, matching the twelve hour labels that
		// chartTaskDay builds.
		mHistoryChart.setMaxVisibleValueCount(CHART_NUM_DAY);
		mHistoryChart.setValueDigits(2);

		// scaling can now only be done on x- and y-axis separately
		mHistoryChart.setPinchZoom(false);

		mHistoryChart.set3DEnabled(true);

		mHistoryChart.setDrawBarShadow(false);

		mHistoryChart.setDrawVerticalGrid(false);

		// some more formatting
		mHistoryChart.setDrawGridBackground(false);

		XLabels xLabels = mHistoryChart.getXLabels();
		xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
		xLabels.setCenterXLabelText(true);
		xLabels.setSpaceBetweenLabels(0);

		mHistoryChart.setDrawYLabels(true);
		mHistoryChart.setDrawLegend(false);
		mHistoryChart.setDrawYValues(true);
		mHistoryChart.animateY(3000);
		// The first load runs with the default itemIndex 0, so the chart opens on calories per day
		// bucket with the highlighting left as the layout sets it.
		new chartTaskDay().execute(100);

		// context is assigned only here. Anything that reads it, including onCreate's history
		// query, must run after setViews.
		context = this;
		menu = new SlidingMenu(this);

		menu.setMode(SlidingMenu.LEFT);// Property is set to left

		// Set swipe mode: the whole screen can be swiped
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		// Set the shadow width
		menu.setShadowWidthRes(R.dimen.shadow_width);

		// Offset of the content when the menu is open
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		// Fade degree of the menu while opening
		menu.setFadeDegree(0.35f);

		// Bind the menu to the page.
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		// Set the menu (note: to set the menu after attachToActivity)
		View view = LayoutInflater.from(this).inflate(R.layout.item_slidmenu, null);
		menu.setMenu(view);

		// View initialization

		iv_history_renwu = (ImageView) findViewById(R.id.iv_history_renwu);
		tv_history_day = (TextView) findViewById(R.id.tv_history_day);
		tv_history_week = (TextView) findViewById(R.id.tv_history_week);
		tv_history_month = (TextView) findViewById(R.id.tv_history_month);
		tv_history_year = (TextView) findViewById(R.id.tv_history_year);

		tv_history_kaluli = (TextView) findViewById(R.id.tv_history_kaluli);
		tv_history_step = (TextView) findViewById(R.id.tv_history_step);
		tv_history_cishu = (TextView) findViewById(R.id.tv_history_cishu);
		tv_history_sleep = (TextView) findViewById(R.id.tv_history_sleep);

		// 页面布局
		ll_slidmenu_zhuye = (LinearLayout) findViewById(R.id.ll_slidmenu_zhuye);
		ll_slidmenu_shezhi = (LinearLayout) findViewById(R.id.ll_slidmenu_shezhi);
		ll_history_sliding_1 = (LinearLayout) findViewById(R.id.ll_history_sliding_1);
		// 设置监听
		ll_history_sliding_1.setOnClickListener(this);
		ll_slidmenu_shezhi.setOnClickListener(this);
		ll_slidmenu_zhuye.setOnClickListener(this);
		tv_history_kaluli.setOnClickListener(this);
		tv_history_step.setOnClickListener(this);
		tv_history_cishu.setOnClickListener(this);
		tv_history_sleep.setOnClickListener(this);

		tv_history_day.setOnClickListener(this);
		tv_history_week.setOnClickListener(this);
		tv_history_month.setOnClickListener(this);
		tv_history_year.setOnClickListener(this);

		iv_history_renwu.setOnClickListener(this);

		// The order here defines taskIndex: 0 day, 1 week, 2 month, 3 year. The HISTORY_*
		// constants minus 1 depend on this order.
		tvViews[0] = tv_history_day;
		tvViews[1] = tv_history_week;
		tvViews[2] = tv_history_month;
		tvViews[3] = tv_history_year;

		// 分享
		tv_history_share = (TextView) findViewById(R.id.tv_history_share);

		// fenxiang_ll_history is the panel the share tab shows. Its three rows choose a scene for
		// wechatShare, and the button hides the panel again.
		fenxiang_ll_history = (LinearLayout) findViewById(R.id.fenxiang_ll_history);
		haoyou_ll_history = (LinearLayout) findViewById(R.id.haoyou_ll_history);
		pengyouquan_ll_history = (LinearLayout) findViewById(R.id.pengyouquan_ll_history);
		shoucang_ll_history = (LinearLayout) findViewById(R.id.shoucang_ll_history);
		quxiaofenxiang = (Button) findViewById(R.id.quxiaofenxiang_bt_history);
		haoyou_ll_history.setOnClickListener(this);
		pengyouquan_ll_history.setOnClickListener(this);
		shoucang_ll_history.setOnClickListener(this);
		quxiaofenxiang.setOnClickListener(this);
		tv_history_share.setOnClickListener(this);
	}

	int height;
	static int width;
	private LinearLayout fenxiang_ll_history, haoyou_ll_history, pengyouquan_ll_history, shoucang_ll_history;
	private Bitmap bmp;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 设置条形图标题并重新加载当前时间段的数据
	 */
	private void resetChartTitle() {
		// taskIndex picks the label cap. For example, taskIndex 1 (week) selects CHART_NUM_WEEK,
		// which is 7.
		mHistoryChart.setMaxVisibleValueCount(CHART_NUM_ITEM[taskIndex]);
		// itemIndex picks the matching unit and description pair. For example, 3 gives the sleep
		// minute labels.
		mHistoryChart.setUnit(leftItems[itemIndex]);
		mHistoryChart.setDescription(rightBottomItems[itemIndex]);
		mHistoryChart.setValueDigits(2);

		// scaling can now only be done on x- and y-axis separately
		mHistoryChart.setPinchZoom(false);
		mHistoryChart.set3DEnabled(true);

		mHistoryChart.setDrawBarShadow(false);

		mHistoryChart.setDrawVerticalGrid(false);

		// some more formatting
		mHistoryChart.setDrawGridBackground(false);

		XLabels xLabels = mHistoryChart.getXLabels();
		xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
		xLabels.setCenterXLabelText(true);
		xLabels.setSpaceBetweenLabels(0);

		mHistoryChart.setDrawYLabels(true);
		mHistoryChart.setDrawLegend(false);
		mHistoryChart.setDrawYValues(true);
		mHistoryChart.animateY(3000);
		// The case labels are the constant expressions HISTORY_* - 1, which are 0 to 3. Any other
		// taskIndex starts no task and leaves the previous data on the restyled chart.
		switch (taskIndex) {
		case HISTORY_DAY - 1:
			// Each call builds a new task object, because an AsyncTask instance can be executed
			// only once.
			new chartTaskDay().execute(100);
			break;
		case HISTORY_WEEK - 1:
			new chartTaskWeek().execute(100);
			break;
		case HISTORY_MONTH - 1:
			new chartTaskMonth().execute(100);
			break;
		case HISTORY_YEAR - 1:
			new chartTaskYear().execute(100);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one bar per interval between the week boundaries from TimeUtil.getTimeIn24Week,
	 * labeled Sunday to Saturday.
	 */
	private class chartTaskWeek extends AsyncTask<Integer, Integer, BarData> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected BarData doInBackground(Integer... params) {
			// A fresh DBOperation for each run, built on the activity. The task keeps no state
			// between runs.
			DBOperation db = new DBOperation(HistoryActivity.this);
			ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
			// equipType comes from the instance returned by YundongActivity.getInstance(). Only
			// the count measure uses it.
			int equipType = YundongActivity.getInstance().equipType;
			List<Long> curWeekList = TimeUtil.getTimeIn24Week();
			// n boundaries give n - 1 bars: bar i sums the rows between boundary i and boundary i
			// + 1. A list with fewer than two entries gives no bars.
			int weeklen = curWeekList.size();
			double sumCalory = 0;
			List<Map<String, Object>> mapList;
			Map<String, Object> map;
			switch (itemIndex) {
			case 0:// 卡路里
				for (int i = 0; i < weeklen - 1; i++) {
					// Each row's "calory" value is cast to Double and added. The sum is reset for
					// every bar and narrowed to float for the entry.
					mapList = db.queryCalories("sports", curWeekList.get(i), curWeekList.get(i + 1));
					sumCalory = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCalory += (Double) map.get("calory");
					}
					yVals.add(new BarEntry((float) sumCalory, i));
				}
				break;
			case 1:// 步数
				for (int i = 0; i < weeklen - 1; i++) {
					// Steps always query type 5, whatever equipType is.
					mapList = db.query("sports", 5, curWeekList.get(i), curWeekList.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCount += (Integer) map.get("count");
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			case 2:// 次数
				// An equipType of 0 falls back to type 5, so the count bars then come from the
				// same query as the step bars.
				if (equipType == 0)
					equipType = 5;
				for (int i = 0; i < weeklen - 1; i++) {
					mapList = db.query("sports", equipType, curWeekList.get(i), curWeekList.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCount += (Integer) map.get("count");
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			case 3:// 睡眠时间week
				for (int i = 0; i < weeklen - 1; i++) {
					mapList = db.query("sleep", 5, curWeekList.get(i), curWeekList.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						// Each sleep row adds its length in whole minutes: endTime minus startTime
						// in ms, divided by 1000 and then by 60 with truncation. For example,
						// 5,400,000 ms adds 90 and 119,999 ms adds 1. The += narrows the long
						// quotient back to int.
						long startTime = (Long) map.get("startTime");
						sumCount += (((Long) map.get("endTime") - startTime) / 1000 / 60);
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			}

			// Seven fixed weekday labels, starting with Sunday. They do not depend on how many
			// bars were built.
			ArrayList<String> xVals = new ArrayList<String>();
			xVals.add("星期日");
			xVals.add("星期一");
			xVals.add("星期二");
			xVals.add("星期三");
			xVals.add("星期四");
			xVals.add("星期五");
			xVals.add("星期六");
			BarDataSet set1 = new BarDataSet(yVals, "Data Set");
			// Colors come from the VORDIPLOM template. The month task uses FRESH_COLORS instead.
			set1.setColors(ColorTemplate.createColors(HistoryActivity.this, ColorTemplate.VORDIPLOM_COLORS));

			ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
			dataSets.add(set1);
			return new BarData(xVals, dataSets);
		}

		@Override
		protected void onPostExecute(BarData result) {
			// Runs on the main thread, so it may touch the chart, and invalidate forces the
			// redraw. When several tasks overlap, whichever finishes last sets the chart.
			mHistoryChart.setData(result);
			mHistoryChart.invalidate();
			super.onPostExecute(result);
		}

	}

	/**
	 * Builds bars across today's buckets from TimeUtil.getTimeIn2Today, seeded with the first
	 * value of getTime24Today. Sleep is summed from DbService records instead of a DBOperation
	 * query.
	 */
	private class chartTaskDay extends AsyncTask<Integer, Integer, BarData> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected BarData doInBackground(Integer... params) {
			DBOperation db = new DBOperation(HistoryActivity.this);
			ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
			// Only the count measure reads equipType. The sleep branch ignores it.
			int equipType = YundongActivity.getInstance().equipType;
			List<Long> dayHours = TimeUtil.getTimeIn2Today(TimeUtil.getTime24Today()[0]);
			int timelen = dayHours.size();
			double sumCalory = 0;
			List<Map<String, Object>> mapList;
			Map<String, Object> map;
			switch (itemIndex) {
			case 0:// 卡路里
				for (int i = 0; i < timelen - 1; i++) {
					mapList = db.queryCalories("sports", dayHours.get(i), dayHours.get(i + 1));
					sumCalory = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCalory += (Double) map.get("calory");
					}
					yVals.add(new BarEntry((float) sumCalory, i));
				}
				break;
			case 1:// 步数
				for (int i = 0; i < timelen - 1; i++) {
					mapList = db.query("sports", 5, dayHours.get(i), dayHours.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCount += (Integer) map.get("count");
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			case 2:// 次数
				if (equipType == 0)
					equipType = 5;

				for (int i = 0; i < timelen - 1; i++) {
					mapList = db.query("sports", equipType, dayHours.get(i), dayHours.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCount += (Integer) map.get("count");
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			case 3:// 睡眠时间day
				// The day sleep bars count records lying wholly inside one bucket; getAllSleepHistoryToday
				// has already cut each record at the bucket edges, so one running from 01:30 to 02:30
				// counts 30 minutes in each of the first two bars.
				List<SleepHistory> allSleep = DbService.getAllSleepHistoryToday(HistoryActivity.this);

				// A second boundary list for sleep, computed the same way as dayHours. Bar i again
				// covers boundary i to boundary i + 1.
				List<Long> dayHoursSleep = TimeUtil.getTimeIn2Today(TimeUtil.getTime24Today()[0]);
				// Used only to log each bucket's bounds as digits running from year down to
				// seconds.
				SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
				List<BarEntry> sleepBarEntrys = new LinkedList<BarEntry>();
				int sumTime;
				for (int i = 0; i < dayHoursSleep.size() - 1; i++) {
					sumTime = 0;
					long start = dayHoursSleep.get(i), end = dayHoursSleep.get(i + 1);
					Log.i("时间段", s.format(new Date(start)) + "~" + s.format(new Date(end)));
					for (SleepHistory sleepHistory : allSleep) {
						// Both bounds are inclusive, so a record that ends exactly on a boundary
						// still counts in the earlier bar.
						if (sleepHistory.getStartTime() >= start && sleepHistory.getEndTime() <= end) {
							// sleep type 1 is not counted
							if (sleepHistory.getSleepType() != 1)
								sumTime += (sleepHistory.getEndTime() - sleepHistory.getStartTime()) / 1000 / 60;
						}
					}

					// Sleep entries go into yVals, the same list the other measures fill, so the
					// data set below picks them up.
					yVals.add(new BarEntry(sumTime, i));
				}

				break;
			}
			ArrayList<String> xVals2 = new ArrayList<String>();
			// Twelve labels at two-hour steps: i = 0 gives "0h", i = 5 gives "10h", i = 11 gives
			// "22h".
			for (int i = 0; i < 12; i++) {
				xVals2.add(i * 2 + "h");
			}
			BarDataSet set1 = new BarDataSet(yVals, "Data Set");
			set1.setColors(ColorTemplate.createColors(HistoryActivity.this, ColorTemplate.VORDIPLOM_COLORS));

			ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
			dataSets.add(set1);
			return new BarData(xVals2, dataSets);
		}

		@Override
		protected void onPostExecute(BarData result) {
			mHistoryChart.setData(result);
			mHistoryChart.invalidate();
			super.onPostExecute(result);
		}

	}

	/**
	 * Builds bars between the boundaries from TimeUtil.getTimeIn72Month, with the same per-measure
	 * sums as the week task.
	 */
	private class chartTaskMonth extends AsyncTask<Integer, Integer, BarData> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected BarData doInBackground(Integer... params) {
			DBOperation db = new DBOperation(HistoryActivity.this);
			ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
			int equipType = YundongActivity.getInstance().equipType;
			// The boundary count sets the bar count. The ten labels below are fixed whatever it
			// is.
			List<Long> curMonthList = TimeUtil.getTimeIn72Month();
			int monthlen = curMonthList.size();
			double sumCalory = 0;
			List<Map<String, Object>> mapList;
			Map<String, Object> map;

			switch (itemIndex) {
			case 0:// 卡路里
				for (int i = 0; i < monthlen - 1; i++) {
					mapList = db.queryCalories("sports", curMonthList.get(i), curMonthList.get(i + 1));
					sumCalory = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCalory += (Double) map.get("calory");
					}
					yVals.add(new BarEntry((float) sumCalory, i));
				}
				break;
			case 1:// 步数
				for (int i = 0; i < monthlen - 1; i++) {
					mapList = db.query("sports", 5, curMonthList.get(i), curMonthList.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCount += (Integer) map.get("count");
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			case 2:// 次数
				if (equipType == 0)
					equipType = 5;
				for (int i = 0; i < monthlen - 1; i++) {
					mapList = db.query("sports", equipType, curMonthList.get(i), curMonthList.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCount += (Integer) map.get("count");
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			case 3:// 睡眠时间month
				for (int i = 0; i < monthlen - 1; i++) {
					mapList = db.query("sleep", 5, curMonthList.get(i), curMonthList.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						long startTime = (Long) map.get("startTime");
						sumCount += (((Long) map.get("endTime") - startTime) / 1000 / 60);
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			}

			ArrayList<String> xVals = new ArrayList<String>();
			// Ten labels at three-day steps: i = 1 gives "3日" and i = 10 gives "30日".
			for (int i = 1; i < 11; i++) {
				xVals.add(i * 3 + "日");
			}
			BarDataSet set1 = new BarDataSet(yVals, "Data Set");
			set1.setColors(ColorTemplate.createColors(HistoryActivity.this, ColorTemplate.FRESH_COLORS));

			ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
			dataSets.add(set1);
			return new BarData(xVals, dataSets);
		}

		@Override
		protected void onPostExecute(BarData result) {
			mHistoryChart.setData(result);
			mHistoryChart.invalidate();
			super.onPostExecute(result);
		}

	}

	/**
	 * Builds bars between the boundaries from TimeUtil.getTimeInMonthYear, labeled by month, with
	 * the same per-measure sums as the week task.
	 */
	private class chartTaskYear extends AsyncTask<Integer, Integer, BarData> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected BarData doInBackground(Integer... params) {
			DBOperation db = new DBOperation(HistoryActivity.this);
			ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
			int equipType = YundongActivity.getInstance().equipType;
			List<Long> years = TimeUtil.getTimeInMonthYear();// 一年
			int monthSize = years.size();
			double sumCalory = 0;
			List<Map<String, Object>> mapList;
			Map<String, Object> map;

			switch (itemIndex) {
			case 0:// 卡路里
				for (int i = 0; i < monthSize - 1; i++) {
					mapList = db.queryCalories("sports", years.get(i), years.get(i + 1));
					sumCalory = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCalory += (Double) map.get("calory");
					}
					yVals.add(new BarEntry((float) sumCalory, i));
				}
				break;
			case 1:// 步数
				for (int i = 0; i < monthSize - 1; i++) {
					mapList = db.query("sports", 5, years.get(i), years.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCount += (Integer) map.get("count");
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			case 2:// 次数
				if (equipType == 0)
					equipType = 5;
				for (int i = 0; i < monthSize - 1; i++) {
					mapList = db.query("sports", equipType, years.get(i), years.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						sumCount += (Integer) map.get("count");
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			case 3:// 睡眠时间year
				for (int i = 0; i < monthSize - 1; i++) {
					mapList = db.query("sleep", 5, years.get(i), years.get(i + 1));
					int sumCount = 0;
					for (Iterator<Map<String, Object>> iterator = mapList.iterator(); iterator.hasNext();) {
						map = iterator.next();
						long startTime = (Long) map.get("startTime");
						sumCount += (((Long) map.get("endTime") - startTime) / 1000 / 60);
					}
					yVals.add(new BarEntry(sumCount, i));
				}
				break;
			}

			ArrayList<String> xVals = new ArrayList<String>();
			// i runs from 1 to 12, giving the labels "1月" through "12月".
			for (int i = 1; i < 13; i++) {
				xVals.add(i + "月");
			}
			BarDataSet set1 = new BarDataSet(yVals, "Data Set");
			set1.setColors(ColorTemplate.createColors(HistoryActivity.this, ColorTemplate.VORDIPLOM_COLORS));

			ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
			dataSets.add(set1);
			return new BarData(xVals, dataSets);
		}

		@Override
		protected void onPostExecute(BarData result) {
			mHistoryChart.setData(result);
			mHistoryChart.invalidate();
			super.onPostExecute(result);
		}

	}

	/**
	 * 控件监听事件
	 */
	@Override
	public void onClick(View view) {
		System.out.println(view.getId());
		// Dispatches on view id. Measure tabs set itemIndex and then re-enter onClick with the
		// current period tab, so every reload passes through one period branch and
		// resetChartTitle.
		switch (view.getId()) {
		case R.id.iv_history_renwu:
			menu.toggle();
			break;
		case R.id.tv_history_share:
			// Captures the whole window from its drawing cache when the share tab is tapped. The
			// bitmap is kept in bmp for the share rows to send later.
			View decorview = getWindow().getDecorView();
			decorview.setDrawingCacheEnabled(true);
			bmp = decorview.getDrawingCache();
			Animation animationin = AnimationUtils.loadAnimation(this, R.anim.fenxiangin);
			fenxiang_ll_history.setAnimation(animationin);
			fenxiang_ll_history.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_history_kaluli:
			tv_history_kaluli.setTextColor(getResources().getColor(R.color.oranger));
			tv_history_step.setTextColor(getResources().getColor(R.color.gray));
			tv_history_cishu.setTextColor(getResources().getColor(R.color.gray));
			tv_history_sleep.setTextColor(getResources().getColor(R.color.gray));
			// itemIndex must be set before the re-entry, because the task started there reads it
			// when it runs.
			itemIndex = 0;
			onClick(tvViews[taskIndex]);
			break;
		case R.id.tv_history_step:
			tv_history_kaluli.setTextColor(getResources().getColor(R.color.gray));
			tv_history_step.setTextColor(getResources().getColor(R.color.oranger));
			tv_history_cishu.setTextColor(getResources().getColor(R.color.gray));
			tv_history_sleep.setTextColor(getResources().getColor(R.color.gray));
			itemIndex = 1;
			onClick(tvViews[taskIndex]);
			break;
		case R.id.tv_history_cishu:
			tv_history_kaluli.setTextColor(getResources().getColor(R.color.gray));
			tv_history_step.setTextColor(getResources().getColor(R.color.gray));
			tv_history_cishu.setTextColor(getResources().getColor(R.color.oranger));
			tv_history_sleep.setTextColor(getResources().getColor(R.color.gray));
			itemIndex = 2;
			onClick(tvViews[taskIndex]);
			break;
		case R.id.tv_history_sleep:
			tv_history_kaluli.setTextColor(getResources().getColor(R.color.gray));
			tv_history_step.setTextColor(getResources().getColor(R.color.gray));
			tv_history_cishu.setTextColor(getResources().getColor(R.color.gray));
			tv_history_sleep.setTextColor(getResources().getColor(R.color.oranger));
			itemIndex = 3;
			onClick(tvViews[taskIndex]);
			break;
		case R.id.tv_history_day:
			tv_history_day.setTextColor(getResources().getColor(R.color.oranger));
			tv_history_week.setTextColor(getResources().getColor(R.color.gray));
			tv_history_month.setTextColor(getResources().getColor(R.color.gray));
			tv_history_year.setTextColor(getResources().getColor(R.color.gray));
			// HISTORY_DAY - 1 is 0, the index of tv_history_day in tvViews and of the day cap in
			// CHART_NUM_ITEM.
			taskIndex = HISTORY_DAY - 1;
			resetChartTitle();
			break;
		case R.id.tv_history_week:
			tv_history_day.setTextColor(getResources().getColor(R.color.gray));
			tv_history_week.setTextColor(getResources().getColor(R.color.oranger));
			tv_history_month.setTextColor(getResources().getColor(R.color.gray));
			tv_history_year.setTextColor(getResources().getColor(R.color.gray));
			taskIndex = HISTORY_WEEK - 1;
			resetChartTitle();
			break;
		case R.id.tv_history_month:
			tv_history_day.setTextColor(getResources().getColor(R.color.gray));
			tv_history_week.setTextColor(getResources().getColor(R.color.gray));
			tv_history_month.setTextColor(getResources().getColor(R.color.oranger));
			tv_history_year.setTextColor(getResources().getColor(R.color.gray));
			taskIndex = HISTORY_MONTH - 1;
			resetChartTitle();
			break;
		case R.id.tv_history_year:
			tv_history_day.setTextColor(getResources().getColor(R.color.gray));
			tv_history_week.setTextColor(getResources().getColor(R.color.gray));
			tv_history_month.setTextColor(getResources().getColor(R.color.gray));
			tv_history_year.setTextColor(getResources().getColor(R.color.oranger));
			taskIndex = HISTORY_YEAR - 1;
			resetChartTitle();
			break;
		case R.id.haoyou_ll_history:
			// Flags 0, 1 and 2 select the session, timeline and favorite scenes in wechatShare.
			// The panel is hidden right after the request is sent.
			wechatShare(0, bmp);
			fenxiang_ll_history.setVisibility(View.GONE);
			break;
		case R.id.pengyouquan_ll_history:
			wechatShare(1, bmp);
			fenxiang_ll_history.setVisibility(View.GONE);
			break;
		case R.id.shoucang_ll_history:
			wechatShare(2, bmp);
			fenxiang_ll_history.setVisibility(View.GONE);
			break;
		case R.id.quxiaofenxiang_bt_history:
			Animation animationout = AnimationUtils.loadAnimation(this, R.anim.fenxiangout);
			fenxiang_ll_history.setAnimation(animationout);
			fenxiang_ll_history.setVisibility(View.VISIBLE);
			fenxiang_ll_history.setVisibility(View.GONE);
			break;
		case R.id.ll_slidmenu_zhuye:
			// Each menu row selects a tab in MenuActivity by number (1, 2 or 3) and then toggles
			// the sliding menu that holds the row.
			MenuActivity.setCurrentTab(1);
			menu.toggle();
			break;
		case R.id.ll_history_sliding_1:
			MenuActivity.setCurrentTab(2);
			menu.toggle();
			break;
		case R.id.ll_slidmenu_shezhi:
			MenuActivity.setCurrentTab(3);
			menu.toggle();
			break;

		}
	}

	// 分享
	private void wechatShare(int flag, Bitmap bmp) {
		if (null == bmp) {
			Toast.makeText(this, "截图失败", 1000).show();
		} else {
			WXImageObject imgObj = new WXImageObject(bmp);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			// The thumbnail is a 100 x 100 scaling of the capture whatever its aspect ratio; the
			// final true turns on filtering while scaling.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);// 设置缩略图

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			// Any flag outside 0 to 2 falls back to the session scene, the same as 0.
			switch (flag) {
			case 0:
				req.scene = SendMessageToWX.Req.WXSceneSession;
				break;
			case 1:
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				break;
			case 2:
				req.scene = SendMessageToWX.Req.WXSceneFavorite;
				break;
			default:
				req.scene = SendMessageToWX.Req.WXSceneSession;
				break;

			}

			// The request goes out through the static wxApi that MenuActivity holds, so that field
			// must be set up before sharing.
			MenuActivity.wxApi.sendReq(req);
		}
	}

	/**
	 * Appends the current time in milliseconds to the type: "img" at 12345 ms gives "img12345". A
	 * null type gives just the digits.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
