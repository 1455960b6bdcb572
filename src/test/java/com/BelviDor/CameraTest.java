package com.BelviDor;

import static com.BelviDor.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Jobs 16 and 17: the remote camera screen and taking a picture. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
	static final List<MediaPlayer> played = new ArrayList<MediaPlayer>();

	@Before
	public void camera() {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		Camera camera = Camera.open(0);
		Camera.Parameters p = camera.getParameters();
		p.set("effect-values", "none,solarize");
		p.set("video-size-values", "640x480");
		p.set("preview-frame-rate-values", "30");
		camera.setParameters(p);
		camera.release();
		played.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(player));
	}

	/** The screen's surface appears, as the display would make it. */
	static void surface(SurfaceView view) {
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
		}
	}

	/** The camera delivers the picture it was asked to take. */
	static void shoot(TakePhotoActivity activity) {
		Camera camera = ReflectionHelpers.getField(activity, "camera");
		Camera.PictureCallback jpeg = ReflectionHelpers.getField(camera, "mJpegCallback");
		jpeg.onPictureTaken(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2 }, camera);
	}

	@Test
	public void cameraButtonsWithBandSendCameraModeAndOpenScreens() {
		App app = App.start();
		Band band = Band.link(app.sport);
		click(app.mine, R.id.ll_mine_lanyaxiangji);
		PhotoActivity photo = open(PhotoActivity.class);
		click(photo, R.id.iv_photo_camera);
		assertArrayEquals(new byte[] { 0x28, 1 }, band.written());
		assertEquals(TakePhotoActivity.class.getName(), next(photo).getComponent().getClassName());
		click(photo, R.id.rb_video);
		assertEquals(VideoActivity.class.getName(), next(photo).getComponent().getClassName());
		click(photo, R.id.iv_photo_none);
		assertEquals(1, played.size());
		assertTrue(played.get(0).isPlaying());
	}

	@Test
	public void startButtonCountsDownAndSavesThePicture() {
		App.start();
		TakePhotoActivity take = open(TakePhotoActivity.class);
		surface((SurfaceView) take.findViewById(R.id.imageView));
		click(take, R.id.startBtn);
		assertEquals("4s后拍照", text(take, R.id.startBtn));
		ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("点击5s后拍照", text(take, R.id.startBtn));
		shoot(take);
		File[] saved = new File(Environment.getExternalStorageDirectory(), "myCamera/pic").listFiles();
		assertEquals(1, saved.length);
		assertEquals("拍照成功，图片保存在" + saved[0].getPath(), toast());
	}
}
