/*
 * Plays one audio address in the background, driven by start commands. Each startService call
 * carries an action code, and the first play also carries the address. A single MediaPlayer sits
 * in the field from the first play until onDestroy releases it.
 */
package com.torsarex.app.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * 音乐播放服务：extra "msg" 1 播放、2 暂停、3 停止 extra "music" 地址
 */
public class MusicService extends Service {
    private MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives -1, which matches no branch and does nothing.
        int msg = intent == null ? -1 : intent.getIntExtra("msg", -1);
        // Once a player exists, a later play resumes it and ignores any new "music" address.
        if (msg == 1 && mediaPlayer != null) {
            mediaPlayer.start();
        } else if (msg == 1) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(intent.getStringExtra("music"));
                // Playback begins only when async preparation finishes, so start is never called
                // on an unprepared player.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // A bad address or a data source error stops the service, and onDestroy then
                // releases the half-built player.
                stopSelf();
            }
        } else if (msg == 2 && mediaPlayer != null) {
            // A pause that arrives before any play does nothing.
            mediaPlayer.pause();
        } else if (msg == 3) {
            // Stop ends the service; onDestroy releases the player, so the next play builds a
            // fresh one.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
