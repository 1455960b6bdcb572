/*
 * Robolectric tests for finding and linking the band on the scan screen and for the settings-tab
 * commands. Every test starts from App.start(). The command test links a Band to the sport screen
 * first and compares band.written() with the expected bytes after each action. The scan test calls
 * the shadowed adapter's LE scan callback by hand and advances the main looper's clock to reach
 * the scan timeout. It reads the link state from YundongActivity's static mConnected and its
 * instance.
 */
package com.BelviDor;

import static com.BelviDor.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Dorvenor.bluetooth.DeviceScanActivity;
import com.Dorvenor.sports.MenuActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3 and 4: finding and linking the band, and the commands of the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
	@Test
	public void scanListsEachDeviceOnceAndChoosingOneLinksIt() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		App app = App.start();
		click(app.mine, R.id.ll_mine_shebeitongbu);
		assertEquals(DeviceScanActivity.class.getName(), next(app.mine).getComponent().getClassName());
		DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
		shadowOf(Band.device()).setName("Band");
		// This is the one callback the scan screen registered when it started scanning; calling
		// onLeScan on it plays the part of the radio reporting a device.
		BluetoothAdapter.LeScanCallback found = shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback();
		// The same device is reported twice with different signal strengths, and it must still
		// give one list row.
		found.onLeScan(Band.device(), -40, new byte[0]);
		found.onLeScan(Band.device(), -42, new byte[0]);
		assertEquals(1, scan.getListAdapter().getCount());
		assertEquals("停止", text(scan, R.id.tv_scan_bluetooth));
		click(scan, R.id.tv_scan_bluetooth);
		assertEquals("搜索", text(scan, R.id.tv_scan_bluetooth));
		// Stopping must unregister every scan callback, and the next tap must register exactly one
		// again.
		assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
		click(scan, R.id.tv_scan_bluetooth);
		assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().size());
		// Ten seconds of main-looper time must end the scan without a tap, so the screen stops
		// scanning on its own within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
		click(scan, R.id.tv_scan_bluetooth);
		assertEquals("停止", text(scan, R.id.tv_scan_bluetooth));
		assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().size());

		// Picking row 0 and confirming the dialog starts the link. The connection is asserted only
		// after Band.answer(); from then on the connected panel shows the band's name and address.
		scan.getListView().performItemClick(null, 0, 0);
		confirm();
		Band.answer();
		assertTrue(YundongActivity.mConnected);
		assertEquals(View.VISIBLE, scan.findViewById(R.id.connected_ll_listview).getVisibility());
		assertEquals("Band", text(scan, R.id.connected_device_name));
		assertEquals(Band.ADDRESS, text(scan, R.id.connected_device_address));

		// Tapping the connected panel and confirming unlinks. The newest broadcast must name the
		// band's address under DEVICE_ADDRESS, the static flag clears, the panel hides and
		// YundongActivity drops its GATT characteristics.
		click(scan, R.id.connected_ll_listview);
		confirm();
		List<Intent> sent = shadowOf(scan).getBroadcastIntents();
		assertEquals(Band.ADDRESS, sent.get(sent.size() - 1).getStringExtra("DEVICE_ADDRESS"));
		assertFalse(YundongActivity.mConnected);
		assertEquals(View.GONE, scan.findViewById(R.id.connected_ll_listview).getVisibility());
		assertEquals(View.VISIBLE, scan.findViewById(R.id.tv_lianjieshebei_bluetooth).getVisibility());
		assertNull(YundongActivity.getInstance().getmGattCharacteristics());
		click(scan, R.id.iv_fanhui_bluetooth);
		assertEquals(MenuActivity.class.getName(), next(scan).getComponent().getClassName());
	}

	@Test
	public void settingsCommandsReachTheBand() {
		App app = App.start();
		Band band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_shijiantongbu);
		// Only the 0x04 command byte and the length of 7 are fixed here; the other bytes follow
		// the clock.
		assertEquals(0x04, band.written()[0]);
		assertEquals(7, band.written().length);
		assertEquals("时间已同步", toast());
		click(app.mine, R.id.tv_chinese);
		assertArrayEquals(new byte[] { 0x35, 1 }, band.written());
		assertEquals(app.mine.getResources().getColor(R.color.oranger), ((TextView) app.mine.findViewById(R.id.tv_chinese)).getCurrentTextColor());
		click(app.mine, R.id.tv_english);
		assertArrayEquals(new byte[] { 0x35, 2 }, band.written());
		assertEquals(app.mine.getResources().getColor(R.color.gray), ((TextView) app.mine.findViewById(R.id.tv_chinese)).getCurrentTextColor());
		click(app.mine, R.id.ll_mine_finddevice);
		assertArrayEquals(new byte[] { 0x34 }, band.written());
		click(app.mine, R.id.ll_mine_clear);
		assertArrayEquals(new byte[] { 0x31 }, band.written());
		assertEquals("Data cleared", toast());
		((ToggleButton) app.mine.findViewById(R.id.tb_vibration)).setChecked(true);
		// setChecked fires the toggle's change listener, so the vibration command 0x3a is sent
		// without a tap.
		assertArrayEquals(new byte[] { 0x3a }, band.written());
		assertEquals("震动打开", toast());
		ToggleButton antiLoss = (ToggleButton) app.mine.findViewById(R.id.tb_fangdiuqi);
		// The toggle is flipped from whatever state it had. The asserts still expect it off
		// afterwards, sending { 0x15, 0 } and saving false under "on", so it must start on.
		antiLoss.setChecked(!antiLoss.isChecked());
		assertArrayEquals(new byte[] { 0x15, 0 }, band.written());
		assertFalse(app.mine.getSharedPreferences("MineActivity", 0).getBoolean("on", true));
	}

	@Test
	public void commandsWithoutBandSendNothing() {
		App app = App.start();
		for (int id : new int[] { R.id.ll_mine_shijiantongbu, R.id.tv_chinese, R.id.ll_mine_finddevice, R.id.ll_mine_clear }) {
			click(app.mine, id);
			assertEquals("未连接设备", toast());
		}
		// None of the four taps may have opened a GATT connection to the band's device.
		assertTrue(shadowOf(Band.device()).getBluetoothGatts().isEmpty());
	}
}
