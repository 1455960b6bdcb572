/*
 * Settings screen for a Bluetooth band. A left sliding menu switches MenuActivity tabs, several
 * rows open other screens, and the toggles and remaining rows send byte commands from
 * GetFormatedDataUtil through the shared YundongActivity instance. Device commands are sent only
 * when YundongActivity.mConnected is set, and most also need the instance's GATT characteristics;
 * otherwise the screen shows a not-connected toast. Two self-rescheduling runnables share
 * mHandler: a 30-second battery poll, and a history sync. The sync waits for person info and the
 * history state, then sends one day request every 7 seconds from the static historydays queue that
 * addHistorydays fills. The static instance field links the static setBattery to the live activity
 * and is cleared in onDestroy, while the anti-loss toggle state persists in a private
 * SharedPreferences file.
 */
package com.BelviDor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ZalvaLio.LongTimeSittingActivity;
import com.ZalvaLio.PhoneCallActivity;
import com.ZalvaLio.SleepingActivity;
import com.ZalvaLio.TaskActivity;
import com.Dorvenor.Utils.GetFormatedDataUtil;
import com.Dorvenor.bluetooth.DeviceScanActivity;
import com.Dorvenor.sports.MainActivity;
import com.Dorvenor.sports.MenuActivity;
import com.slidingmenu.lib.SlidingMenu;
import com.sports.PersonActivity;

import java.util.LinkedList;
import java.util.List;

