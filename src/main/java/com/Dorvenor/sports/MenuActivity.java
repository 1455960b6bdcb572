/*
 * Builds a bottom bar of three radio buttons over a TabHost whose tabs, tagged "1", "2" and "3",
 * each host another activity. Checking a button reaches onCheckedChanged, which switches to the
 * matching tab, and other code can switch tabs by number through the static setCurrentTab. The
 * views live in static fields, so setCurrentTab only works after onCreate has assigned them.
 * onCreate also creates and registers the IWXAPI handle exposed in wxApi, and onDestroy calls the
 * application's onTerminate.
 */
package com.Dorvenor.sports;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.BelviDor.HistoryActivity;
import com.BelviDor.MineActivity;
import com.BelviDor.R;
import com.BelviDor.YundongActivity;
import com.ZalvaLio.SportsApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MenuActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Static so that setCurrentTab can reach them; they always point at the views of the most
	 * recently created instance.
	 */
	private static TabHost tabHost;
	private static RadioGroup radGroup;
	public static IWXAPI wxApi;
	private static RadioButton rbYunDong, rbHistory, rbMine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		rbYunDong = (RadioButton) findViewById(R.id.rb_yundong);
		rbHistory = (RadioButton) findViewById(R.id.rb_history);
		rbMine = (RadioButton) findViewById(R.id.rb_mine);
		radGroup = (RadioGroup) findViewById(R.id.rg_1);

		tabHost = this.getTabHost();

		tabHost.addTab(tabHost.newTabSpec("1")
				.setIndicator("1")
				.setContent(
						new Intent(this, YundongActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("2")
				.setIndicator("2")
				.setContent(
						new Intent(this, HistoryActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("3")
				.setIndicator("3")
				.setContent(
						new Intent(this, MineActivity.class)));
		// The listener is attached before check, so that checking the first button runs
		// onCheckedChanged and opens tab "1".
		radGroup.setOnCheckedChangeListener(this);
		radGroup.check(R.id.rb_yundong);
		
		wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps each radio button id to its tab tag; any other id leaves the current tab unchanged.
		switch (checkedId) {
		case R.id.rb_yundong:
			tabHost.setCurrentTabByTag("1");
			break;
		case R.id.rb_history:
			tabHost.setCurrentTabByTag("2");
			break;
		case R.id.rb_mine:
			tabHost.setCurrentTabByTag("3");
			break;

		default:
			break;
		}
	}

	/**
	 * Accepts 1 to 3; other values do nothing. It checks the button so the bar matches the tab,
	 * then selects the tab directly as well.
	 */
	public static void setCurrentTab(int tab) {
		switch (tab) {
		case 1:
			rbYunDong.setChecked(true);
			tabHost.setCurrentTabByTag("1");
			break;
		case 2:
			rbHistory.setChecked(true);
			tabHost.setCurrentTabByTag("2");
			break;
		case 3:
			rbMine.setChecked(true);
			tabHost.setCurrentTabByTag("3");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cast requires the application class to be SportsApplication, or it throws
		// ClassCastException.
		SportsApplication application = (SportsApplication) this
				.getApplication();
		application.onTerminate();
	}
}
