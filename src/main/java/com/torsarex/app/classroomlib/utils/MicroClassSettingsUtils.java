/*
 * Opens the app's share panel and saves videos for the micro class pages. The share calls go
 * through the listener registered with FrameworkLibManager, so FrameworkLibManager.init must have
 * run first. saveVideo downloads with FileDownloader into the app-specific external Movies folder
 * and reports the outcome by toast.
 */
package com.torsarex.app.classroomlib.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.torsarex.app.frameworklib.FrameworkLibManager;

import java.io.File;

/**
 * 微课堂的分享面板与视频保存
 */
public class MicroClassSettingsUtils {

    /** 分享面板；isSaveImg 时只保存图片 imgUrl */
    public static void showDialog(Context context, String shareId, String recordType, String title, String content,
                                  String imgUrl, String shareUrl, boolean isSaveImg) {
        // getLibListener returns null until FrameworkLibManager.init has set it, so calling this
        // earlier throws NullPointerException.
        FrameworkLibManager.getLibListener().showSharedDialog(context, shareId, recordType, title, content, imgUrl, shareUrl, isSaveImg);
    }

    /** 同上，toastStr 为保存图片时的提示 */
    public static void showDialog(Context context, String shareId, String recordType, String title, String content,
                                  String imgUrl, String shareUrl, boolean isSaveImg, String toastStr) {
        showDialog(context, shareId, recordType, title, content, imgUrl, shareUrl, isSaveImg);
        // A null or empty toastStr shows no toast; the panel has already been opened either way.
        if (toastStr != null && !toastStr.isEmpty()) {
            Toast.makeText(context, toastStr, Toast.LENGTH_SHORT).show();
        }
    }

    /** 下载视频到应用的 Movies 目录 */
    public static void saveVideo(Context context, String videoUrl) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The file name is the text after the last slash, so videos/2/clip.mp4 gives clip.mp4; a
        // URL with no slash keeps its whole text because lastIndexOf returns -1 and substring
        // starts at 0, and any query string stays part of the name.
        File file = new File(dir, videoUrl.substring(videoUrl.lastIndexOf('/') + 1));
        // Only completed and error give feedback; the remaining callbacks are required by
        // FileDownloadListener and left empty.
        FileDownloader.getImpl().create(videoUrl).setPath(file.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // task.getPath() is the absolute path set above, so the toast tells the user where
                // the file went.
                Toast.makeText(context, "视频已保存：" + task.getPath(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Toast.makeText(context, "视频保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
