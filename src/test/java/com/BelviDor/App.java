/*
 * Gathers what the Robolectric tests share. start resets the static state kept by the sport tab
 * and the photo receiver, runs AsyncTasks inline, and builds the menu and then the three tabs. The
 * other helpers open activities, click views, and read texts, toasts and dialogs. They also seed
 * database rows and script the camera and media player. open, click and confirm call Band.idle
 * afterwards, so the main-looper messages their action posted have run before the test asserts.
 */
package com.BelviDor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.Dorvenor.Utils.DBOperation;
import com.Dorvenor.adapter.WheelView;
import com.Dorvenor.sports.MenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The app as MenuActivity joins it (the tab activities built in order, as a TabHost would), and what the job tests share. */
public class App {
	public final MenuActivity menu;
	public final YundongActivity sport;
	public final HistoryActivity history;
	public final MineActivity mine;

	/**
	 * These static fields live beyond any one activity, so they are set here and each App starts
	 * from the same values whatever an earlier test left.
	 */
	private App() {
		YundongActivity.mConnected = false;
		YundongActivity.personInfo = null;
		MPhotoTakeReceiver.flag = true;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		menu = open(MenuActivity.class);
		sport = open(YundongActivity.class);
		history = open(HistoryActivity.class);
		mine = open(MineActivity.class);
	}

	public static App start() {
		return new App();
	}

	public static <T extends Activity> T open(Class<T> type) {
		T activity = Robolectric.setupActivity(type);
		Band.idle();
		return activity;
	}

	/**
	 * findViewById returns null for an id missing from the current layout, and performClick then
	 * throws NullPointerException. The idle lets handlers and broadcasts posted by the click run.
	 */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Band.idle();
	}

	/**
	 * The cast needs the id to name a TextView or a subclass of it, such as a Button.
	 */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * This is the latest toast of the whole test, so a toast from an earlier step still matches
	 * until a new one is shown.
	 */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Turns a wheel of the open dialog to an index. */
	public static void pick(int wheel, int index) {
		((WheelView) dialog().findViewById(wheel)).setCurrentItem(index);
	}

	/**
	 * Throws if no dialog has been shown yet, since dialog() then returns null.
	 */
	public static void confirm() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Band.idle();
	}

	/**
	 * Each call takes the next intent off the queue, so two calls read two different started
	 * activities.
	 */
	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A sports row in the app's database, times in epoch ms. */
	public static void sports(int equipType, int count, double calory, long start, long end) {
		// The keys are the column names of the DBOperation tables. Inserting through DBOperation
		// keeps its rule on repeated rows, which LibraryTest checks.
		ContentValues cv = new ContentValues();
		cv.put("equipType", equipType);
		cv.put("count", count);
		cv.put("calory", calory);
		cv.put("startTime", start);
		cv.put("endTime", end);
		new DBOperation(RuntimeEnvironment.getApplication()).insert(DBOperation.SPORTS_TABLE_NAME, cv);
	}

	public static void sleep(int sleepType, long start, long end) {
		ContentValues cv = new ContentValues();
		cv.put("sleepType", sleepType);
		cv.put("startTime", start);
		cv.put("endTime", end);
		new DBOperation(RuntimeEnvironment.getApplication()).insert(DBOperation.SLEEP_TABLE_NAME, cv);
	}

	/**
	 * Gets one entry per MediaPlayer the app constructs, through the listener set in camera().
	 * camera() clears it, so it counts only players made since that call.
	 */
	public static final List<MediaPlayer> played = new ArrayList<MediaPlayer>();

	/** A back camera that reports its effects, video sizes and frame rates, and a media player that records what plays. */
	public static void camera() {
		// Writes the parameter lists through an open, setParameters and release cycle on camera 0,
		// so the app's later Camera.open(0) reads them back. CameraTest relies on this when it
		// removes a list.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		Camera camera = Camera.open(0);
		Camera.Parameters p = camera.getParameters();
		p.set("effect-values", "none,solarize");
		p.set("video-size-values", "640x480");
		p.set("preview-frame-rate-values", "30");
		camera.setParameters(p);
		camera.release();
		played.clear();
		// Every source reports a 200 ms duration and no preparation delay, so a sound reaches its
		// end well within BandDataTest's one-second idle.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(player));
	}

	/** The screen's surface appears, as the display would make it. */
	static void surface(SurfaceView view) {
		// Activities that open the camera or recorder in surfaceCreated need this call before they
		// can take pictures or record.
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
		}
	}

	/** The camera delivers the picture it was asked to take. */
	static void shoot(TakePhotoActivity activity) {
		// Both fields are read by name. The callback is null until the activity has asked for a
		// picture, and onPictureTaken then throws NullPointerException.
		Camera camera = ReflectionHelpers.getField(activity, "camera");
		Camera.PictureCallback jpeg = ReflectionHelpers.getField(camera, "mJpegCallback");
		jpeg.onPictureTaken(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2 }, camera);
	}
}
