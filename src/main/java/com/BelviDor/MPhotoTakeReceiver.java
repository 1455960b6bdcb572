package com.BelviDor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

/**
 * When flag is true, each broadcast received starts a new MediaPlayer for the bundled sound,
 * released when the sound ends.
 */
public class MPhotoTakeReceiver extends BroadcastReceiver {
    public static boolean flag = true; // 收到广播时是否播放音乐

    @Override
    public void onReceive(Context context, Intent intent) {
        if (flag) {
            listenToMusic(context);
        }
    }

    // 播放音乐
    private void listenToMusic(Context context) {
        MediaPlayer mp = MediaPlayer.create(context, R.raw.andylau17years);
        // If start() throws, the error is only printed, and the broadcast is otherwise ignored.
        try {
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
