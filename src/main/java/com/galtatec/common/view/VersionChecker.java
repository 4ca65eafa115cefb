/*
 * Checks a server for a newer build of the running app, shows an update dialog, downloads the
 * package file, checks that its package name and signatures match the installed app, and then
 * opens the system installer. One shared instance is used, so the versionCode and files fields are
 * shared by every caller. downFile stores the downloaded file in files before calling installApk,
 * which reads that field. The requestVersion overloads report to the listener with code 1 and true
 * when the user chooses to update, and with code 2 and false when the dialog is dismissed, no
 * newer version exists, or the request fails. Two static helpers check whether a package is
 * installed and open an app's store page.
 */
package com.galtatec.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galtatec.common.listener.DialogCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.DownloadUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class VersionChecker {

    /**
     * Request code for the unknown-sources settings screen, so the caller's onActivityResult can
     * tell when the user comes back from it.
     */
    public static final int INSTALL_PERMISS_CODE = 500;

    /**
     * Set by the Activity overload of requestVersion from the installed package info. If that
     * lookup fails, it keeps its earlier value, which is 0 before the first success.
     */
    int versionCode = 0;
    /**
     * Null until a download succeeds. installApk reads it, so a later installApk call reuses the
     * last downloaded file.
     */
    File files;

    /**
     * Private, so the holder class creates the only instance.
     */
    private VersionChecker() {

    }

    /**
     * The instance is created once, when AllenVersionCheckerHolder is first initialized on the
     * first call here.
     */
    public static VersionChecker getInstance() {
        return AllenVersionCheckerHolder.allenVersionChecker;
    }

    /**
     * The caller supplies the installed version code here. The dialog gets true in the slot where
     * the other overload passes its force flag, and downFile also gets true, so the hint views are
     * never toggled. The context must be an AppCompatActivity for the cast in the button handler
     * to succeed.
     */
    public void requestVersion(Context context, int versionCodes, OnClickCallBackListener listener) {
        CommonRequestApi.getUpgradeVersion(versionCodes + "", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {

            @Override
            public void onSuccess(ByCodeModule codeModule) {
                // The server version must be strictly greater. For example, installed 12 and
                // server 13 shows the dialog, while server 12 goes to the else branch.
                if (codeModule != null && codeModule.getVersionValue() > versionCodes) {
                    CommonAlertDialog.showDialogUpData(context, codeModule.getVersionName(), codeModule.getIntroduce(), true, false, new DialogCallBackListener() {

                        @Override
                        public void OnClickButton(DialogInterface dialogInterface, int whichButton, View progressButton, View hintTextView, View hintView) {
                            switch (whichButton) {
                                // In this dialog the negative button leads to the download and the
                                // positive button only dismisses.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // The dialog's three views are passed on as the progress
                                    // button and the two hint views. The download starts only when
                                    // the framework dialog reports position 1; any other position
                                    // does nothing and the listener is not called.
                                    FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) context, 7, new PermissionsDialogListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            if (position == 1) {
                                                downFile((Activity) context, codeModule.getPackageFile(), true, progressButton, hintTextView, hintView);
                                                if (listener != null) {
                                                    listener.OnClickButton(1, "", 0, "", true, null);
                                                }
                                            }
                                        }
                                    });
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialogInterface.dismiss();
                                    if (listener != null) {
                                        listener.OnClickButton(2, "", 0, "", false, null);
                                    }
                                    break;
                            }
                        }
                    });
                }else {
                    // This overload always shows the "already the latest version" toast. The
                    // Activity overload shows it only in mode 2.
                    Toast.makeText(context,"您已经是最新版本了",Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.OnClickButton(2, "", 0, "", false, null);
                    }
                }
            }

            // A token failure calls nothing, so the listener gets no result in this case.
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request is reported the same way as a dismissal: code 2 and false.
                if (listener != null) {
                    listener.OnClickButton(2, "", 0, "", false, null);
                }
            }
        });
    }

    /**
     * 获取当前版本的code
     **/
    public void requestVersion(Activity activity, final int mode, OnClickCallBackListener listener) {
        // Reads the installed versionCode from the package manager each time, so callers do not
        // pass it in.
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version code is sent as its decimal string, for example 12 becomes "12".
        CommonRequestApi.getUpgradeVersion(versionCode + "", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {

            @Override
            public void onSuccess(ByCodeModule codeModule) {
                if (codeModule != null && codeModule.getVersionValue() > versionCode) {
                    final boolean isForce;
                    // Policy 1 makes the update optional. Any other value, including 0, makes it
                    // forced.
                    if (codeModule.getPolicy() == 1) {
                        isForce = false;
                    } else {
                        isForce = true;
                    }
                    // In mode 3 an optional update returns silently, with no dialog and no
                    // listener call. For example, policy 1 in mode 3 stops here, while policy 2 in
                    // mode 3 still shows the dialog.
                    if (mode == 3 && !isForce)
                        return;
                    // isForce is passed to both the dialog and downFile. In downFile it decides
                    // whether the hint views are hidden and shown.
                    CommonAlertDialog.showDialogUpData(activity, codeModule.getVersionName(), codeModule.getIntroduce(), isForce, false, new DialogCallBackListener() {

                        @Override
                        public void OnClickButton(DialogInterface dialogInterface, int whichButton, View progressButton, View hintTextView, View hintView) {
                            switch (whichButton) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) activity, 7, new PermissionsDialogListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            if (position == 1) {
                                                if (isForce)
                                                    downFile(activity, codeModule.getPackageFile(), isForce, progressButton, hintTextView, hintView);
                                                else
                                                    downFile(activity, codeModule.getPackageFile(), isForce, progressButton, hintTextView, hintView);
                                                if (listener != null) {
                                                    listener.OnClickButton(1, "", 0, "", true, null);
                                                }
                                            }
                                        }
                                    });
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialogInterface.dismiss();
                                    if (listener != null) {
                                        listener.OnClickButton(2, "", 0, "", false, null);
                                    }
                                    break;
                            }
                        }
                    });
                } else {
                    // The toast appears only in mode 2. In every mode the listener still receives
                    // code 2 here.
                    if (mode == 2) {
                        Toast.makeText(activity, "您已经是最新版本了", Toast.LENGTH_SHORT).show();
                    }
                    if (listener != null) {
                        listener.OnClickButton(2, "", 0, "", false, null);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int i, String s) {
                if (listener != null) {
                    listener.OnClickButton(2, "", 0, "", false, null);
                }
            }
        });
    }

    /**
     * Saves to /apk/haoyigong.apk under external storage. progressButton must be a ProgressButton,
     * or the casts in the callbacks throw. The UI changes are posted to the main
     * looper so they run on the main thread, whatever thread the download callbacks use.
     */
    public void downFile(Activity activity, String url, final boolean isForce, View progressButton, View hintTextView, View hintView) {
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/apk/", "haoyigong.apk",
                new DownloadUtil.OnDownloadListener() {
                    /**
                     * 下载成功
                     */
                    @Override
                    public void onDownloadSuccess(File file) {
                        // Must be set before installApk, because installApk reads the file from
                        // this field.
                        files = file;
                        // Runs on the callback's thread, before the posted button reset, so the
                        // installer may open while the button still shows its progress.
                        installApk(activity);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                resetDownloadViews(progressButton, hintTextView, hintView, isForce);
                            }
                        });
                    }

                    /**
                     * @param progress 下载进度
                     */
                    @Override
                    public void onDownloading(final int progress) {
                        // Each progress tick posts one update. For example, progress 42 sets the
                        // button to 42 and the label to "更新中...42%". The button stays unclickable
                        // until the success callback resets it.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                ((ProgressButton) progressButton).setProgress(progress);
                                ((ProgressButton) progressButton).setText("更新中..." + progress + "%");
                                ((ProgressButton) progressButton).setClickable(false);
                                if (!isForce) {
                                    hintTextView.setVisibility(View.GONE);
                                    hintView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    /**
                     * 下载异常
                     */
                    @Override
                    public void onDownloadFailed(Exception e) {
                        // Resets the button as after a success, so the user can retry, and says
                        // the download failed.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                resetDownloadViews(progressButton, hintTextView, hintView, isForce);
                                Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Puts the button back to 重新下载 after a download ends, successful or not.
     */
    private void resetDownloadViews(View progressButton, View hintTextView, View hintView, boolean isForce) {
        ((ProgressButton) progressButton).reset();
        ((ProgressButton) progressButton).setText("重新下载");
        ((ProgressButton) progressButton).setClickable(true);
        // For optional updates the hint views reappear after the download.
        // onDownloading hides them while it runs.
        if (!isForce) {
            hintTextView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下载完成安装app
     */
    public void installApk(Activity activity) {
        // Without the checks below, nothing happens and no message is shown.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Proceeds only if a file was downloaded, still exists, and passes hasSameSignature.
        if (files != null && files.exists() && hasSameSignature(activity, files)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all flags, so on N and later only the read grant is set and
                // the start relies on the activity's own task.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".fileProvider". FileProvider throws if
                // no provider with that authority is configured for the file's location.
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", files);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                //判断版本是否在8.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later, if installs are not allowed, the settings screen opens and
                    // this method returns. Nothing here retries the install, but files still holds
                    // the package, so a later installApk call can continue.
                    boolean installAllowed = activity.getPackageManager().canRequestPackageInstalls();
                    if (installAllowed) {
                        //有安装权限,进行安装
                    } else {
                        startInstallPermissionSettingActivity(activity);
                        return;
                    }
                }
            } else {
                // Before N a plain file URI is used. NEW_TASK is set here only.
                intent.setDataAndType(Uri.fromFile(files), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Starts only if some activity can handle the intent, so a device with no installer
            // does not throw ActivityNotFoundException.
            if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 校验安装包与当前应用的包名及签名是否一致
     */
    private boolean hasSameSignature(Activity activity, File apk) {
        PackageManager pm = activity.getPackageManager();
        // Parses the downloaded archive's package info, including its signatures.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an unparsable archive, an archive without signatures, or one whose package name
        // differs from the running app.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !activity.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order and duplicates do not matter. For example, {A,B} equals
            // {B,A}, but {A} does not equal {A,B}.
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the installed package counts as a mismatch.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 未允许安装来源提示用户允许被阻止的应用来源
     */
    private void startInstallPermissionSettingActivity(Activity activity) {
        // The package: URI opens the unknown-sources setting for this app only, not the global
        // list.
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        activity.startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    // 检查手机上是否安装了指定的软件
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            // Collects every installed package name, then does a linear search. On newer Android
            // versions the list holds only packages visible to this app, so false can also mean
            // "not visible".
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，某些应用商店可能会失败
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty or null target package returns without starting anything.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An empty marketPkg leaves the intent implicit, so the system offers the store apps
            // to choose from. Otherwise the intent is limited to that one package.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK allows the start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as ActivityNotFoundException when no store or the named store is
            // installed, is printed and ignored.
            e.printStackTrace();
        }
    }

    /**
     * Holder class whose static initialization creates the single VersionChecker.
     */
    private static class AllenVersionCheckerHolder {

        public static final VersionChecker allenVersionChecker = new VersionChecker();

    }
}
