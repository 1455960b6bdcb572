/*
 * Screen for sleep-mode settings: an on/off switch plus start and end times in 12-hour form with
 * an am/pm label. onCreate loads these from the "SleepingActivity" preferences file, and each time
 * label opens a wheel dialog that rewrites the label as, for example, "11:00pm". Sync works only
 * while YundongActivity.mConnected is true. It saves the switch and both label texts, then calls
 * writeToSleep, which parses the labels into 24-hour bytes and sends them through
 * YundongActivity.set_dev_mode, or shows a no-device message.
 */
package com.ZalvaLio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.BelviDor.R;
import com.BelviDor.YundongActivity;
import com.Dorvenor.Utils.GetFormatedDataUtil;
import com.Dorvenor.adapter.ArrayWheelAdapter;
import com.Dorvenor.adapter.NumericWheelAdapter;
import com.Dorvenor.adapter.WheelView;
import com.Dorvenor.sports.MenuActivity;

/**
 * 睡眠
 */
public class SleepingActivity extends Activity implements View.OnClickListener {
	private TextView tv_end_time;
	/**
	 * hour, minute and cAmPm hold the last confirmed pick from either dialog, so confirming the
	 * end time overwrites what the start dialog stored.
	 */
	private int hour = 0;// 小时
	private int minute = 0;// 分钟
	private WheelView ampm;// 上下午
	private WheelView hours;
	private WheelView mins;
	private TextView tv_sleep_back;// 返回
	private ToggleButton tb_sleep_off;// 睡眠开关
	private String cAmPm = "am";
	private TextView tv_start_time;// 开始时间
	private SharedPreferences spf;
	/**
	 * The am/pm wheel index selects from this array: 0 gives "am", 1 gives "pm".
	 */
	String mAmPm[] = { "am", "pm" };
	private TextView tv_sleep_sync;// 同步

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sleeping);
		setViews();
		spf = getSharedPreferences("SleepingActivity", MODE_PRIVATE);
		if (spf != null) {
			// Default labels include a space before am/pm ("11:00 pm"), while labels built by the
			// dialogs have none; writeToSleep parses both forms.
			tb_sleep_off.setChecked(spf.getBoolean("off", true));
			tv_start_time.setText(spf.getString("start_time", "11:00 pm"));
			tv_end_time.setText(spf.getString("end_time", "7:00 am"));
			spf.getString("time", "");
		} else {
			Log.i("andy", "no xml");
		}
	}

	private void setViews() {
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);// 结束时间
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);// 开始时间
		tv_sleep_back = (TextView) findViewById(R.id.tv_sleep_back);// 返回
		tv_sleep_sync = (TextView) findViewById(R.id.tv_sleep_sync);// 同步
		tb_sleep_off = (ToggleButton) findViewById(R.id.tb_sleep_off);// 睡眠开关

		tv_end_time.setOnClickListener(this);
		tv_start_time.setOnClickListener(this);
		tv_sleep_back.setOnClickListener(this);
		tv_sleep_sync.setOnClickListener(this);

		tb_sleep_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // 操作开关
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Toast.makeText(getApplicationContext(), "睡眠设置打开",
									Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(getApplicationContext(), "睡眠设置关闭",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start_time:// 开始时间
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.sunday, null);

			// These wheel fields are reassigned per dialog; the confirm listener reads them, so it
			// always uses the wheels of the dialog just built.
			ampm = (WheelView) view.findViewById(R.id.wv_clock_week_am); // 上下午
			ampm.setAdapter(new ArrayWheelAdapter<String>(mAmPm));

			hours = (WheelView) view.findViewById(R.id.wv_clock_week_hour); // 时
			// Hours run from 0 to 11, so twelve o'clock is picked as 00, and a pm choice later
			// becomes 12 to 23.
			hours.setAdapter(new NumericWheelAdapter(0, 11));
			hours.setLabel("小时");

			mins = (WheelView) view.findViewById(R.id.wv_clock_week_min); // 分钟
			mins.setAdapter(new NumericWheelAdapter(0, 59,
					"%02d"));
			mins.setLabel("分钟");
			mins.setCyclic(true);

			builder.setView(view);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							/** 动态获取时间和上下午标签 */
							cAmPm = mAmPm[ampm.getCurrentItem()];
							String cHour = String.format("%02d",
									hours.getCurrentItem());
							hour = hours.getCurrentItem();
							minute = mins.getCurrentItem();
							String cMin = String.format("%02d",
									mins.getCurrentItem());
							// Example: am/pm index 1, hour 11, minute 0 gives "11:00pm".
							tv_start_time.setText(new StringBuilder()
									.append(cHour).append(":").append(cMin)
									.append(cAmPm).toString());
						}
					}).setNegativeButton("取消", null);
			builder.create().show();
			break;

		case R.id.tv_end_time:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			View view2 = View.inflate(this, R.layout.sunday, null);

			ampm = (WheelView) view2.findViewById(R.id.wv_clock_week_am); // 上下午
			ampm.setAdapter(new ArrayWheelAdapter<String>(mAmPm));

			hours = (WheelView) view2.findViewById(R.id.wv_clock_week_hour); // 时
			hours.setAdapter(new NumericWheelAdapter(0, 11));
			hours.setLabel("小时");

			mins = (WheelView) view2.findViewById(R.id.wv_clock_week_min); // 分钟
			mins.setAdapter(new NumericWheelAdapter(0, 59,
					"%02d"));
			mins.setLabel("分钟");
			mins.setCyclic(true);

			builder2.setView(view2);
			builder2.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							/** 动态获取时间和上下午标签 */
							cAmPm = mAmPm[ampm.getCurrentItem()];
							String cHour = String.format("%02d",
									hours.getCurrentItem());
							hour = hours.getCurrentItem();
							minute = mins.getCurrentItem();
							String cMin = String.format("%02d",
									mins.getCurrentItem());
							tv_end_time.setText(new StringBuilder()
									.append(cHour).append(":").append(cMin)
									.append(cAmPm).toString());
						}
					}).setNegativeButton("取消", null);
			builder2.create().show();
			break;
		case R.id.tv_sleep_back:// 返回
			Intent toMenu = new Intent(this, MenuActivity.class);
			startActivity(toMenu);
			break;
		case R.id.tv_sleep_sync: // 同步
			// The preferences are written and the device is updated only while connected;
			// otherwise only a toast appears.
			if (YundongActivity.mConnected) {
				SharedPreferences.Editor editor = spf.edit();
				editor.putBoolean("off", tb_sleep_off.isChecked());
				editor.putString("start_time", tv_start_time.getText()
						.toString());
				editor.putString("end_time", tv_end_time.getText().toString());
				editor.commit();
				// This runs after commit, so if parsing the labels throws, the preferences have
				// already been saved.
				writeToSleep();
				Toast.makeText(getApplicationContext(), "同步成功", 1000).show();
			} else {
				Toast.makeText(getApplicationContext(), "设备未连接", 1000).show();
			}
			break;
		default:
			break;
		}
	}

	private void writeToSleep() {
		boolean switchOn = tb_sleep_off.isChecked(); // 睡眠开关

		byte sleepStartHour = 0; // 睡眠开始时间
		byte sleepStartMinute = 0;
		byte sleepEndHour = 0; // 睡眠结束时间
		byte sleepEndMinute = 0;

		// This value is replaced a few lines below by the hour parsed from the start label, so the
		// label text, not these fields, decides what is sent.
		if ("am".equals(cAmPm)) { // 上午--24小时制
			sleepStartHour = (byte) hour;
		} else { // 下午
			sleepStartHour = (byte) (hour + 12);
		}

		// 时间文本形如 "11:00pm" 或 "11:00 pm"，去掉末尾的上下午标签
		String startTime = tv_start_time.getText().toString();
		// The hour is taken from the digits before ':', plus 12 for a pm label, e.g. "11:00pm" gives
		// 23. A label without ':' or with non-digits throws.
		sleepStartHour = Byte
				.valueOf(startTime.substring(0, startTime.indexOf(":")));
		if (startTime.endsWith("pm")) {
			sleepStartHour += 12;
		}
		// The minutes are the text between ':' and the last two characters, trimmed. For example,
		// "11:00 pm" gives "00 " and then 0, and "7:05am" gives 5.
		sleepStartMinute = Byte
				.valueOf(startTime.substring(startTime.indexOf(":") + 1,
						startTime.length() - 2).trim());

		String endTime = tv_end_time.getText().toString();
		// The end label is parsed the same way as the start label: "7:00 am" gives hour 7 with no
		// pm offset and minute 0.
		sleepEndHour = Byte.valueOf(endTime.substring(0, endTime
				.indexOf(":")));
		if (endTime.endsWith("pm")) {
			sleepEndHour += 12;
		}
		sleepEndMinute = Byte.valueOf(endTime.substring(endTime.indexOf(":") + 1,
				endTime.length() - 2).trim());

		// Data is sent only when the YundongActivity instance and its GATT characteristics exist;
		// otherwise the user sees the no-device message, although the preferences are already
		// committed.
		if (YundongActivity.getInstance() != null
				&& YundongActivity.getInstance().getmGattCharacteristics() != null) {
			YundongActivity.getInstance().set_dev_mode(
					GetFormatedDataUtil.getSleepingInByte(switchOn,
							sleepStartHour, sleepStartMinute, sleepEndHour,
							sleepEndMinute));
		} else {
			GetFormatedDataUtil.showNoDevMsg(getApplicationContext());
		}

	}
}
