/*
 * Lists nearby Bluetooth LE devices and lets the user pick one to pair with or drop the current
 * one, passing the choice to another screen by broadcast. onCreate checks for LE support, switches
 * the adapter on and sets up a BluetoothLeClass. Each onResume reloads the last device from the
 * "mDevice" preferences, refreshes the connected-device panel and starts a scan, and onPause stops
 * it. The mScanning flag and scanLeDevice work as a pair: callers set the flag to the wanted
 * state, then scanLeDevice starts or stops the scan to match. onDestroy writes the current device
 * back to the preferences.
 */
package com.Dorvenor.bluetooth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BelviDor.R;
import com.BelviDor.YundongActivity;
import com.Dorvenor.sports.MenuActivity;

import java.io.Serializable;

public class DeviceScanActivity extends ListActivity implements Serializable{

	private static final long serialVersionUID = -2590185172081239129L;
	private static final String TAG = DeviceScanActivity.class.getSimpleName();// 取得该类的简单类名作为日志标签
	/**
	 * Wanted scan state, read by scanLeDevice; the timed stop, onPause and a confirmed pick each
	 * set it to false.
	 */
	private boolean mScanning;// 是否正在搜索中
	private static final long SCAN_PERIOD = 10000;// 搜索时间10秒
	
	private LeDeviceListAdapter mLeDeviceListAdapter; 
	private BluetoothAdapter mBluetoothAdapter;
	private Handler mHandler;
	private TextView iv_fanhui_bluetooth;// 返回按钮
	private TextView tv_scan_bluetooth;// 搜索按钮
	private LinearLayout connected_ll_listview;// 当前连接设备
	private TextView connected_device_name;// 当前连接设备名称
	private TextView connected_device_address;// 当前连接设备地址
	private BluetoothDevice mDevice;// 设备实体
	private String mDeviceName;// 记录设备名称
	private String mDeviceAddress;// 记录设备地址
	private BluetoothLeClass mBLE;
	private TextView tv_lianjieshebei_bluetooth; // 未连接设备
	private TextView tv_UUID;// UUID
	/**
	 * Set to the showing screen in onResume and cleared in onDestroy only while it still points to
	 * that same object.
	 */
	public static DeviceScanActivity instance;

	private BluetoothLeClass.OnServiceDiscoverListener mOnServiceDiscover = new BluetoothLeClass.OnServiceDiscoverListener() {
		@Override
		public void onServiceDiscover(BluetoothGatt gatt) {
			

		}

	};

	private BluetoothLeClass.OnDataAvailableListener mOnDataAvailable = new BluetoothLeClass.OnDataAvailableListener() {
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			
		}

