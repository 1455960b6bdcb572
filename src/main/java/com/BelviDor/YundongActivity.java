/*
 * Shows today's step and calorie totals against the saved targets, and holds the band connection
 * that other screens use. onCreate loads the targets, sets up BluetoothLeClass with three
 * listeners and registers a receiver. A connect broadcast starts the link; service discovery then
 * enables notifications and picks a writable characteristic. Each notification is decoded on the
 * UI thread into history rows, battery level, personal info or a photo broadcast. Other screens
 * use the static getInstance and read mConnected, and linkLost and onDestroy reset both.
 */
package com.BelviDor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;

import com.Dorvenor.Utils.DBOperation;
import com.Dorvenor.Utils.GetFormatedDataUtil;
import com.Dorvenor.Utils.TimeUtil;
import com.Dorvenor.bluetooth.BluetoothLeClass;
import com.Dorvenor.bluetooth.DeviceScanActivity;
import com.ZalvaLio.PhoneCallActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 运动页, 也是与手环的连接: 其他界面通过 getInstance().set_dev_mode 向手环发指令
 */
@SuppressLint("NewApi")
public class YundongActivity extends Activity {
	private static final String TAG = YundongActivity.class.getSimpleName();
	/** DeviceScanActivity 选中设备后发出的广播 */
	public static final String ACTION_START_TRANSFORMATION = "com.Dorvenor.bluetooth.ACTION_START_TNRANSFORMATION";
	/** DeviceScanActivity 取消连接的广播 */
	public static final String ACTION_DISCONNECT = "quxiaolianjie";

	/** 已连接并找到特征值 */
	public static boolean mConnected = false;
	/** 手环返回的个人信息, 未返回时为null */
	public static byte[] personInfo;
	/**
	 * Set in onCreate and nulled in onDestroy, so static callers must check it for null, as
	 * setTarget does.
	 */
	private static YundongActivity instance;
	/** 目标: 距离(米), 步数, 卡路里, 时间(分钟) */
	private static int km, step, kaluli, time;

	/** 手环报告的运动类型, 0为尚未报告 */
	public int equipType = 0;
	private BluetoothLeClass mBLE;
	/**
	 * Every characteristic from the last discovery. It is null until discovery runs and again
	 * after linkLost, and the settings screens test it before writing.
	 */
	private List<BluetoothGattCharacteristic> mGattCharacteristics;
	/**
	 * The first characteristic found with a write property; set_dev_mode drops commands while it
	 * is null.
	 */
	private BluetoothGattCharacteristic mWriteCharacteristic;
	private TextView tv_jibu2, tv_jibu3, tv_kaluli2, tv_kaluli3, tv_gongli, tv_fen3;

	public static YundongActivity getInstance() {
		return instance;
	}

	public List<BluetoothGattCharacteristic> getmGattCharacteristics() {
		return mGattCharacteristics;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yundong);
		instance = this;
		tv_jibu2 = (TextView) findViewById(R.id.tv_jibu2);
		tv_jibu3 = (TextView) findViewById(R.id.tv_jibu3);
		tv_kaluli2 = (TextView) findViewById(R.id.tv_kaluli2);
		tv_kaluli3 = (TextView) findViewById(R.id.tv_kaluli3);
		tv_gongli = (TextView) findViewById(R.id.tv_gongli);
		tv_fen3 = (TextView) findViewById(R.id.tv_fen3);

		// 目标取 TargetActivity 保存的值
		SharedPreferences spf = getSharedPreferences("targetactivity", Context.MODE_PRIVATE);
		// Targets are stored as strings, so a stored value that is not a decimal integer makes
		// parseInt throw here. These reads replace any values set earlier through setTarget.
		km = Integer.parseInt(spf.getString("米", "10000"));
		step = Integer.parseInt(spf.getString("步数", "8000"));
		kaluli = Integer.parseInt(spf.getString("卡路里", "800"));
		time = Integer.parseInt(spf.getString("时间", "90"));

