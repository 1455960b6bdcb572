/*
 * Each test starts the app, links the sport tab through Band, and acts on the settings, camera or
 * call screens. It then checks the bytes the phone last wrote, the toasts and the tab texts. Timed
 * polls and the steps of the history sync only advance through after, which moves the main
 * looper's clock. setUp's camera() call gives the picture and video tests a camera and records
 * every media player.
 */
package com.BelviDor;

import static com.BelviDor.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Dorvenor.Utils.DBOperation;
import com.ZalvaLio.PhoneCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Jobs 5, 6, 10 and 17-19: what the band sends reaches the screens, and incoming calls reach the band. */
@RunWith(RobolectricTestRunner.class)
public class BandDataTest {
	@Before
	public void setUp() {
		camera();
	}

	/**
	 * Runs every task due within the given seconds and moves the clock on. Delayed polls fire only
	 * through this, since Band.idle runs only tasks that are already due.
	 */
	static void after(int seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	@Test
	public void batteryRowAsksEvery30sAndShowsTheAnswer() {
		App app = App.start();
		Band band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_power);
		// The same packet that getBatteryInBytes builds in LibraryTest.
		assertArrayEquals(new byte[] { 0x32, 0 }, band.written());
		// The band's answer carries the percentage in its second byte, so 87 shows as "87%".
		band.send(0x32, 87);
		assertEquals("87%", text(app.mine, R.id.tv_power_show));
		// The find-device click writes 0x34, as later tests show. The battery request being last
		// again after 30 s can therefore only come from the timer.
		click(app.mine, R.id.ll_mine_finddevice);
		after(30);
		assertArrayEquals(new byte[] { 0x32, 0 }, band.written());
	}

	@Test
	public void historySyncAsksPersonStateAndEachDayThenStoresTheRecords() {
		App app = App.start();
		Band band = Band.link(app.sport);
		Calendar now = Calendar.getInstance();
		// The year goes out as its value minus 2000 and the month 1-based, which is the layout of
		// the day entries sent and requested below.
		int y = now.get(Calendar.YEAR) - 2000, m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
		click(app.mine, R.id.ll_mine_sync);
		assertEquals("开始进行历史数据同步", toast());
		assertArrayEquals(new byte[] { 0x03 }, band.written());
		// A press while the sync is running only raises the in-progress toast and writes nothing
		// new.
		click(app.mine, R.id.ll_mine_sync);
		assertEquals("正在进行历史数据同步", toast());
		band.send(0x03, 1, 90, 170, 60, 70);
		after(7);
		assertArrayEquals(new byte[] { 0x08 }, band.written());
		// The day list holds two four-byte entries, both today: one with type 5 and one with type
		// 0. The sync requests them in order, the first after 14 s.
		band.send(0x08, y, m, d, 5, y, m, d, 0);
		after(14);
		assertArrayEquals(new byte[] { 0x09, (byte) y, (byte) m, (byte) d, 5 }, band.written());
		// Each record is start hour and minute, end hour and minute, a two-byte count and a
		// two-byte calorie value. 0x01f4 = 500 and 500 + 100 = 600 steps, while 200 + 20 = 220.0
		// calories.
		band.send(0x09, y, m, d, 5, 9, 0, 9, 30, 0x01, 0xf4, 0, 200, 10, 0, 10, 30, 0, 100, 0, 20);
		assertEquals("600", text(app.sport, R.id.tv_jibu2));
		assertEquals("220.0", text(app.sport, R.id.tv_kaluli2));
		assertEquals(5, app.sport.equipType);
		after(7);
		assertArrayEquals(new byte[] { 0x09, (byte) y, (byte) m, (byte) d, 0 }, band.written());
		// A type-0 entry holding one sleep span, 01:30 to 02:45, with sleep type 3. It is stored
		// from today's 01:30 for 75 minutes, as the sleep-table checks confirm.
		band.send(0x09, y, m, d, 0, 1, 30, 2, 45, 3);
		after(7);
		assertEquals("历史数据同步完毕", toast());

		DBOperation db = new DBOperation(app.sport);
		// Two sports rows, one for each record of the type-5 day.
		assertEquals(2, db.queryAll("sports").size());
		Calendar start = (Calendar) now.clone();
		start.set(Calendar.HOUR_OF_DAY, 1);
		start.set(Calendar.MINUTE, 30);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		assertEquals(start.getTimeInMillis(), db.queryAll("sleep").get(0).get("startTime"));
		assertEquals(start.getTimeInMillis() + 75 * 60000, db.queryAll("sleep").get(0).get("endTime"));
		assertEquals(3, db.queryAll("sleep").get(0).get("sleepType"));
	}

