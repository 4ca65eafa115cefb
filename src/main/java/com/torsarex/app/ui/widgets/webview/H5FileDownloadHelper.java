/*
 * Downloads a file requested from a web page into the app's download directory while a progress
 * dialog shows, then reports the outcome back to the page by calling a named JS function on a
 * BaseWebViewX5. download checks the URL and file name, builds the target path and starts a
 * FileDownloader task. Its listener posts every dialog update, toast and page callback to the main
 * thread through MAIN_HANDLER. Results reach the page as the JSON of H5DownloadResultModel through
 * callbackToH5, which callbackResult also exposes to other callers.
 */
package com.torsarex.app.ui.widgets.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class H5FileDownloadHelper {

    private static final String TAG = "H5FileDownloadHelper";

    public static final int STATUS_FAIL = 0;
    public static final int STATUS_SUCCESS = 1;

    /**
     * The listener posts its UI work and JS calls here so they run on the main thread, whichever
     * thread delivers the callback.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void download(Context context, BaseWebViewX5 webView, String requestId, String downloadUrl, String fileName, String callback) {
        // A null context returns with no toast and no page callback.
        if (context == null) return;
        if (TextUtils.isEmpty(downloadUrl)) {
            Toast.makeText(context, "下载地址为空", Toast.LENGTH_SHORT).show();
            callbackToH5(webView, callback, STATUS_FAIL, "下载地址为空", requestId);
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileNameFromUrl(downloadUrl);
        }
        // An empty name, or one containing a slash or backslash, is replaced by the URL's last
        // segment, and then by download_file if that is empty; for a/b/report.pdf?v=2 the name is
        // report.pdf, while a URL ending in / gives an empty segment and so download_file.
        if (TextUtils.isEmpty(fileName) || fileName.contains("/") || fileName.contains("\\")) {
            fileName = getFileNameFromUrl(downloadUrl);
            if (TextUtils.isEmpty(fileName)) {
                fileName = "download_file";
            }
        }

        String dirPath = BaseAppConstants.getDownloadFileDir();
        String filePath = new File(dirPath, fileName).getAbsolutePath();

        // The user cannot close the dialog; only the completed or error callback dismisses it.
        SweetAlertDialog progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("文件下载中");
        progressDialog.setContentText("已下载 0%");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Passing false makes filePath the file itself rather than a directory; progress is
        // reported at most 300 times, and speed is updated at most every 400 ms.
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(filePath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // The percent is computed in float and then truncated, so 512 of 2048
                        // bytes gives 25; an unknown or zero total gives 0 instead of dividing by
                        // zero.
                        final int progress = totalBytes <= 0 ? 0 : (int) ((soFarBytes * 1.0f / totalBytes) * 100);
                        MAIN_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                // The isShowing checks keep a late post from touching a dialog
                                // that is already closed.
                                if (progressDialog.isShowing()) {
                                    progressDialog.setContentText("已下载 " + progress + "%");
                                }
                            }
                        });
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        MAIN_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismissWithAnimation();
                                }
                                Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                                try {
                                    // Asks the media scanner to index the saved file; a failure
                                    // here is only logged, so the success callback still runs.
                                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    scanIntent.setData(Uri.fromFile(new File(task.getTargetFilePath())));
                                    context.sendBroadcast(scanIntent);
                                } catch (Exception e) {
                                    Log.e(TAG, "sendBroadcast error: " + e.getMessage());
                                }
                                callbackToH5(webView, callback, STATUS_SUCCESS, "下载成功", requestId);
                            }
                        });
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        Log.e(TAG, "download error: " + (e == null ? "unknown" : e.getMessage()));
                        MAIN_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismissWithAnimation();
                                }
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                                callbackToH5(webView, callback, STATUS_FAIL, "下载失败", requestId);
                            }
                        });
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        // A pause only logs, leaving the dialog up with no page callback.
                        Log.e(TAG, "download paused");
                    }
                }).start();
    }

    /**
     * Cuts the query at the first ?, but only when it is not at index 0. It then returns the text
     * after the last slash, or the whole string when there is no slash. Empty input, a trailing
     * slash or any exception gives an empty string.
     */
    private static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        try {
            int index = url.indexOf("?");
            if (index > 0) {
                url = url.substring(0, index);
            }
            if (url.endsWith("/")) {
                return "";
            }
            int slash = url.lastIndexOf("/");
            if (slash >= 0) {
                return url.substring(slash + 1);
            }
            return url;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lets other code report a result to the page in the same JSON form that download uses.
     */
    public static void callbackResult(BaseWebViewX5 webView, String callback, int status, String message, String requestId) {
        callbackToH5(webView, callback, status, message, requestId);
    }

    private static void callbackToH5(BaseWebViewX5 webView, String callback, int status, String message, String requestId) {
        // With no view or no callback name, nothing is sent.
        if (webView == null || TextUtils.isEmpty(callback)) return;
        H5DownloadResultModel resultModel = new H5DownloadResultModel(status, message, requestId);
        try {
            // The JSON is passed unquoted as the one argument, so the page receives an object
            // literal, for example cb({"status":1,"message":"下载成功","requestId":"r1"}).
            webView.excuteJsFunction(callback, new Gson().toJson(resultModel));
        } catch (Exception e) {
            Log.e(TAG, "excuteJsFunction error: " + e.getMessage());
        }
    }

    /**
     * Its field names status, message and requestId become the JSON keys the page reads; status is
     * STATUS_SUCCESS (1) or STATUS_FAIL (0).
     */
    public static class H5DownloadResultModel {
        private int status;
        private String message;
        private String requestId;

        public H5DownloadResultModel(int status, String message, String requestId) {
            this.status = status;
            this.message = message;
            this.requestId = requestId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }
    }
}
