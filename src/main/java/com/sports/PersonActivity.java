/*
 * Edits the user's profile and stores it in local preferences. When the band is connected, it
 * sends gender, two-digit birth year, height, weight and stride in one command via
 * YundongActivity.set_dev_mode. The two gender boxes are kept mutually exclusive by their
 * listeners.
 */
package com.sports;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.BelviDor.R;
import com.BelviDor.YundongActivity;
import com.Dorvenor.Utils.GetFormatedDataUtil;
import com.Dorvenor.sports.MenuActivity;

import java.util.Calendar;

/**
 * 个人资料: 保存在本地, 连接手环时写入手环
 */
public class PersonActivity extends Activity implements View.OnClickListener {
	private EditText et_person_name, et_person_age, et_person_tall, et_person_weight, et_person_bufa;
	private CheckBox cb_person_man, cb_person_women;
	private SharedPreferences spf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person);
		et_person_name = (EditText) findViewById(R.id.et_person_name);
		et_person_age = (EditText) findViewById(R.id.et_person_age);
		et_person_tall = (EditText) findViewById(R.id.et_person_tall);
		et_person_weight = (EditText) findViewById(R.id.et_person_weight);
		et_person_bufa = (EditText) findViewById(R.id.et_person_bufa);
		cb_person_man = (CheckBox) findViewById(R.id.cb_person_man);
		cb_person_women = (CheckBox) findViewById(R.id.cb_person_women);
		findViewById(R.id.tv_person_back).setOnClickListener(this);
		findViewById(R.id.tv_person_save).setOnClickListener(this);

		// Defaults apply until the first save. Values are stored as the raw typed text and are
		// parsed only when sent.
		spf = getSharedPreferences("PersonActivity", MODE_PRIVATE);
		et_person_name.setText(spf.getString("name", ""));
		et_person_age.setText(spf.getString("age", "25"));
		et_person_tall.setText(spf.getString("tall", "170"));
		et_person_weight.setText(spf.getString("weight", "60"));
		et_person_bufa.setText(spf.getString("bufa", "70"));
		// The boxes are set before the listeners are attached, so loading does not trigger the
		// exclusivity logic.
		boolean man = spf.getBoolean("man", true);
		cb_person_man.setChecked(man);
		cb_person_women.setChecked(!man);

		// 性别只能选一个
		cb_person_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking one box checks the other. The echoed call changes nothing, and
				// CompoundButton fires listeners only on a real change, so the recursion ends with
				// exactly one box checked.
				cb_person_women.setChecked(!isChecked);
			}
		});
		cb_person_women.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				cb_person_man.setChecked(!isChecked);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_person_back:
			startActivity(new Intent(this, MenuActivity.class));
			finish();
			break;
		case R.id.tv_person_save:
			SharedPreferences.Editor editor = spf.edit();
			editor.putString("name", et_person_name.getText().toString());
			editor.putString("age", et_person_age.getText().toString());
			editor.putString("tall", et_person_tall.getText().toString());
			editor.putString("weight", et_person_weight.getText().toString());
			editor.putString("bufa", et_person_bufa.getText().toString());
			editor.putBoolean("man", cb_person_man.isChecked());
			editor.commit();
			Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
			// The profile is stored first and then written to the band. When the band is not
			// connected, only the local save happens and a no-device message is shown.
			writeToPerson();
			break;
		}
	}

	// 写入到手环: 性别(男1女0), 出生年份的后两位, 身高, 体重, 步长
	private void writeToPerson() {
		if (YundongActivity.mConnected && YundongActivity.getInstance() != null
				&& YundongActivity.getInstance().getmGattCharacteristics() != null) {
			// The two-digit birth year is (current year - age) % 100, e.g. 1999 becomes 99. Age,
			// height, weight and stride must be decimal integers, or parseInt throws.
			int birth = (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(et_person_age.getText().toString())) % 100;
			YundongActivity.getInstance().set_dev_mode(GetFormatedDataUtil.WritePersonInfo(cb_person_man.isChecked() ? 1 : 0,
					birth, Integer.parseInt(et_person_tall.getText().toString()),
					Integer.parseInt(et_person_weight.getText().toString()),
					Integer.parseInt(et_person_bufa.getText().toString())));
		} else {
			GetFormatedDataUtil.showNoDevMsg(getApplicationContext());
		}
	}
}