	@Test
	public void historySyncEndsWhenTheBandHasNoDaysOrIsLost() {
		App app = App.start();
		Band band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_sync);
		band.send(0x03, 1, 90, 170, 60, 70);
		after(7);
		assertArrayEquals(new byte[] { 0x08 }, band.written());
		// A day-list answer with no entries ends the sync without asking for any day.
		band.send(0x08);
		after(14);
		assertEquals("历史数据同步完毕", toast());

		click(app.mine, R.id.ll_mine_sync);
		assertEquals("开始进行历史数据同步", toast());
		// A disconnect broadcast during the sync ends it, and the next press is refused while the
		// band is unlinked.
		app.sport.sendBroadcast(new Intent(YundongActivity.ACTION_DISCONNECT));
		after(7);
		click(app.mine, R.id.ll_mine_sync);
		assertEquals("设备未连接", toast());

		band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_sync);
		after(7);
		// One day entry arrives, and the link then drops before the 14 s step that would request
		// it.
		band.send(0x08, 15, 1, 2, 5);
		after(7);
		app.sport.sendBroadcast(new Intent(YundongActivity.ACTION_DISCONNECT));
		after(14);
		assertEquals("设备未连接", toast());
		band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_sync);
		after(14);
		// After relinking, the new sync requests that same day without another day-list answer, so
		// the entry was kept across the drop.
		assertArrayEquals(new byte[] { 0x09, 15, 1, 2, 5 }, band.written());
		after(7);
		// Nothing answers the request, and 7 s later the sync finishes on its own.
		assertEquals("历史数据同步完毕", toast());
	}

	@Test
	public void leavingTheSettingsScreenStopsItsPolling() {
		App app = App.start();
		Band band = Band.link(app.sport);
		// A second settings activity, separate from the tab. After it is destroyed, 60 s of looper
		// time must write no battery or sync request, so the find-device packet stays last.
		ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class).setup();
		click(mine.get(), R.id.ll_mine_power);
		click(mine.get(), R.id.ll_mine_sync);
		click(mine.get(), R.id.ll_mine_finddevice);
		mine.destroy();
		after(60);
		assertArrayEquals(new byte[] { 0x34 }, band.written());
	}

	@Test
	public void cameraKeyTakesAPictureOrPlaysTheSound() {
		App app = App.start();
		Band band = Band.link(app.sport);
		// With no camera screen open, the key plays a sound. Given camera()'s 200 ms media info,
		// the player reaches END within one second.
		band.send(0x29);
		assertEquals(1, played.size());
		after(1);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(played.get(0)).getState());
		TakePhotoActivity take = open(TakePhotoActivity.class);
		surface((SurfaceView) take.findViewById(R.id.imageView));
		// With the photo screen's surface up, the same key asks the camera for a picture instead.
		// played therefore stays at one, and shoot finds a callback to fire.
		band.send(0x29);
		assertEquals(1, played.size());
		shoot(take);
		assertEquals(1, new File(Environment.getExternalStorageDirectory(), "myCamera/pic").listFiles().length);
	}

	@Test
	public void cameraKeyRecordsTwiceOnOneScreen() {
		App app = App.start();
		Band band = Band.link(app.sport);
		VideoActivity video = open(VideoActivity.class);
		surface((SurfaceView) video.findViewById(R.id.video_imageView));
		for (int i = 0; i < 2; i++) {
			band.send(0x29);
			assertEquals("开始录制", toast());
			band.send(0x29);
			assertEquals("录制完成，已保存", toast());
			// Only files are kept, because the video folder can hold a temp subfolder, the one
			// CameraTest works with.
			File[] saved = new File(Environment.getExternalStorageDirectory(), "myCamera/video").listFiles(f -> f.isFile());
			assertTrue(saved.length > 0);
			assertTrue(saved[saved.length - 1].getName().endsWith(".3gp"));
		}
	}

	@Test
	public void cameraKeyStillWorksAfterAPauseWithoutStop() {
		App app = App.start();
		Band band = Band.link(app.sport);
		ActivityController<TakePhotoActivity> take = Robolectric.buildActivity(TakePhotoActivity.class).setup();
		surface((SurfaceView) take.get().findViewById(R.id.imageView));
		// A pause and resume without stop, on the same surface. The key must still reach the
		// camera, so no sound is played.
		take.pause().resume();
		band.send(0x29);
		assertEquals(0, played.size());
		shoot(take.get());
		// The photo screen is paused before the video screen is built, so the key reaches the
		// video screen and starts recording.
		take.pause();
		ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class).setup();
		surface((SurfaceView) video.get().findViewById(R.id.video_imageView));
		video.pause().resume();
		band.send(0x29);
		assertEquals("开始录制", toast());
		video.pause();
	}

	@Test
	public void incomingCallReachesBandOnlyWhenReminderAllows() {
		App app = App.start();
		Band band = Band.link(app.sport);
		PhoneCallActivity call = open(PhoneCallActivity.class);
		ToggleButton reminder = (ToggleButton) call.findViewById(R.id.tb_laidiantongzhi);
		ToggleButton window = (ToggleButton) call.findViewById(R.id.tb_time);
		reminder.setChecked(true);
		window.setChecked(false);
		click(call, R.id.phone_tongbu);
		ring(app, "10086");
		// The call packet is 0x2a, then 2, then the number's length 5, its ASCII digits and a
		// closing 0.
		assertArrayEquals(new byte[] { 0x2a, 2, 5, '1', '0', '0', '8', '6', 0 }, band.written());

		// With a 00:00 to 00:00 window the call is not sent. The 0x34 that the find-device click
		// wrote stays as the last written packet.
		window.setChecked(true);
		((TextView) call.findViewById(R.id.tv_start_time_phone)).setText("00:00");
		((TextView) call.findViewById(R.id.tv_end_time_phone)).setText("00:00");
		click(call, R.id.phone_tongbu);
		// Writing a different packet first makes a missing call packet visible.
		click(app.mine, R.id.ll_mine_finddevice);
		ring(app, "10086");
		assertArrayEquals(new byte[] { 0x34 }, band.written());
		// a window over midnight that holds the current time, as the default 23:00 to 07:00 does at night
		SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
		((TextView) call.findViewById(R.id.tv_start_time_phone)).setText(hm.format(new Date(System.currentTimeMillis() + 180000)));
		((TextView) call.findViewById(R.id.tv_end_time_phone)).setText(hm.format(new Date(System.currentTimeMillis() + 120000)));
		click(call, R.id.phone_tongbu);
		ring(app, "10086");
		assertArrayEquals(new byte[] { 0x2a, 2, 5, '1', '0', '0', '8', '6', 0 }, band.written());
		click(app.mine, R.id.ll_mine_finddevice);
		// With the reminder off, nothing reaches the band even when the window is off.
		reminder.setChecked(false);
		window.setChecked(false);
		click(call, R.id.phone_tongbu);
		ring(app, "10086");
		assertArrayEquals(new byte[] { 0x34 }, band.written());
	}

	/**
	 * Raises the broadcast that a ringing call sends, with the number extra, through the sport
	 * tab's context.
	 */
	static void ring(App app, String number) {
		app.sport.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
		Band.idle();
	}
}