		@SuppressLint("NewApi")
		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// The written bytes are turned into text with the platform default charset, just for
			// the log.
			Log.e(TAG, "onCharWrite " + gatt.getDevice().getName() + " write " + characteristic.getUuid().toString() + " -> " + new String(characteristic.getValue()));
		}
	};

    @SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.item_bluetooth_seach);
      mHandler = new Handler();
      
      setViews();// 设置控件
      setListeners();
      
        if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){// 检查设备是否支持低功耗蓝牙
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();// 设备不支持低功耗蓝牙
            finish();
        }

        final BluetoothManager bluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);// 取得蓝牙设备管理者
        mBluetoothAdapter = bluetoothManager.getAdapter();// 取得适配器

        if (mBluetoothAdapter == null) {// 如果适配器是空的
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();// 说明不支持蓝牙
            finish();
            return;
      } else {

  		// Turns the Bluetooth radio on directly, rather than through a system prompt.
  		mBluetoothAdapter.enable();

      	// Both listeners below are handed to the BluetoothLeClass; of them, only the write
      	// callback acts, by logging each written value.
      	mBLE = new BluetoothLeClass(this);
		if(!mBLE.initialize()){
			Log.e(TAG, "Unable to initialize Bluetooth");
			finish();
		}
		mBLE.setOnServiceDiscoverListener(mOnServiceDiscover);
		mBLE.setOnDataAvailableListener(mOnDataAvailable);
      }
      
}

	// 控件监听的设置
	private void setListeners() {
		// 搜索按钮
		tv_scan_bluetooth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// A click flips the wanted state, so one button both starts and stops a scan;
				// scanLeDevice then relabels it.
				mScanning = !mScanning;
				scanLeDevice();
				
			}
		});

		// 取消连接设备按钮
		connected_ll_listview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Confirming sends ACTION_DISCONNECT for the stored address and forgets the device
				// in memory, so onDestroy will save nulls for it.
				new AlertDialog.Builder(DeviceScanActivity.this).setTitle("取消链接").setMessage("您确定取消" + mDeviceName + "的链接吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@SuppressLint("NewApi") @Override
					public void onClick(DialogInterface dialog, int which) {
						// The intent carries the address of the device being unlinked; the fields are
						// cleared after it is sent.
						Intent intent = new Intent(YundongActivity.ACTION_DISCONNECT);
						intent.putExtra("DEVICE_ADDRESS",mDeviceAddress);
						sendBroadcast(intent);
						
						mDevice = null;
						mDeviceAddress = null;
						mDeviceName = null;
						
						dialog.dismiss();
					}

				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
			}
		});

		// 返回键的设置
		iv_fanhui_bluetooth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Back opens MenuActivity and finishes this screen, so it is not left on the back
				// stack.
				Intent toMenu = new Intent(DeviceScanActivity.this, MenuActivity.class);
				startActivity(toMenu);
				finish();
			}
		});
	}

	// 控件的设置
	private void setViews() {
		// 返回键
		iv_fanhui_bluetooth = (TextView) findViewById(R.id.iv_fanhui_bluetooth);
		// 连接上设备之后之后的列表，当设备可见的时候设置可见，当设备不可见的时候设置不可见
		connected_ll_listview = (LinearLayout) findViewById(R.id.connected_ll_listview);
		// 连接上的设备的名字
		connected_device_name = (TextView) findViewById(R.id.connected_device_name);
		// 已经连接的设备的地址
		connected_device_address = (TextView) findViewById(R.id.connected_device_address);
		// 当表示没有连接上设备的时候 显示出来的时候
		tv_lianjieshebei_bluetooth = (TextView) findViewById(R.id.tv_lianjieshebei_bluetooth);
		// 搜索按钮的设置
		tv_scan_bluetooth = (TextView) findViewById(R.id.tv_scan_bluetooth);
	}

	@Override
	protected void onResume() {
      super.onResume();
      
      instance = this;
      
      // 设备名称和地址的缓存，用于记录上次连接的设备
    	SharedPreferences sp = getSharedPreferences("mDevice",MODE_PRIVATE);
		// Stored values win over the fields; a field keeps its value only when its key is absent.
		mDeviceName = sp.getString("mDeviceName", mDeviceName);
		mDeviceAddress = sp.getString("mDeviceAddress", mDeviceAddress);
		
		// 显示蓝牙设备的信息
      showCurrentDevice();
      
       // 用于填装扫描到的设备信息
      mLeDeviceListAdapter = new LeDeviceListAdapter(this);
       
      setListAdapter(mLeDeviceListAdapter);
      // With the flag true, scanLeDevice starts a fresh scan that ends itself after 10 seconds.
      mScanning = true;
      scanLeDevice();//进入扫描模式
  	
}

	// 更新设备信息
	public void showCurrentDevice() {
		// The connected panel shows only when YundongActivity reports a connection and both name
		// and address are known; in every other case the "not connected" text shows instead.
		if (YundongActivity.mConnected) {//如果连接成功的话
			if (mDeviceAddress != null && mDeviceName != null) {
				tv_lianjieshebei_bluetooth.setVisibility(View.GONE);
				connected_ll_listview.setVisibility(View.VISIBLE);
				connected_device_address.setText(mDeviceAddress);
				connected_device_name.setText(mDeviceName);
			} else {
				tv_lianjieshebei_bluetooth.setVisibility(View.VISIBLE);
				connected_ll_listview.setVisibility(View.GONE);
			}
		} else {
			tv_lianjieshebei_bluetooth.setVisibility(View.VISIBLE);
			connected_ll_listview.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// A false flag makes scanLeDevice stop the scan and drop its pending timed stop before the
		// list is cleared.
		mScanning = false;
		scanLeDevice();
		mLeDeviceListAdapter.clear();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}

	@Override
	protected void onDestroy() {
      super.onDestroy();
      // A newer screen that has already taken the static reference keeps it.
      if (instance == this) {
      	instance = null;
      }
      
      // Name and address are saved only as a pair; if either is null, both keys are written as
      // null, so a half-known device is never restored.
      if(mDeviceName != null && mDeviceAddress != null){
      	SharedPreferences sp = getSharedPreferences("mDevice",MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
		edit.putString("mDeviceName", mDeviceName);
		edit.putString("mDeviceAddress", mDeviceAddress);
		edit.commit();
      }else {
      	SharedPreferences sp = getSharedPreferences("mDevice",MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
		edit.putString("mDeviceName", null);
		edit.putString("mDeviceAddress",null);
		edit.commit();
	}
      
}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		final BluetoothDevice device = mLeDeviceListAdapter.getDevice(position);// 取得点击项的的设备实体
		// On confirm, a running scan stops, the device becomes the current one and its address
		// goes out in ACTION_START_TRANSFORMATION; the panel shows it on a later showCurrentDevice
		// once YundongActivity reports a connection.
		new AlertDialog.Builder(this).setTitle("是否配对").setMessage("您是否要配对" + device.getName()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@SuppressLint("NewApi") @Override
			public void onClick(DialogInterface dialog, int which) {// 设定一个点击事件
				if (device == null){// 如果设备是空的
					return;// 无响应
				}
			
				if (mScanning) {// 如果在搜索中
					mBluetoothAdapter.stopLeScan(mLeScanCallback);// 那么就停止搜索
					mScanning = false;// 同时改变状态
				}
				
				mDevice = device;
				mDeviceName = mDevice.getName();// 设备名记录
				mDeviceAddress = mDevice.getAddress();// 记录地址

				Intent intent = new Intent(YundongActivity.ACTION_START_TRANSFORMATION);
				intent.putExtra("DEVICE_ADDRESS", mDeviceAddress);
				sendBroadcast(intent);//发送标志位过去 
				
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
	}).show();
}

	@SuppressLint("NewApi")
	private void scanLeDevice() {
		// A pending stop from an earlier scan is removed, so it can't end a new scan early or run
		// after the screen is gone.
		mHandler.removeCallbacksAndMessages(null);
		if (mScanning) {
			// Every start queues a stop after SCAN_PERIOD, 10000 ms.
			mHandler.postDelayed(new Runnable() {
				@SuppressLint("NewApi")
				@Override
				public void run() {
					// The timed stop resets the flag and the button label just as a manual stop
					// does, so the next click starts a new scan.
					mScanning = false;
					tv_scan_bluetooth.setText("搜索");
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
					invalidateOptionsMenu();
				}
			}, SCAN_PERIOD);
			// The label names what the next click will do.
			tv_scan_bluetooth.setText("停止");
			mBluetoothAdapter.startLeScan(mLeScanCallback);// 搜索蓝牙信号
		} else {
			tv_scan_bluetooth.setText("搜索");
			mBluetoothAdapter.stopLeScan(mLeScanCallback);// 关闭搜索
		}
		// Asks the system to rebuild the options menu after the scan state changes.
		invalidateOptionsMenu();
	}

	// 接口回调
	@SuppressLint("NewApi")
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Scan results can arrive off the UI thread, so the adapter change and refresh are
			// posted to the UI thread, where the ListView reads them.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mLeDeviceListAdapter.addDevice(device,0);
					mLeDeviceListAdapter.notifyDataSetChanged();
				}
			});
		}
	};

	public static void setJudgeDevice(String mDeviceAddress, String mDeviceName) {
		
	}

	public static void getJudgeDevice(String mDeviceAddress, String mDeviceName) {

	}
	
}