public class MineActivity extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy. setBattery reaches the views only through it, so
	 * battery values that arrive while no activity is alive are dropped.
	 */
	private static MineActivity instance;
	private SlidingMenu menu;
	static final byte[] val = { 0x32, 0x01 };
	/** 侧边栏布局 */
	private ImageView iv_slidimgmenu_mine;	
	/** 中文 */
	private TextView tv_chinese;
	/** 英文 */
	private TextView tv_english;
	/** 设备功能和设置 */
	private LinearLayout ll_mine_shebeitongbu,ll_mine_task,ll_mine_sleep,ll_mine_power, ll_mine_gerenziliao, ll_mine_naozhongtixing, ll_mine_qiehuanzhanghu, ll_mine_shijiantongbu, ll_mine_mubiao,
			ll_mine_lanyaxiangji, ll_mine_laidiantongzhi, ll_mine_guanyuwomen,ll_mine_clear,ll_mine_sync;
	private LinearLayout ll_mine_finddevice;
	/** 侧边栏跳转 */
	private LinearLayout ll_slidmenu_zhuye,ll_history_sliding_1,ll_slidmenu_shezhi;

	/** 久坐提醒 */
	private TextView tv_jiuzuotixing;
	/** 电量显示控件 */
	private TextView  tv_power_show,tv_power1;
	/** 放丢开关 */
	private ToggleButton  fangdiuqi;
	private String TAG =MineActivity.class.getSimpleName();
	private Context context;
	private ToggleButton tb_vibration;
	/**
	 * FIFO queue of days still to sync. It is static, so it outlives any one activity and is
	 * shared by addHistorydays and the sync runnable. Days left unsynced after a disconnect stay
	 * here for the next sync.
	 */
	private static List<HistoryDay> historydays = new LinkedList<HistoryDay>();
	/** Set when the device answers the history state request, even with no days. */
	static boolean historyStateReceived = false;
	
   //存储防丢开关状态
	private SharedPreferences mspf ;
	
	@Override
	protected void onStart() {
		Log.i(TAG, "onStart()");
		super.onStart();
	}
	@Override
	protected void onCreate(Bundle arg0) {
		Log.i(TAG, "oncreate");
		super.onCreate(arg0);
		setContentView(R.layout.activity_mine);
		instance =this;
		setViews();
		
		// The key "on" holds the anti-loss toggle state and defaults to true, so a first launch
		// shows anti-loss switched on.
		mspf = getSharedPreferences("MineActivity", MODE_PRIVATE);
		if (mspf!=null) {
			
			// setViews has already attached the anti-loss listener. If the stored value differs
			// from the layout's initial state, this call fires it, which saves the preference
			// again and sends the anti-loss command.
			fangdiuqi.setChecked(mspf.getBoolean("on", true));
		}else {
			Log.i("andy", "no xml");
		}
	}
	
	
	@Override
	protected void onDestroy(){
		// Cleared before the views go away, so later setBattery calls become no-ops instead of
		// writing to a destroyed screen.
		instance = null;
		// 离开界面时停止电量读取和历史同步
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Static hook that other code can use to show a battery reading. It appends the percent sign,
	 * so "85" is shown as "85%", and it touches a TextView, so it belongs on the UI thread.
	 */
	public static void setBattery(String battery){
		
		if (instance!=null) {
			instance.tv_power_show.setText(battery +"%");
		}
		
	}
	
	/**
	 * Builds the sliding menu, binds every view and installs all listeners. onCreate calls it
	 * before mspf is assigned, and the anti-loss listener can still use mspf because that listener
	 * only runs on a later state change.
	 */
	private void setViews() {
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		// 设置触摸屏幕的模式
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);

		/**
		 * SLIDING_WINDOW will include the Title/ActionBar in the content
		 * section of the SlidingMenu, while SLIDING_CONTENT does not.
		 */
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		// 为侧滑菜单设置布局
		View view = LayoutInflater.from(this).inflate(R.layout.item_slidmenu, null);		
		menu.setMenu(view);
		
		ll_mine_shebeitongbu = (LinearLayout) findViewById(R.id.ll_mine_shebeitongbu);
		fangdiuqi = (ToggleButton) findViewById(R.id.tb_fangdiuqi);
		ll_mine_laidiantongzhi =(LinearLayout) findViewById(R.id.ll_mine_laidiantongzhi);
		ll_mine_qiehuanzhanghu =(LinearLayout) findViewById(R.id.ll_mine_qiehuanzhanghu);
		ll_mine_gerenziliao = (LinearLayout) findViewById(R.id.ll_mine_gerenziliao);
		iv_slidimgmenu_mine = (ImageView) findViewById(R.id.iv_slidimgmenu_mine);
		ll_mine_mubiao = (LinearLayout) findViewById(R.id.ll_mine_mubiao);
		ll_mine_naozhongtixing = (LinearLayout) findViewById(R.id.ll_mine_naozhongtixing);
		ll_mine_lanyaxiangji = (LinearLayout) findViewById(R.id.ll_mine_lanyaxiangji);
		ll_mine_guanyuwomen = (LinearLayout) findViewById(R.id.ll_mine_guanyuwomen);			
		ll_mine_shijiantongbu = (LinearLayout) findViewById(R.id.ll_mine_shijiantongbu);
		ll_mine_sleep =(LinearLayout) findViewById(R.id.ll_mine_sleep);
		ll_mine_task = (LinearLayout) findViewById(R.id.ll_mine_task);
		tv_chinese =(TextView) findViewById(R.id.tv_chinese);
		tv_english = (TextView) findViewById(R.id.tv_english);
		tv_jiuzuotixing= (TextView)findViewById(R.id.tv_jiuzuotixing);
		ll_mine_finddevice = (LinearLayout) findViewById(R.id.ll_mine_finddevice);
		ll_mine_power = (LinearLayout) findViewById(R.id.ll_mine_power);
		tv_power_show = (TextView) findViewById(R.id.tv_power_show);
		tv_power1 = (TextView) findViewById(R.id.tv_power1);
		ll_mine_clear = (LinearLayout) findViewById(R.id.ll_mine_clear);
		ll_slidmenu_shezhi = (LinearLayout)findViewById(R.id.ll_slidmenu_shezhi);
		ll_slidmenu_zhuye = (LinearLayout) findViewById(R.id.ll_slidmenu_zhuye);
		ll_history_sliding_1 = (LinearLayout) findViewById(R.id.ll_history_sliding_1);
		tb_vibration = (ToggleButton) findViewById(R.id.tb_vibration);
		ll_mine_sync = (LinearLayout) findViewById(R.id.ll_mine_sync);
		
		context = this;
		
		
		ll_mine_guanyuwomen.setOnClickListener(this);
		ll_mine_mubiao.setOnClickListener(this);
		ll_mine_sleep.setOnClickListener(this);
		iv_slidimgmenu_mine.setOnClickListener(this);
		ll_mine_qiehuanzhanghu.setOnClickListener(this);
	    ll_mine_clear.setOnClickListener(this);
	    ll_mine_task.setOnClickListener(this);
		ll_mine_shebeitongbu.setOnClickListener(this);
		ll_mine_gerenziliao.setOnClickListener(this);
		ll_mine_naozhongtixing.setOnClickListener(this);
		ll_mine_lanyaxiangji.setOnClickListener(this);
		ll_mine_shijiantongbu.setOnClickListener(this);
		ll_mine_task.setOnClickListener(this);
		tv_chinese.setOnClickListener(this);
		tv_english.setOnClickListener(this);
		tv_jiuzuotixing.setOnClickListener(this);
		ll_mine_finddevice.setOnClickListener(this);
		ll_mine_power.setOnClickListener(this);
		tv_power_show.setOnClickListener(this);
		tv_power1.setOnClickListener(this);
		ll_slidmenu_zhuye.setOnClickListener(this); 
		ll_history_sliding_1.setOnClickListener(this);
		ll_mine_laidiantongzhi.setOnClickListener(this);
		ll_slidmenu_shezhi.setOnClickListener(this);
		ll_mine_sync.setOnClickListener(this);
		
		
		
		
		/** 开关振动功能 */
		tb_vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {
				
				if(YundongActivity.mConnected)
				{
					
					if(ischecked)
					{
						if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {

							YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getBeeperMaskInBytes());

						}
						Toast.makeText(getApplicationContext(), "震动打开", 1000).show();
					}else {
					
						Toast.makeText(getApplicationContext(), "震动关闭", 1000).show();
					}
					
					
				}else {
					Toast.makeText(getApplicationContext(), "未连接设备", 1000).show();
				}
				
			}
		});
		
		/** 防丢开关 */
		fangdiuqi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// The choice is saved before the device write, so the preference keeps the user's
				// setting even when writeTOLoss finds no connection.
				SharedPreferences.Editor edt=mspf.edit();
				edt.putBoolean("on",fangdiuqi.isChecked());
				edt.commit();
				writeTOLoss();
				
			}

			
		});
		
		
	}

	
	/**
	 * Sends the anti-loss command built from the toggle's current state; for example, switching on
	 * sends getAntilossInByte(true). Nothing is sent without a connection or before the
	 * characteristics exist.
	 */
	private void writeTOLoss() {
		
		if(YundongActivity.mConnected)
		{
			boolean flag = fangdiuqi.isChecked();
			
			if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {

				YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getAntilossInByte(flag));
				
				
				Toast.makeText(getApplicationContext(), "防丢打开", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(getApplicationContext(), "防丢关闭", Toast.LENGTH_SHORT).show();
			}
			
		}else{
			Toast.makeText(getApplicationContext(), "未连接设备", 1000).show();
		}
		
	}
	@SuppressLint("SimpleDateFormat")
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Navigation cases start activities, and device cases
		// follow the shared connected-then-characteristics check.
		switch (v.getId()) {
		case R.id.iv_slidimgmenu_mine:// 侧边栏
			menu.toggle();
			break;
		case R.id.ll_mine_qiehuanzhanghu:// 切换帐号
			Intent toMain = new Intent(this, MainActivity.class);
			startActivity(toMain);
			break;
		case R.id.ll_mine_gerenziliao:// 个人资料
			Intent toPerson = new Intent(this, PersonActivity.class);
			startActivity(toPerson);
			break;
		case R.id.ll_mine_mubiao:// 目标
			Intent toTarget = new Intent(this, TargetActivity.class);
			startActivity(toTarget);
			break;
		case R.id.ll_mine_laidiantongzhi:// 各种消息提醒
			Intent toMessage = new Intent(this, PhoneCallActivity.class);
			startActivity(toMessage);

			break;
		case R.id.ll_mine_sleep:// 睡眠
			Intent toSleep = new Intent(this, SleepingActivity.class);
			startActivity(toSleep);

			break;
		case R.id.ll_mine_shebeitongbu:// 设备同步
			Intent toScanDevice = new Intent(this, DeviceScanActivity.class);
			startActivity(toScanDevice);
			break;
		case R.id.ll_mine_shijiantongbu:// 设备时间同步
			
			if (YundongActivity.mConnected==true) {

				if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {

					// Sends the phone's current time as built by getCurrentTimeInByte. The
					// confirmation toast appears only when the command was handed to
					// YundongActivity.
					YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getCurrentTimeInByte());

					
					Toast.makeText(this, "时间已同步", Toast.LENGTH_SHORT).show();

				}
			}else {
				Toast.makeText(this, "未连接设备", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.ll_mine_sync:// 历史同步
			
			// Guards against a second sync running at once; historyFlag is set only here and
			// cleared when the day queue drains or the device is lost.
			if (historyFlag) {

				Toast.makeText(this, "正在进行历史数据同步", 1000).show();
				
				return;
			}

			if (YundongActivity.mConnected == true) {

				
				// The flag is set before any request goes out, so a click during the 7-second
				// waits below is rejected by the check above.
				historyFlag = true;
				// Reset here so a history state reply from an earlier sync cannot let this sync
				// skip its own state request.
				historyStateReceived = false;
				Toast.makeText(this, "开始进行历史数据同步", 1000).show();

				// Person info is requested at once if missing; the first check of the runnable
				// below comes 7 seconds later.
				if (YundongActivity.personInfo == null) {
					YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getPersonInfo());
				}

				// 先等个人信息，再等历史状态，然后逐天同步
				mHandler.postDelayed(new Runnable() {
					public void run() {
						if (!YundongActivity.mConnected) {
							// 同步中断开连接, 结束同步
							Toast.makeText(MineActivity.this, "设备未连接", Toast.LENGTH_LONG).show();
							historyFlag = false;
						} else if (YundongActivity.personInfo == null) {

							YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getPersonInfo());

							mHandler.postDelayed(this, 7 * 1000);
						} else {

							// 未收到历史状态时再问; 手环报告没有日子时, startSyncHistoryData 随即结束
							if (historydays.size() == 0 && !historyStateReceived) {

								YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getHistoryState());

								mHandler.postDelayed(this, 7 * 1000);

							} else {

								startSyncHistoryData();

							}

						}

					}

				}, 7 * 1000);

			} else {
				
				Toast.makeText(this, "设备未连接", Toast.LENGTH_LONG).show();
			}

			break;
		
		case R.id.tv_chinese:

			if (YundongActivity.mConnected == true) {

				// The chosen language is highlighted orange and the other gray before the command
				// is sent, so the colors follow the click even when the characteristics are not
				// ready yet.
				tv_chinese.setTextColor(getResources().getColor(R.color.oranger));
				tv_english.setTextColor(getResources().getColor(R.color.gray));


				if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {

					YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getLanguageAsChineseInBytes());
					
					Toast.makeText(this, "中文", Toast.LENGTH_SHORT).show();

				}
			}else {
				Toast.makeText(this, "未连接设备", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.tv_english:
			if (YundongActivity.mConnected==true) {

				tv_chinese.setTextColor(getResources().getColor(R.color.gray));
				tv_english.setTextColor(getResources().getColor(R.color.oranger));
				

				if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {

					// Mirrors the Chinese case, swapping the highlight and sending the English
					// language command.
					YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getLanguageAsEnglisInBytes());

					
					Toast.makeText(this, "英文", Toast.LENGTH_SHORT).show();

				}
			}else {
				Toast.makeText(this, "未连接设备", Toast.LENGTH_SHORT).show();
			}

			
			break;
			
		case R.id.ll_mine_power:
			
			// 每30秒读取一次电量
			if (batteryReader != null) {
				mHandler.removeCallbacks(batteryReader);
			}
			mHandler = new Handler();
			// Each click removes the reader of the click before and posts a new self-rescheduling
			// reader on a fresh Handler, so one 30-second reader runs. A reader stops rescheduling
			// once the device is disconnected when it runs; onDestroy removes it.
			mHandler.post(batteryReader = new Runnable() {
				@Override
				public void run() {
					
					if (YundongActivity.mConnected) {
						if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {

							YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getBatteryInBytes());

						}

						mHandler.postDelayed(this, 30000);
						Log.i(TAG,"电量量量量量量量量量");
					} else {
						// Once the reader finds the device disconnected, it shows this toast and
						// does not reschedule, so polling resumes only after another click on the
						// power row.
						Toast.makeText(MineActivity.this, "未连接设备", 1000).show();
					}
				}
			});
			
			break;
			
		case R.id.ll_mine_clear:
			
			if (YundongActivity.mConnected==true) {

				if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {

					// Sends the reset command. The toast appears only when YundongActivity took
					// the command, not when the device confirms it.
					YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getResetInByte());
					
					
					Toast.makeText(this, "Data cleared", Toast.LENGTH_SHORT).show();
					
					
				}
			}else {
				Toast.makeText(this, "未连接设备", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.ll_mine_lanyaxiangji:// 开启拍照模式
			Intent toPhoto = new Intent(this, PhotoActivity.class);
			startActivity(toPhoto);

			break;
		case R.id.ll_mine_finddevice:
			
			if (YundongActivity.mConnected==true) {

				if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {

					// Asks the band to signal its location, under the same connected-and-ready
					// check as the other device commands.
					YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getFindDeviceInBytes());
					
					Toast.makeText(this, "Find device", Toast.LENGTH_SHORT).show();
					
					
				}
			}else {
				Toast.makeText(this, "未连接设备", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.ll_mine_naozhongtixing:
			
			
			Intent toClockActivity = new Intent(this, ClockActivity.class);
			startActivity(toClockActivity);

			break;
		case R.id.ll_mine_task:
			Intent toTask = new Intent(this, TaskActivity.class);
			Log.i("tagggggggggg", "asdfdsfjsdk");
			startActivity(toTask);
			break;
		case R.id.tv_jiuzuotixing:
			Intent toLongTimeSitting = new Intent(this, LongTimeSittingActivity.class);
			startActivity(toLongTimeSitting);
			break;
		
		case R.id.ll_mine_guanyuwomen:// 关于我们

			
			Intent toAboutApp = new Intent(this, AboutMineActivity.class);
			startActivity(toAboutApp);
			break;
		
		case R.id.ll_slidmenu_zhuye:// 首页跳转
			// Tab indices 1, 2 and 3 select home, history and settings in MenuActivity, and each
			// case then closes the sliding menu.
			MenuActivity.setCurrentTab(1);
			menu.toggle();
			break;
		    	
		case R.id.ll_history_sliding_1:
			MenuActivity.setCurrentTab(2);
			menu.toggle();
			break;		    	
		case R.id.ll_slidmenu_shezhi:// 设置跳转
			MenuActivity.setCurrentTab(3);
			menu.toggle();
			break;
		default:
			break;
		}

	}
	
	/**
	 * Sends one history request every 7 seconds, taking days from the head of historydays until
	 * the list is empty or the device is lost, then clears historyFlag so a new sync can start.
	 * With 3 queued days the first request goes out after 7 s and the finish toast after 28 s.
	 */
	protected void startSyncHistoryData() {

		mHandler.postDelayed(new Runnable() {
			public void run() {

				// Checked before each day, so a disconnect mid-sync ends the chain and clears
				// historyFlag, leaving the remaining days queued.
				if (!YundongActivity.mConnected) {
					// 同步中断开连接: 未同步的日子留待下次
					Toast.makeText(MineActivity.this, "设备未连接", Toast.LENGTH_LONG).show();
					historyFlag = false;
					return;
				}

				// Shows the queue size before removal. With 3 days the toasts read 3, 2, 1 and
				// then 0, the last followed by the finish message.
				Toast.makeText(MineActivity.this, "" + historydays.size(), 1 * 1000).show();

				if (historydays.size() > 0) {

					// Days leave from the head, so they are requested in the order addHistorydays
					// received them.
					HistoryDay dayData = historydays.remove(0);

					Log.i("同步哪一天的什么数据", dayData.toString());

					if (YundongActivity.getInstance() != null && YundongActivity.getInstance().getmGattCharacteristics() != null) {

						YundongActivity.getInstance().set_dev_mode(
								GetFormatedDataUtil.getHistorySYNC(dayData.getYear(), dayData.getMonth(), dayData.getDay(),
										dayData.getDatatype()));

					}

					// Rescheduled only after a day is taken, which spaces requests 7 seconds apart
					// and stops the chain once the queue is empty.
					mHandler.postDelayed(this, 7 * 1000);
				} else {

					Toast.makeText(MineActivity.this, "历史数据同步完毕", 1 * 1000).show();

					historyFlag = false;
				}

			}
		}, 7 * 1000);

	}
	
	
	/**
	 * Appends one day to the static queue. A day added while a sync is running is picked up by
	 * that sync's next 7-second step.
	 */
	public static void addHistorydays(HistoryDay historyDay) {
		
		historydays.add(historyDay);
	}
	
	/**
	 * Created during construction on the main thread, so every runnable posted here runs on the UI
	 * thread and may show toasts and touch views. The power row replaces this handler, and
	 * onDestroy clears whichever one is current.
	 */
	private Handler mHandler = new Handler();
	/** 电量读取, 点击电量行时替换上次的读取 */
	private Runnable batteryReader;
	
	private boolean historyFlag = false;
	
}
