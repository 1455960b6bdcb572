/*
 * Builds the byte commands the app sends to a wearable device: most public methods return a new
 * array whose first byte is a command code from the constants below, followed by parameters each
 * cut to one byte. The methods keep no state of their own and need no order of calls. Query
 * commands are mostly just the code byte, while setting commands append flags, times or text.
 * showNoDevMsg is the one method that packs nothing; it reads a static connection flag from an
 * activity and shows a toast.
 */
package com.Dorvenor.Utils;

import android.content.Context;
import android.widget.Toast;

import com.BelviDor.YundongActivity;

import java.util.Calendar;
import java.util.Date;

public class GetFormatedDataUtil
{
	// ***************************************************************************
	//本地程序使用的短指令类型-LOCAL(SHORT)
	private static final byte CI_LOAD_MODULE = (byte) 	0xFF;

	//**************************************************************************
	// 用全局短指令类型-GLOABAL(SHORT)
	private static final byte CI_GET_DINFO 		= 0x01;
	private static final byte CI_GET_UINFO 		= 0x03;

	//user	
	private static final byte CI_SET_UINFO 		= 0x02;// 写用户信息
	private static final byte CI_SET_RTC_TIME 			= 0x04;// 设置时间

	private static final byte CI_FIND_DEVICE			= 0x34;// 寻找眼镜/手环
	private static final byte CI_SET_LANGUAGE	 		= 0x35;// 设置语言
	private static final byte CI_GET_BATTERY 			= 0x32;// 获取电量
	private static final byte CI_GET_LANGUAGE 			= 0x36;// 获取语言
	private static final byte CI_SET_FACTORY_TEST 		= 0x37;
	private static final byte CI_SET_DEVICE_NAME 		= 0x38;// 设置设备名称
	private static final byte CI_GET_DEVICE_NAME 		= 0x39;// 获取固定设备名称
	//call
	private static final byte CI_SET_HANDFREE 			= 0x2b;
	private static final byte CI_GET_HANDFREE 			= 0x2c;

	//message
	private static final byte CI_SET_MISSED_CALL_MESSAGE= 0x33;// 未接来电，未读短信
	private static final byte CI_SET_STRING 		    = 0x2e;// 设置短信事件



	//remote camera, TBA
	private static final byte CI_GET_REMOTE_CAMERA = 0x29;
	/**
	 * These four arrays share code 0x28 and differ only in the second byte, 1 to enable and 0 to
	 * disable; the camera and video pairs are equal byte for byte.
	 */
	static final byte[] CI_SET_REMOTE_CAMERA_DISABLE = new byte[]{0x28, 0};
	static final byte[] CI_SET_REMOTE_CAMERA = new byte[]{0x28, 1};
	static final byte[] CI_SET_REMOTE_VIDEO_DISABLE = new byte[]{0x28, 0};
	static final byte[] CI_SET_REMOTE_VIDEO = new byte[]{0x28, 1};


	//History State operation
	private static final byte CI_GET_HISTORY_STATE 		= 0x08;// 同步历史数据的状态
	private static final byte CI_HISTORY_SYNC 			= 0x09;// 同步历史数据 参数：year, month, day, type
	private static final byte CI_GET_SLEEP 				= 0x0b; 
	private static final byte CI_SET_SLEEP 				= 0x0a; // 设置睡眠
	private static final byte CI_SET_TRIP 				= 0x0c;
	private static final byte CI_GET_TRIP 				= 0x0d; // 剩余步数计数
	private static final byte CI_SET_CUR_ACTIVE 		= 0x0e;
	private static final byte CI_GET_CUR_ACTIVE 		= 0x0f; // 运行中的三轴数据
	private static final byte CI_GET_PRESSURE 			= 0x10; // 气压高度读取
	private static final byte CI_GET_HEIGHT 			= 0x11; // 高度读取
	private static final byte CI_GET_TEMPRATURE 		= 0x12; //读取温度
	private static final byte CI_SET_TEMPRATURE_ALARM 	= 0x13; //设置温度警报
	private static final byte CI_GET_TEMPRATURE_ALARM 	= 0x14; //读取温度报警器