		mBLE = new BluetoothLeClass(this);
		// On failure the activity keeps running, and BluetoothLeClass.connect then returns false
		// because it has no adapter.
		if (!mBLE.initialize()) {
			Log.e(TAG, "Unable to initialize Bluetooth");
		}
		mBLE.setOnServiceDiscoverListener(mOnServiceDiscover);
		mBLE.setOnDataAvailableListener(mOnDataAvailable);
		mBLE.setOnDisconnectListener(new BluetoothLeClass.OnDisconnectListener() {
			@Override
			public void onDisconnect(BluetoothGatt gatt) {
				// Runs on the GATT callback thread, which is why linkLost posts its UI work with
				// runOnUiThread.
				linkLost();
			}
		});

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_START_TRANSFORMATION);
		filter.addAction(ACTION_DISCONNECT);
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		registerReceiver(mLinkReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every return to the screen, so rows saved meanwhile and targets changed
		// elsewhere are shown.
		showToday();
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered first so no connect broadcast reaches mBLE after it is
		// closed. linkLost then clears the shared connection state before instance is released.
		unregisterReceiver(mLinkReceiver);
		mBLE.close();
		linkLost();
		instance = null;
		super.onDestroy();
	}

	/** 今天的步数(类型5)和卡路里(全部记录), 以及各项目标 */
	private void showToday() {
		long[] today = TimeUtil.getTime24Today();
		DBOperation db = new DBOperation(this);
		int steps = 0;
		// Only equipType 5 rows count as steps. Each row's count must be a non-null Integer, or
		// the cast and unboxing throw.
		for (Map<String, Object> map : db.query(DBOperation.SPORTS_TABLE_NAME, 5, today[0], today[1])) {
			steps += (Integer) map.get("count");
		}
		double calory = 0;
		// Calories are summed over rows of every type, and each calory value must be a non-null
		// Double.
		for (Map<String, Object> map : db.queryCalories(DBOperation.SPORTS_TABLE_NAME, today[0], today[1])) {
			calory += (Double) map.get("calory");
		}
		tv_jibu2.setText(String.valueOf(steps));
		tv_kaluli2.setText(String.valueOf(calory));
		showTargets();
	}

	private void showTargets() {
		tv_jibu3.setText(String.valueOf(step));
		tv_kaluli3.setText(String.valueOf(kaluli));
		tv_gongli.setText(String.valueOf(km));
		tv_fen3.setText(String.valueOf(time));
	}

	/**
	 * Updates the static targets and redraws only when the activity exists. Nothing is written to
	 * the preferences here, so the next onCreate reloads the saved values.
	 */
	public static void setTarget(int km, int step, int kaluli, int time) {
		YundongActivity.km = km;
		YundongActivity.step = step;
		YundongActivity.kaluli = kaluli;
		YundongActivity.time = time;
		if (instance != null) {
			instance.showTargets();
		}
	}

	/** 写指令到手环的可写特征值 */
	public void set_dev_mode(byte[] value) {
		// Commands sent before discovery or after a link loss are dropped with a warning, not
		// queued.
		if (mWriteCharacteristic == null) {
			Log.w(TAG, "no writable characteristic");
			return;
		}
		// The value is set on the shared characteristic object and then written; mBLE skips the
		// write when it holds no GATT connection.
		mWriteCharacteristic.setValue(value);
		mBLE.writeCharacteristic(mWriteCharacteristic);
	}

	/**
	 * Called from the GATT thread, the disconnect receiver and onDestroy. It only resets fields,
	 * so repeated calls leave the same state.
	 */
	private void linkLost() {
		mConnected = false;
		mGattCharacteristics = null;
		mWriteCharacteristic = null;
		showScanDevice();
	}

	/** 扫描界面打开时, 让它显示当前的连接 */
	private void showScanDevice() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (DeviceScanActivity.instance != null) {
					DeviceScanActivity.instance.showCurrentDevice();
				}
			}
		});
	}

	private BroadcastReceiver mLinkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_START_TRANSFORMATION.equals(action)) {
				// connect closes any earlier GATT first, so choosing a device replaces the current
				// link.
				mBLE.connect(intent.getStringExtra("DEVICE_ADDRESS"));
			} else if (ACTION_DISCONNECT.equals(action)) {
				// close after disconnect stops further GATT callbacks, so the disconnect listener
				// may not run and the state is cleared directly below.
				mBLE.disconnect();
				mBLE.close();
				linkLost();
			} else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
				// 来电时按来电提醒的设置把号码发给手环
				String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
				// Other phone states, a missing number or no connection send nothing.
				if (mConnected && TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
						&& number != null && PhoneCallActivity.sendCallToDevOrNot(context)) {
					set_dev_mode(GetFormatedDataUtil.getIncommingCallNumberData(number));
				}
			}
		}
	};

	// 找到服务后打开可通知特征值的通知, 记下可写的特征值
	private BluetoothLeClass.OnServiceDiscoverListener mOnServiceDiscover = new BluetoothLeClass.OnServiceDiscoverListener() {
		@Override
		public void onServiceDiscover(BluetoothGatt gatt) {
			// Built in a fresh list and published only after the loop, so getmGattCharacteristics
			// never returns a half-filled list.
			List<BluetoothGattCharacteristic> characteristics = new ArrayList<BluetoothGattCharacteristic>();
			BluetoothGattCharacteristic writable = null;
			for (BluetoothGattService service : mBLE.getSupportedGattServices()) {
				for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
					characteristics.add(c);
					int properties = c.getProperties();
					// Every notifiable characteristic is subscribed, because the band's replies
					// arrive as notifications routed to mOnDataAvailable.
					if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
						mBLE.setCharacteristicNotification(c, true);
					}
					// Either write property qualifies. The first match in service order is kept
					// and later ones are ignored.
					if (writable == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
							| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
						writable = c;
					}
				}
			}
			mWriteCharacteristic = writable;
			mGattCharacteristics = characteristics;
			// mConnected turns true only after both fields are assigned, and the scan screen is
			// then refreshed.
			mConnected = true;
			showScanDevice();
		}
	};

	private BluetoothLeClass.OnDataAvailableListener mOnDataAvailable = new BluetoothLeClass.OnDataAvailableListener() {
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// The value is taken on the callback thread and decoded on the UI thread, where views
			// and the static screens are updated.
			final byte[] data = characteristic.getValue();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onBandData(data);
				}
			});
		}
	};

	/** 手环的应答: 第0字节为所应答指令的代码, 各字节按无符号数读 */
	private void onBandData(byte[] data) {
		// A null or empty payload is ignored. A battery reply needs at least two bytes.
		if (data == null || data.length == 0) {
			return;
		}
		switch (data[0]) {
		case 0x32: // 电量
			// & 0xff reads the byte as unsigned, e.g. byte -56 becomes 200.
			MineActivity.setBattery("" + (data[1] & 0xff));
			break;
		case 0x03: // 个人信息
			// Keeps the whole reply, command byte included, until the next 0x03 reply replaces it.
			personInfo = data;
			break;
		case 0x08: // 历史状态: 每天四个字节 年-2000, 月, 日, 类型
			// The loop stops when fewer than four bytes remain. For example, a 10-byte reply
			// yields entries at 1 and 5 and drops byte 9.
			for (int i = 1; i + 3 < data.length; i += 4) {
				MineActivity.addHistorydays(new HistoryDay(data[i] & 0xff, data[i + 1] & 0xff, data[i + 2] & 0xff, data[i + 3] & 0xff));
			}
			// Set after all entries are added, so anything reading the flag finds the full list.
			MineActivity.historyStateReceived = true;
			break;
		case 0x09: // 一天的历史数据
			// showToday follows so the totals include the rows just stored.
			saveHistory(data);
			showToday();
			break;
		case 0x29: // 手环的拍照键
			sendBroadcast(new Intent(TakePhotoActivity.TAKE_PHOTO_ACTION));
			break;
		}
	}

	/**
	 * [0x09, 年-2000, 月, 日, 类型, 记录...]: 类型0为睡眠, 每条5字节(开始时分, 结束时分, 睡眠类型); 其他类型为运动,
	 * 每条8字节(开始时分, 结束时分, 次数高低字节, 卡路里高低字节)
	 */
	private void saveHistory(byte[] data) {
		// clear() zeroes every field, so the day starts at local midnight and timeOf only sets
		// hour and minute.
		Calendar day = Calendar.getInstance();
		day.clear();
		// The reply needs at least five bytes for this header. The year byte is an offset from
		// 2000, and Calendar months are 0-based, so band month 1 becomes 0.
		day.set(2000 + (data[1] & 0xff), (data[2] & 0xff) - 1, data[3] & 0xff);
		int type = data[4] & 0xff;
		int size = type == 0 ? 5 : 8;
		DBOperation db = new DBOperation(this);
		// Trailing bytes shorter than a record are skipped. For example, a 22-byte sports reply
		// stores records at 5 and 13 and ignores byte 21.
		for (int i = 5; i + size <= data.length; i += size) {
			ContentValues cv = new ContentValues();
			cv.put("startTime", timeOf(day, data[i], data[i + 1]));
			cv.put("endTime", timeOf(day, data[i + 2], data[i + 3]));
			if (type == 0) {
				cv.put("sleepType", data[i + 4] & 0xff);
				db.insert(DBOperation.SLEEP_TABLE_NAME, cv);
			} else {
				cv.put("equipType", type);
				// A big-endian 16-bit count: Java precedence gives (high << 8) | low, e.g. bytes
				// 0x01 0x2C give 256 + 44 = 300.
				cv.put("count", (data[i + 4] & 0xff) << 8 | data[i + 5] & 0xff);
				// Calories use the same 16-bit layout and are stored as a double to match the
				// calory sum in showToday.
				cv.put("calory", (double) ((data[i + 6] & 0xff) << 8 | data[i + 7] & 0xff));
				db.insert(DBOperation.SPORTS_TABLE_NAME, cv);
			}
		}
		// Only sports replies update equipType; sleep replies leave the last sport type in place.
		if (type != 0) {
			equipType = type;
		}
	}

	private static long timeOf(Calendar day, byte hour, byte minute) {
		// Cloned so each record's time starts from the shared day without changing it for the next
		// record.
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, hour & 0xff);
		c.set(Calendar.MINUTE, minute & 0xff);
		return c.getTimeInMillis();
	}

	/** 目标设置广播: 整数 km, step, kaluli, time */
	public static class TargetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each missing extra falls back to the current static target, so a broadcast may
			// change a single value.
			setTarget(intent.getIntExtra("km", km), intent.getIntExtra("step", step),
					intent.getIntExtra("kaluli", kaluli), intent.getIntExtra("time", time));
		}
	}
}
