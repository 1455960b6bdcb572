/*
 * Shows the about screen and wires its back label so that a tap opens MenuActivity and closes this
 * screen.
 */
package com.BelviDor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dorvenor.sports.MenuActivity;

/**
 * 关于我们
 * @exclude
 */
public class AboutMineActivity extends Activity implements View.OnClickListener {
	private TextView tv_about_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_mine);
		
		setViews();
	}

	private void setViews() {
		tv_about_back = (TextView) findViewById(R.id.tv_about_back);
		tv_about_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_about_back:
			// A fresh MenuActivity is started instead of simply finishing, and finish() then
			// removes this screen from the back stack.
			Intent toMenu = new Intent(AboutMineActivity.this, MenuActivity.class);
			startActivity(toMenu);
			finish();
			break;
		}
	}
}