	// anti lost
	private static final byte	CI_SET_ANTILOSS = 0x15;
	private static final byte	CI_GET_ANTILOSS = 0x16;
	private static final byte 	CI_START_ANTILOSS_ALARM = 0x17;


	//heartcheck
	private static final byte CI_SET_HEARTCHECK 		= 0x1a;
	private static final byte CI_GET_HEARTCHECK 		= 0x1b;
	private static final byte CI_GET_HEARTRATE 			= 0x1c;

	//COMMON
	private static final byte CI_SET_LONGSIT 			= 0x18;
	private static final byte CI_GET_LONGSIT 			= 0x19;
	private static final byte CI_SET_WEAR_ALARM 		= 0x1d;
	private static final byte CI_GET_WEAR_ALARM 		= 0x1e; //wear alarm value
	private static final byte CI_SET_POWERONOFF_ALARM 	= 0x1f;
	private static final byte CI_GET_POWERONOFF_ALARM 	= 0x20;
	private static final byte CI_GET_SPORT 				= 0x27;

	//gsensor
	private static final byte CI_GSENSOR_OPEN = 0x21;
	private static final byte CI_GSENSOR_CLOSE = 0x22;

	private static final byte	CI_SET_USER_ALARM 			= 0x05;
	private static final byte	CI_GET_USER_ALARM 			= 0x06;
	private static final byte	CI_GET_USER_ALARM_CNT 		= 0x07;
	private static final byte 	CI_SET_ALARM_CLOCK 			= 0x23;// 设置用户闹钟
	private static final byte 	CI_GET_ALARM_CLOCK 			= 0x25;
	private static final byte 	CI_GET_ALARM_CLOCK_NUM 		= 0x24;

	//short cmd	
	private static final byte CI_SET_SPORT 					= 0x26;
	private static final byte CI_SET_CALL_REMIND 			= 0x2a;
	private static final byte CI_SET_MESSAGE_REMIND 		= 0x2d;
	private static final byte	CI_GET_STRING 				= 0x30;
	private static final byte CI_GET_STRING_NUM 			= 0x2f;

	private static final byte CI_GET_VB_BEEPER_MASK 		= 0x3b;
	private static final byte CI_SET_VB_BEEPER_MASK 		= 0x3a;
	
	///////////////////////////////////////////////////////////////////
	//System reset 
	private static final byte CI_RESET_DATA 			= 0x31;

	// 设置睡眠时间
	public static byte[] getSleepingInByte(boolean enable, byte hourStart, byte minStart,
			byte hourEnd, byte minEnd)
 {
		// Seven bytes in the order code, start hour, start minute, a zero, end hour, end minute, a
		// zero.
		byte[] bytes = new byte[7];

		bytes[0] = CI_SET_SLEEP;
		if(enable)
			bytes[1] = 0x01;
		else
				bytes[1] = 0x00;
		bytes[1] = hourStart;
		bytes[2] = minStart;
		bytes[3] = 0x00;
		bytes[4] = hourEnd;
		bytes[5] = minEnd;
		bytes[6] = 0x00;
		return bytes;
	}
	
