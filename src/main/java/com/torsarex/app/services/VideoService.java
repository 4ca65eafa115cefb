/*
 * Plays the sound of the URL passed as the "url" extra in a started service. Each start command
 * and onDestroy release the current MediaPlayer through stop(), so the mediaPlayer field holds at
 * most one player at a time.
 */
package com.torsarex.app.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * 播放/停止视频地址的声音（extra "url"，无url时停止）
 */
public class VideoService extends Service {
    public static final String TAG = "VideoService";
    private MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Release first, so every new start replaces the old sound, and a start without a url
        // simply stops it.
        stop();
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                // Preparation runs in the background and the prepared listener starts playback, so
                // this method returns before any sound begins.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // A failed setDataSource or prepare call releases the half-built player instead of
                // keeping it.
                stop();
            }
        }
        // The service is not recreated after its process is killed, so a lost url is not replayed.
        return START_NOT_STICKY;
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
