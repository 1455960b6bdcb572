/*
 * Shows up to three reminder tasks in a list, lets the user add a task through TaskManagerActivity
 * or delete one per row, and sends a task's time to a connected band. The adapter always draws
 * three rows: one task row per entry in data, then rows with an add button that start
 * TaskManagerActivity for a result. onActivityResult appends the returned MyTask, and
 * noticeDataChange redraws the list and updates the remaining-count label. Syncing stores the
 * shown text and time in preferences, then writeToTask parses the time into bytes and passes them
 * with the toggle state to YundongActivity.
 */
package com.ZalvaLio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.BelviDor.R;
import com.BelviDor.YundongActivity;
import com.Dorvenor.Utils.GetFormatedDataUtil;
import com.Dorvenor.sports.MenuActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Tasks in the order they were added; the adapter position equals the list index, so removing
	 * one shifts every later task down by one.
	 */
	private List<MyTask> data = new ArrayList<MyTask>();
	private ListView listview;
	/**
	 * taskString, taskTime and textcancle are reassigned each time getView builds a task row, so
	 * they hold the views of the row built most recently, and sync reads its text and time from
	 * those.
	 */
	private TextView taskTime;//设定时间
	private TextView textcancle;//取消任务
	private TextView taskString;
	private TextView tvCurrentTaskItems; //任务数目
	private TextView tv_task_back;
	private TextView  tv_task_sync;//点击同步
	private ToggleButton tb_task;//开关

	/**
	 * Private preferences file named TaskActivity, written on sync under the keys taskString and
	 * tasktime.
	 */
	private SharedPreferences mspf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);
		mspf = getSharedPreferences("TaskActivity", MODE_PRIVATE);
		listview = (ListView)findViewById(R.id.main_listview);
		tv_task_sync = (TextView) findViewById(R.id.tv_task_sync);
		tv_task_sync.setOnClickListener(this);
		tb_task = (ToggleButton) findViewById(R.id.tb_task);
		tb_task.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){//开
					
					Toast.makeText(getApplicationContext(), "任务提醒打开", 1000).show();
				}else{
					Toast.makeText(getApplicationContext(), "任务提醒关闭", 1000).show();
				}
			}
		});
		tvCurrentTaskItems = (TextView) findViewById(R.id.tv_task_3ge);
		tv_task_back = (TextView) findViewById(R.id.tv_task_back);
		tv_task_back.setOnClickListener(this);
		// The adapter is a field initialiser, so it already exists when onCreate attaches it.
		listview.setAdapter(myAdapter);
	}
	/**
	 * converView is never reused; each notifyDataSetChanged inflates new row views and binds fresh
	 * delete and add listeners.
	 */
	private BaseAdapter myAdapter = new BaseAdapter() {	
		@Override
		public View getView(final int position, View converView, ViewGroup viewGroup) {
			View view;
			// Example: with two tasks, positions 0 and 1 show them and position 2 shows the add
			// row.
			if(position <data.size()){
				view = LayoutInflater.from(TaskActivity.this).inflate(R.layout.item_task_listview, null);
				taskString = (TextView) view.findViewById(R.id.item_task_solve);
				taskTime = (TextView) view.findViewById(R.id.item_task_time);
				textcancle = (TextView) view.findViewById(R.id.item_task_cancle);
				taskString.setText(data.get(position).getTaskString());
				taskTime.setText(data.get(position).getTaskTime());
				textcancle.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// position is fixed when the row is built. Notifying the adapter rebuilds
						// every row, so the remaining rows get their new indices.
						data.remove(position);
						noticeDataChange();
					}
				});
			}else{
				view = LayoutInflater.from(TaskActivity.this).inflate(R.layout.add_newtask, null);
				Button taskbutton = (Button) view.findViewById(R.id.add_newtask_addviewtask_bt);
				taskbutton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TaskActivity.this, TaskManagerActivity.class);
						// onActivityResult does not check request code 100; any returned intent is
						// handled as a new task.
						startActivityForResult(intent, 100);
					}
				});
			}
			
				
			return view;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			// Positions past the list return a placeholder string instead of a MyTask.
			return position<data.size()?data.get(position):"未设置任务";
		}

		@Override
		public int getCount() {
			// The count does not depend on data, which is why positions without a task fall
			// through to the add row.
			return 3;//显示3个条目
		}
		
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data1) {		
		super.onActivityResult(requestCode, resultCode, data1);
		// A null intent means no task was sent back, so nothing is added.
		if(data1 == null){
			return;
		}
		MyTask myTask = (MyTask) data1.getSerializableExtra("data");
		//避免空信息填入
		if(!myTask.getTaskString().equals("")&&!myTask.getTaskTime().equals("设定时间")){
			data.add(myTask);
			noticeDataChange();
		}	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	private void noticeDataChange(){
		myAdapter.notifyDataSetChanged();
		// Example: with one task the label reads 你可以有2個任務提醒.
		tvCurrentTaskItems.setText("你可以有"+(3-data.size())+"個任務提醒");
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_task_back:
		Intent intent = new Intent(TaskActivity.this, MenuActivity.class);
		startActivity(intent);
		finish();
			break;
		case R.id.tv_task_sync:
			// Connection state is a static flag on YundongActivity, checked before anything is
			// stored.
			if(YundongActivity.mConnected){
				// With no task there is no row to read the text and time from.
				if(data.isEmpty()){
					Toast.makeText(getApplicationContext(), "未设置任务", 1000).show();
					break;
				}
				// Each sync overwrites the previous values under the same two keys; commit writes
				// synchronously.
				SharedPreferences.Editor editor = mspf.edit();
				editor.putString("taskString", taskString.getText().toString());
				editor.putString("tasktime", taskTime.getText().toString());
				editor.commit();
				
				
				writeToTask();
			}else{
				Toast.makeText(getApplicationContext(), "设备未连接", 1000).show();
			}
			break;
		}	
	}
	//写入到手环
	private void writeToTask(){
		// The time text, such as "2016年03月05日08时30分", is split at the 年, 月, 日, 时 and 分 markers, and
		// each piece is parsed as a byte; the year is sent as an offset from 2000.
		boolean switchTask = tb_task.isChecked();
		String tasktime = taskTime.getText().toString();
		
		byte bi_year =(byte) (Integer.parseInt(tasktime.substring(0, tasktime.indexOf("年"))) - 2000);
		// With the example text this yields 16, 3, 5, 8 and 30; if a marker is missing, indexOf
		// returns -1 and substring throws.
		byte bi_month = Byte.valueOf(tasktime.substring(tasktime.indexOf("年")+1, tasktime.indexOf("月")));
		byte bi_day = Byte.valueOf(tasktime.substring(tasktime.indexOf("月")+1, tasktime.indexOf("日")));
		byte bi_hour = Byte.valueOf(tasktime.substring(tasktime.indexOf("日")+1, tasktime.indexOf("时")));
		byte bi_minute = Byte.valueOf(tasktime.substring(tasktime.indexOf("时")+1, tasktime.indexOf("分")));
		
		// The band is written only when the YundongActivity instance and its GATT characteristics
		// both exist; otherwise a no-device message is shown.
		if(YundongActivity.getInstance()!=null&&YundongActivity.getInstance().getmGattCharacteristics()!=null){
			YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.getUserInByte(switchTask, 1, bi_year, bi_month, bi_day, bi_hour, bi_minute));
		}else{
			GetFormatedDataUtil.showNoDevMsg(getApplicationContext());
		}
	}
}
