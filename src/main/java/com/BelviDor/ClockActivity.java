/*
 * Lets the user pick an alarm time on a 12-hour am/pm wheel dialog and the weekdays it repeats on,
 * stores both in the "clockactivity" preferences, and sends them to the connected device. onCreate
 * restores the checkboxes and the time text from preferences and falls back to the current time.
 * The hour, minute and cAmPm fields are shared state: onCreate and the dialog's OK button fill
 * them in, and notifyToEquip reads them. Saving happens only while YundongActivity reports a
 * connection, and the preferences are committed before the alarm command is built and sent.
 */
package com.BelviDor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorvenor.adapter.ArrayWheelAdapter;
import com.Dorvenor.adapter.NumericWheelAdapter;
import com.Dorvenor.adapter.WheelView;
import com.Dorvenor.sports.MenuActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 闹钟
 */
public class ClockActivity extends Activity implements View.OnClickListener {
	private TextView tv_clock_back;
	private TextView tv_clock_save;
	private CheckBox cb_clock_sunday;
	private CheckBox cb_clock_monday;
	private CheckBox cb_clock_Tuesday;
	private CheckBox cb_clock_wesday;
	private CheckBox cb_clock_thuesday;
	private CheckBox cb_clock_friday;
	private CheckBox cb_clock_satday;
	private TextView tv_clock_time;

	/**
	 * Indexed by Calendar.AM_PM (0 for AM, 1 for PM) and by the am/pm wheel position, so the order
	 * must stay am then pm.
	 */
	String[] mAmPm = new String[] { "am", "pm" };
	private WheelView ampm;
	private WheelView hours;
	private WheelView mins;
	private SharedPreferences spf; // 闹钟设置

