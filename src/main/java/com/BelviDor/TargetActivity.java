/*
 * Lets the user edit four numeric exercise goals, keep them in the private preferences file
 * "targetactivity", and pass them to YundongActivity. onCreate fills the four fields from stored
 * strings, or from per-key defaults when a key is missing. The four checkboxes act as a
 * single-choice group, and only the checked box's field can be focused. Save parses every field as
 * an int before it commits anything. A YundongActivity.TargetReceiver is registered for the whole
 * lifetime of the activity, from onCreate to onDestroy.
 */
package com.BelviDor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Dorvenor.sports.MenuActivity;

public class TargetActivity extends Activity implements View.OnClickListener {

	private TextView tv_target_mine;
	private TextView tv_target_save;
	
	private CheckBox cb_target_kaluli;
	private CheckBox cb_target_km;
	private CheckBox cb_target_step;
	private CheckBox cb_target_time;
	
	private EditText et_target_kaluli;
	private EditText et_target_km;
	private EditText et_target_step;
	private EditText et_target_time;
	/**
	 * Set one after another during save, in the order kaluli, totalStep, km, totalTime. If a later
	 * field fails to parse, the earlier ones still hold their new values even though nothing is
	 * saved.
	 */
	private int kaluli;
	private int km;
	private int totalStep;
	private int totalTime;
	
	private SharedPreferences mSharedPreferences;
	private IntentFilter intentFilter;
	
	private YundongActivity.TargetReceiver targetReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_target);

		setViews();
		// Each getString default, such as "800" or "8000", applies only to a key that has never
		// been committed, so the first launch shows these values.
		mSharedPreferences = getSharedPreferences("targetactivity",
				Context.MODE_PRIVATE);
		if (mSharedPreferences != null) {
			et_target_kaluli.setText(mSharedPreferences.getString("卡路里",
					"800"));
			et_target_step.setText(mSharedPreferences.getString("步数", "8000"));
			et_target_km.setText(mSharedPreferences.getString("米", "10000"));
			et_target_time.setText(mSharedPreferences.getString("时间", "90"));
		} else {
			Log.i("target", "no xml");
		}

		// 注册广播接收器
		intentFilter = new IntentFilter();
		// The receiver only gets broadcasts with this exact action string, and only while the
		// activity is between onCreate and onDestroy.
		intentFilter.addAction("com.BelviDor.targetReceiver");
		targetReceiver = new YundongActivity.TargetReceiver();
		registerReceiver(targetReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// This unregisters the receiver created in onCreate; if the registration there is removed,
		// this call must go too, or it throws for an unknown receiver.
		unregisterReceiver(targetReceiver);
		super.onDestroy();
	}

	private void setViews() {
		tv_target_mine = (TextView) findViewById(R.id.tv_target_mine);
		cb_target_kaluli = (CheckBox) findViewById(R.id.cb_target_kaluli);
		cb_target_km = (CheckBox) findViewById(R.id.cb_target_km);
		cb_target_step = (CheckBox) findViewById(R.id.cb_target_step);
		cb_target_time = (CheckBox) findViewById(R.id.cb_target_time);

		et_target_kaluli = (EditText) findViewById(R.id.et_target_kaluli);
		et_target_km = (EditText) findViewById(R.id.et_target_km);
		et_target_step = (EditText) findViewById(R.id.et_target_step);
		et_target_time = (EditText) findViewById(R.id.et_target_time);
		tv_target_save = (TextView) findViewById(R.id.tv_target_save);

		tv_target_save.setOnClickListener(this);
		tv_target_mine.setOnClickListener(this);

		cb_target_kaluli
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking a box makes its own field focusable and focuses it first, then
						// clears the other three boxes. Each box that really changes state runs
						// its own listener with isChecked false and becomes non-focusable, so
						// focus stays here.
						if (isChecked) {
							et_target_kaluli.setFocusable(true);
							et_target_kaluli.setFocusableInTouchMode(true);
							et_target_kaluli.requestFocus();
							cb_target_km.setChecked(false);
							cb_target_step.setChecked(false);
							cb_target_time.setChecked(false);
						} else {
							// When a box is cleared, either directly or by another box's listener,
							// its field stops being focusable. The requestFocus call then fails,
							// so that field cannot take focus.
							et_target_kaluli.setFocusable(false);
							et_target_kaluli.setFocusableInTouchMode(false);
							et_target_kaluli.requestFocus();
						}
					}
				});
		cb_target_km.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					et_target_km.setFocusable(true);
					et_target_km.setFocusableInTouchMode(true);
					et_target_km.requestFocus();
					cb_target_kaluli.setChecked(false);
					cb_target_step.setChecked(false);
					cb_target_time.setChecked(false);
				} else {
					et_target_km.setFocusable(false);
					et_target_km.setFocusableInTouchMode(false);
					et_target_km.requestFocus();
				}
			}
		});
		cb_target_step
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							et_target_step.setFocusable(true);
							et_target_step.setFocusableInTouchMode(true);
							et_target_step.requestFocus();
							cb_target_kaluli.setChecked(false);
							cb_target_km.setChecked(false);
							cb_target_time.setChecked(false);
						} else {
							et_target_step.setFocusable(false);
							et_target_step.setFocusableInTouchMode(false);
							et_target_step.requestFocus();
						}
					}
				});
		cb_target_time
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							et_target_time.setFocusable(true);
							et_target_time.setFocusableInTouchMode(true);
							et_target_time.requestFocus();
							cb_target_kaluli.setChecked(false);
							cb_target_km.setChecked(false);
							cb_target_step.setChecked(false);
						} else {
							et_target_time.setFocusable(false);
							et_target_time.setFocusableInTouchMode(false);
							et_target_time.requestFocus();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_target_mine:
			// Starts MenuActivity and finishes this screen, so the Back button does not return to
			// an edited but unsaved goal form.
			Intent toMenu = new Intent(this, MenuActivity.class);
			startActivity(toMenu);
			finish();
			break;
		case R.id.tv_target_save:
			// The strings go into the editor first, but they reach the file only through the
			// commit at the end, after every field has parsed.
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString("卡路里", et_target_kaluli.getText().toString());
			editor.putString("步数", et_target_step.getText().toString());
			editor.putString("米", et_target_km.getText().toString());
			editor.putString("时间", et_target_time.getText().toString());
			//将字符串全部转化为int类型, 有空或非数字的目标时不保存
			try {
				// Integer.parseInt does not trim, so "800" parses but "", " 800" and "8.5" all
				// throw. A signed value such as "-5" is accepted.
				kaluli = Integer.parseInt(et_target_kaluli.getText().toString());
				totalStep = Integer.parseInt(et_target_step.getText().toString());
				km = Integer.parseInt(et_target_km.getText().toString());
				totalTime = Integer.parseInt(et_target_time
						.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(getApplicationContext(), "请输入数字", Toast.LENGTH_SHORT).show();
				// Returning here skips commit, so the pending editor changes are dropped, and the
				// stored goals and YundongActivity keep their earlier values.
				return;
			}
			Toast.makeText(
					TargetActivity.this.getApplicationContext(),
					"保存成功", Toast.LENGTH_SHORT).show();
			Log.i("TAGGGGGgggggggggg", "kaluli"+kaluli);
			// The argument order is km, totalStep, kaluli, totalTime, which is not the order the
			// fields were parsed in; keep this order if the signature changes.
			YundongActivity.setTarget(km,totalStep,kaluli,totalTime);
			// commit writes synchronously, after the new targets have already gone to
			// YundongActivity.
			editor.commit();
		}
	}
}
