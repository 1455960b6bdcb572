package com.BelviDor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.Dorvenor.Utils.DBOperation;
import com.Dorvenor.Utils.TimeUtil;
import com.Dorvenor.bluetooth.BluetoothLeClass;

import java.util.ArrayList;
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
	private static YundongActivity instance;
	/** 目标: 距离(米), 步数, 卡路里, 时间(分钟) */
	private static int km, step, kaluli, time;

	/** 手环报告的运动类型, 0为尚未报告 */
	public int equipType = 0;
	private BluetoothLeClass mBLE;
	private List<BluetoothGattCharacteristic> mGattCharacteristics;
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
		km = Integer.parseInt(spf.getString("米", "10000"));
		step = Integer.parseInt(spf.getString("步数", "8000"));
		kaluli = Integer.parseInt(spf.getString("卡路里", "800"));
		time = Integer.parseInt(spf.getString("时间", "90"));

		mBLE = new BluetoothLeClass(this);
		if (!mBLE.initialize()) {
			Log.e(TAG, "Unable to initialize Bluetooth");
		}
		mBLE.setOnServiceDiscoverListener(mOnServiceDiscover);
		mBLE.setOnDataAvailableListener(mOnDataAvailable);
		mBLE.setOnDisconnectListener(new BluetoothLeClass.OnDisconnectListener() {
			@Override
			public void onDisconnect(BluetoothGatt gatt) {
				linkLost();
			}
		});

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_START_TRANSFORMATION);
		filter.addAction(ACTION_DISCONNECT);
		registerReceiver(mLinkReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showToday();
	}

	@Override
	protected void onDestroy() {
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
		for (Map<String, Object> map : db.query(DBOperation.SPORTS_TABLE_NAME, 5, today[0], today[1])) {
			steps += (Integer) map.get("count");
		}
		double calory = 0;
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
		if (mWriteCharacteristic == null) {
			Log.w(TAG, "no writable characteristic");
			return;
		}
		mWriteCharacteristic.setValue(value);
		mBLE.writeCharacteristic(mWriteCharacteristic);
	}

	private void linkLost() {
		mConnected = false;
		mGattCharacteristics = null;
		mWriteCharacteristic = null;
	}

	private BroadcastReceiver mLinkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_START_TRANSFORMATION.equals(action)) {
				mBLE.connect(intent.getStringExtra("DEVICE_ADDRESS"));
			} else if (ACTION_DISCONNECT.equals(action)) {
				mBLE.disconnect();
				mBLE.close();
				linkLost();
			}
		}
	};

	// 找到服务后打开可通知特征值的通知, 记下可写的特征值
	private BluetoothLeClass.OnServiceDiscoverListener mOnServiceDiscover = new BluetoothLeClass.OnServiceDiscoverListener() {
		@Override
		public void onServiceDiscover(BluetoothGatt gatt) {
			List<BluetoothGattCharacteristic> characteristics = new ArrayList<BluetoothGattCharacteristic>();
			BluetoothGattCharacteristic writable = null;
			for (BluetoothGattService service : mBLE.getSupportedGattServices()) {
				for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
					characteristics.add(c);
					int properties = c.getProperties();
					if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
						mBLE.setCharacteristicNotification(c, true);
					}
					if (writable == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
							| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
						writable = c;
					}
				}
			}
			mWriteCharacteristic = writable;
			mGattCharacteristics = characteristics;
			mConnected = true;
		}
	};

	private BluetoothLeClass.OnDataAvailableListener mOnDataAvailable = new BluetoothLeClass.OnDataAvailableListener() {
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			Log.i(TAG, "from band: " + characteristic.getUuid());
		}
	};

	/** 目标设置广播: 整数 km, step, kaluli, time */
	public static class TargetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			setTarget(intent.getIntExtra("km", km), intent.getIntExtra("step", step),
					intent.getIntExtra("kaluli", kaluli), intent.getIntExtra("time", time));
		}
	}
}