	public static byte[] getCurrentTimeInByte() {
		byte[] bytes = new byte[7];
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		bytes[0] = CI_SET_RTC_TIME;
		// A year of 2000 + n is sent as n, which fits a signed byte while n is at most 127.
		bytes[1] = (byte) ( calendar.get(Calendar.YEAR) -2000);
		// Calendar.MONTH counts from 0, so adding 1 sends January as 1.
		bytes[2] = (byte) (calendar.get(Calendar.MONTH) +1);
		bytes[3] = (byte) (calendar.get(Calendar.DAY_OF_MONTH));
		bytes[4] = (byte) (calendar.get(Calendar.HOUR_OF_DAY));
		bytes[5] = (byte) (calendar.get(Calendar.MINUTE));
		bytes[6] = (byte) (calendar.get(Calendar.SECOND));
		return bytes;
	}
	// 写用户闹钟到手环
	public static byte[] getUserInByte(boolean flag,int group, byte hourstart, byte minutestart, byte hourend,
			byte minuteend, byte days) 
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		// Eight bytes: code, on/off flag, the fixed group number 1, start hour and minute, end
		// hour and minute, then the days byte.
		byte[] bytes = new byte[8];
		bytes[0] = CI_SET_USER_ALARM;
		if(flag)
			bytes[1] = 0x01;
		else
			bytes[1] = 0x00;
		bytes[2] = 0x01;//缺省为1组闹钟
		bytes[3] = hourstart;
		bytes[4] = minutestart;
		bytes[5] = hourend;
		bytes[6] = minuteend;
		bytes[7] = days;
		return bytes;
	}

	public static byte[] getCurrentTimeAddTwoInByte() {
		byte[] bytes = new byte[6];
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		// Six bytes: code, two fixed 1 bytes, then the current week of the month, hour and minute.
		bytes[0] = CI_SET_ALARM_CLOCK;
		bytes[1] = 0x01;
		bytes[2] = 0x01;
		// WEEK_OF_MONTH depends on the calendar's first day of week and minimal days in first
		// week, so the same date can give different values in different locales.
		bytes[3] = (byte) (calendar.get(Calendar.WEEK_OF_MONTH));
		bytes[4] = (byte) (calendar.get(Calendar.HOUR_OF_DAY));
		bytes[5] = (byte) (calendar.get(Calendar.MINUTE));
		return bytes;
	}

	public static byte[] getStartAntilossInByte() {
		byte[] bytes = new byte[1];
		bytes[0] = CI_START_ANTILOSS_ALARM;
		return bytes;
	}

	public static byte[] getBeeperMaskInBytes() {
		byte[] bytes= new byte[1];
		// Only the code byte is sent, with no mask value after it.
		bytes[0] = CI_SET_VB_BEEPER_MASK; 
		return bytes;
	}
	public static byte[] getFindDeviceInBytes() {
		byte[] bytes = new byte[1];
		bytes[0] = CI_FIND_DEVICE;
		return bytes;
	}

	public static byte[] getLanguageAsChineseInBytes() {
		byte[] bytes = new byte[2];
		bytes[0] = CI_SET_LANGUAGE;
		// The second byte selects the language: 0x01 here, 0x02 in the next method.
		bytes[1] = 0x01;
		return bytes;
	}

	public static byte[] getLanguageAsEnglisInBytes() {
		byte[] bytes = new byte[2];
		bytes[0] = CI_SET_LANGUAGE;
		bytes[1] = 0x02;
		return bytes;
	}

	public static byte[] getBatteryInBytes() {
		// Two bytes are allocated but only the code is set, so the device receives the code
		// followed by a zero byte.
		byte[] bytes = new byte[2];
		bytes[0] = CI_GET_BATTERY;

		return bytes;
	}

	public static byte[] getCameraInByte() {
		// Returns the shared static array itself rather than a copy, so a caller that writes into
		// it changes what every later call returns; the same holds for getVideoInByte.
		return CI_SET_REMOTE_CAMERA;
	}

	public static byte[] getVideoInByte() {
		return CI_SET_REMOTE_VIDEO;
	}
	// 防丢开关
	public static byte[] getAntilossInByte(boolean enable) {
		byte[] bytes = new byte[2];
		bytes[0] = CI_SET_ANTILOSS;
		if(enable)
			bytes[1] = 1;
		else
			bytes[1] = 0;
		return bytes;
	}
	// 久坐开关
	public static byte[]  getLongSitInByte(boolean enable, byte hour_s, byte min_s, 
		byte hour_e, byte min_e, byte hour_p, byte min_p)
	{
		// Eleven bytes: code, on/off flag, then three groups of hour, minute and a zero byte,
		// taken from the _s, _e and _p pairs in that order.
		byte []bytes = new byte[11];
		bytes[0] = CI_SET_LONGSIT;
		if(enable)
			bytes[1] = 0x01;
		else
			bytes[1] = 0x00;
		bytes[2] = hour_s;
		bytes[3] = min_s;
		bytes[4] = 0;
		
		bytes[5] = hour_e;
		bytes[6] = min_e;
		bytes[7] = 0;
		
		bytes[8] = hour_p;
		bytes[9] =	min_p;
		bytes[10] = 0;
		return bytes;
	}
	
	public static byte[] getAlarmClockNum() {
		byte[] bytes = new byte[1];
		bytes[0] = CI_GET_ALARM_CLOCK_NUM;
		return bytes;
	}
  public static byte[] getResetInByte()
  {
  	byte []bytes=new byte[1];
  	bytes[0] = CI_RESET_DATA;
  	return bytes;
  }
	public static void showNoDevMsg(Context context) {
		// Shows the toast only while the static mConnected flag of YundongActivity is false; when
		// connected it does nothing and reports nothing back.
		if (!YundongActivity.mConnected)
			Toast.makeText(context, "设备未连接", Toast.LENGTH_LONG).show();
	}

	public static byte[] getIncommingCallNumberData(String data) {

		// 第一部分写入0x2a
		byte[] num = data.getBytes();
		// Layout is code, a type byte (2 here, 1 in the name variant below), the byte length, the
		// text bytes and a trailing zero, hence length + 4. For "12345" that is 9 bytes: 0x2a, 2,
		// 5, the five digit characters, 0. getBytes uses the default charset, so non-ASCII
		// characters take several bytes each, and a length above 127 wraps negative in the single
		// length byte.
		byte[] byteResult = new byte[num.length+4];
		int i = 0;
		int j;
		byteResult[i++] = CI_SET_CALL_REMIND;
		byteResult[i++] = 2;
		byteResult[i++] = (byte) num.length;
		for (j = 0; j < num.length; j++) {
			byteResult[i++] = num[j];
		}
		byteResult[i++] = 0x00;

		return byteResult;
	}

	public static byte[] getIncommingCallNameData(String data){
		
		// 第一部分写入0x2a
				byte[] num = data.getBytes();
				byte[] byteResult = new byte[num.length+4];
				int i = 0;
				int j;
				byteResult[i++] = CI_SET_CALL_REMIND;
				// Type byte 1 marks the name form; the rest of the layout matches the number
				// method above, including the length cut to eight bits.
				byteResult[i++] = 1;
				byteResult[i++] = (byte) num.length;
				for (j = 0; j < num.length; j++) {
					byteResult[i++] = num[j];
				}
				byteResult[i++] = 0x00;
		return byteResult;
	}
	/**
	 * 未读短信，未接来电个数
	 */
	public static byte[] getNotReadMmsAndPhone(int mMissCall, int mNewSmsCount){
		byte[] bytes = new byte[3];
		bytes[0] = CI_SET_MISSED_CALL_MESSAGE;
		// Each count keeps only its low eight bits: 300 missed calls would be sent as 44.
		bytes[1] = (byte)mMissCall;
		bytes[2] = (byte)mNewSmsCount;
		return bytes;
	}
	
	/**
	 * Every field is cut to one byte, so birth must already be a value below 256, e.g. a two-digit
	 * year rather than 1990.
	 */
	public static byte[] WritePersonInfo(int sex,int birth,int hight,int weight,int step_len)
	{
		byte[] bytes = new byte[6];
		// Six bytes in the order code, sex, birth, height, weight, step length.
		bytes[0] = CI_SET_UINFO;
		bytes[1] = (byte)sex;
		bytes[2] = (byte)birth;
		bytes[3] = (byte)hight;
		bytes[4] = (byte)weight;
		bytes[5] = (byte)step_len;
		return bytes;
	}
	
	public static byte[] getPersonInfo()
	{
		byte[] bytes = new byte[1];
		bytes[0] = CI_GET_UINFO;
		return bytes;
	}
	
	public static byte[] getHistoryState()
	{
		byte[] bytes = new byte[1];
		bytes[0] = CI_GET_HISTORY_STATE;
		
		return bytes;
	}
    // 同步历史数据
	public static byte[] getHistorySYNC(int year,int month,int day,int type)
	{
		// Five bytes: code, year, month, day, type, each keeping only its low eight bits, so a
		// full year such as 2000 arrives as 0xD0 instead of its value.
		byte[] bytes = new byte[5];
		bytes[0] = CI_HISTORY_SYNC;
		bytes[1] = (byte)year;
		bytes[2] = (byte)month;
		bytes[3] = (byte)day;
		bytes[4] = (byte)type;
		
		return bytes;
	}

}
