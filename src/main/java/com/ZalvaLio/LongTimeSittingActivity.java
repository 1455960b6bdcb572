/*
 * Edits the sedentary-reminder settings: a toggle plus start time, end time and interval, each
 * shown as "HH:mm" text. Values load from preferences and change through a two-wheel time dialog.
 * On sync they are saved and then sent to the band through YundongActivity.set_dev_mode. Nothing
 * is saved or sent unless the band is connected.
 */
package com.ZalvaLio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.BelviDor.R;
import com.BelviDor.YundongActivity;
import com.Dorvenor.Utils.GetFormatedDataUtil;
import com.Dorvenor.adapter.NumericWheelAdapter;
import com.Dorvenor.adapter.WheelView;
import com.Dorvenor.sports.MenuActivity;

/**
 * 久坐提醒: 开关, 开始时间, 结束时间和提醒间隔, 均为 "HH:mm"
 */
public class LongTimeSittingActivity extends Activity implements View.OnClickListener {
	private ToggleButton tb_jiuzuotixing;
	private TextView tv_start_time, tv_end_time, tv_sitting_minutes;
	/**
	 * Holds on, start_time, end_time and sitting_minutes, which only the sync button writes.
	 */
	private SharedPreferences spf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_long_time_sitting);
		tb_jiuzuotixing = (ToggleButton) findViewById(R.id.tb_jiuzuotixing);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_sitting_minutes = (TextView) findViewById(R.id.tv_sitting_minutes);
		tv_start_time.setOnClickListener(this);
		tv_end_time.setOnClickListener(this);
		tv_sitting_minutes.setOnClickListener(this);
		findViewById(R.id.tv_long_back).setOnClickListener(this);
		findViewById(R.id.tv_long_tongbu).setOnClickListener(this);

		spf = getSharedPreferences("LongTimeSittingActivity", MODE_PRIVATE);
		tb_jiuzuotixing.setChecked(spf.getBoolean("on", false));
		tv_start_time.setText(spf.getString("start_time", "09:00"));
		tv_end_time.setText(spf.getString("end_time", "18:00"));
		// The interval uses the same "HH:mm" form, so the default is one hour and zero minutes.
		tv_sitting_minutes.setText(spf.getString("sitting_minutes", "01:00"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_long_back:
			// Back opens a fresh MenuActivity and finishes this one, so edits that were not synced
			// are lost.
			startActivity(new Intent(this, MenuActivity.class));
			finish();
			break;
		case R.id.tv_start_time:
		case R.id.tv_end_time:
		case R.id.tv_sitting_minutes:
			showTimeDialog((TextView) v);
			break;
		case R.id.tv_long_tongbu:
			// Settings are saved only while connected, so edits made offline stay unsaved.
			if (YundongActivity.mConnected) {
				SharedPreferences.Editor editor = spf.edit();
				editor.putBoolean("on", tb_jiuzuotixing.isChecked());
				editor.putString("start_time", tv_start_time.getText().toString());
				editor.putString("end_time", tv_end_time.getText().toString());
				editor.putString("sitting_minutes", tv_sitting_minutes.getText().toString());
				editor.commit();
				writeToLongSit();
				Toast.makeText(getApplicationContext(), "同步成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "设备未连接", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	// 时和分两个滚轮, 确定后写成 "HH:mm"
	private void showTimeDialog(final TextView target) {
		View view = View.inflate(this, R.layout.sunday, null);
		final WheelView hours = (WheelView) view.findViewById(R.id.wv_clock_week_hour);
		// Each index equals its value because both adapters start at 0, so getCurrentItem returns
		// the hour or minute itself.
		hours.setAdapter(new NumericWheelAdapter(0, 23));
		hours.setLabel("小时");
		final WheelView mins = (WheelView) view.findViewById(R.id.wv_clock_week_min);
		mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		mins.setLabel("分钟");
		// Minutes wrap from 59 to 00, while hours stop at 0 and 23. Both wheels open at 0, not at
		// the field's current time.
		mins.setCyclic(true);
		new AlertDialog.Builder(this).setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// %02d keeps the "HH:mm" form that toBytes later splits, e.g. 7 and 5 give
				// "07:05".
				target.setText(String.format("%02d:%02d", hours.getCurrentItem(), mins.getCurrentItem()));
			}
		}).setNegativeButton("取消", null).create().show();
	}

	// 写入到手环
	private void writeToLongSit() {
		byte[] start = toBytes(tv_start_time), end = toBytes(tv_end_time), period = toBytes(tv_sitting_minutes);
		// This checks only that discovery has run; set_dev_mode itself drops the command if no
		// writable characteristic was found.
		if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {
			YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getLongSitInByte(tb_jiuzuotixing.isChecked(),
					start[0], start[1], end[0], end[1], period[0], period[1]));
		} else {
			GetFormatedDataUtil.showNoDevMsg(getApplicationContext());
		}
	}

	private byte[] toBytes(TextView tv) {
		String[] parts = tv.getText().toString().split(":");
		// Byte.valueOf parses decimal text with leading zeros, so "09:30" gives bytes 9 and 30.
		// Text without a colon, or with a part outside the byte range, throws.
		return new byte[] { Byte.valueOf(parts[0].trim()), Byte.valueOf(parts[1].trim()) };
	}
}
