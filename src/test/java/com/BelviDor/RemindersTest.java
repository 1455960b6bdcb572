/*
 * Robolectric tests for the task, call and sleep reminder screens. The tests set values through
 * wheel dialogs, then check the bytes a linked Band received, the toasts, and what a newly opened
 * screen shows. That last check tells whether the values outlived the first activity. Two static
 * helpers hold the longer flows the tests repeat: adding one task through the editor, and setting
 * the sleep end time before syncing.
 */
package com.BelviDor;

import static com.BelviDor.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.ZalvaLio.MyTask;
import com.ZalvaLio.PhoneCallActivity;
import com.ZalvaLio.SleepingActivity;
import com.ZalvaLio.TaskActivity;
import com.ZalvaLio.TaskManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 10, 11 and 13: call reminder, sleep and task reminders. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
	/** Taps the add row, fills the editor and returns to the task screen. */
	static void addTask(TaskActivity tasks, String text, boolean setTime) {
		ListView list = (ListView) tasks.findViewById(R.id.main_listview);
		// The add button lives in the list's last row, so that row's index is the count minus one.
		int row = list.getAdapter().getCount() - 1;
		list.getAdapter().getView(row, null, list).findViewById(R.id.add_newtask_addviewtask_bt).performClick();
		// Robolectric records the started editor instead of running it. The test therefore builds
		// the editor from that same intent and later hands its result back to the task screen by
		// hand.
		Intent request = shadowOf(tasks).getNextStartedActivityForResult().intent;
		TaskManagerActivity editor = Robolectric.buildActivity(TaskManagerActivity.class, request).setup().get();
		((EditText) editor.findViewById(R.id.et_taskmanager_1)).setText(text);
		if (setTime) {
			click(editor, R.id.tv_taskmanager_time);
			// The wheels take indices, not values. In the test below, month index 2 and day index
			// 4 come out as 03月 and 05日, so both are the index plus one, while hour 0 and minute
			// 30 stay as picked.
			pick(R.id.wv_task_year, 1);
			pick(R.id.wv_task_month, 2);
			pick(R.id.wv_task_day, 4);
			pick(R.id.wv_task_hour, 0);
			pick(R.id.wv_task_minute, 30);
			confirm();
		}
		click(editor, R.id.tv_taskmanager_back);
		shadowOf(tasks).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		Band.idle();
	}

	/** Sets the sleep end to 6:45 am (0) or pm (1) in the dialog and taps sync. */
	static void syncSleepEnding6_45(SleepingActivity sleep, int amPm) {
		click(sleep, R.id.tv_end_time);
		pick(R.id.wv_clock_week_am, amPm);
		pick(R.id.wv_clock_week_hour, 6);
		pick(R.id.wv_clock_week_min, 45);
		confirm();
		click(sleep, R.id.tv_sleep_sync);
	}

	@Test
	public void tasksKeepCompleteOnesAndSyncSendsTheTaskTime() {
		App app = App.start();
		Band band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_task);
		TaskActivity tasks = open(TaskActivity.class);
		// A task with a time but empty text, and one with text but no time, leave the count at 3.
		// Only the third task, which has both, lowers it to 2.
		addTask(tasks, "", true);
		addTask(tasks, "跑步", false);
		assertEquals("你可以有3個任務提醒", text(tasks, R.id.tv_task_3ge));
		addTask(tasks, "跑步", true);
		assertEquals("你可以有2個任務提醒", text(tasks, R.id.tv_task_3ge));
		ListView list = (ListView) tasks.findViewById(R.id.main_listview);
		assertEquals("2016年03月05日00时30分", ((MyTask) list.getAdapter().getItem(0)).getTaskTime());
		((ToggleButton) tasks.findViewById(R.id.tb_task)).setChecked(true);
		click(tasks, R.id.tv_task_sync);
		// After 0x05, the bytes 16, 3, 5, 0, 30 match the task time asserted above, with the year
		// kept to two digits.
		assertArrayEquals(new byte[] { 0x05, 1, 1, 16, 3, 5, 0, 30 }, band.written());
		list.getAdapter().getView(0, null, list).findViewById(R.id.item_task_cancle).performClick();
		assertEquals("你可以有3個任務提醒", text(tasks, R.id.tv_task_3ge));
		click(tasks, R.id.tv_task_sync);
		assertEquals("未设置任务", toast());
		// A freshly opened task screen also finds no task. So cancelling the only task removed it
		// from what the screen reloads, not just from the list.
		click(open(TaskActivity.class), R.id.tv_task_sync);
		assertEquals("未设置任务", toast());
	}

	@Test
	public void callReminderSyncIsShownOnReopening() {
		App app = App.start();
		Band.link(app.sport);
		click(app.mine, R.id.ll_mine_laidiantongzhi);
		assertEquals(PhoneCallActivity.class.getName(), next(app.mine).getComponent().getClassName());
		PhoneCallActivity call = open(PhoneCallActivity.class);
		((ToggleButton) call.findViewById(R.id.tb_laidiantongzhi)).setChecked(false);
		click(call, R.id.tv_start_time_phone);
		pick(R.id.wv_clock_week_hour, 22);
		pick(R.id.wv_clock_week_min, 15);
		confirm();
		click(call, R.id.phone_tongbu);
		assertEquals("同步成功", toast());
		PhoneCallActivity again = open(PhoneCallActivity.class);
		assertFalse(((ToggleButton) again.findViewById(R.id.tb_laidiantongzhi)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.tb_time)).isChecked());
		assertEquals("22:15", text(again, R.id.tv_start_time_phone));
		// 07:00 is shown even though this test never sets an end time.
		assertEquals("07:00", text(again, R.id.tv_end_time_phone));
	}

	@Test
	public void sleepSyncSendsPmHoursIn24HourTimeAndIsShownOnReopening() {
		App app = App.start();
		Band band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_sleep);
		assertEquals(SleepingActivity.class.getName(), next(app.mine).getComponent().getClassName());
		SleepingActivity sleep = open(SleepingActivity.class);
		((ToggleButton) sleep.findViewById(R.id.tb_sleep_off)).setChecked(false);
		syncSleepEnding6_45(sleep, 0);
		assertEquals("同步成功", toast());
		assertArrayEquals(new byte[] { 0x0a, 23, 0, 0, 6, 45, 0 }, band.written());
		SleepingActivity again = open(SleepingActivity.class);
		assertFalse(((ToggleButton) again.findViewById(R.id.tb_sleep_off)).isChecked());
		assertEquals("06:45am", text(again, R.id.tv_end_time));
		syncSleepEnding6_45(again, 1);
		// The same 6:45 picked as pm is sent as hour 18 (6 + 12), while the am pick above gives 6.
		assertArrayEquals(new byte[] { 0x0a, 23, 0, 0, 18, 45, 0 }, band.written());
	}

	@Test
	public void remindersWithoutBandAreNotSynced() {
		App.start();
		click(open(SleepingActivity.class), R.id.tv_sleep_sync);
		assertEquals("设备未连接", toast());
		click(open(PhoneCallActivity.class), R.id.phone_tongbu);
		assertEquals("设备未连接", toast());
		click(open(TaskActivity.class), R.id.tv_task_sync);
		assertEquals("设备未连接", toast());
	}
}
