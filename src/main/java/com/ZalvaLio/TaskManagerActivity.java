/*
 * Lets the user enter a task text and pick a date and time from wheels in a dialog, then returns
 * both to the caller as a MyTask. Tapping the time label opens a dialog whose five wheels are
 * preset to the current time; confirming writes a formatted string such as 2016年03月05日08时30分 into
 * that label. Tapping back builds the MyTask from the edit text and the label and finishes with
 * RESULT_OK, which TaskActivity.onActivityResult reads under the key data.
 */
package com.ZalvaLio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.BelviDor.R;
import com.Dorvenor.adapter.NumericWheelAdapter;
import com.Dorvenor.adapter.WheelView;

import java.util.Calendar;

public class TaskManagerActivity extends Activity implements View.OnClickListener{
	private TextView tv_taskmanager_back, tv_task_manager_1, tv_taskmanager_time;
	private EditText et_taskmanager_1;
	private WheelView wv_task_month, wv_task_day,wv_task_year, wv_task_hour, wv_task_minute;
	
	private String text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_manager);
		setViews();
	}

	private void setViews() {
		tv_taskmanager_back = (TextView) findViewById(R.id.tv_taskmanager_back);
		tv_task_manager_1 = (TextView) findViewById(R.id.tv_task_manager_1);
		tv_taskmanager_time = (TextView) findViewById(R.id.tv_taskmanager_time);
		et_taskmanager_1 = (EditText) findViewById(R.id.et_taskmanager_1);
		et_taskmanager_1.setOnClickListener(this);
		tv_taskmanager_time.setOnClickListener(this);
		tv_task_manager_1.setOnClickListener(this);
		tv_taskmanager_back.setOnClickListener(this);
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The result is RESULT_OK even when no text or time was set; TaskActivity filters out such
		// entries.
		case R.id.tv_taskmanager_back:
			MyTask myTask = new MyTask();
			myTask.setTaskString(et_taskmanager_1.getText().toString());
			myTask.setTaskTime(tv_taskmanager_time.getText().toString());
			
			Intent intent = new Intent(TaskManagerActivity.this, TaskActivity.class);
			// The key data must match the getSerializableExtra call in
			// TaskActivity.onActivityResult.
			intent.putExtra("data", myTask);
			setResult(RESULT_OK,intent);
			finish();		
			break;
		case R.id.tv_taskmanager_time:
		
	        tv_task_manager_1.setText("设定时间");
		    AlertDialog.Builder builder =new AlertDialog.Builder(TaskManagerActivity.this);
		    
			// The wheels are created anew from a freshly inflated layout on each tap, so earlier
			// picks are not kept.
			final View view = View.inflate(TaskManagerActivity.this, R.layout.time, null);
			 //初始化年月日时分
			 wv_task_year = (WheelView) view.findViewById(R.id.wv_task_year);
			 // The wheel index is the year minus 2015, so 2017 sits at index 2.
			 wv_task_year.setAdapter(new NumericWheelAdapter(2015, 2020));
			 wv_task_year.setLabel("年");
			 
			 wv_task_month = (WheelView) view.findViewById(R.id.wv_task_month);
			 wv_task_month.setAdapter(new NumericWheelAdapter(1, 12));
			 wv_task_month.setLabel("月");
			 wv_task_month.setCyclic(false);
			 
			 wv_task_day = (WheelView) view.findViewById(R.id.wv_task_day);
			 wv_task_day.setAdapter(new NumericWheelAdapter(1, 31));
			 wv_task_day.setLabel("日");
			 wv_task_day.setCyclic(true);
			 
			 wv_task_hour = (WheelView) view.findViewById(R.id.wv_task_hour);
			 // Hours run 0 to 11, matching Calendar.HOUR below, the 12-hour field.
			 wv_task_hour.setAdapter(new NumericWheelAdapter(0,11));
			 wv_task_hour.setLabel("小时");
			 wv_task_hour.setCyclic(true);
			 
			 wv_task_minute = (WheelView) view.findViewById(R.id.wv_task_minute);
			 wv_task_minute.setAdapter(new NumericWheelAdapter(0,59));
			 wv_task_minute.setLabel("分钟");
			 wv_task_minute.setCyclic(true);
			 builder.setView(view);
			 //填入当前时间
			 final Calendar c = Calendar.getInstance();
			 int curYear = c.get(Calendar.YEAR);
			 int curMonth = c.get(Calendar.MONTH);//从0开始计算
			 int curDay = c.get(Calendar.DATE);
			 // Calendar.HOUR is on a 12-hour clock, so 3 PM presets the same index as 3 AM, index
			 // 3.
			 int curHour = c.get(Calendar.HOUR);
			 int curMinute = c.get(Calendar.MINUTE);
			 // Each preset converts a value to a wheel index: year minus 2015, day minus 1, and
			 // month unchanged because Calendar.MONTH already starts at 0.
			 wv_task_year.setCurrentItem(curYear - 2015);
			 wv_task_month.setCurrentItem(curMonth);
			 wv_task_day.setCurrentItem(curDay-1);
			 wv_task_hour.setCurrentItem(curHour);
			 wv_task_minute.setCurrentItem(curMinute);
			 //设置时间完毕进行点击事件
			 builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Example: indices 1, 2, 4, 8 and 30 give 2016年03月05日08时30分; zero padding
					// keeps the layout that TaskActivity.writeToTask splits on its markers.
					String cYear = String.format("%04d", wv_task_year.getCurrentItem() + 2015);
					// Year adds 2015, month and day add 1 to turn the wheel index back into the shown
					// value. The hour and minute wheels start at 0, so their index is already the value.
					String cMonth = String.format("%02d", wv_task_month.getCurrentItem()+1);
					String cDay = String.format("%02d", wv_task_day.getCurrentItem()+1);
					String cHour = String.format("%02d", wv_task_hour.getCurrentItem());
					String cMinute = String.format("%02d", wv_task_minute.getCurrentItem());
					tv_taskmanager_time.setText(cYear+"年"+cMonth+"月"+cDay+"日"+cHour+"时"+cMinute+"分");
				}
			}).setNegativeButton("取消", null);			
			 builder.create().show();
		 	 break;
		}
		
	}

	
	
}
