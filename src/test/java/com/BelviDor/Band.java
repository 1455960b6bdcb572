package com.BelviDor;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.UUID;

/** The band, played through Robolectric's Bluetooth stand-in: it answers a link and sends packets. */
public class Band {
	public static final String ADDRESS = "00:11:22:33:44:55";
	private final BluetoothGatt gatt;
	private final BluetoothGattCharacteristic notify;

	private Band(BluetoothGatt gatt, BluetoothGattCharacteristic notify) {
		this.gatt = gatt;
		this.notify = notify;
	}

	public static BluetoothDevice device() {
		return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
	}

	/** Asks the sport tab to link, as DeviceScanActivity does when a device is chosen, and answers. */
	public static Band link(Context context) {
		// The action must match the one the sport tab listens for, letter for letter.
		context.sendBroadcast(new Intent("com.Dorvenor.bluetooth.ACTION_START_TNRANSFORMATION")
				.putExtra("DEVICE_ADDRESS", ADDRESS));
		idle();
		return answer();
	}

	/** The band answers the latest connection: link up, one writable and one notifying characteristic. */
	public static Band answer() {
		// Each connection attempt adds a gatt, so after a relink only the newest one is answered.
		List<BluetoothGatt> gatts = shadowOf(device()).getBluetoothGatts();
		BluetoothGatt gatt = gatts.get(gatts.size() - 1);
		BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
		BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"),
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		service.addCharacteristic(write);
		service.addCharacteristic(notify);
		// The service is added before the link comes up, so a service discovery started on
		// connection finds it.
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).notifyConnection(ADDRESS);
		idle();
		return new Band(gatt, notify);
	}

	/** The band sends a packet to the phone. */
	public void send(int... packet) {
		byte[] bytes = new byte[packet.length];
		for (int i = 0; i < packet.length; i++) {
			// Values above 127 wrap to negative bytes, for example 0xf4 becomes -12, so callers
			// pass plain unsigned values.
			bytes[i] = (byte) packet[i];
		}
		// The value is set before the callback because the callback reads it from the
		// characteristic.
		notify.setValue(bytes);
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
		idle();
	}

	/** The last packet the phone wrote to the band. */
	public byte[] written() {
		// Only the latest write is kept, so a test sees the last command and never the sequence.
		return shadowOf(gatt).getLatestWrittenBytes();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
