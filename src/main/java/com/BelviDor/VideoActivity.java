/*
 * Shows a live camera preview in a SurfaceView, and records video each time a TAKE_PHOTO_ACTION
 * broadcast arrives. The surface callbacks open the highest-index camera, set portrait rotation
 * and the solarize effect when supported, and release the camera when the surface goes away.
 * recordVideo starts and stops recording in turn. To start, it hands the camera to a MediaRecorder
 * that writes a temp file under myCamera/video/temp. To stop, it moves that file to myCamera/video
 * and reopens the camera for preview. onPictureTaken saves JPEG bytes under myCamera/pic. The
 * broadcast receiver is registered only between onResume and onPause.
 */
package com.BelviDor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class VideoActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PictureCallback {

	// SurfaceView对象
	private SurfaceView imageSView;
	// 摄像类对象
	private Camera camera;
	// SurfaceView的holder
	private SurfaceHolder surfaceHolder;
	/**
	 * This is the temp file of the current recording; videoRename later moves it to its final
	 * name.
	 */
	private File mRecVideoFile;
	private File mRecVideoPath;
	private MediaRecorder mMediaRecorder;
	private Handler timerUpdateHandler;

	private static final String CAMERA_CONTROLL = "CAMERA_CONTROLL";

	private boolean timerRunning = false; // 计时器是否运行
	private int currentTimer = 10; // 默认定时器运行的总时间
	private boolean isPreview = false; // 摄像机预览是否被启用
	private boolean isRecording = false; // 是否正在录像

	private boolean bool = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		imageSView = (SurfaceView) findViewById(R.id.video_imageView);
		surfaceHolder = imageSView.getHolder();// 获取SurfaceHolder
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);// 添加SurfaceView的回调接口到Holder
		timerUpdateHandler = new Handler();// 时间更新句柄
		// The temp directory is created here, so that File.createTempFile in recordVideo has a
		// directory to write into.
		mRecVideoPath = new File(Environment.getExternalStorageDirectory()
				+ "/myCamera/video/temp/");
		if (!mRecVideoPath.exists()) {
			mRecVideoPath.mkdirs();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// 拍照回调

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		try {
			// The name is the capture time to the second, yyyyMMddHHmmss plus ".jpeg", so two
			// pictures taken in the same second get the same path.
			Date date = new Date();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			String str = simpleDateFormat.format(date);
			String savePath = Environment.getExternalStorageDirectory()
					+ "/myCamera/pic/" + str + ".jpeg";
			data2file(data, savePath);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 保存图片
	private void data2file(byte[] w, String fileName) throws Exception {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileName);
			out.write(w); // 将图片的内容写入到sd卡中去
			out.close();
		} catch (Exception ex) {
			if (out != null)
				out.close();
			throw ex;
		} finally {
			// Success is judged by the file's length, not by whether an exception was thrown. An
			// empty or missing file shows the failure toast, and this check runs even when the
			// write failed.
			File fstate = new File(fileName);
			if (fstate != null && fstate.length() > 0) {
				Toast.makeText(this, "拍照成功，图片保存在" + fileName, Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(this, "拍摄失败", Toast.LENGTH_LONG).show();
			}
			// The Camera API stops the preview once a picture is taken, so it is restarted here
			// whatever the result of the write.
			camera.startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (camera != null) {
			camera.startPreview();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		int number = Camera.getNumberOfCameras();
		Log.e(CAMERA_CONTROLL, number + "");
		try {
			// With N cameras this opens index N-1, for example index 1 when there are two. If the
			// open fails, camera stays null and the next call throws into the catch below.
			camera = Camera.open(number - 1);
		} catch (Exception e) {
			Log.e(CAMERA_CONTROLL, e.getMessage());
		}

		try {
			camera.setPreviewDisplay(holder);
			Camera.Parameters params = camera.getParameters(); // 获得摄像头的参数对象

			Configuration config = getResources().getConfiguration();

			// Only in portrait does this rotate the preview display and the saved picture by 90
			// degrees; landscape keeps the sensor's own orientation.
			if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) // 不是横屏的话，设置竖屏
			{
				params.set("orientation", "portrait");

				camera.setDisplayOrientation(90);// 设置预览的时候顺时针旋转90度，竖屏
				params.setRotation(90);
			}
			// The effect is set only if the device lists EFFECT_SOLARIZE; otherwise the default
			// effect stays.
			List<String> colorEffects = params.getSupportedColorEffects(); // 获得摄像头支持的照片颜色模式
			Iterator<String> ceit = colorEffects.iterator(); // 创建迭代对象，检测是否包含需要的colorEffect
			while (ceit.hasNext()) {
				String currentEffect = ceit.next();
				if (currentEffect.equals(Camera.Parameters.EFFECT_SOLARIZE)) {
					params.setColorEffect(Camera.Parameters.EFFECT_SOLARIZE); // 包含，则设置照片颜色模式为曝光效果
					break;
				}
			}
			camera.setParameters(params);
		} catch (Exception e1) {
			// 打开或设置摄像头失败: 不留下已释放的摄像头
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
		// recordVideo uses this holder's surface both for the recorder preview and to reattach the
		// reopened camera.
		surfaceHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// isPreview is set only by recordVideo's stop path, so stopPreview is called here only
		// after at least one recording has finished.
		if (camera != null) {
			if (isPreview) {
				camera.stopPreview(); // 停止摄像机预览
				isPreview = false;
			}
			camera.release();
			camera = null;
		}
		imageSView = null;
		surfaceHolder = null;

		// 录像中离开界面: 停止并保存录像, 释放录像机
		if (mMediaRecorder != null) {
			if (isRecording) {
				try {
					mMediaRecorder.stop();
					videoRename();
				} catch (Exception e) {
					e.printStackTrace();
				}
				isRecording = false;
			}
			mMediaRecorder.release();
		}
		mMediaRecorder = null;
	}

	/**
	 * Toggles recording on isRecording; each TAKE_PHOTO_ACTION broadcast calls it once.
	 */
	private void recordVideo() {
		if (!isRecording) {
			// 摄像头未能打开, 无法录像
			if (camera == null) {
				return;
			}
			// 释放预览摄像头之前取录像尺寸和帧率
			Camera.Parameters videoParams = camera.getParameters();
			if (isPreview) {
				isPreview = false;
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			// An existing recorder is reset to its idle state instead of being replaced.
			if (mMediaRecorder == null)
				mMediaRecorder = new MediaRecorder();
			else
				mMediaRecorder.reset();

			// 视频源和音频源的类型
			mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);

			// 输出文件格式
			mMediaRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

			// 视频输入格式和编码格式
			mMediaRecorder
					.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mMediaRecorder
					.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			// ----------------------------------
			// 设置预览界面，虽然录音不需要，但是录像必须要开启且需要一致
			mMediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

			// 设置录像尺寸，取第一个支持的尺寸
			List<Camera.Size> sizes = videoParams.getSupportedVideoSizes();
			// The first supported video size is used, whatever its position in the device's list.
			// The next call throws if getSupportedVideoSizes returns null.
			mMediaRecorder.setVideoSize(sizes.get(0).width, sizes.get(0).height);

			// 设置帧率，取第一个支持的帧率
			List<Integer> rates = videoParams
					.getSupportedPreviewFrameRates();
			mMediaRecorder.setVideoFrameRate(rates.get(0));
			// ----------------------------------

			// 设置输出目录和文件名
			try {
				Date date2 = new Date(System.currentTimeMillis());
				SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				String str2 = simpleDateFormat2.format(date2);
				// The timestamp is only the prefix; createTempFile adds its own unique characters,
				// so names do not collide within a second.
				mRecVideoFile = File.createTempFile(str2, ".3gp",
						mRecVideoPath);
			} catch (IOException e) {
				e.printStackTrace();
				showMsg("录制失败");
				return;
			}
			mMediaRecorder.setOutputFile(mRecVideoFile.getAbsolutePath());

			// 准备
			try {
				mMediaRecorder.prepare();
				mMediaRecorder.start();
				showMsg("开始录制");
				// The state flips to recording only after start succeeds; if prepare or start
				// throws, isRecording stays false and the next broadcast tries to start again.
				isRecording = !isRecording;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			try {
				bool = false;
				// Stop, release and null out the recorder, then rename; if any step throws, the
				// rest is skipped and the temp file stays where it is.
				mMediaRecorder.stop();
				mMediaRecorder.release();
				mMediaRecorder = null;
				videoRename();
				this.showMsg("录制完成，已保存");
			} catch (Exception e) {
				e.printStackTrace();
				showMsg("录制失败");
			}
			// The state is flipped back even when stopping failed, so the next broadcast starts a
			// new recording.
			isRecording = !isRecording;

			// 录制结束后重新打开摄像头并开启预览
			try {
				// The camera is reopened and set up as in surfaceCreated, with a preview frame
				// rate of 5 and JPEG quality 85 added. isPreview is set true only when
				// startPreview is reached without an exception.
				int number = Camera.getNumberOfCameras();
				Log.e(CAMERA_CONTROLL, number + "");
				try {
					camera = Camera.open(number - 1);
				} catch (Exception e) {
					Log.e(CAMERA_CONTROLL, e.getMessage());
				}

				camera.setPreviewDisplay(surfaceHolder);
				// 进行摄像头的参数，如旋转角度，黑白，饱和度等，便于设置
				Camera.Parameters params = camera.getParameters();

				Configuration config = getResources().getConfiguration();
				// 不是横屏的话，设置竖屏
				if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
					params.set("orientation", "portrait");

					// 设置预览的时候顺时针旋转90度，竖屏
					camera.setDisplayOrientation(90);
					params.setRotation(90);
				}

				List<String> colorEffects = params.getSupportedColorEffects();
				// 创建迭代对象，检测是否包含需要的colorEffect
				Iterator<String> ceit = colorEffects.iterator();
				while (ceit.hasNext()) {
					String currentEffect = ceit.next();
					if (currentEffect.equals(Camera.Parameters.EFFECT_SOLARIZE)) {
						// 包含，则设置照片颜色模式为曝光效果
						params.setColorEffect(Camera.Parameters.EFFECT_SOLARIZE);
						break;
					}
				}
				// 设置相机参数
				params.setPreviewFrameRate(5);// 设置预览帧率
				params.setPictureFormat(PixelFormat.JPEG); // 设置图片格式
				params.set("jpeg-quality", 85); // 设置照片质量
				camera.setParameters(params);
				camera.startPreview(); // 开启预览
				isPreview = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Toast toast;

	/**
	 * One Toast is reused: a new message cancels the one showing and replaces its text, so quick
	 * messages do not queue up.
	 */
	public void showMsg(String arg) {
		if (toast == null) {
			toast = Toast.makeText(this, arg, Toast.LENGTH_SHORT);
		} else {
			toast.cancel();
			toast.setText(arg);
		}
		toast.show();

	}

	protected void videoRename() {
		String dir = Environment.getExternalStorageDirectory()
				+ "/myCamera/video/";
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		// The final name is the stop time as yyyyMMddHHmmss plus ".3gp". A file of the same name
		// already in myCamera/video makes renameTo fail, and the temp file stays where it is.
		String fileName = dateFormat.format(new Date());
		fileName += ".3gp";
		File file1 = new File(dir);
		if (!file1.exists())
			file1.mkdirs();

		File file = new File(dir, fileName);
		if (mRecVideoFile.exists()) {
			mRecVideoFile.renameTo(file);
		}
	}

	public static final String TAKE_PHOTO_ACTION = "TakePhotoActivity_TAKE_PHOTO";
	public static final int TakePhotoActivity_RESULT = 103;

	private IntentFilter mFilter = new IntentFilter(TAKE_PHOTO_ACTION);
	// 接收拍照的广播
	private BroadcastReceiver mPhotoTakeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (TAKE_PHOTO_ACTION.equals(action)) {
				recordVideo();
			}
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
		// The static MPhotoTakeReceiver.flag is false while this screen is in the foreground and
		// true once it pauses, in step with this receiver's registration.
		MPhotoTakeReceiver.flag = false;
		// 注册拍照广播
		this.registerReceiver(mPhotoTakeReceiver, mFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 注销拍照广播
		MPhotoTakeReceiver.flag = true;
		this.unregisterReceiver(mPhotoTakeReceiver);
	}
}
