/*
 * Robolectric tests for the three tabs of MenuActivity, the sport tab's totals and targets,
 * switching account, and the about screen. Tabs are told apart by their TabHost tags "1", "2" and
 * "3". Sport rows are written with the sports(...) helper before App.start(). The targets test
 * also feeds the sport tab through the com.BelviDor.targetReceiver broadcast.
 */
package com.BelviDor;

import static com.BelviDor.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.Dorvenor.Utils.TimeUtil;
import com.Dorvenor.sports.MainActivity;
import com.Dorvenor.sports.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 2, 9, 15 and 20: the tabs, the sport tab and its targets, switching account, about. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	@Test
	public void startShowsSportTabAndButtonsSwitchTabs() {
		App app = App.start();
		assertTrue(((RadioButton) app.menu.findViewById(R.id.rb_yundong)).isChecked());
		assertEquals("1", app.menu.getTabHost().getCurrentTabTag());
		click(app.menu, R.id.rb_history);
		assertEquals("2", app.menu.getTabHost().getCurrentTabTag());
		// The static setCurrentTab moves the running menu's TabHost and also checks the matching
		// radio button.
		MenuActivity.setCurrentTab(3);
		assertEquals("3", app.menu.getTabHost().getCurrentTabTag());
		assertTrue(((RadioButton) app.menu.findViewById(R.id.rb_mine)).isChecked());
		MenuActivity.setCurrentTab(1);
		assertEquals("1", app.menu.getTabHost().getCurrentTabTag());
	}

	@Test
	public void settingsSideMenuSwitchesTabs() {
		App app = App.start();
		click(app.mine, R.id.iv_slidimgmenu_mine);
		assertTrue(app.mine.findViewById(R.id.ll_history_sliding_1).isShown());
		click(app.mine, R.id.ll_history_sliding_1);
		assertEquals("2", app.menu.getTabHost().getCurrentTabTag());
		// Choosing a side-menu entry switches the tab and hides the menu again.
		assertFalse(app.mine.findViewById(R.id.ll_history_sliding_1).isShown());
		click(app.mine, R.id.iv_slidimgmenu_mine);
		click(app.mine, R.id.ll_slidmenu_zhuye);
		assertEquals("1", app.menu.getTabHost().getCurrentTabTag());
	}

	@Test
	public void sportTabShowsTodaysStepsAndCaloriesBesideTargets() {
		// This is the start of today. Two rows fall an hour after it, and one lies in the hour
		// before it, which is yesterday.
		long today = TimeUtil.getTime24Today()[0];
		sports(5, 1200, 30.0, today + 3600000, today + 7200000);
		sports(1, 40, 5.5, today + 3600000, today + 7200000);
		sports(5, 999, 99.0, today - 7200000, today - 3600000); // yesterday
		App app = App.start();
		assertEquals("1200", text(app.sport, R.id.tv_jibu2));
		// Calories add both of today's rows, 30.0 + 5.5 = 35.5. Steps show 1200, not 1240, because
		// the 40 steps of the row whose first argument is 1 are left out. Yesterday's 999 and 99.0
		// count nowhere.
		assertEquals("35.5", text(app.sport, R.id.tv_kaluli2));
		// With no targets saved, the tab shows 8000 steps, 800 calories, 10000 and 90.
		assertEquals("8000", text(app.sport, R.id.tv_jibu3));
		assertEquals("800", text(app.sport, R.id.tv_kaluli3));
		assertEquals("10000", text(app.sport, R.id.tv_gongli));
		assertEquals("90", text(app.sport, R.id.tv_fen3));
	}

	@Test
	public void targetsSaveAndBroadcastReachSportTab() {
		App app = App.start();
		click(app.mine, R.id.ll_mine_mubiao);
		assertEquals(TargetActivity.class.getName(), next(app.mine).getComponent().getClassName());
		TargetActivity target = open(TargetActivity.class);
		assertEquals("8000", text(target, R.id.et_target_step));
		CheckBox kaluli = (CheckBox) target.findViewById(R.id.cb_target_kaluli);
		kaluli.setChecked(true);
		((CheckBox) target.findViewById(R.id.cb_target_step)).setChecked(true);
		// Ticking the step box clears the calories box.
		assertFalse(kaluli.isChecked());
		((EditText) target.findViewById(R.id.et_target_step)).setText("9000");
		click(target, R.id.tv_target_save);
		assertEquals("保存成功", toast());
		assertEquals("9000", text(app.sport, R.id.tv_jibu3));
		assertEquals("9000", text(open(TargetActivity.class), R.id.et_target_step));
		((EditText) target.findViewById(R.id.et_target_step)).setText("");
		click(target, R.id.tv_target_save);
		// An empty step field is refused with a toast, and 9000 stays on the sport tab and in a
		// newly opened screen.
		assertEquals("请输入数字", toast());
		assertEquals("9000", text(app.sport, R.id.tv_jibu3));
		assertEquals("9000", text(open(TargetActivity.class), R.id.et_target_step));

		target.sendBroadcast(new Intent("com.BelviDor.targetReceiver").putExtra("km", 5000).putExtra("step", 6000)
				.putExtra("kaluli", 500).putExtra("time", 30));
		Band.idle();
		// The broadcast's step, km and time extras reach the sport tab; kaluli is not checked.
		assertEquals("6000", text(app.sport, R.id.tv_jibu3));
		assertEquals("5000", text(app.sport, R.id.tv_gongli));
		assertEquals("30", text(app.sport, R.id.tv_fen3));
	}

	@Test
	public void switchAccountNeedsAName() {
		App app = App.start();
		click(app.mine, R.id.ll_mine_qiehuanzhanghu);
		assertEquals(MainActivity.class.getName(), next(app.mine).getComponent().getClassName());
		MainActivity main = open(MainActivity.class);
		click(main, R.id.ib_login);
		assertEquals("用户名不能为空", toast());
		// An empty name starts no activity.
		assertNull(next(main));
		((EditText) main.findViewById(R.id.et_name)).setText("andy");
		click(main, R.id.ib_login);
		assertEquals(MenuActivity.class.getName(), next(main).getComponent().getClassName());
		assertEquals("andy", RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).getString("name", ""));
	}

	@Test
	public void aboutBackOpensMenu() {
		App app = App.start();
		click(app.mine, R.id.ll_mine_guanyuwomen);
		assertEquals(AboutMineActivity.class.getName(), next(app.mine).getComponent().getClassName());
		AboutMineActivity about = open(AboutMineActivity.class);
		click(about, R.id.tv_about_back);
		assertEquals(MenuActivity.class.getName(), next(about).getComponent().getClassName());
		assertTrue(about.isFinishing());
	}
}