	/**
	 * Hour on the 12-hour scale (0–11), which is combined with cAmPm only when the alarm is sent.
	 */
	private int hour = 0;
	private int minute = 0;
	private String cAmPm = "am";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock);
		setViews();

		// 读取已保存的设置
		spf = getSharedPreferences("clockactivity", Context.MODE_PRIVATE);
		cb_clock_sunday.setChecked(spf.getBoolean("sunday", false));
		cb_clock_monday.setChecked(spf.getBoolean("monday", false));
		cb_clock_Tuesday.setChecked(spf.getBoolean("tuesday", false));
		cb_clock_wesday.setChecked(spf.getBoolean("wesday", false));
		cb_clock_thuesday.setChecked(spf.getBoolean("thuesday", false));
		cb_clock_friday.setChecked(spf.getBoolean("friday", false));
		cb_clock_satday.setChecked(spf.getBoolean("satday", false));

		// Stored text has the form hh:mm followed by am or pm, because it is saved exactly as the
		// time label shows it.
		String time = spf.getString("time", "");
		if ("".equals(time)) {
			// 没有保存的时间, 显示当前时间
			Date date = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			cAmPm = mAmPm[calendar.get(Calendar.AM_PM)];
			// Calendar.HOUR runs 0–11, so 12 noon displays as 00pm, matching the wheel's 0–11
			// range.
			hour = calendar.get(Calendar.HOUR);
			minute = calendar.get(Calendar.MINUTE);
			tv_clock_time.setText(String.format("%02d", hour) + ":"
					+ String.format("%02d", minute) + cAmPm);
		} else {
			tv_clock_time.setText(time);
			// Parsing depends on the saved format: for "07:30pm" the hour is 7, the two characters
			// after the colon give minute 30, and the last two characters give "pm".
			hour = Integer.parseInt(time.substring(0, time.indexOf(":")));
			minute = Integer.parseInt(time.substring(time.indexOf(":") + 1,
					time.indexOf(":") + 3));
			cAmPm = time.substring(time.length() - 2, time.length());

		}

	}

	private void setViews() {
		tv_clock_back = (TextView) findViewById(R.id.tv_clock_back); // 返回
		cb_clock_sunday = (CheckBox) findViewById(R.id.cb_clock_sunday); // 星期日
		cb_clock_monday = (CheckBox) findViewById(R.id.cb_clock_monday); // 星期一
		cb_clock_Tuesday = (CheckBox) findViewById(R.id.cb_clock_Tuesday); // 星期二
		cb_clock_wesday = (CheckBox) findViewById(R.id.cb_clock_wesday); // 星期三
		cb_clock_thuesday = (CheckBox) findViewById(R.id.cb_clock_thuesday);// 星期四
		cb_clock_friday = (CheckBox) findViewById(R.id.cb_clock_friday); // 星期五
		cb_clock_satday = (CheckBox) findViewById(R.id.cb_clock_satday); // 星期六
		tv_clock_time = (TextView) findViewById(R.id.tv_clock_time); // 时间
		tv_clock_save = (TextView) findViewById(R.id.tv_clock_save); // 保存

		// 注册点击事件
		tv_clock_save.setOnClickListener(this);
		tv_clock_time.setOnClickListener(this);
		tv_clock_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_clock_back:
			Intent toMenu = new Intent(ClockActivity.this, MenuActivity.class);
			startActivity(toMenu);
			finish();
			break;
		case R.id.tv_clock_save:
			if (YundongActivity.mConnected) {
				// 保存
				SharedPreferences.Editor editor = spf.edit();
				editor.putBoolean("sunday", cb_clock_sunday.isChecked());
				editor.putBoolean("monday", cb_clock_monday.isChecked());
				editor.putBoolean("tuesday", cb_clock_Tuesday.isChecked());
				editor.putBoolean("wesday", cb_clock_wesday.isChecked());
				editor.putBoolean("thuesday", cb_clock_thuesday.isChecked());
				editor.putBoolean("friday", cb_clock_friday.isChecked());
				editor.putBoolean("satday", cb_clock_satday.isChecked());
				// The visible label text is what gets stored, so the parsing in onCreate depends
				// on the label keeping the hh:mm plus am/pm layout.
				editor.putString("time", tv_clock_time.getText().toString());
				editor.commit();
				// Sending reads the checkboxes and the hour, minute and cAmPm fields, not the
				// preferences just written.
				notifyToEquip();
			}else {
				Toast.makeText(getApplicationContext(), "未连接设备", 1000).show();
			}
			break;
		case R.id.tv_clock_time:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.sunday, null);
			ampm = (WheelView) view.findViewById(R.id.wv_clock_week_am);// 上午下午
			ampm.setAdapter(new ArrayWheelAdapter<String>(mAmPm));
			hours = (WheelView) view.findViewById(R.id.wv_clock_week_hour);// 小时
			// Hours run 0–11 and the am/pm wheel supplies the half of the day, so a wheel index
			// equals its hour value.
			hours.setAdapter(new NumericWheelAdapter(0, 11));
			hours.setLabel("小时");
			mins = (WheelView) view.findViewById(R.id.wv_clock_week_min);// 分钟
			mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
			mins.setLabel("分钟");
			mins.setCyclic(true);

			builder.setView(view);
			// Calendar调用静态方法 获取实例
			Calendar c = Calendar.getInstance();
			int curHours = c.get(Calendar.HOUR);
			int curMinutes = c.get(Calendar.MINUTE);
			// The wheels open on the current clock time, not on the previously chosen or saved
			// alarm.
			ampm.setCurrentItem(c.get(Calendar.AM_PM));
			hours.setCurrentItem(curHours);
			mins.setCurrentItem(curMinutes);
			// 确定
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the OK button copies the wheel positions into the shared fields, so
					// cancelling keeps the previous hour, minute and cAmPm.
					cAmPm = mAmPm[ampm.getCurrentItem()];
					String cHour = String.format("%02d",
							hours.getCurrentItem());
					hour = hours.getCurrentItem();
					minute = mins.getCurrentItem();
					Log.i("SDFSDFSDFSD", hour + "|" + minute);
					String cMin = String
							.format("%02d", mins.getCurrentItem());
					tv_clock_time.setText(cHour + ":" + cMin + cAmPm);
				}
			});

			// 取消
			builder.setNegativeButton("取消", null);

			builder.create().show();

			break;
		}
	}

	// 提醒星期几
	private byte getDaysToNotify() {
		// 7 bit 表示那一天, 提醒对应的天, 号对应那个bit
		byte bits = 0;
		// Each weekday owns one bit, from Sunday in bit 0 to Saturday in bit 6, and bit 7 stays
		// clear. Plain assignment works here because bits is still 0. For example, Monday and
		// Friday give 0x02 | 0x20 = 0x22 (34).
		if (cb_clock_sunday.isChecked()) {
			bits = 0x01;
		}
		if (cb_clock_monday.isChecked()) {
			bits = (byte) (bits | 0x02);
		}
		if (cb_clock_Tuesday.isChecked()) {
			bits = (byte) (bits | 0x04);
		}
		if (cb_clock_wesday.isChecked()) {
			bits = (byte) (bits | 0x08);
		}
		if (cb_clock_thuesday.isChecked()) {
			bits = (byte) (bits | 0x10);
		}
		if (cb_clock_friday.isChecked()) {
			bits = (byte) (bits | 0x20);
		}
		if (cb_clock_satday.isChecked()) {
			bits = (byte) (bits | 0x40);
		}
		Log.i("timeeeeeeeeeeeee", bits + "");
		return bits;

	}

	// 提醒设备
	private void notifyToEquip() {

		byte weekday = getDaysToNotify();
		// Converts to 24-hour form: 7 pm becomes 19, 0 pm (noon) becomes 12, and am hours pass
		// through unchanged, giving a range of 0–23.
		int hour24 = 0;
		if (cAmPm.equals("am")) {
			hour24 = hour;
		} else {
			hour24 = hour + 12;
		}
		// Six-byte command made of three fixed leading bytes followed by the weekday mask, the
		// 24-hour hour and the minute, each of which fits in one byte.
		byte CI_SET_ALARM_CLOCK[] = { 0x23, 0x01, 0x01, weekday,
				(byte) (hour24), (byte) minute };

		// The command is sent only when the YundongActivity instance exists and reports non-null
		// GATT characteristics; otherwise the alarm is saved locally but nothing is sent.
		if (YundongActivity.getInstance() != null) {
			if (YundongActivity.getInstance().getmGattCharacteristics() != null) {
				YundongActivity.getInstance().set_dev_mode(CI_SET_ALARM_CLOCK);
			}
		}
	}
}
