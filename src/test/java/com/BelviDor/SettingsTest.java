/*
 * Robolectric tests for the alarm, long-sitting and personal-info screens reached from the
 * settings tab. With a Band linked, each save or sync must send fixed bytes, and a newly opened
 * screen must show the saved values. Without a band, the alarm save shows a toast and keeps
 * nothing. The long-sitting check builds its expected bytes with GetFormatedDataUtil rather than
 * listing them.
 */
package com.BelviDor;

import static com.BelviDor.App.*;
import static org.junit.Assert.*;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.Dorvenor.Utils.GetFormatedDataUtil;
import com.Dorvenor.sports.MenuActivity;
import com.ZalvaLio.LongTimeSittingActivity;
import com.sports.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Jobs 8, 12 and 14: alarm, long sitting and personal info. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void alarmSavedWithBandIsSentAndShownAgain() {
		App app = App.start();
		Band band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_naozhongtixing);
		assertEquals(ClockActivity.class.getName(), next(app.mine).getComponent().getClassName());
		ClockActivity clock = open(ClockActivity.class);
		click(clock, R.id.tv_clock_time);
		pick(R.id.wv_clock_week_am, 1);
		pick(R.id.wv_clock_week_hour, 7);
		pick(R.id.wv_clock_week_min, 5);
		confirm();
		assertEquals("07:05pm", text(clock, R.id.tv_clock_time));
		((CheckBox) clock.findViewById(R.id.cb_clock_monday)).setChecked(true);
		((CheckBox) clock.findViewById(R.id.cb_clock_friday)).setChecked(true);
		click(clock, R.id.tv_clock_save);
		// 19 and 5 are 7:05 pm in 24-hour time (7 + 12). 0x22 sets bits 1 and 5, the mask that the
		// two ticked days, Monday and Friday, give here.
		assertArrayEquals(new byte[] { 0x23, 1, 1, 0x22, 19, 5 }, band.written());

		ClockActivity again = open(ClockActivity.class);
		assertEquals("07:05pm", text(again, R.id.tv_clock_time));
		assertTrue(((CheckBox) again.findViewById(R.id.cb_clock_friday)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.cb_clock_sunday)).isChecked());
		click(again, R.id.tv_clock_back);
		assertEquals(MenuActivity.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void alarmWithoutBandIsNotSaved() {
		App.start();
		ClockActivity clock = open(ClockActivity.class);
		((CheckBox) clock.findViewById(R.id.cb_clock_monday)).setChecked(true);
		click(clock, R.id.tv_clock_save);
		assertEquals("未连接设备", toast());
		// A freshly opened screen shows Monday unticked, so the refused save stored nothing.
		assertFalse(((CheckBox) open(ClockActivity.class).findViewById(R.id.cb_clock_monday)).isChecked());
	}

	@Test
	public void longSittingSyncSendsItsTimes() {
		App app = App.start();
		Band band = Band.link(app.sport);
		click(app.mine, R.id.tv_jiuzuotixing);
		assertEquals(LongTimeSittingActivity.class.getName(), next(app.mine).getComponent().getClassName());
		LongTimeSittingActivity sitting = open(LongTimeSittingActivity.class);
		((ToggleButton) sitting.findViewById(R.id.tb_jiuzuotixing)).setChecked(true);
		click(sitting, R.id.tv_start_time);
		pick(R.id.wv_clock_week_hour, 8);
		pick(R.id.wv_clock_week_min, 30);
		confirm();
		click(sitting, R.id.tv_sitting_minutes);
		pick(R.id.wv_clock_week_hour, 0);
		pick(R.id.wv_clock_week_min, 45);
		confirm();
		assertEquals("08:30", text(sitting, R.id.tv_start_time));
		click(sitting, R.id.tv_long_tongbu);
		// The expected array comes from getLongSitInByte, so this checks the arguments the screen
		// passes, not the byte layout. Here 8, 30 is the picked start, 0, 45 is the picked
		// interval, and 18, 0 are values this test never picks.
		assertArrayEquals(GetFormatedDataUtil.getLongSitInByte(true, (byte) 8, (byte) 30, (byte) 18, (byte) 0, (byte) 0, (byte) 45),
				band.written());
		assertEquals("00:45", text(open(LongTimeSittingActivity.class), R.id.tv_sitting_minutes));
	}

	@Test
	public void personalInfoIsKeptAndWrittenToBand() {
		App app = App.start();
		Band band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_gerenziliao);
		assertEquals(PersonActivity.class.getName(), next(app.mine).getComponent().getClassName());
		PersonActivity person = open(PersonActivity.class);
		((EditText) person.findViewById(R.id.et_person_name)).setText("andy");
		((CheckBox) person.findViewById(R.id.cb_person_women)).setChecked(true);
		((EditText) person.findViewById(R.id.et_person_age)).setText("30");
		((EditText) person.findViewById(R.id.et_person_tall)).setText("165");
		((EditText) person.findViewById(R.id.et_person_weight)).setText("55");
		((EditText) person.findViewById(R.id.et_person_bufa)).setText("65");
		click(person, R.id.tv_person_save);
		assertEquals("保存成功", toast());
		// The age becomes a two-digit birth year: the current year minus 30, kept to its last two
		// digits by % 100.
		int birth = (Calendar.getInstance().get(Calendar.YEAR) - 30) % 100;
		// 165 is above a signed byte's 127, so the cast stores -91. The 0 comes from ticking the
		// women box.
		assertArrayEquals(new byte[] { 0x02, 0, (byte) birth, (byte) 165, 55, 65 }, band.written());
		PersonActivity again = open(PersonActivity.class);
		assertEquals("andy", text(again, R.id.et_person_name));
		assertFalse(((CheckBox) again.findViewById(R.id.cb_person_man)).isChecked());
	}
}
