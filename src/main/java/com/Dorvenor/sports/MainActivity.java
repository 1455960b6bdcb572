/*
 * Asks for a user name, stores it trimmed in local preferences, and opens MenuActivity. The
 * password field is cleared, and its text is never stored or checked.
 */
package com.Dorvenor.sports;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.BelviDor.R;

/**
 * 切换帐号: 没有帐号服务器, 登录只把用户名保存在本地, 然后回到主界面
 */
public class MainActivity extends Activity implements View.OnClickListener {
	private EditText et_name;
	private EditText et_pwd;
	private SharedPreferences spf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		spf = getSharedPreferences("MainActivity", MODE_PRIVATE);
		et_name = (EditText) findViewById(R.id.et_name);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_name.setText(spf.getString("name", ""));
		findViewById(R.id.ib_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_login:
			String name = et_name.getText().toString().trim();
			// An empty or whitespace-only name shows a message and keeps the screen open.
			if ("".equals(name)) {
				Toast.makeText(getApplicationContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			SharedPreferences.Editor editor = spf.edit();
			editor.putString("name", name);
			// commit writes synchronously, so the name is saved before the menu opens.
			editor.commit();
			et_pwd.setText("");
			startActivity(new Intent(this, MenuActivity.class));
			// finish removes this screen, so Back from the menu does not return here.
			finish();
			break;
		}
	}
}
