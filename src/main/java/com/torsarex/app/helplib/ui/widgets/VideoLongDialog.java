/*
 * Non-cancelable dialog that records microphone audio as AAC in an MPEG-4 file in the cache
 * directory. showDialog shows the dialog and then starts recording. finish acts once per dialog:
 * it dismisses the dialog, stops the recorder, closes the file and reports to the listener.
 */
package com.torsarex.app.helplib.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.torsarex.app.haoyigong.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 录音对话框：打开即用 MediaRecorder 录到缓存目录，"完成" 回调 (1, 文件路径, 秒数)，"取消" 或录音失败回调 (-1, "", 秒数)
 */
public class VideoLongDialog extends Dialog {

    public interface OnRecordListener {
        void onRecord(int type, String path, int duration);
    }

    private final OnRecordListener listener;
    /**
     * A timestamped name gives each recording its own cache file.
     */
    private final File file;
    private FileOutputStream out;
    private MediaRecorder recorder;
    private long startTime;

    public static void showDialog(Activity activity, OnRecordListener listener) {
        VideoLongDialog dialog = new VideoLongDialog(activity, listener);
        dialog.show();
        dialog.record();
    }

    private VideoLongDialog(Activity activity, OnRecordListener listener) {
        super(activity);
        this.listener = listener;
        file = new File(activity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        // Back press and outside taps can't dismiss the dialog, so the listener always hears back
        // through finish.
        setCancelable(false);
        setContentView(R.layout.dialog_video_long);
        findViewById(R.id.btn_record_finish).setOnClickListener(v -> finish(1));
        findViewById(R.id.btn_record_cancel).setOnClickListener(v -> finish(-1));
    }

    private void record() {
        startTime = SystemClock.elapsedRealtime();
        try {
            out = new FileOutputStream(file);
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The recorder writes through the open file descriptor, so out must stay open until
            // stop. That is why out is a field, closed in finish.
            recorder.setOutputFile(out.getFD());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // If setup fails, finish's stop call then throws and is handled as a failure.
            finish(-1);
        }
    }

    private void finish(int type) {
        // Makes finish act only once, because later calls come after dismiss.
        if (!isShowing()) {
            return;
        }
        dismiss();
        // Whole seconds, truncated: a 2.9 s recording reports 2.
        int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            // 未开始录音或没有录到数据时 stop() 抛出：按失败处理
            recorder.stop();
            recorder.release();
            out.close();
        } catch (Exception e) {
            type = -1;
            if (recorder != null) {
                recorder.release();
            }
        }
        listener.onRecord(type, type == 1 ? file.getPath() : "", duration);
    }
}
