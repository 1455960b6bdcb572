/*
 * Builds MenuActivity and each tab activity under Robolectric, one after another, and drains the
 * main looper after each so that posted work has run. It then walks the window's views depth first
 * and prints the class name with the text of every shown, non-empty TextView.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BelviDor.HistoryActivity;
import com.BelviDor.MineActivity;
import com.BelviDor.YundongActivity;
import com.Dorvenor.sports.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app under Robolectric: MenuActivity, then its three tabs in order, as a TabHost would; prints each screen's text. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// Runs AsyncTask work on the calling thread, so background loads finish within
		// setupActivity and the idle that follows.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		for (Class<? extends Activity> screen : java.util.List.of(MenuActivity.class, YundongActivity.class,
				HistoryActivity.class, MineActivity.class)) {
			Activity activity = Robolectric.setupActivity(screen);
			// Runs the messages the activity posted during its lifecycle, so their view changes
			// are in place before any text is read.
			shadowOf(Looper.getMainLooper()).idle();
			StringBuilder shown = new StringBuilder();
			texts(activity.getWindow().getDecorView(), shown);
			System.out.println(screen.getSimpleName() + ":" + shown);
		}
	}

	/**
	 * Text inside a hidden parent is left out, because isShown is false for any view below a
	 * hidden ancestor.
	 */
	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
