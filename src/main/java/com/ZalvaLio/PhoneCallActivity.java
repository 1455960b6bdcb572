/*
 * Screen for incoming-call reminder settings: a reminder switch, a time-window switch, and start
 * and end times shown as "HH:mm" labels. onCreate fills the controls from the "PhoneCallActivity"
 * preferences file, and tapping a time label opens a wheel dialog that rewrites that label.
 * Nothing is saved until the sync button is pressed while YundongActivity.mConnected is true; then
 * all four values are written back. The static sendCallToDevOrNot reads the same four keys to
 * decide whether a call is forwarded, so the key names must stay identical in both places.
 */
package com.ZalvaLio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.Dorvenor.adapter.NumericWheelAdapter;
import com.Dorvenor.adapter.WheelView;
import com.Dorvenor.sports.MenuActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 运动--来电提醒
 */
public class PhoneCallActivity extends Activity implements View.OnClickListener {
	private TextView tv_phone_call_back;
	private ToggleButton tb_laidiantongzhi;
	private ToggleButton tb_time;
	private SharedPreferences spf;
	private TextView tv_start_time_phone;
	private TextView tv_end_time_phone;
	private WheelView hours;
	private WheelView mins;
	private TextView phone_tongbu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_call);
		setViews();// 初始化界面控件

		spf = getSharedPreferences("PhoneCallActivity", MODE_PRIVATE);
		if (spf != null) {
			// Defaults used before the first sync are both switches on and a window of 23:00 to
			// 07:00, which crosses midnight. sendCallToDevOrNot reads the same missing keys as off
			// instead.
			tb_laidiantongzhi.setChecked(spf.getBoolean("laidiantixing", true));
			tb_time.setChecked(spf.getBoolean("shijianduan", true));
			tv_start_time_phone.setText(spf.getString("tv_start_time_phone",
					"23:00"));
			tv_end_time_phone.setText(spf.getString("tv_end_time_phone",
					"07:00"));
		} else {
			Log.i("andy", "no xml");
		}
	}

	private void setViews() {
		tv_phone_call_back = (TextView) findViewById(R.id.tv_phone_call_back);// 返回
		tv_start_time_phone = (TextView) findViewById(R.id.tv_start_time_phone);// 开始时间
		tv_end_time_phone = (TextView) findViewById(R.id.tv_end_time_phone);// 结束时间
		tb_laidiantongzhi = (ToggleButton) findViewById(R.id.tb_laidiantongzhi);// 来电提醒
		tb_time = (ToggleButton) findViewById(R.id.tb_time);// 时间段
		phone_tongbu = (TextView) findViewById(R.id.phone_tongbu);// 同步

		// Toggling only shows a toast; the new state is stored only when sync succeeds.
		tb_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // 开关
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Toast.makeText(getApplicationContext(), "来电提时间醒打开",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), "来电提时间醒关闭",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		phone_tongbu.setOnClickListener(this);
		tv_end_time_phone.setOnClickListener(this);
		tv_start_time_phone.setOnClickListener(this);
		tv_phone_call_back.setOnClickListener(this);
		tb_laidiantongzhi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Toast.makeText(getApplicationContext(), "来电提醒打开",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), "来电提醒关闭",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_phone_call_back: // 返回
			Intent toMenu = new Intent(this, MenuActivity.class);
			startActivity(toMenu);

			break;
		case R.id.phone_tongbu: // 同步
			// When no device is connected nothing is written, so unsynced edits are lost once the
			// screen is recreated.
			if (YundongActivity.mConnected) {
				SharedPreferences.Editor editor = spf.edit();
				editor.putBoolean("laidiantixing",
						tb_laidiantongzhi.isChecked());
				editor.putBoolean("shijianduan", tb_time.isChecked());
				// The text is trimmed so that the stored value is exactly "HH:mm", which
				// sendCallToDevOrNot compares as a plain string.
				editor.putString("tv_start_time_phone", tv_start_time_phone
						.getText().toString().trim());
				editor.putString("tv_end_time_phone", tv_end_time_phone
						.getText().toString().trim());
				// commit writes synchronously, so sendCallToDevOrNot sees the new values as soon
				// as this returns.
				editor.commit();
				Toast.makeText(getApplicationContext(), "同步成功", 1000).show();

			} else {
				Toast.makeText(getApplicationContext(), "设备未连接", 1000).show();
			}
			break;
		case R.id.tv_start_time_phone:// 来电开始时间
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.sunday, null);
			// The hours and mins fields are reassigned each time a dialog opens, and the
			// positive-button listener reads those fields rather than local views, so it reads the
			// wheels of the most recently built dialog.
			hours = (WheelView) view.findViewById(R.id.wv_clock_week_hour); // 时
			// The adapter starts at 0, so the wheel index equals the hour itself: index 7 becomes
			// "07".
			hours.setAdapter(new NumericWheelAdapter(0, 23));
			hours.setLabel("小时");

			mins = (WheelView) view.findViewById(R.id.wv_clock_week_min); // 分钟
			mins
					.setAdapter(new NumericWheelAdapter(0,
							59, "%02d"));
			mins.setLabel("分钟");
			mins.setCyclic(true);

			builder.setView(view);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Zero-padding keeps the label a fixed width, which string comparison
							// needs to order times correctly; unpadded "7:05" would sort after
							// "23:00".
							String cHour = String.format("%02d", hours
									.getCurrentItem());
							String cMin = String.format("%02d", mins
									.getCurrentItem());
							tv_start_time_phone
									.setText(new StringBuilder()
											.append(cHour).append(":")
											.append(cMin).toString());
						}
					}).setNegativeButton("取消", null);
			builder.create().show();
			break;

		// Builds the same wheel dialog as the start-time case, but the result is written to the
		// end-time label.
		case R.id.tv_end_time_phone:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			View view1 = View.inflate(this, R.layout.sunday, null);
			hours = (WheelView) view1.findViewById(R.id.wv_clock_week_hour); // 时
			hours.setAdapter(new NumericWheelAdapter(0, 23));
			hours.setLabel("小时");

			mins = (WheelView) view1.findViewById(R.id.wv_clock_week_min); // 分钟
			mins
					.setAdapter(new NumericWheelAdapter(0,
							59, "%02d"));
			mins.setLabel("分钟");
			mins.setCyclic(true);
			builder1.setView(view1);

			builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String cHour = String.format("%02d", hours
									.getCurrentItem());
							String cMin = String.format("%02d", mins
									.getCurrentItem());
							tv_end_time_phone.setText(new StringBuilder()
									.append(cHour).append(":").append(cMin)
									.toString());
						}
					}).setNegativeButton("取消", null);

			builder1.create().show();
			break;
		default:
			break;
		}
	}

	/**
	 * 是否需要发送来电信息到设备 ，逻辑实现：
	 * 1.如果状态不是开启的， 那不管时间的开关有没有开启，都不发送； 2.如果状态是开启的，如果时间开关关闭，那么不管当前时间在什么时间段，都一直发送；
	 * 3.如果状态状态是开启的，时间开关也是开启的，那就需要时间在一个合理的范围内才发送
	 **/
	public static boolean sendCallToDevOrNot(Context context) {
		// Every key here defaults to false, so a missing reminder or window setting suppresses
		// sending or disables the window check.
		SharedPreferences sPreferences = context.getSharedPreferences(
				"PhoneCallActivity", Context.MODE_PRIVATE);
		boolean laidiantixing = sPreferences.getBoolean("laidiantixing", false);
		boolean shijianduan = false;
		// Example: reminder on and window off returns true at any hour; reminder off returns false
		// whatever the window says.
		if (laidiantixing) { // 状态为开启
			shijianduan = sPreferences.getBoolean("shijianduan", false);
			if (shijianduan) { // 时间开关是开启的
				// The " " default sorts before every digit, so a missing start time behaves like
				// one earlier than any real time.
				String startTime = sPreferences.getString("tv_start_time_phone",
						" "); // 开始时间,例如13:00,23:30,等
				String endTime = sPreferences.getString("tv_end_time_phone",
						" "); // 结束时间

				// 获取当前时间，并且判断是不是在startTime和endTime之间
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
				// "HH" is the 24-hour field, matching the stored labels. The format uses the
				// device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				String str = sdf.format(curDate);
				// Both bounds are strict, so a current time equal to the start or end time returns
				// false. Example: with 08:00 to 09:00, "08:15" is sent but "08:00" is not. A start
				// after the end spans midnight: with 23:00 to 07:00, "23:30" and "06:00" are sent.
				if (startTime.compareTo(endTime) <= 0 ? str.compareTo(startTime) > 0 && str.compareTo(endTime) < 0
						: str.compareTo(startTime) > 0 || str.compareTo(endTime) < 0) {
					return true;
				} else {
					return false;
				}
			} else { // 时间开关没有开启，就可以随时发送
				return true;
			}
		} else { // 状态未开启
			return false;
		}
	}
}
