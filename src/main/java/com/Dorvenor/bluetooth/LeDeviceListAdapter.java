/*
 * Keeps the devices found by a scan in discovery order, along with each one's signal strength. It
 * binds them to rows that show name, address and RSSI.
 */
package com.Dorvenor.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BelviDor.R;

import java.util.ArrayList;

/**
 * 扫描到的设备列表, 每个设备只列一次
 */
public class LeDeviceListAdapter extends BaseAdapter {
	private ArrayList<BluetoothDevice> mLeDevices = new ArrayList<BluetoothDevice>();
	/**
	 * Parallel to mLeDevices: index i holds the RSSI of device i, so both lists are added to and
	 * cleared together.
	 */
	private ArrayList<Integer> mRssis = new ArrayList<Integer>();
	private LayoutInflater mInflator;

	public LeDeviceListAdapter(Context context) {
		mInflator = LayoutInflater.from(context);
	}

	public void addDevice(BluetoothDevice device, int rssi) {
		// Duplicates are found with BluetoothDevice.equals, which compares addresses, and a repeat
		// sighting keeps the first RSSI.
		if (!mLeDevices.contains(device)) {
			mLeDevices.add(device);
			mRssis.add(rssi);
		}
	}

	public BluetoothDevice getDevice(int position) {
		return mLeDevices.get(position);
	}

	public void clear() {
		mLeDevices.clear();
		mRssis.clear();
	}

	@Override
	public int getCount() {
		return mLeDevices.size();
	}

	@Override
	public Object getItem(int i) {
		return mLeDevices.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = mInflator.inflate(R.layout.listitem_device, viewGroup, false);
		}
		BluetoothDevice device = mLeDevices.get(i);
		String deviceName = device.getName();
		((TextView) view.findViewById(R.id.device_name)).setText(deviceName != null && deviceName.length() > 0
				? deviceName : view.getContext().getString(R.string.unknown_device));
		((TextView) view.findViewById(R.id.device_address)).setText(device.getAddress());
		((TextView) view.findViewById(R.id.rssi_value)).setText(String.valueOf(mRssis.get(i)));
		return view;
	}
}
