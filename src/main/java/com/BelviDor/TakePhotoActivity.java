/*
 * Shows a live camera preview on a SurfaceView and takes a still picture in one of two ways: after
 * a five-second on-screen countdown started by the button, or when a TAKE_PHOTO_ACTION broadcast
 * arrives while the activity is resumed. The surface callbacks own the camera: surfaceCreated
 * opens and configures it, surfaceChanged starts the preview and surfaceDestroyed stops and
 * releases it. Every capture path checks the camera field for null first. onPictureTaken writes
 * the JPEG bytes to a timestamped file on external storage, judges success by the file's length,
 * and restarts the preview that takePicture stops.
 */
package com.BelviDor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class TakePhotoActivity extends Activity implements SurfaceHolder.Callback,View.OnClickListener,
		Camera.PictureCallback {
	private SurfaceView imageSView;
	private Button startButton;
	private SurfaceHolder surfaceHolder;
	private Camera camera;
	private final static String CAMERA_CONTROLL = "CAMERA_CONTROLL";
	/**
	 * 计时器启动标记
	 */
	private boolean timerRunning = false;
	/**
	 * 计时器所倒计的计数
	 */
	private int currentTimer = 5; // 计时器计数
	/**
	 * 计时器更新Handler
	 */
	private Handler timerUpdateHandler;
	
	public static final String TAKE_PHOTO_ACTION="TakePhotoActivity_TAKE_PHOTO";
	/**
	 * Result code that PhotoActivity checks in order to toast a returned message.
	 */
	public static final int TakePhotoActivity_RESULT=103;
	
	/**
	 * 计时器更新线程
	 */
	private Runnable timerUpdateTask = new Runnable() {
		@Override
		public void run() {
			// Trace from 5: the ticks at 1 s, 2 s, 3 s and 4 s show 4, 3, 2 and 1. The fifth tick,
			// at 5 s, sees 1, resets the label and the count, and takes the picture.
			if (currentTimer > 1) {
				// 计时器计数未结束，初始5s计时延期1s
				currentTimer--;
				
				startButton.setText("" + currentTimer+"s后拍照");
				timerUpdateHandler.postDelayed(timerUpdateTask, 1000);
			} else {
				// 计时器计数结束，初始化按钮并拍照
				startButton.setText("点击5s后拍照");
				// 离开界面后摄像头已释放, takePhotoAndReturn 不再拍照
				takePhotoAndReturn();
				// 停止计时
				timerRunning = false;
				currentTimer = 5;
			}
			Log.i("mytagggggggggggg", "" + currentTimer);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takephoto);
		imageSView = (SurfaceView) findViewById(R.id.imageView);// 画面
		
		startButton = (Button) findViewById(R.id.startBtn);// 拍照按钮
		surfaceHolder = imageSView.getHolder();
		// SURFACE_TYPE_PUSH_BUFFERS is needed for camera preview on older Android versions; newer
		// versions set it automatically.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);
		startButton.setOnClickListener(this);
		// The Handler is created on the main thread, so the countdown runnable runs on the UI
		// thread and can update the button text.
		timerUpdateHandler = new Handler();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		try {
			// 系统时间
			Date date = new Date();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			// 格式化系统时间
			String currentTime = simpleDateFormat.format(date);
			// mkdirs runs only when the folder is missing, and any failure during the write is
			// caught here and only logged.
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/myCamera/pic");
			// 判断文件夹是否存在
			if (!file.exists()) {
				file.mkdirs();
			}
			// File names use yyyyMMddHHmmss, so two captures within the same second target the
			// same path.
			String destPath = Environment.getExternalStorageDirectory()
					+ "/myCamera/pic/" + currentTime + ".jpeg";
			// 存储
			data2file(data, destPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图片存储
	 */
	private void data2file(byte[] imgData, String fileName) throws Exception {
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(fileName);
			fileOutputStream.write(imgData);
			fileOutputStream.close();
		} catch (Exception e) {
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
			// The exception is rethrown, but the finally block still shows the toast and restarts
			// the preview before it reaches onPictureTaken.
			throw e;
		} finally {
			// 检查照片是否已保存到文件
			File pictureFile = new File(fileName);
			// Success is judged by the length of the file on disk rather than by the result of the
			// write call.
			if (pictureFile != null && pictureFile.length() > 0) {
				
				Toast.makeText(this, "拍照成功，图片保存在" + fileName,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "拍摄失败", Toast.LENGTH_LONG).show();
			}
			// 预览
			if (camera != null) {
				// takePicture stops the preview, so it has to be restarted here before another
				// capture can be taken.
				camera.startPreview();
			}
		}
	}

	@Override
	public void onClick(View v) {

		// The count resets on every click, even while a countdown is running. Because the pending
		// runnable reads this field, a click mid-countdown restarts the remaining time at 5
		// without posting a second task.
		currentTimer = 5;
		switch (v.getId()) {
		case R.id.startBtn:
			if (timerRunning == false) {
				// 5s计时程序未启动，启动: 先显示5s, 每秒减1
				timerRunning = true;
				startButton.setText("" + currentTimer+"s后拍照");
				timerUpdateHandler.postDelayed(timerUpdateTask, 1000);
			}
			break;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// 开始预览
		if (camera != null) {
			camera.startPreview();
		}
	}

	@SuppressLint("NewApi") 
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		int cameraCount = Camera.getNumberOfCameras(); // get cameras number
		Log.e(CAMERA_CONTROLL, cameraCount+"");

		// 打开最后一个摄像头
		try {
			// Camera.open takes a zero-based index, so cameraCount-1 picks the last camera. If
			// opening throws, camera stays null and the next block's first call fails into its
			// catch, which then finds nothing to release.
			camera = Camera.open(cameraCount-1);
		} catch (Exception e) {
			Log.e(CAMERA_CONTROLL, e.getMessage());
		}
		try {
			camera.setPreviewDisplay(holder); // 通过surfaceview显示取景画面
			Camera.Parameters parameters = camera.getParameters();
			/* 竖屏 */
			if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				parameters.set("orientation", "portrait");
				camera.setDisplayOrientation(90);
				parameters.setRotation(90);
			}

			List<String> colorEffects = parameters
					.getSupportedColorEffects();
			// The solarize effect is applied only if the camera lists it. getSupportedColorEffects
			// returns null when color effects are unsupported, which sends this step into the
			// catch.
			Iterator<String> cei = colorEffects.iterator();
			while (cei.hasNext()) {
				String currentEffect = cei.next();
				if (currentEffect
						.equals(Camera.Parameters.EFFECT_SOLARIZE)) {
					parameters
							.setColorEffect(Camera.Parameters.EFFECT_SOLARIZE);
					break;
				}
			}
			camera.setParameters(parameters);
		} catch (Exception exception) {
			// 打开或设置摄像头失败: 不留下已释放的摄像头
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
	}
	

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 释放摄像头
		if (camera != null) {
			// The preview stops before release, and the field is cleared so that a countdown
			// ending after the surface is gone finds no camera.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		
	}

	private BroadcastReceiver mPhotoTakeReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action= intent.getAction();
			// Only the exact action string triggers a capture; other intents are ignored.
			if(TAKE_PHOTO_ACTION.equals(action)){
				takePhotoAndReturn();
			}
		}
	}; 
	private void takePhotoAndReturn(){
		if (camera != null) {
			// The shutter, raw and postview callbacks are all null, so only the JPEG callback,
			// this activity's onPictureTaken, receives data.
			camera.takePicture(null, null, null, TakePhotoActivity.this);
		}
	}
	
	private IntentFilter mFilter=new IntentFilter(TAKE_PHOTO_ACTION);

	@Override
	protected void onResume() {
		super.onResume();
		// MPhotoTakeReceiver.flag is false while this screen is resumed and true once it is
		// paused.
		MPhotoTakeReceiver.flag=false;
		// The export flag exists from TIRAMISU onward; RECEIVER_NOT_EXPORTED limits delivery to
		// broadcasts sent from within this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mPhotoTakeReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mPhotoTakeReceiver, mFilter);
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MPhotoTakeReceiver.flag=true;
		// Unregistering here pairs with the registration in onResume, so broadcasts trigger
		// captures only while the screen is in the foreground.
		unregisterReceiver(mPhotoTakeReceiver);
		
	}

}
