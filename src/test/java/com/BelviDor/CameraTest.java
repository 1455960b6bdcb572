/*
 * Checks the camera screens against Robolectric's camera, recorder and media player. It covers the
 * photo screen's buttons with a linked band, the countdown picture on TakePhotoActivity, and a
 * camera without colour effect values. It also uses a recorder whose stop throws, installed as a
 * shadow for one test only. App's helpers raise the fake surface and fire the stored picture
 * callback.
 */
package com.BelviDor;

import static com.BelviDor.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.SurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Jobs 16 to 18: the remote camera screen, taking a picture and what a failed recording does. */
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
		// The camera button writes 0x28, 1 to the band and starts TakePhotoActivity.
		assertArrayEquals(new byte[] { 0x28, 1 }, band.written());
		assertEquals(TakePhotoActivity.class.getName(), next(photo).getComponent().getClassName());
		click(photo, R.id.rb_video);
		assertEquals(VideoActivity.class.getName(), next(photo).getComponent().getClassName());
		click(photo, R.id.iv_photo_none);
		// The sound is counted through the create listener that camera() installs.
		assertEquals(1, played.size());
		assertTrue(played.get(0).isPlaying());
	}

	@Test
	public void startButtonCountsDownAndSavesThePicture() {
		App.start();
		TakePhotoActivity take = open(TakePhotoActivity.class);
		surface((SurfaceView) take.findViewById(R.id.imageView));
		click(take, R.id.startBtn);
		// Clicked, the label counts down to the picture. After five seconds of looper time it
		// returns to its idle text, when the picture request has been made.
		assertEquals("5s后拍照", text(take, R.id.startBtn));
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("点击5s后拍照", text(take, R.id.startBtn));
		shoot(take);
		File[] saved = new File(Environment.getExternalStorageDirectory(), "myCamera/pic").listFiles();
		assertEquals(1, saved.length);
		// The toast names the saved file's path, so the comparison comes after the file is found.
		assertEquals("拍照成功，图片保存在" + saved[0].getPath(), toast());

		SurfaceView view = (SurfaceView) take.findViewById(R.id.imageView);
		take.surfaceDestroyed(view.getHolder());
		surface(view);
		click(take, R.id.startBtn);
		Camera left = ReflectionHelpers.getField(take, "camera");
		// The countdown then ends after the surface and its camera are gone. The old camera's
		// callback field staying null shows that no picture was requested of it.
		take.surfaceDestroyed(view.getHolder());
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		assertNull(ReflectionHelpers.getField(left, "mJpegCallback"));
		assertEquals("点击5s后拍照", text(take, R.id.startBtn));
	}

	@Test
	public void cameraWithoutColorEffectsIsNotKeptAfterItsRelease() {
		Camera back = Camera.open(0);
		Camera.Parameters p = back.getParameters();
		// Runs after setUp's camera(), so the effect list that camera() set is taken away before
		// the app opens the camera.
		p.remove("effect-values");
		back.setParameters(p);
		back.release();
		App.start();
		TakePhotoActivity take = open(TakePhotoActivity.class);
		surface((SurfaceView) take.findViewById(R.id.imageView));
		assertNull(ReflectionHelpers.getField(take, "camera"));
	}

	/** A recorder that fails to stop, as a device's does when a recording is too short. */
	@Implements(MediaRecorder.class)
	public static class ShortRecorder extends ShadowMediaRecorder {
		/**
		 * Every stop throws, so each recording that is stopped reports failure.
		 */
		@Implementation
		protected void stop() {
			throw new RuntimeException("stop failed");
		}
	}

	@Test
	@Config(shadows = ShortRecorder.class)
	public void recordingThatFailsOrIsLeftIsReleasedAndNotCalledSaved() {
		App app = App.start();
		Band band = Band.link(app.sport);
		VideoActivity video = open(VideoActivity.class);
		SurfaceView view = (SurfaceView) video.findViewById(R.id.video_imageView);
		surface(view);
		File temp = new File(Environment.getExternalStorageDirectory(), "myCamera/video/temp");
		// Without the temp folder, the first key press already fails to start recording.
		temp.delete();
		band.send(0x29);
		assertEquals("录制失败", toast());

		// With the folder back and a fresh surface, recording starts. Stopping it then fails
		// through ShortRecorder.
		temp.mkdirs();
		video.surfaceDestroyed(view.getHolder());
		surface(view);
		band.send(0x29);
		assertEquals("开始录制", toast());
		band.send(0x29);
		assertEquals("录制失败", toast());

		// A recording still running when the surface goes away must leave its recorder released.
		band.send(0x29);
		MediaRecorder recorder = ReflectionHelpers.getField(video, "mMediaRecorder");
		video.surfaceDestroyed(view.getHolder());
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
	}
}
