/*
 * Manages one GATT connection to the band and passes its callbacks to three listeners. The call
 * order is initialize, then connect; once connected, service discovery runs by itself and the
 * discover listener is told. After that, notifications can be enabled and characteristics written.
 * Notifications reach the data listener and disconnection the disconnect listener, all on the GATT
 * callback thread. close releases the connection, and the calls that need a GATT do nothing while
 * none is held.
 */
package com.Dorvenor.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.UUID;

/**
 * 与手环的低功耗蓝牙连接: 连接, 断开, 写特征值, 打开通知; 手环发来的数据经 OnDataAvailableListener
 * 的 onCharacteristicWrite 交出
 */
@SuppressLint("NewApi")
public class BluetoothLeClass {
	private final static String TAG = BluetoothLeClass.class.getSimpleName();
	/** 打开通知要写的描述符 */
	private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	public interface OnServiceDiscoverListener {
		public void onServiceDiscover(BluetoothGatt gatt);
	}

	public interface OnDataAvailableListener {
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

		/** 手环发给手机的数据 */
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
	}

	public interface OnDisconnectListener {
		public void onDisconnect(BluetoothGatt gatt);
	}

	private Context mContext;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Null before connect and after close. The write, notify, disconnect and service calls all
	 * check it.
	 */
	private BluetoothGatt mBluetoothGatt;
	private OnServiceDiscoverListener mOnServiceDiscoverListener;
	private OnDataAvailableListener mOnDataAvailableListener;
	private OnDisconnectListener mOnDisconnectListener;

	public BluetoothLeClass(Context c) {
		mContext = c;
	}

	public void setOnServiceDiscoverListener(OnServiceDiscoverListener l) {
		mOnServiceDiscoverListener = l;
	}

	public void setOnDataAvailableListener(OnDataAvailableListener l) {
		mOnDataAvailableListener = l;
	}

	public void setOnDisconnectListener(OnDisconnectListener l) {
		mOnDisconnectListener = l;
	}

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			// The status argument is not examined. Reaching STATE_CONNECTED alone starts service
			// discovery, whose result arrives in onServicesDiscovered.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				Log.i(TAG, "Connected, discovering services");
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED && mOnDisconnectListener != null) {
				mOnDisconnectListener.onDisconnect(gatt);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// A failed discovery calls no listener.
			if (status == BluetoothGatt.GATT_SUCCESS && mOnServiceDiscoverListener != null) {
				mOnServiceDiscoverListener.onServiceDiscover(gatt);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			if (mOnDataAvailableListener != null) {
				mOnDataAvailableListener.onCharacteristicRead(gatt, characteristic, status);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			if (mOnDataAvailableListener != null) {
				mOnDataAvailableListener.onCharacteristicWrite(gatt, characteristic);
			}
		}
	};

	public boolean initialize() {
		// Returns false when the service or the adapter is missing, and connect then refuses to
		// run.
		BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
		if (bluetoothManager == null) {
			return false;
		}
		mBluetoothAdapter = bluetoothManager.getAdapter();
		return mBluetoothAdapter != null;
	}

	public boolean connect(final String address) {
		if (mBluetoothAdapter == null || address == null) {
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
		// Any earlier connection is closed first so only one GATT is held; autoConnect false
		// requests a direct connection.
		close();
		// getRemoteDevice throws IllegalArgumentException for a malformed address. A true result
		// means only that the request started, not that the link is up.
		mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(mContext, false, mGattCallback);
		return true;
	}

	public void disconnect() {
		if (mBluetoothGatt != null) {
			// Keeps the GATT object so the disconnected state can still be reported through the
			// callback.
			mBluetoothGatt.disconnect();
		}
	}

	public void close() {
		if (mBluetoothGatt != null) {
			// No more callbacks arrive after close, and the field is nulled so later calls do
			// nothing.
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (mBluetoothGatt != null) {
			// The boolean result of the request is ignored, and completion is not reported back.
			mBluetoothGatt.writeCharacteristic(characteristic);
		}
	}

	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothGatt == null) {
			return;
		}
		// This only enables delivery on the phone; the peripheral starts sending once the
		// configuration descriptor is written below.
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
		// A characteristic without that descriptor gets only the local setting.
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	public List<BluetoothGattService> getSupportedGattServices() {
		// Returns null when there is no connection, so callers iterating the result need a live
		// GATT.
		return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
	}
}
