package com.BelviDor;

import static com.BelviDor.App.*;
import static org.junit.Assert.*;

import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Jobs 16 and 17: the remote camera screen and taking a picture. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
	@Before
	public void setUp() {
		camera();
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

		SurfaceView view = (SurfaceView) take.findViewById(R.id.imageView);
		take.surfaceDestroyed(view.getHolder());
		surface(view);
		click(take, R.id.startBtn);
		Camera left = ReflectionHelpers.getField(take, "camera");
		take.surfaceDestroyed(view.getHolder());
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		assertNull(ReflectionHelpers.getField(left, "mJpegCallback"));
		assertEquals("点击5s后拍照", text(take, R.id.startBtn));
	}
}
