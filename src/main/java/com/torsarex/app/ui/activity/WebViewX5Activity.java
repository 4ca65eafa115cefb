/*
 * Hosts a Tencent X5 web view that loads either a URL passed in the intent or one parsed from a
 * JSON params string, writes session and device cookies for it, and connects page scripts to
 * native features such as sharing, payment, audio, location, uploads and navigation.
 * getBundleExtras reads the extras and picks the orientation, then initViewsAndEvents builds the
 * title bar and web view, wires every listener and calls initLoadingUrl. Bridge calls from the
 * page arrive through the WebViewLibManager listener registered in each onResume. Those calls
 * store a JSON string or a JavaScript callback name in a field, then either post a numeric code
 * through setThreadUpDataUI or run work on the UI thread. The main-thread handler reads the stored
 * field for that code and answers the page through excuteJsFunction. Because a stored callback
 * name is read later, it has to be written before the matching code is posted or the result event
 * arrives.
 */
package com.torsarex.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.network.vo.CellH5;
import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ShareBean;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.pay.CommonPayActivity;
import com.galtatec.common.pay.module.PayModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.WebViewLibManager;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsActivity;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.commonlib.eventbus.CommonEventConstants;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.AppUtil;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.haoyigong.R;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpNavigationLocationActivity;
import com.torsarex.app.helplib.ui.widgets.VideoLongDialog;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.listener.IdentityClickListener;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestConst;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.model.BannerAndWebBridgeModel;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.model.LocH5;
import com.torsarex.app.model.ThirdH5BridgeModel;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;
import com.torsarex.app.services.MusicService;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.WalletModel;
import com.torsarex.app.technicianlib.utils.TechGeneralSettingsUtils;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceModule;
import com.torsarex.app.ui.view.MutiPoupleWindow;
import com.torsarex.app.ui.widgets.ActivityManger;
import com.torsarex.app.ui.widgets.AndroidBug5497Workaround;
import com.torsarex.app.ui.widgets.CommonJavascriptInterface;
import com.torsarex.app.ui.widgets.actionWebview.WebActionModel;
import com.torsarex.app.ui.widgets.webview.BaseWebViewX5;
import com.torsarex.app.ui.widgets.webview.H5FileDownloadHelper;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Lint warnings about addJavascriptInterface are suppressed because the activity exposes
 * CommonJavascriptInterface to page scripts. The Route path is the same string the ARouter
 * starters below build, so routed and Intent-based starts end in the same getBundleExtras
 * handling.
 */
@SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "JavaScriptinterFace"})
@SuppressWarnings("deprecation")
@Route(path = "/App/WebViewX5Activity")
public class WebViewX5Activity extends BaseActivity {
    /**
     * 超链接
     */
    public static final String EXTRA_URL = "url";

    /**
     * 页面ID
     */
    public static final String PAGEID = "pageid";
    /**
     * 其它参数
     */
    public static final String EXTRA_LOCAL_PARAMS = "local_params";
    // Optional extra holding a serialized WebActionModel. getBundleExtras reads it only when the
    // key is present, so mWebActionModel stays null for every starter shown in this class.
    public static final String EXTRA_WEB_ACTION_MODEL_PARAMS = "web_action_model";
    // Built in code inside initViewsAndEvents and added to the ll_web_pra container rather than
    // inflated. Every later call assumes that step has already run.
    protected BaseWebViewX5 baseWebViewX5;
    View btnTitleRight;
    TitleBarView titleBar;
    LinearLayout layout_register;
    MultiStateView actionWebMsv;
    // Start URL taken from the extras. When it is empty, initLoadingUrl fills it from the url
    // field of the params JSON, and onLoadResource can also fill it from the first resource the
    // view reports.
    String loadUrl;
    // Set only on the params-JSON path of initLoadingUrl and null otherwise. onReceivedTitle lets
    // the page title replace the header only while this is null or has no isShowTitleView value.
    InitNavModel initNavModel;
    WebActionModel mWebActionModel;
    AudioManager audioManager;
    int voiceTimeLengths;
    // True while the finished page URL contains "appH5New/". The back key then hands control to
    // the page's closeWebPage function instead of using native history or finishing.
    public boolean isH5Back = false;
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    // Static, so the value survives across instances. Link type 11 sets it, and whichever instance
    // resumes next passes it to refreshCurrentPage and clears it, which makes it a single
    // delivery.
    private static String params = "";
    // Single-Uri callback from the older openFileChooser overloads. It is cleared after one
    // delivery in onActivityResult.
    private ValueCallback<Uri> uploadMessage;
    // Uri-array callback from onShowFileChooser. onActivityResult checks it before uploadMessage,
    // and onActivityResultAboveL hands it null or the chosen URIs and then clears it.
    private ValueCallback<Uri[]> uploadMessageAboveL;
    // Name of a page function set by link type 19. The next onResume calls it with an empty
    // argument and clears it, so it runs once when the user comes back to this page.
    private String backStackRefreshUrl = "";
    // Pending unified-pay requests keyed by order number. Insertion order matters because
    // handleUnifiedPayResult falls back to the last entry when the result carries no known order
    // number. One request can sit under two keys.
    private final LinkedHashMap<String, UnifiedPayResultModel> unifiedPayResultMap = new LinkedHashMap<>();
    // Order number of the most recently launched unified payment. handleUnifiedPayResult uses it
    // together with the map's emptiness to decide whether there is anything to report.
    private String unifiedPayH5OrderNo = "";
    private ProgressBar mProgressBar;
    /**
     * 左上角按钮
     */
    private ImageView iv_back;
    private ImageView iv_back_close;


    private ImageView iv_web_conllect;
    private ImageView iv_web_share;
    private FrameLayout mLayout;
    public String Pageid = "home";
    //分享数据
    private InitNavModel.Actions shareActons;
    // Collect button action from the latest nav JSON whose showButton is "1". shareActons above is
    // the matching share action. Clicks on those buttons read these two fields, so they stay at
    // whatever the last nav message set.
    private InitNavModel.Actions collectActons;
    // Hand-off slots for bridge callbacks. A callback writes one of these strings, then posts code
    // 1 (nav), 2 (open page), 3 (collect status) or 4 (inset adjustment), and the handler parses
    // the string on the main thread.
    private String initNavJson;
    private String openWebPageParams;
    private String collectStatusJson;
    private String insetAdjustmentJson;
    // Page function set by bridge link type 26. Event 999999100 maps to handler code 10, which
    // calls it with no arguments when it is non-empty.
    private String meetingCallBack;
    // Page function that receives 'success', 'close' or 'fail' through handler codes 11, 12 and
    // 13, which come from events 999999102 to 999999104. The share entry points overwrite it, and
    // it is cleared when the header share falls back to the default page share.
    private String shareCallBack = "";

    // Page function that receives the location result as LocH5 JSON through handler codes 21 and
    // 22. Link type 6 sets it before location is started.
    private String locCallBack = "";
    // Page function set by bridge link types 47, 50 and 55. Handler codes 19 and 20, driven by
    // events 350016 and 3500017, call it with an empty argument.
    private String callBackFuncName = "";

    // Static flag shared by all instances. It is set true on creation and after every activity
    // result, and set false just before this page finishes. setTitleNavView ignores nav JSON while
    // it is false, so a late nav update cannot change the header of a closing page.
    public static boolean isBack = true;
    // Local params JSON from the extras, defaulting to "". initLoadingUrl parses it as an
    // InitNavModel only when no URL was passed.
    String paramString = "";
    private TextView tv_web_title;
    private TextView tv_clear;
    private TextView tv_pur_id;
    // When true (the isTitle extra), initViewsAndEvents uses the colored title bar with the title
    // text and search icon. Otherwise it uses the white bar with the page title view.
    private boolean isTitle = false;
    private String title = "";
    private int mWindowHeight = 0;
    // Suffix appended to most cookie values so that each cookie carries explicit domain and root
    // path attributes.
    private String urlCookies = "; domain=sampleapp.example; path=/";
    // Request code for pages that handler code 2 opens on behalf of the page's openWebPage call.
    private final int ON_ACTIVITY_RESLT_CODE = 900;
    // Last JSON received by jsNative_setSystemUiVisibility. Its dark field selects the status bar
    // style.
    private String dark = "1";

    // Set to "3" when jsNative_repair_home receives type "4".
    private String commonType = "";


    public static void actionStartForAssetsForResult(Activity activity, String path, String localParams, int request) {
        Intent in = new Intent(activity, WebViewX5Activity.class);
        in.putExtra(EXTRA_URL, "file:///android_asset/" + path);
        in.putExtra(EXTRA_LOCAL_PARAMS, localParams);
        activity.startActivityForResult(in, request);
    }

    public static void actionStartForFullPath(Context context, String html, String localParams) {
        Intent in = new Intent(context, WebViewX5Activity.class);
        in.putExtra(EXTRA_URL, html);
        in.putExtra(EXTRA_LOCAL_PARAMS, localParams);
        context.startActivity(in);
    }

    // ARouter start that writes the same extra keys as the Intent starters, so getBundleExtras
    // reads the result in the same way.
    public static void actionStartForFullPathARouter(String html, String localParams) {
        ARouter.getInstance().build("/App/WebViewX5Activity")
                .withString(EXTRA_URL, html)
                .withString(EXTRA_LOCAL_PARAMS, localParams).navigation();

    }

    public static void actionStartForFullPath(Activity activity, String html, String localParams, int requestCode) {
        Intent in = new Intent(activity, WebViewX5Activity.class);
        in.putExtra(EXTRA_URL, html);
        in.putExtra(EXTRA_LOCAL_PARAMS, localParams);
        activity.startActivityForResult(in, requestCode);
    }

    // FLAG_ACTIVITY_NEW_TASK lets this overload start the page from a Context that is not an
    // Activity.
    public static void actionStartForFullPath(Context context, String html, String localParams, String title) {
        Intent in = new Intent();
        in.setClass(context, WebViewX5Activity.class);
        in.putExtra(EXTRA_URL, html);
        in.putExtra(EXTRA_LOCAL_PARAMS, localParams);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    public static void actionStartForFullPath(Context context, String html) {
        Intent in = new Intent(context, WebViewX5Activity.class);
        in.putExtra(EXTRA_URL, html);
        context.startActivity(in);
    }

    public static void actionStartForFullPathARouter(String html) {

        ARouter.getInstance().build("/App/WebViewX5Activity").withString(EXTRA_URL, html).navigation();

    }

    // Passes the title and isTitle extras that getBundleExtras copies into the title fields.
    // Passing true selects the colored header showing this title.
    public static void actionStartForFullPath(Context context, String html, String localParams, String title, boolean isTitle) {
        Intent in = new Intent(context, WebViewX5Activity.class);
        in.putExtra(EXTRA_URL, html);
        in.putExtra(EXTRA_LOCAL_PARAMS, localParams);
        in.putExtra("title", title);
        in.putExtra("isTitle", isTitle);
        context.startActivity(in);
    }

    public static void actionStartForFullPathForResult(Activity activity, String html, String localParams, int requestCode) {
        Intent in = new Intent(activity, WebViewX5Activity.class);
        in.putExtra(EXTRA_URL, html);
        in.putExtra(EXTRA_LOCAL_PARAMS, localParams);
        activity.startActivityForResult(in, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys leave isTitle false and title null.
        isTitle = extras.getBoolean("isTitle");
        title = extras.getString("title");
        loadUrl = extras.getString(EXTRA_URL);
        paramString = extras.getString(EXTRA_LOCAL_PARAMS, "");
        // The web action model is read only when that key is present, so starters that do not send
        // it leave the field untouched.
        if (extras.containsKey(EXTRA_WEB_ACTION_MODEL_PARAMS)) {
            mWebActionModel = (WebActionModel) extras.getSerializable(EXTRA_WEB_ACTION_MODEL_PARAMS);
        }
        // Pages whose URL contains one of these markers are allowed to rotate and resize for the
        // soft keyboard. Every other URL is locked to portrait before the layout is built.
        if (loadUrl.contains("liveDetail") || loadUrl.contains("wx.vzan.com/live") || loadUrl.contains("baidu")) {
            // The requested orientation is released only when the current configuration reports
            // portrait.
            if (this.getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview_web;
    }

    // Builds the header for the isTitle variant, creates and configures the web view, wires page,
    // chrome, file chooser and permission callbacks, and finally starts the first load. The order
    // matters because initLoadingUrl and the listeners use the views found here.
    @Override
    protected void initViewsAndEvents() {
        btnTitleRight = $(R.id.btnTitleRight);

        actionWebMsv = $(R.id.msv_action_web);
        mProgressBar = $(R.id.pb_progress);
        tv_web_title = $(R.id.tv_web_title);
        iv_back_close = $(R.id.iv_back_close);
        iv_back = $(com.galtatec.common.R.id.iv_back);
        ImageView iv_search = $(com.galtatec.oa.R.id.iv_search);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleOnClickHelp.startTargetSearchPage(WebViewX5Activity.this);
            }
        });

        // Registers the page with ActivityManger so that finishCurrentActivity and
        // finishAllActivity, called from the back and bridge paths, can reach it.
        ActivityManger.addActivity(this);

        // Colored variant: header and status bar use the branded color, text and icons turn white,
        // an icon is placed left of the title, and the search icon appears. The separate page
        // title view is hidden.
        if (isTitle) {
            initTitleBar(title, true);

            StatusBarUtil.setStatusBarColor(this, com.galtatec.oa.R.color.common_color_093C90, com.galtatec.oa.R.color.common_color_093C90);
            StatusBarUtil.StatusBarDarkMode(this);

            mTitleBarView.setBackgroundResource(com.galtatec.oa.R.color.common_color_093C90);
            mTitleBarView.mTxtTitle.setTextColor(getResources().getColor(com.torsarex.app.imlib.R.color.common_color_FFFFFF));

            iv_back.setColorFilter(getResources().getColor(com.torsarex.app.imlib.R.color.common_color_FFFFFF));
            iv_back.setBackgroundColor(getResources().getColor(com.galtatec.oa.R.color.common_color_093C90));

            Drawable drawable = ContextCompat.getDrawable(mContext, com.galtatec.oa.R.drawable.branch_header_icon);
            drawable.setBounds(0, 0, ScreenUtil.instance(mContext).dip2px(22), ScreenUtil.instance(mContext).dip2px(22));
            mTitleBarView.mTxtTitle.setCompoundDrawables(drawable, null, null, null);
            mTitleBarView.mTxtTitle.setCompoundDrawablePadding(ScreenUtil.instance(mContext).dip2px(3));
            mTitleBarView.mTxtTitle.setGravity(Gravity.CENTER);

            tv_web_title.setVisibility(View.INVISIBLE);
            iv_search.setVisibility(View.VISIBLE);

            mTitleBarView.mTxtTitle.setTypeface(FontsUtils.getHYZIJTTypeface(mContext));
        } else {
            // Default variant: white header, dark title text, the page title view visible and
            // search hidden.
            initTitleBar("", true);

            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_app_while_color, R.color.haoyigong_app_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);

            mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_app_text_title_color_hei));
            mTitleBarView.setBackgroundResource(R.color.haoyigong_app_while_color);

            tv_web_title.setVisibility(View.VISIBLE);
            iv_search.setVisibility(View.GONE);
        }
        // Spacer sized to the status bar height so that page content starts below the status bar.
        // onPageFinished and handler code 4 hide it when the page draws under a transparent status
        // bar.
        view_web_bar = $(R.id.view_web_bar);
        view_web_bar.getLayoutParams().height = com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil.getStatusBarHeight(this);
        view_web_bar.setVisibility(View.VISIBLE);

        // The header back button runs onBack, which steps back through web history before
        // finishing the page.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        mLayout = $(com.galtatec.oa.R.id.fl_video);
        tv_pur_id = $(R.id.tv_pur_id);

        // Reset on every creation because the static flag may still be false from an earlier
        // instance that finished.
        isBack = true;

        // The close icon finishes the page whatever the web history holds. isBack is cleared first
        // so that nav updates arriving during the close are ignored, and event 311129 is posted
        // afterwards.
        iv_back_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack = false;

                ActivityManger.finishCurrentActivity();
                EventBus.getDefault().post(new EventCenter<>(311129));


            }
        });
        // The web view is created in code and filled into the container. All listener setup below
        // and initLoadingUrl depend on this instance.
        baseWebViewX5 = new BaseWebViewX5(this);
        RelativeLayout ll_web_pra = $(R.id.ll_web_pra);
        ll_web_pra.addView(baseWebViewX5, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_register = $(com.galtatec.oa.R.id.layout_register);

        iv_web_conllect = $(R.id.iv_web_conllect, onClickListener);


        iv_web_share = $(R.id.iv_web_share, onClickListener);
        // Tapping tv_clear opens TBSDebugWebActivity.
        tv_clear = $(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, TBSDebugWebActivity.class));
            }
        });
        /**
         * 设置是否使用缓存 X5只可以在X5的webView上有效
         * */
        if (baseWebViewX5 != null && baseWebViewX5.getSettingsExtension() != null) {
            // The content cache setting exists only on the X5 settings extension, so it is applied
            // only when that extension is present.
            baseWebViewX5.getSettingsExtension().setContentCacheEnable(true);
        }
        // Exposes CommonJavascriptInterface to page scripts under the global name injectedAndroid.
        baseWebViewX5.addJavascriptInterface(new CommonJavascriptInterface(this, baseWebViewX5), "injectedAndroid");
        baseWebViewX5.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Page lifecycle callbacks: finishing a load updates the state view and header style, URL
        // changes reset the share, collect and close icons, and tel links go through the phone
        // permission flow.
        baseWebViewX5.setOnActionWebListener(new BaseWebViewX5.OnActionWebListener() {

            boolean flag = false;

            @Override
            public void onReceivedTitle(String title) {
                Log.i(">>>>>", "onReceivedTitle: 413");

            }

            @Override
            public void onPageFinished(String url) {


                // The content state is shown only when the network is available. Otherwise the
                // loading or error state chosen elsewhere remains visible.
                if (NetUtils.isNetworkAvailable(WebViewX5Activity.this)) {
                    actionWebMsv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                // The URL is percent-decoded before parseWebAction. For example
                // "...%3FisShowShare%3D1" becomes "...?isShowShare=1", which is what
                // parseWebAction looks for.
                try {
                    parseWebAction(loadUrl, URLDecoder.decode(url, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Pages under "appH5New/" draw their own header. The native title bar and spacer
                // are hidden, the status bar becomes transparent with dark icons, and the back key
                // is handed to the page.
                if (url.contains("appH5New/")) {

                    mTitleBarView.setVisibility(View.GONE);
                    isH5Back = true;

                    view_web_bar.setVisibility(View.GONE);
                    StatusBarUtil.transparencyBar(WebViewX5Activity.this);
                    StatusBarUtil.StatusBarDarkMode(WebViewX5Activity.this);
                } else {
                    isH5Back = false;

                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Fills loadUrl from the view's current URL only if it is still empty, so a passed
                // URL is never replaced.
                if (TextUtils.isEmpty(loadUrl)) {
                    loadUrl = view.getUrl();
                }
            }

            @Override
            public void onPageError(String error) {
                Log.i(">>>>>", "onPageError: 449");
            }

            @Override
            public void onPageError(String error, String url, String exc) {
                Log.i(">>>>>", "onPageError: 455");
            }

            @Override
            public void onPageUrl(String url) {
                // For http or https URLs, the close icon is shown and share and collect are
                // hidden. The new page has to send its own nav JSON to bring them back.
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    setVisibilityClose(true);

                    setShareView(false, "onReceivedTitle webView.canGoForward()" + baseWebViewX5.canGoForward());

                    setCollectView(false);
                }
            }

            @Override
            public void onPageStarted(String url) {
                TLog.e(">>>>>>>>>>", "onPageStarted-url:" + url);

                TLog.e(">>>>>>>>>>", "onPageStarted-loadUrl:" + loadUrl);


            }

            @Override
            public void onTel(String url) {
                Log.i(">>>>>", "onTel: 487");
                if (TextUtils.isEmpty(url))
                    return;
                // A link such as "tel:10086" splits on ':' into {"tel", "10086"}, so index 1 is
                // the number that is dialed.
                String[] strings = url.split(":");
                BannerAndWebBridgeModel bannerAndWebBridgeModel = new BannerAndWebBridgeModel();
                bannerAndWebBridgeModel.setTel(strings[1]);
                // Position 1 of the permission explanation dialog means the user accepted. Only
                // then is CALL_PHONE requested, and testRequestEach with valueCommon 1 dials the
                // number once it is granted.
                FrameworkLibManager.getLibListener().DialogPermissions(WebViewX5Activity.this, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            testRequestEach(1, 0, bannerAndWebBridgeModel, Manifest.permission.CALL_PHONE);
                        }
                    }
                });
            }
        });

        // Handles fullscreen video, title and progress updates, file chooser requests and camera
        // or microphone permission prompts from the page.
        baseWebViewX5.setWebChromeClient(new WebChromeClient() {
            private View mCustomView;
            private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;

            // Saves the current system UI flags, the requested orientation and the callback before
            // covering the decor with the video view. onHideCustomView restores exactly these
            // values, so the two calls must come in pairs.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                Log.i(">>>>>", "onShowCustomView: 528");
                TLog.e("全屏按钮", "customViewCallback1：" + customViewCallback.toString());

                mCustomView = view;
                mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                mOriginalOrientation = getRequestedOrientation();
                mCustomViewCallback = customViewCallback;

                // The video view is added to the window's decor view so that it covers the title
                // bar and the web view, and system bars are hidden in immersive mode.
                FrameLayout decor = ((FrameLayout) getWindow().getDecorView());
                decor.addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
                // Fullscreen video forces landscape. onKeyDown treats landscape as "in fullscreen"
                // and turns the first back press into a return to portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                Log.i(">>>>>", "onHideCustomView: 590");
                TLog.e("全屏按钮", "customViewCallback3：");
                // Reverses onShowCustomView: removes the video view, restores the saved UI flags
                // and orientation, tells the web view the custom view is gone, then returns focus
                // to the window.
                FrameLayout decor = ((FrameLayout) getWindow().getDecorView());
                decor.removeView(mCustomView);
                mCustomView = null;
                getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
                setRequestedOrientation(mOriginalOrientation);
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
                getWindow().getDecorView().requestFocusFromTouch();

                // Without the X5 extension, the keyboard-resize workaround is applied again after
                // layout, because leaving fullscreen rebuilt the window flags.
                if (baseWebViewX5 != null && baseWebViewX5.getX5WebViewExtension() == null) {
                    baseWebViewX5.post(new Runnable() {
                        @Override
                        public void run() {
                            // set up adjustResize for WebActivity
                            AndroidBug5497Workaround.assistActivity(WebViewX5Activity.this);
                        }
                    });
                }

            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only when no params model exists or the model sets no
                // isShowTitleView, so a title chosen by the nav config is not overwritten.
                if (initNavModel == null || TextUtils.isEmpty(initNavModel.getIsShowTitleView())) {
                    tv_web_title.setText(title);
                }
                // The progress bar is hidden as soon as a forward history entry exists.
                if (view.canGoForward()) {
                    mProgressBar.setVisibility(View.GONE);
                }

            }

            // openFileChooser overloads that older web views call. Each stores the single-Uri
            // callback and opens the image picker, and the chosen Uri is delivered in
            // onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                uploadMessage = uploadMsg;
                openImageChooserActivity();

            }

            //向WebView返回文件地址值的回调
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the web view that this class will invoke filePathCallback
                // later. onActivityResultAboveL does that once with either the chosen URIs or
                // null, which leaves the page free to open the chooser again.
                Log.i(">>>>>", "onShowFileChooser: 696");

                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // The bar is made visible on each progress report and hidden when progress reaches
            // 100.
            @Override
            public void onProgressChanged(WebView webView, int i) {
                Log.i(">>>>>", "onProgressChanged: 696");
                super.onProgressChanged(webView, i);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(i);

                if (i == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

            // Asks the user before granting camera or microphone access to the requesting origin.
            // Allow grants every resource the page asked for, while Deny or dismissing the dialog
            // denies, so the request is always answered.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new AlertDialog.Builder(WebViewX5Activity.this)
                            .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风，是否允许？")
                            .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                            .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                            .setOnCancelListener(dialog -> request.deny())
                            .show();
                }
            }
        });

        // The retry button on the error state reruns the whole load, including the params parsing
        // and cookie sync.
        actionWebMsv.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(com.galtatec.common.R.id.ll_retry).setOnClickListener(view -> initLoadingUrl());

        // First load, run after every listener above is attached.
        initLoadingUrl();

    }

    // Opens a system chooser for openable images. The result returns under
    // FILE_CHOOSER_RESULT_CODE and is routed to whichever upload callback is pending.
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    // Shows the loading state, then loads either loadUrl or, when it is empty, the url found in
    // the paramString JSON. After that it syncs cookies for the loaded URL, hides the close icon,
    // sets the divider color and applies the keyboard workaround when X5 is not active.
    private void initLoadingUrl() {
        actionWebMsv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // loadUrl为空时从paramString中解析

        TLog.e("par", "---1" + paramString);
        // The params path is taken only when no URL came in the extras. The nav model also decides
        // header visibility, the initial title and the share icon.
        if (TextUtils.isEmpty(loadUrl) && !TextUtils.isEmpty(paramString)) {
            TLog.e("par", "---" + paramString);
            Gson gson = new Gson();
            // The parsed model is kept in initNavModel so that onReceivedTitle can tell whether
            // the config controls the title.
            initNavModel = gson.fromJson(paramString, InitNavModel.class);
            loadUrl = initNavModel.getUrl();
            baseWebViewX5.loadUrl(loadUrl);

            TLog.e("par", "---2" + initNavModel.getUrl());

            // Pages outside "appH5New/" are reloaded 200 ms after the first load.
            if (!initNavModel.getUrl().contains("appH5New/")) {
                new Handler().postDelayed(() -> baseWebViewX5.reload(), 200);
            }

            // isShowNav 1 shows the native title bar, and any other value hides it.
            if (initNavModel.getIsShowNav() == 1) {
                mTitleBarView.setVisibility(View.VISIBLE);
            } else {
                mTitleBarView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(initNavModel.getTitle())) {
                tv_web_title.setText(initNavModel.getTitle());
            }
            // The share icon is visible only for isShowShare "1". A missing value or any other
            // value hides it while keeping its layout space.
            if (!TextUtils.isEmpty(initNavModel.getIsShowShare())) {
                if (initNavModel.getIsShowShare().equals("1")) {
                    iv_web_share.setVisibility(View.VISIBLE);
                } else {
                    iv_web_share.setVisibility(View.INVISIBLE);
                }
            } else {
                iv_web_share.setVisibility(View.INVISIBLE);
            }
        } else {

            baseWebViewX5.loadUrl(loadUrl);
            loadUrl.contains("appH5New/");
        }
        // A freshly loaded page has no history yet, so the close icon starts hidden.
        setVisibilityClose(false);
        // Cookies are written for the URL the view reports after loadUrl. Any exception is caught
        // so that a cookie failure does not stop the rest of the setup.
        try {
            synCookies(mContext, baseWebViewX5.getUrl());
        } catch (Exception mE) {
        }
        TLog.e("TBS_X5", "加载到：" + baseWebViewX5.getX5WebViewExtension());

        tv_pur_id.setVisibility(View.GONE);
        // The divider color depends on whether the X5 core is active, since getX5WebViewExtension
        // is null without it.
        View view = $(R.id.view_bar_line);
        if (baseWebViewX5 != null) {
            if (baseWebViewX5.getX5WebViewExtension() == null) {
                view.setBackgroundColor(getResources().getColor(com.galtatec.oa.R.color.common_color_AAAAAA));
            } else {
                view.setBackgroundColor(getResources().getColor(com.galtatec.bidding.R.color.common_color_DDDDDD));
            }
        }
        // When X5 is not active, the keyboard-resize workaround is attached after the view has
        // been laid out.
        if (baseWebViewX5 != null) {
            if (baseWebViewX5.getX5WebViewExtension() == null) {
                baseWebViewX5.post(new Runnable() {
                    @Override
                    public void run() {
                        // set up adjustResize for WebActivity
                        AndroidBug5497Workaround.assistActivity(WebViewX5Activity.this);
                    }
                });
            }
        }
    }

    // Reads cookies for loadUrl but logs only whether any exist, because the value includes the
    // user token.
    public void getCookies() {
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(loadUrl);
        // 不输出cookie内容，其中含有用户token
        TLog.e(">>>>", "cookies-------:" + (cookie != null) + "----" + loadUrl);

    }

    /**
     * 同步cookies
     *
     * @param context
     * @param url
     */
    public void synCookies(Context context, String url) {
        // Writes identity, platform, app and H5 versions, screen metrics in dp, user id, token and
        // app type as cookies for url, then flushes them with sync. initLoadingUrl and the bridge
        // reload call this so that every load carries the current login state.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);


        // The cookie read result is discarded, and the cookies below are written whether or not
        // the URL already has any.
        cookieManager.getCookie(url);
        // For example, app version "3.2.0" produces "platform=sampleapp/android/v3.2.0" followed
        // by the urlCookies domain and path suffix.
        cookieManager.setCookie(url, "identity=" + UserPreferences.getIdentity() + urlCookies);
        cookieManager.setCookie(url, "platform=sampleapp/android/v" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "App_Version=" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "H5_Version=" + DataHolder.getH5Version() + urlCookies);
        // Status bar and screen heights are converted from px to dp. These two cookies are written
        // without the urlCookies suffix.
        cookieManager.setCookie(url, "stateHeight=" + ScreenUtil.instance(mContext).px2dip(com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil.getStatusBarHeight(mContext)));
        cookieManager.setCookie(url, "screenHeight=" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()));
        // userid and g_userid both use the listener's user id, and g_token uses its token. Each
        // becomes empty when the listener is null or the value is empty, so a logged-out user
        // sends blank cookies.
        cookieManager.setCookie(url, "userid=" + (FrameworkLibManager.getLibListener() == null ||
                TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId()) ? "" : FrameworkLibManager.getLibListener().getUserId()) + urlCookies);
        cookieManager.setCookie(url, "g_userid=" + (FrameworkLibManager.getLibListener() == null ||
                TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId()) ? "" : FrameworkLibManager.getLibListener().getUserId()) + urlCookies);
        cookieManager.setCookie(url, "g_token=" + (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(
                FrameworkLibManager.getLibListener().getUserToken()) ? "" : FrameworkLibManager.getLibListener().getUserToken()) + urlCookies);

        // At most one appType is written. The flags are checked in order, and when none is set no
        // appType cookie is sent.
        if (DataHolder.isHyg) {
            cookieManager.setCookie(url, "appType=1");
        } else if (DataHolder.iscZgylsb) {
            cookieManager.setCookie(url, "appType=2");
        } else if (DataHolder.iscZhyllm) {
            cookieManager.setCookie(url, "appType=3");
        }

        // Flushes the cookies written above through the legacy sync manager.
        CookieSyncManager.getInstance().sync();
    }


    // Routes results by request code: 9011 to the web view itself, the file chooser to the pending
    // upload callback, PHOTO_DATA to the image upload, and the pay request code to the page
    // callbacks. isBack is set true at the end.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9011 is the request code used when starting the payment screens for link types 0, 13 and
        // bridge link 49. Their results are forwarded to the web view unchanged.
        if (requestCode == 9011) {
            baseWebViewX5.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // When no upload callback is pending, the method returns here. That return also skips
            // the isBack reset at the end.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or an empty result becomes a null Uri, so the page is still told
            // that the chooser closed.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback is answered first. The single-Uri callback is used only when the
            // array callback is absent.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == PHOTO_DATA) {
            // The picker returns the chosen paths under "selectItems". Only a non-empty list
            // starts actionSubmit.
            if (data != null && data.getStringArrayListExtra("selectItems") != null) {
                List<String> imgs = data.getStringArrayListExtra("selectItems");
                if (imgs != null && imgs.size() > 0) {
                    actionSubmit(imgs);
                }
            }
        } else if (requestCode == ON_ACTIVITY_RESLT_CODE) {
            if (baseWebViewX5 != null && mTitleBarView.getVisibility() == View.GONE) {
                mTitleBarView.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_CODE_PAY_ORDER) {
            if (baseWebViewX5 != null) {
                // Handler code 9 calls the page function stored under "functionName" by link types
                // 0, 13 and 17. The unified-pay request behind this result is then resolved.
                setThreadUpDataUI(9);
            }
            handleUnifiedPayResult(resultCode, data);
        }
        // Re-enables nav updates after any returned screen, even if this page had earlier been
        // marked as closing.
        isBack = true;
        Log.e("isRoad", "isRoad:setTitleNavView share 0000" + isBack);
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Only file chooser results with a pending array callback are handled. Anything else
        // leaves the callback untouched.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select result lists each pick in ClipData. For example, 3 picks produce
                // a 3-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the result also carries a data string, it replaces the ClipData array with
                // a single Uri. A plain single pick ends up here.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A cancelled pick delivers null. The callback is then cleared so that a second result
        // cannot reach it.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    // Back key order: leave landscape first, then let appH5New pages handle back themselves, then
    // use native history while the back button is visible, and otherwise finish the page and post
    // event 311129.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Landscape means fullscreen video was shown, so this press only rotates back to
            // portrait.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return false;
            }
            // The page's closeWebPage receives 'back' when the view has history and 'close' when
            // it does not, and the page decides what happens next.
            if (isH5Back) {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction("closeWebPage", baseWebViewX5.canGoBack() ? "'back'" : "'close'");
                }
                return true;
            }
            // Native history back is used only while the header back button is visible, so pages
            // that hide it finish on back instead.
            if (baseWebViewX5.canGoBack() && mTitleBarView.mBtnBack.getVisibility() == View.VISIBLE) {
                baseWebViewX5.goBack();
                setVisibilityClose(baseWebViewX5.canGoBack());
                setShareView(false, "onKeyDown");
                setCollectView(false);
                // 500 ms after going back, the page's initNav function is called so that the
                // restored page resends its nav config. Until then, share and collect stay hidden.
                new Handler().postDelayed(() -> {
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction("initNav");
                    }
                }, 500);
                return true;
            } else {
                // Clearing isBack before finishing stops pending nav messages from touching the
                // header of the closing page.
                isBack = false;
                ActivityManger.finishCurrentActivity();
                EventBus.getDefault().post(new EventCenter<>(311129));

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Header back button handler: hides the keyboard, then steps back in history or finishes.
    // Unlike onKeyDown, it does not check isH5Back or landscape.
    private void onBack() {
        hideSoft();
        if (baseWebViewX5.canGoBack()) {
            baseWebViewX5.goBack();
            setVisibilityClose(baseWebViewX5.canGoBack());

            setShareView(false, "onBack");
            setCollectView(false);
            new Handler().postDelayed(() -> {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction("initNav");
                }
            }, 500);
        } else {
            isBack = false;

            ActivityManger.finishCurrentActivity();
            EventBus.getDefault().post(new EventCenter<>(311129));

        }
    }


    /**
     * 显示分享和更多设置选项
     */
    public void showMoreBtn(String hasCollect, String collectEd, String hasShare, String hasDown, String shareTitle, String shareContent, String shareUrl, String shareImageUrl) {
        // Only the exact string "1" enables share or download. A null or any other value disables
        // them.
        boolean hasShareBool = hasShare != null && hasShare.equals("1");
        boolean hasDownBool = hasDown != null && hasDown.equals("1");
        String isCollectd = "";
        // Builds the popup with collect flags, share and download switches, and an empty
        // collected-state string, then anchors it to the right title button.
        MutiPoupleWindow poupleWindow = new MutiPoupleWindow(this, hasCollect, collectEd, hasDownBool, hasShareBool, isCollectd);
        poupleWindow.setShareInfos(shareTitle, shareContent, shareUrl, shareImageUrl);
        poupleWindow.showPoupleWindow(btnTitleRight);

    }


    // Releases the audio focus taken in onPause, delivers any pending refresh or back-stack
    // callback to the page, registers the bridge listener for this instance and resumes audio that
    // was playing when the page was paused.
    @Override
    protected void onResume() {
        // The transient focus requested in onPause is abandoned here, and the manager is cleared
        // so that it is released only once.
        if (audioManager != null) {  // 假如 audioManager 还没释放，则释放
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        // The static params set by link type 11 are delivered to refreshCurrentPage once and then
        // cleared.
        if (!TextUtils.isEmpty(params)) {
            baseWebViewX5.excuteJsFunction("refreshCurrentPage", params);
            params = "";
        }

        if (!TextUtils.isEmpty(backStackRefreshUrl)) {
            baseWebViewX5.excuteJsFunction(backStackRefreshUrl, "");
            backStackRefreshUrl = "";
        }
        // WebViewLibManager.init is called with a new listener bound to this instance on every
        // resume.
        if (mContext != null) {
            WebViewLister(mContext);
        }
        Log.e("musicType", "musicType22:" + musicType);
        // musicType is 1 here only if audio was playing at pause time, since onPause writes 1 back
        // after pausing.
        if (musicService && musicType == 1 && !TextUtils.isEmpty(mMusicUrl)) {
            videoMusic(1, mMusicUrl, mLoop, "onResume");
        }
        super.onResume();
    }

    // Set in onDestroy. videoMusic returns immediately once it is true, so no player is created or
    // started after destruction.
    public boolean isMusicClose = false;

    // Hides the web view and destroys it after a delay, releases the media player, removes pending
    // handler messages and stops the location service.
    @Override
    protected void onDestroy() {
        TLog.e("isMusicClose", "isMusicClose-onDestroy:" + isMusicClose);
        isMusicClose = true;
        if (baseWebViewX5 != null) {
            // The web view is destroyed after the zoom-controls timeout. resumeTimers runs first
            // so that its timers are running when destroy is called.
            baseWebViewX5.getSettings().setBuiltInZoomControls(true);
            baseWebViewX5.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            new Handler().postDelayed(() -> {
                baseWebViewX5.resumeTimers();
                baseWebViewX5.destroy();
            }, timeout);
        }

        TLog.e("musicType", "musicType:1212112：" + musicType + "---musicService:" + musicService);
        // Releasing the player frees its native resources, and clearing the field lets a later
        // videoMusic call start fresh.
        if (player != null) {
            player.release();
            player = null;
            System.gc();
        }
        TLog.e("musicType", "musicType:1212112：" + musicType + "---musicService:" + musicService);
        super.onDestroy();
        // Clears every pending message so that queued codes from setThreadUpDataUI do not run
        // against a destroyed page.
        handler.removeCallbacksAndMessages(null);
        // Stops the LocationService that startLocationProvince may have started.
        Intent intent = new Intent(this, LocationService.class);
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playing audio is paused through command 2, then musicType is set back to 1 so that
        // onResume knows to resume it.
        if (musicService && musicType == 1 && !TextUtils.isEmpty(mMusicUrl)) {
            videoMusic(2, mMusicUrl, mLoop, "onPause");
            musicType = 1;
        }
        // Requests transient music focus with an empty listener while the page is in the
        // background. onResume abandons it.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int i) {
            }
        };
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    // The close icon ends up visible exactly when canGoBack is true, and invisible otherwise.
    private void setVisibilityClose(boolean canGoBack) {
        if (baseWebViewX5.canGoForward() && canGoBack) {
            iv_back_close.setVisibility(View.VISIBLE);
        } else {
            iv_back_close.setVisibility(canGoBack ? View.VISIBLE : View.INVISIBLE);
        }

    }

    // INVISIBLE keeps the icon's layout space, so the title does not shift when share is toggled.
    private void setShareView(boolean hasShare, String isRoad) {
        TLog.e("isRoad", "isRoad:" + isRoad + "---设置头部" + hasShare);
        iv_web_share.setFocusable(true);

        iv_web_share.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCollectView(boolean hasCollect) {
        iv_web_conllect.setFocusable(true);

        iv_web_conllect.setVisibility(hasCollect ? View.VISIBLE : View.INVISIBLE);
    }

    // "inactive" and "active" pick the two collect icons. Any other status leaves the current
    // image in place.
    private void setCollectViewImg(String status) {
        switch (status) {
            case "inactive":
                iv_web_conllect.setImageResource(R.drawable.web_collect_nor);
                break;
            case "active":
                iv_web_conllect.setImageResource(R.drawable.web_collect_select);
                break;
        }
    }

    /**
     * 注册初始化nav监听
     */
    public void initNavWebViewA(String initNavJson) {//初始化顶部导航
        // Same hand-off as the bridge initNav: store the JSON, then handler code 1 applies it
        // through setTitleNavView on the main thread.
        this.initNavJson = initNavJson;
        setThreadUpDataUI(1);
    }

    // Parses the JSON into a BannerAndWebBridgeModel and runs publicFunctionRealization with the
    // given link type. An empty string does nothing.
    public void initAudioPlay(String model, int linkType) {
        if (!TextUtils.isEmpty(model)) {
            BannerAndWebBridgeModel bannerAndWebBridgeModel = new Gson().fromJson(model, BannerAndWebBridgeModel.class);
            if (bannerAndWebBridgeModel != null) {
                TLog.e("funtion", "--initAudioPlay:" + bannerAndWebBridgeModel.toString());
                TLog.e("funtion", "--initAudioPlay:" + new Gson().toJson(bannerAndWebBridgeModel) + "---" + linkType);
                TLog.e("funtion", "--initAudioPlay:" + bannerAndWebBridgeModel.getState() + "---" + linkType);
                publicFunctionRealization(mContext, model, bannerAndWebBridgeModel, linkType);
            }
        }
    }

    // Maps app events to handler codes or reloads. Event 100 reloads at most once per 20 ms, event
    // 311124 reloads without that limit, and location and share events are turned into page
    // callbacks.
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 100:
                // sameTime starts at construction, so an event 100 within 20 ms of creation, or
                // within 20 ms of the previous reload, is dropped. For example, events at 1000 ms
                // and 1015 ms produce a single reload.
                if ((System.currentTimeMillis() - sameTime) < 20)
                    return;
                if (baseWebViewX5 != null) {
                    sameTime = System.currentTimeMillis();

                    WebViewLibManager.getLibListener().reload();
                }
                break;
            case 311124:
                if (baseWebViewX5 != null) {
                    WebViewLibManager.getLibListener().reload();
                }
                break;
            // Location success and failure become handler codes 21 and 22, which report to
            // locCallBack.
            case CommonEventConstants.EVENTCODE_LOCATION_SUCCESS:
                setThreadUpDataUI(21);
                break;
            case CommonEventConstants.EVENTCODE_LOCATION_FAIL:
                setThreadUpDataUI(22);
                break;
            case 350016:
                setThreadUpDataUI(19);
                break;
            case 3500017:
                setThreadUpDataUI(20);
                break;
            case 999999102:
                //分享
                setThreadUpDataUI(11);
                break;
            case 999999103:
                //分享取消
                setThreadUpDataUI(12);
                break;
            case 999999104:
                //分享失败
                setThreadUpDataUI(13);
                break;
            case 999999100:
                setThreadUpDataUI(10);
                break;
        }
    }

    // Timestamp of the last accepted event-100 reload, used for the 20 ms debounce.
    long sameTime = System.currentTimeMillis(); //防止两次调用

    // Registers the listener that page bridge calls reach. Callbacks that change views hand off to
    // the main thread through setThreadUpDataUI or runOnUiThread, and others store a value first
    // for the handler to read.
    private void WebViewLister(Context context) {
        WebViewLibManager.init(context, new WebViewLibManager.WebViewLibListener() {
            // Stores the inset JSON, then handler code 4 checks its automatically field.
            @Override
            public void automaticallyInsetAdjustment(String insetAdjustmentJson) {
                WebViewX5Activity.this.insetAdjustmentJson = insetAdjustmentJson;
                setThreadUpDataUI(4);
            }

            // Stores the target as JSON params. Handler code 2 starts a new instance with an empty
            // URL, so that instance's initLoadingUrl parses these params.
            @Override
            public void openWebPage(String url) {
                openWebPageParams = url;

                setThreadUpDataUI(2);
            }

            @Override
            public void initNav(String initNavJson) {
                WebViewX5Activity.this.initNavJson = initNavJson;
                setThreadUpDataUI(1);
            }

            // Finishes on the UI thread and posts event 311129, like the close button but without
            // clearing isBack.
            @Override
            public void initFinish() {
                runOnUiThread(() -> {
                    ActivityManger.finishCurrentActivity();
                    EventBus.getDefault().post(new EventCenter<>(311129));
                });
            }

            // Closes every activity registered with ActivityManger, not just this page.
            @Override
            public void initCloseAll() {//此方法为关闭所有actvity
                ActivityManger.finishAllActivity();
            }

            @Override
            public void canGoBack() {
                setThreadUpDataUI(8);
            }

            // Rewrites cookies for the current URL, reloads after 100 ms and, on API 33 and above,
            // reloads the current URL again after 200 ms.
            @Override
            public void reload() {
                if (baseWebViewX5 != null) {
                    synCookies(WebViewX5Activity.this.mContext, baseWebViewX5.getUrl());
                    new Handler().postDelayed(() -> {
                        baseWebViewX5.reload();
                    }, 100);
                    new Handler().postDelayed(() -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            baseWebViewX5.loadUrl(baseWebViewX5.getUrl());
                        }
                    }, 200);
                }

            }

            // Handler code 18 goes back in history, or finishes the page when there is none.
            @Override
            public void canGoBackAndClose() {
                setThreadUpDataUI(18);
            }

            @Override
            public void bridgeJumpPublicFunctionThird(String model) {
                TLog.e("model", "model:" + model);

                if (TextUtils.isEmpty(model))
                    return;
                ThirdH5BridgeModel thirdH5BridgeModel = new Gson().fromJson(model,
                        ThirdH5BridgeModel.class);

            }

            // Parses the JSON into an InitNavModel, copies the fields needed for linkType into a
            // new BannerAndWebBridgeModel, and runs excuteAction on the UI thread. The model is
            // still run when no fields were copied for that linkType.
            @Override
            public void bridgeJumpTarget(String model, int linkType) {
                TLog.e("model", "model:" + model);

                // Stays null for an empty model string, and the null branch below then handles
                // link types 57 to 59.
                InitNavModel navModel = null;
                if (!TextUtils.isEmpty(model)) {
                    navModel = new Gson().fromJson(model,
                            InitNavModel.class);
                }
                BannerAndWebBridgeModel bannerAndWebBridgeModel = new BannerAndWebBridgeModel();

                if (navModel != null) {
                    bannerAndWebBridgeModel.setLinkedType(linkType);
                    // The switch copies only the fields each target needs. For example, type 9
                    // copies id, year and index, while type 0 copies only needLogin.
                    switch (linkType) {
                        case 0:
                            bannerAndWebBridgeModel.setNeedLogin(navModel.getNeedLogin());
                            break;
                        case 2:
                        case 4:
                        case 5:
                        case 8:
                        case 12:
                        case 13:
                        case 20:
                        case 21:
                        case 23:
                        case 31:
                        case 37:
                        case 40:
                        case 41:
                            bannerAndWebBridgeModel.setId(navModel.getId());
                            break;
                        case 9:
                            bannerAndWebBridgeModel.setId(navModel.getId());
                            bannerAndWebBridgeModel.setYear(navModel.getYear());
                            bannerAndWebBridgeModel.setIndex(navModel.getIndex());
                            break;
                        case 29:
                            bannerAndWebBridgeModel.setCurrentItem(navModel.getCurrentItem());
                            break;
                        case 36:
                            bannerAndWebBridgeModel.setObjectId(navModel.getObjectId());
                            bannerAndWebBridgeModel.setProductNum(navModel.getProductNum());
                            bannerAndWebBridgeModel.setCardType(navModel.getCardType());
                            break;
                        // Type 22 opens another web page. The nav type goes into index, and share
                        // and title visibility become true only for the string "1".
                        case 22:
                            bannerAndWebBridgeModel.setIndex(navModel.getType());

                            bannerAndWebBridgeModel.setUrl(navModel.getUrl());
                            bannerAndWebBridgeModel.setParamString(navModel.getParamString());
                            bannerAndWebBridgeModel.setCanShare(!TextUtils.isEmpty(navModel.getIsShowShare()) && navModel.getIsShowShare().equals("1"));
                            bannerAndWebBridgeModel.setShowTitleView(!TextUtils.isEmpty(navModel.getIsShowTitleView()) && navModel.getIsShowTitleView().equals("1"));
                            break;
                        case 24:
                            bannerAndWebBridgeModel.setType(navModel.getType());
                            bannerAndWebBridgeModel.setId(navModel.getId());
                            break;
                        case 25:
                            bannerAndWebBridgeModel.setType(navModel.getType());
                            bannerAndWebBridgeModel.setId(navModel.getId());
                            bannerAndWebBridgeModel.setModuleActionCode(navModel.getModuleActionCode());
                            break;
                        // The callback is kept in meetingCallBack so that event 999999100 can call
                        // it later through handler code 10.
                        case 26:
                            bannerAndWebBridgeModel.setCallback(navModel.getCallback());
                            bannerAndWebBridgeModel.setContent(navModel.getCallback());
                            meetingCallBack = navModel.getCallback();
                            break;
                        case 42:
                            bannerAndWebBridgeModel.setTitle(navModel.getTitle());
                            bannerAndWebBridgeModel.setAssociationId(navModel.getAssociationId());
                            break;
                        case 44:
                            bannerAndWebBridgeModel.setKeyWord(navModel.getKeyWord());
                            bannerAndWebBridgeModel.setQi(navModel.getQi());
                            break;
                        case 45:
                            bannerAndWebBridgeModel.setCouponProTemplateId(navModel.getId());
                            break;
                        case 46:
                            bannerAndWebBridgeModel.setCouponProTemplateId(navModel.getId());
                            bannerAndWebBridgeModel.setCouponProTemplateId(navModel.getId());
                            break;
                        // The page callback is stored in callBackFuncName, and handler codes 19
                        // and 20 call it when the upload events arrive.
                        case 47:
                        case 55:
                            bannerAndWebBridgeModel.setFileType(navModel.getUploadType());
                            bannerAndWebBridgeModel.setActivityId(navModel.getActivityId());
                            callBackFuncName = navModel.getCallBackFuncName();
                            break;
                        case 48:
                            // Saving a video goes through the storage dialog, then testRequestEach
                            // with valueCommon 3 and typeCode 4, which saves the video once the
                            // permission is granted.
                            bannerAndWebBridgeModel.setVideoUrl(navModel.getVideoUrl());
                            //保存视频
                            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                                @Override
                                public void onItemClick(int position) {
                                    if (position == 1) {
                                        testRequestEach(3, 4, bannerAndWebBridgeModel, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                    }
                                }
                            });
                            break;
                        case 49:
                            bannerAndWebBridgeModel.setCallback(navModel.getCallback());
                            // The callback is stored under "functionNameTop100", apart from
                            // "functionName", before the payment screen starts with request code
                            // 9011, whose result onActivityResult forwards to the web view.
                            baseWebViewX5.customMap.put("functionNameTop100", navModel.getCallback());
                            bannerAndWebBridgeModel.setModuleId(navModel.getModuleId());
                            bannerAndWebBridgeModel.setObjectId(navModel.getObjectId());
                            bannerAndWebBridgeModel.setOrderItemIds(navModel.getOrderItemIds());
                            MedicalHelp.startCommPayMultipleActivity(WebViewX5Activity.this, navModel.getModuleId(), navModel.getObjectId(), navModel.getOrderItemIds(), 9011);
                            break;
                        case 50:
                            callBackFuncName = navModel.getCallback();
                            EquipmentOnClickHelp.startRecordTheMaintenanceProcessInnerActivity(navModel.getOrderId(), navModel.getCreatedOn());

                            break;
                        //医院定位导航
                        case 51:
                            // Navigation opens only when the location permission check passes and
                            // both coordinates are present. Missing coordinates show a toast
                            // instead.
                            if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext, 4, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                if (!TextUtils.isEmpty(navModel.getLatitude()) && !TextUtils.isEmpty(navModel.getLongitude())) {
                                    AskForHelpNavigationLocationActivity.actionStart((Activity) mContext, Double.parseDouble(navModel.getLatitude()), Double.parseDouble(navModel.getLongitude()), navModel.getAddress(), "");
                                } else {
                                    mToast.showMessage("医院定位为空", 1000);
                                }
                            }

                            break;
                        // Opens the URL in the system browser through ACTION_VIEW.
                        case 53:  //使用系统浏览器打开H5
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(navModel.getUrl())));
                            break;
                        case 54:
                            TLog.e(">>>>>>>>>", "model:" + model);
                            break;
                        case 56:
                            // Writes the id and interest flag into the shared bidding bean for
                            // other screens to read.
                            ActivityUtlsKt.getWebBiddingInterestBean().setId(navModel.getId());
                            ActivityUtlsKt.getWebBiddingInterestBean().setInterest(navModel.getIsInterest());
                            TLog.e(">>>>>>>>>", "model:" + model);
                            break;
                        // Types 60 and 61 post a CellH5 score or accept record to shared holders
                        // instead of opening a screen.
                        case 60: {
                            CellH5 cellH5 = new CellH5();
                            cellH5.setId(navModel.getId());
                            cellH5.setSpecCode(navModel.getSpecCode());
                            cellH5.setType(navModel.getType());
                            cellH5.setModelId(navModel.getModelId());
                            cellH5.setScore(navModel.getScore());
                            ActivityUtlsKt.getTableScore().postValue(cellH5);
                            break;
                        }
                        case 61: {
                            CellH5 cellH5 = new CellH5();
                            cellH5.setId(navModel.getId());
                            cellH5.setSpecCode(navModel.getSpecCode());
                            cellH5.setType(navModel.getType());
                            cellH5.setModelId(navModel.getModelId());
                            cellH5.setAccept(navModel.getAccept());
                            ActivityUtlsKt.getTableAccept().postValue(cellH5);
                            break;
                        }
                        case 62:
                            MobclickHelper.onEventObjectNew(context, navModel.getEventName(), navModel.getEventId(), null);
                            break;
                        default:
                            break;


                    }

                } else {
                    // With no model, only link types 57 to 59 act: 57 opens the engineer home for
                    // the current identity, and 58 and 59 switch identity to 1 and continue only
                    // on success.
                    bannerAndWebBridgeModel.setLinkedType(linkType);
                    switch (linkType) {
                        case 57:
                            EquipmentOnClickHelp.getIdentity(new IdentityClickListener() {
                                @Override
                                public void changIdentity(int type, int identity, String message) {
                                    EquipmentOnClickHelp.startEngineerHomeActivity("" + identity, "");
                                }
                            });
                            break;
                        case 58:
                            EquipmentOnClickHelp.setIdentity(1, success -> {
                                if (success) {
                                    EquipmentOnClickHelp.startHospitalHomeActivity();
                                }
                            });
                            break;
                        case 59:
                            EquipmentOnClickHelp.setIdentity(1, success -> {
                                if (success) {
                                    ActivityUtlsKt.startJslzListEdit((Activity) WebViewX5Activity.this.mContext);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }

                // Runs for every link type, including after the cases above, with whatever fields
                // were copied.
                runOnUiThread(() -> {
                    bannerAndWebBridgeModel.excuteAction(WebViewX5Activity.this.mContext);
                });
            }

            @Override
            public void changeNavCollect(String collectStatusJson) {
                WebViewX5Activity.this.collectStatusJson = collectStatusJson;
                TLog.e("-------:", "-----0:" + collectStatusJson);
                setThreadUpDataUI(3);

            }

            // Link type 11 passes the raw string, because that case only forwards the string.
            // Other types parse it first and are dropped when parsing yields null, and an empty
            // model runs with a null bean.
            @Override
            public void bridgeJumpPublicFunction(String model, int linkType) {
                if (!TextUtils.isEmpty(model)) {
                    if (linkType == 11) {
                        runOnUiThread(() -> publicFunctionRealization(context, model, null, linkType));
                    } else {
                        BannerAndWebBridgeModel bannerAndWebBridgeModel = new Gson().fromJson(model,
                                BannerAndWebBridgeModel.class);
                        if (bannerAndWebBridgeModel != null) {
                            runOnUiThread(() -> publicFunctionRealization(context, model, bannerAndWebBridgeModel, linkType));
                        }

                    }
                } else {
                    runOnUiThread(() -> publicFunctionRealization(context, "", null, linkType));
                }

            }

            // Handler codes 5, 6 and 7 answer the page with status bar height, screen height and
            // screen width in dp.
            @Override
            public void jsNative_getStateBarHeight(String height) {
                setThreadUpDataUI(5);
            }

            @Override
            public void jsNative_getScreenFullHeight() {
                setThreadUpDataUI(6);
            }

            @Override
            public void jsNative_getScreenFullWidth() {
                setThreadUpDataUI(7);
            }

            // dark holds JSON whose dark field selects the status bar style: "2" gives a
            // transparent bar with light icons, and any other value gives the light mode with dark
            // icons.
            @Override
            public void jsNative_setSystemUiVisibility(String d) {
                dark = d;
                TLog.e("ss", "jsNative_setSystemUiVisibility" + dark + "--d:" + d);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TLog.e("ss", "jsNative_setSystemUiVisibility33" + dark);

                        if (dark != null) {
                            WebActionModel webActionModel = new Gson().fromJson(dark, WebActionModel.class);
                            TLog.e("ss", "jsNative_setSystemUiVisibility22" + webActionModel.getDark());
                            if (webActionModel.getDark().equals("2")) {
                                StatusBarUtil.setAndroidNativeLightStatusBar(WebViewX5Activity.this, false);
                                StatusBarUtil.transparencyBar(WebViewX5Activity.this);
                            } else {
                                TLog.e("ss", "jsNative_setSystemUiVisibility22:3:" + webActionModel.getDark());

                                StatusBarUtil.StatusBarLightMode(WebViewX5Activity.this);
                                StatusBarUtil.setAndroidNativeLightStatusBar(WebViewX5Activity.this, true);

                            }
                        }
                    }
                });
            }

            // Parses the JSON and routes by type: "4" sets commonType to "3" and posts event
            // 350007, "3" posts 350007, and any other type opens the hospital home for that type
            // and posts 350006 with it.
            @Override
            public void jsNative_repair_home(String model) {
                InitNavModel navModel = null;
                if (!TextUtils.isEmpty(model)) {
                    navModel = new Gson().fromJson(model,
                            InitNavModel.class);
                }
                Log.e("afasfas", "jsNative_openNativePage_repair_comment_success2:" + new Gson().toJson(navModel));
                // An empty or unparsable model ends the call before any type check.
                if (navModel == null) {
                    return;
                }
                if (navModel.getType().equals("4")) {
                    commonType = "3";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventCenter<>(350007));

                        }
                    });

                } else if (navModel.getType().equals("3")) {
                    Log.e("afasfas", "jsNative_openNativePage_repair_comment_success3:");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventCenter<>(350007));

                        }
                    });
                } else {
                    InitNavModel finalNavModel = navModel;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TLog.e("aaaaaaaaaaaaaa", "aaaaaaaa跳转11：" + finalNavModel.getType());
                            EquipmentOnClickHelp.startHospitalHomeActivity2(finalNavModel.getType());

                            EventBus.getDefault().post(new EventCenter<>(350006, finalNavModel.getType()));

                        }
                    });
                }
            }

            // Parses the JSON on the UI thread, shows its title and marks isChangeTitle. An empty
            // string leaves the title as it is.
            @Override
            public void jsNative_setTitle(String title) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(title)) {
                            InitNavModel navModel = new Gson().fromJson(title, InitNavModel.class);
                            tv_web_title.setText(navModel.getTitle());
                            isChangeTitle = true;
                        }

                    }
                });
            }

        });
    }

    // Set once a page has set its own title through jsNative_setTitle.
    private boolean isChangeTitle = false;

    // Applies nav JSON to the header: title bar visibility, back button visibility and
    // clickability, title text, and the share and collect buttons with their stored actions.
    private void setTitleNavView(String initNavJson) {
        if (TextUtils.isEmpty(initNavJson))
            return;
        // Ignored while the page is closing or after a finish path cleared isBack.
        if (!isBack)
            return;
        InitNavModel initNavModel = new Gson().fromJson(initNavJson, InitNavModel.class);
        if (initNavModel != null) {

            // isShowNav 1 shows the title bar, and any other value hides it, the same as in
            // initLoadingUrl.
            if (initNavModel.getIsShowNav() == 1) {
                mTitleBarView.setVisibility(View.VISIBLE);
            } else {
                mTitleBarView.setVisibility(View.GONE);
            }
            //是否显示返回键
            if (initNavModel.getIsShowGoBack() == 1) {
                iv_back.setVisibility(View.VISIBLE);
                mTitleBarView.mBtnBack.setClickable(true);
            } else {
                iv_back.setVisibility(View.GONE);
                mTitleBarView.mBtnBack.setClickable(false);
            }
            //设置标题
            if (!TextUtils.isEmpty(initNavModel.getNewTitle())) {
                // An empty newTitle keeps the current title.
                tv_web_title.setText(initNavModel.getNewTitle());
            }
            TLog.e("ssss", "sssssLog3:" + new Gson().toJson(initNavModel));
            //导航右边键
            if (initNavModel.getActions() != null && initNavModel.getActions().size() > 0) {
                // Actions are applied in list order, so a later share or collect entry replaces an
                // earlier one. A showButton other than "1" or "0" leaves that button as it was.
                for (int i = 0; i < initNavModel.getActions().size(); i++) {
                    if (initNavModel.getActions().get(i).getButtonType().equals("share")) {
                        //buttonType	是否显示分享	btn_share	string	Y	与大类相关的按钮标识（share  collect）
                        if (!TextUtils.isEmpty(initNavModel.getActions().get(i).getShowButton()) && initNavModel.getActions().get(i).getShowButton().equals("1")) {
                            //show显示按钮   0-不显示按钮
                            setShareView(true, "setTitleNavView share true");
                            //达到点击分享触发js监听，再回掉js方法
                            shareActons = initNavModel.getActions().get(i);
                        } else if (!TextUtils.isEmpty(initNavModel.getActions().get(i).getShowButton()) && initNavModel.getActions().get(i).getShowButton().equals("0")) {
                            setShareView(false, "setTitleNavView share false");

                        }
                    } else if (initNavModel.getActions().get(i).getButtonType().equals("collect")) {

                        if (!TextUtils.isEmpty(initNavModel.getActions().get(i).getShowButton()) && initNavModel.getActions().get(i).getShowButton().equals("1")) {
                            //show显示按钮   0-不显示按钮
                            setCollectView(true);
                            // The icon follows the action's status, and the action is kept so that
                            // a collect click can call its callback.
                            setCollectViewImg(initNavModel.getActions().get(i).getStatus());
                            collectActons = initNavModel.getActions().get(i);


                        } else if (!TextUtils.isEmpty(initNavModel.getActions().get(i).getShowButton()) && initNavModel.getActions().get(i).getShowButton().equals("0")) {
                            setCollectView(false);
                        }
                    }

                }
            }

        }

    }

    // Sends the code from a short-lived thread to the main-thread handler. Two calls made back to
    // back are not guaranteed to arrive in order, because each is sent from its own thread.
    final void setThreadUpDataUI(int code) {
        new Thread(() -> {
            Message message = new Message();
            message.what = code;
            handler.sendMessage(message);
        }).start();
    }

    // Created as a field while the activity is constructed on the main thread, so messages run on
    // the main looper. Each code reads the field its sender stored and then updates views or calls
    // the page.
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                setTitleNavView(initNavJson);
            } else if (msg.what == 2) {
                // Opens a new instance with URL "" and the stored JSON as local params, so the new
                // page takes the params path in initLoadingUrl.
                String shareHtmlUrl = openWebPageParams;
                if (TextUtils.isEmpty(shareHtmlUrl)) {
                    return;
                }
                actionStartForFullPath((Activity) mContext, "",
                        shareHtmlUrl, ON_ACTIVITY_RESLT_CODE);


            } else if (msg.what == 3) {
                // Code 3 updates only the collect icon. An empty JSON or an empty status leaves it
                // unchanged.
                if (TextUtils.isEmpty(collectStatusJson)) {
                    return;
                }
                InitNavModel initNavModel = new Gson().fromJson(collectStatusJson, InitNavModel.class);
                if (initNavModel != null && !TextUtils.isEmpty(initNavModel.getStatus())) {
                    setCollectViewImg(initNavModel.getStatus());
                }
            } else if (msg.what == 4) {
                if (TextUtils.isEmpty(insetAdjustmentJson)) {
                    return;
                }
                InitNavModel initNavModel = new Gson().fromJson(insetAdjustmentJson, InitNavModel.class);

                // automatically "1" lets the page draw under a transparent status bar by hiding
                // the spacer.
                if (initNavModel.getAutomatically().equals("1")) {
                    view_web_bar.setVisibility(View.GONE);
                    StatusBarUtil.transparencyBar(WebViewX5Activity.this);
                    StatusBarUtil.StatusBarDarkMode(WebViewX5Activity.this);
                }

            } else if (msg.what == 5) {
                // Pixels are converted to dp before being sent. For example, a 72 px status bar at
                // density 3 is sent as 24.
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction("jsNative_getStateBarHeight", "" + ScreenUtil.instance(mContext).px2dip(SoftHideKeyBoardUtil.getStatusBarHeight(mContext)));
                }
            } else if (msg.what == 6) {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction("jsNative_getScreenFullHeight", "" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()));
                }
            } else if (msg.what == 7) {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction("jsNative_getScreenFullWidth", "" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenWidth()));
                }
            } else if (msg.what == 8) {
                if (baseWebViewX5 != null) {
                    if (baseWebViewX5.canGoBack()) {
                        baseWebViewX5.goBack();
                    } else {
                        // The script steps back in page history when there is any and returns
                        // 'js', otherwise 'native'. evaluateJavascript delivers the value
                        // JSON-encoded, which is why the comparison includes the quotes.
                        baseWebViewX5.evaluateJavascript("(function(){ if(history.length > 1){   history.back();   return 'js'; } return 'native';})()", result -> {
                            if ("\"js\"".equals(result)) {
                                baseWebViewX5.goBack();
                            }
                        });
                    }
                }
            } else if (msg.what == 9) {
                // Calls the function the payment starters stored under "functionName" with an
                // empty argument.
                if (baseWebViewX5 != null) {
                    TLog.e("asdfas", "afad" + baseWebViewX5.customMap.get("functionName"));

                    baseWebViewX5.excuteJsFunction(baseWebViewX5.customMap.get("functionName"), "");
                }
            } else if (msg.what == 10) {
                if (!TextUtils.isEmpty(meetingCallBack)) {
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(meetingCallBack);
                    }
                }
            } else if (msg.what == 11) {
                // Codes 11 to 13 tell shareCallBack the share ended with 'success', 'close' or
                // 'fail'. When no callback is stored, nothing is sent.
                if (!TextUtils.isEmpty(shareCallBack)) {
                    baseWebViewX5.excuteJsFunction(shareCallBack, "'success'");
                }
            } else if (msg.what == 12) {
                if (!TextUtils.isEmpty(shareCallBack)) {
                    baseWebViewX5.excuteJsFunction(shareCallBack, "'close'");
                }
            } else if (msg.what == 13) {
                if (!TextUtils.isEmpty(shareCallBack)) {
                    baseWebViewX5.excuteJsFunction(shareCallBack, "'fail'");
                }
            } else if (msg.what == 14) {
                // Codes 14 to 16 report a voice upload's fail, success or break to mp3CallBack as
                // WebActionModel JSON. The callback is cleared afterwards so that each result is
                // delivered once.
                WebActionModel webActionModel = new WebActionModel();
                webActionModel.setType("fail");
                baseWebViewX5.excuteJsFunction(mp3CallBack, new Gson().toJson(webActionModel));
                Toast.makeText(mContext, "语音发送失败", Toast.LENGTH_SHORT).show();
                mp3CallBack = "";

            } else if (msg.what == 15) {
                // Success adds the uploaded file URL and the recorded duration that the upload
                // callback saved before posting code 15.
                WebActionModel webActionModel = new WebActionModel();
                webActionModel.setType("success");
                webActionModel.setFileUrl(mp3CallBackFilsUrl);
                webActionModel.setDuration(voiceTimeLengths + "");
                baseWebViewX5.excuteJsFunction(mp3CallBack, new Gson().toJson(webActionModel));
                TLog.e("success", "success3:" + new Gson().toJson(webActionModel));
                mp3CallBack = "";

            } else if (msg.what == 16) {
                WebActionModel webActionModel = new WebActionModel();
                webActionModel.setType("break");
                baseWebViewX5.excuteJsFunction(mp3CallBack, new Gson().toJson(webActionModel));
                mp3CallBack = "";

            } else if (msg.what == 18) {
                // Code 18 steps back in history, or finishes the page when there is no history.
                if (baseWebViewX5 != null) {
                    if (baseWebViewX5.canGoBack()) {
                        TLog.e("canGoBack", "canGoBack1");
                        baseWebViewX5.goBack();
                    } else {
                        TLog.e("canGoBack", "canGoBack2");
                        ActivityManger.finishCurrentActivity();
                    }
                }
            } else if (msg.what == 19) {
                // Codes 19 and 20 call the same callBackFuncName, so either upload event wakes the
                // page.
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction(callBackFuncName, "");
                }
            } else if (msg.what == 20) {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction(callBackFuncName, "");
                }
            } else if (msg.what == 21) {
                // A stored location with a non-empty address reports its province. Otherwise the
                // failure text is sent in the same LocH5 shape.
                if (IMPreferences.getMyLocation() != null && !IMPreferences.getMyLocation().getAddress().equals("")) {
                    if (baseWebViewX5 != null) {
                        //定位成功
                        baseWebViewX5.excuteJsFunction(locCallBack, new Gson().toJson(new LocH5(IMPreferences.getMyLocation().getProvince())));
                    }
                    Log.i(">>>>>>>>>>", "onEventComming: " + IMPreferences.getMyLocation().getProvince());

                } else {
                    if (baseWebViewX5 != null) {
                        //定位失败
                        baseWebViewX5.excuteJsFunction(locCallBack, new Gson().toJson(new LocH5("定位失败")));
                    }
                    Log.i(">>>>>>>>>>", "onEventComming: 定位失败1");

                }
            } else if (msg.what == 22) {
                //定位失败
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction(locCallBack, new Gson().toJson(new LocH5("定位失败")));
                }
                Log.i(">>>>>>>>>>", "onEventComming: 定位失败2");

            }
        }
    };

    // One-second timer started by link type 18. It hides the progress bar when it finishes.
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            mProgressBar.setVisibility(View.GONE);
        }
    };


    /**
     * 公共分享方法
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        // Share click: uses the page-supplied share action when one exists, otherwise shares the
        // current title and URL. Collect click calls the collect action's callback.
        @Override
        public void onClick(View v) {
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            if (v.getId() == R.id.iv_web_share) {
                // The share action type selects the flow: 0 opens the share dialog after an
                // optional login check, 1 opens the share details screen, and 2 opens the
                // save-image or share dialog.
                if (shareActons != null) {
                    if (shareActons.getType() == 0) {
                        // needLoginType "1" sends a logged-out user to login and skips the share.
                        if (shareActons.getNeedLoginType().equals("1")) {
                            if (userInfoModel == null) {
                                //判断登录
                                LoginV2Activity.actionStart(mContext);
                                return;
                            }
                        }
                        // Dialog id 6 asks for consent first, and position 1 means accepted.
                        // modelType is parsed as an int and also passed as a string.
                        FrameworkLibManager.getLibListener().DialogPermissions(WebViewX5Activity.this, 6, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (position == 1) {
                                    TechGeneralSettingsUtils.getInstance(mContext).openShareDialog(
                                            (Activity) mContext,
                                            shareActons.getTitle(),
                                            shareActons.getContent(),
                                            shareActons.getUrl(),
                                            shareActons.getImageUrl(),
                                            Integer.parseInt(shareActons.getModelType()),
                                            shareActons.getModelType(),
                                            shareActons.getModelType()
                                    );
                                }
                            }
                        });


                    } else if (shareActons.getType() == 1) {     //分享透传进入后的课程列表页
                        ShareDetailsActivity.actionStart(mContext, shareActons.getBusinessId(), shareActons.getTemplateType(), shareActons.getModelType(), shareActons.getLinkUrl());

                    } else if (shareActons.getType() == 2) { //保存分享图片
                        // canSaveImg "1" opens the save-image dialog. Otherwise title, share URL
                        // and content are all required, and a toast reports any that is missing.
                        if (shareActons != null && !TextUtils.isEmpty(shareActons.getCanSaveImg())) {
                            //判断 是是否支持保存
                            if (shareActons.getCanSaveImg().equals("1")) {
                                String recordType = "0";
                                MicroClassSettingsUtils.showDialog(WebViewX5Activity.this.mContext, shareActons.getShareId(), TextUtils.isEmpty(shareActons.getRecordType()) ? recordType : shareActons.getRecordType(), "", "", shareActons.getImgUrl(), "", true, shareActons.getToastStr());
                            } else {
                                if (TextUtils.isEmpty(shareActons.getTitle()) || TextUtils.isEmpty(shareActons.getShareUrl()) || TextUtils.isEmpty(shareActons.getContent())) {
                                    Toast.makeText(mContext, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String url = !TextUtils.isEmpty(shareActons.getImgUrl()) ? shareActons.getImgUrl() : "drawable://2131234469";
                                String recordType = "0";
                                MicroClassSettingsUtils.showDialog(WebViewX5Activity.this.mContext, shareActons.getShareId(), TextUtils.isEmpty(shareActons.getRecordType()) ? recordType : shareActons.getRecordType(), shareActons.getTitle(), shareActons.getContent(), url, shareActons.getShareUrl(), false);
                            }
                        }
                    }
                    // The share callback is taken from the action, or cleared, after the share
                    // flow has been started.
                    shareCallBack = !TextUtils.isEmpty(shareActons.getCallback()) ? shareActons.getCallback() : "";
                } else {
                    // Without a page share action, no share callback is kept, and the fallback
                    // share uses the title text, a fixed description, the current URL and type 12.
                    shareCallBack = "";
                    FrameworkLibManager.getLibListener().DialogPermissions(WebViewX5Activity.this, 6, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 1) {
                                TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) mContext, tv_web_title.getText().toString().trim(), "欢迎点击链接，查看文章详情。“示例”APP_属于医工自己的全能助手", baseWebViewX5.getUrl(), "", 12, "12", "12");

                            }
                        }
                    });


                }
            } else if (v.getId() == R.id.iv_web_conllect) {
                // The page answers the collect callback by calling changeNavCollect, which updates
                // the icon through handler code 3.
                if (collectActons != null && !TextUtils.isEmpty(collectActons.getCallback())) {
                    //点击H5收藏按钮
                    baseWebViewX5.excuteJsFunction(collectActons.getCallback());
                }

            }

        }
    };

    // Runs the native feature chosen by linkType using fields from the bridge bean, or the raw
    // model for types 11 and 17. Link types 13 and 14 share the audio-start code because 13 has no
    // break.
    public void publicFunctionRealization(Context context, String model, BannerAndWebBridgeModel bannerAndWebBridgeModel, int linkType) {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        switch (linkType) {
            // Stores the page callback under "functionName", which handler code 9 calls when a
            // pay-order result returns, then starts unified order payment with request code 9011.
            case 0:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerAndWebBridgeModel != null) {
                            baseWebViewX5.customMap.put("functionName", bannerAndWebBridgeModel.getCallback());
                            UnifiedOrderPaymentActivity.actionStart(WebViewX5Activity.this,
                                    bannerAndWebBridgeModel.getType(), bannerAndWebBridgeModel.getTypeID(),
                                    bannerAndWebBridgeModel.getOrderName(), bannerAndWebBridgeModel.getOrderDetails(),
                                    bannerAndWebBridgeModel.getPayAmount(), bannerAndWebBridgeModel.getPayDiamond(),
                                    bannerAndWebBridgeModel.getPay(), bannerAndWebBridgeModel.getPassCode(), 9011);
                        }
                    }
                });
                break;
            case 1:
                // needLoginType 1 with no stored user sends the user to login instead of sharing.
                if (bannerAndWebBridgeModel.getNeedLoginType() == 1 && userInfoModel == null) {
                    LoginV2Activity.actionStart(context);
                    return;
                }
                FrameworkLibManager.getLibListener().DialogPermissions(this, 6, position -> {
                    if (position == 1) {
                        TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) context,
                                bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getContent(),
                                bannerAndWebBridgeModel.getUrl(), bannerAndWebBridgeModel.getImageUrl(),
                                Integer.parseInt(bannerAndWebBridgeModel.getType()),
                                bannerAndWebBridgeModel.getType(), bannerAndWebBridgeModel.getType());
                        // The share callback is recorded only after the user accepts the consent
                        // dialog.
                        shareCallBack = TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback()) ? "" : bannerAndWebBridgeModel.getCallback();
                    }
                });
                break;
            case 2:
                ShareDetailsActivity.actionStart(context, bannerAndWebBridgeModel.getBusinessId(), bannerAndWebBridgeModel.getTemplateType(), bannerAndWebBridgeModel.getModelType(), bannerAndWebBridgeModel.getLinkUrl());
                shareCallBack = !TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback()) ? bannerAndWebBridgeModel.getCallback() : "";
                break;
            // Records voice with VideoLongDialog. The callback is captured locally, so each upload
            // result goes back to the page that asked for it.
            case 3: {
                //录制语音并上传
                String callback = bannerAndWebBridgeModel.getCallback();
                VideoLongDialog.showDialog(this, (type, path, duration) -> {
                    // Type 1 means a recording was made. An empty path stops here. Otherwise the
                    // file is uploaded behind a loading dialog, and success or failure is posted
                    // as handler code 15 or 14.
                    if (type == 1) {
                        if (StringUtils.isStringEmpty(path)) {
                            return;
                        }
                        DialogUtil dialogUtil = new DialogUtil(mContext);
                        dialogUtil.showLoadingDialog();
                        HelpRequestApi.uploadAudio(path, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
                            @Override
                            public void onTokenFail() {
                                dialogUtil.closeDialog();
                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                dialogUtil.closeDialog();
                                mp3CallBack = callback;
                                setThreadUpDataUI(14);
                            }

                            @Override
                            public void onSuccess(ListImageModel data) {
                                dialogUtil.closeDialog();
                                mp3CallBack = callback;
                                if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                                    mp3CallBackFilsUrl = data.getUrl();
                                    // The duration is stored together with the file URL before
                                    // code 15 is posted, because the handler reads both fields.
                                    voiceTimeLengths = duration;
                                    setThreadUpDataUI(15);
                                } else {
                                    setThreadUpDataUI(14);
                                }
                            }
                        });
                    } else if (type == -1) {
                        // Type -1 reports a break (code 16) without uploading.
                        mp3CallBack = callback;
                        setThreadUpDataUI(16);
                    }
                });
                break;
            }
            // An empty phone number stops here. Otherwise dialog 1 and CALL_PHONE lead to dialing
            // through testRequestEach.
            case 4:
                if (TextUtils.isEmpty(bannerAndWebBridgeModel.getTel())) {
                    return;
                }
                FrameworkLibManager.getLibListener().DialogPermissions(this, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            testRequestEach(1, 0, bannerAndWebBridgeModel, Manifest.permission.CALL_PHONE);
                        }
                    }
                });
                break;
            case 6:
                // The callback is stored before startLocationProvince so that location events can
                // answer it.
                locCallBack = bannerAndWebBridgeModel.getCallback();
                startLocationProvince();
                break;
            // Opens the office file under a fixed module code when a file is given.
            case 7:
                if (TextUtils.isEmpty(bannerAndWebBridgeModel.getFile())) {
                    return;
                }
                UserLibManager.getLibListener().openOfficeUrl(context, "91000", bannerAndWebBridgeModel.getId(), bannerAndWebBridgeModel.getFile(), bannerAndWebBridgeModel.getTitle());
                break;
            // Opens the image viewer at the selected index over the page's image list.
            case 8:
                ShowImageDetailActivity.actionStart(mContext, 0, bannerAndWebBridgeModel.getSelectIndex(), (ArrayList) bannerAndWebBridgeModel.getImages());
                break;
            case 10:
                // Upload chain: after storage consent, testRequestEach with valueCommon 3 and
                // typeCode 1 asks for CAMERA, and a granted CAMERA opens upLoadImage with the
                // bean's max count and callback.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            testRequestEach(3, 1, bannerAndWebBridgeModel, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
                break;
            case 11:
                // Stores the raw model for refreshCurrentPage on the next resume and also posts it
                // as event 311127.
                params = model;
                EventBus.getDefault().post(new EventCenter<>(311127, model));
                break;
            case 12:
                EventBus.getDefault().post(new EventCenter<>(999999107));
                break;
            case 13:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerAndWebBridgeModel != null) {
                            baseWebViewX5.customMap.put("functionName", bannerAndWebBridgeModel.getCallback());
                            ModuleOnClickHelp.startCommonPayActivity(WebViewX5Activity.this, bannerAndWebBridgeModel.getGoodsId(), bannerAndWebBridgeModel.getModuleType(), bannerAndWebBridgeModel.getAmount(), 9011);
                        }
                    }
                });
                // falls through
            case 14:
                //播放音频
                if (bannerAndWebBridgeModel != null && !TextUtils.isEmpty(bannerAndWebBridgeModel.getAudioUrl())) {
                    // Marks audio as started so that onPause and onResume pause and resume it.
                    musicService = true;
                    mMusicUrl = bannerAndWebBridgeModel.getAudioUrl();
                    // autoLoop "0" plays once, and any other value loops.
                    mLoop = !bannerAndWebBridgeModel.getAutoLoop().equals("0");
                    videoMusic(1, bannerAndWebBridgeModel.getAudioUrl(), !bannerAndWebBridgeModel.getAutoLoop().equals("0"), "start");
                }
                break;
            case 15:
                if (bannerAndWebBridgeModel != null && !TextUtils.isEmpty(bannerAndWebBridgeModel.getState()) && !TextUtils.isEmpty(mMusicUrl)) {
                    // state "0" pauses the current audio, and any other state plays it. Nothing
                    // happens until audio has been started once, because mMusicUrl is empty before
                    // that.
                    if (bannerAndWebBridgeModel.getState().equals("0")) {
                        videoMusic(2, mMusicUrl, mLoop, "暂停");
                        return;
                    }
                    videoMusic(1, mMusicUrl, mLoop, "播放");
                }
                break;
            case 16:
                if (bannerAndWebBridgeModel != null && !TextUtils.isEmpty(bannerAndWebBridgeModel.getCanSaveImg())) {
                    String recordType = "0";
                    // canSaveImg "1" opens the save dialog with the image. Otherwise title, share
                    // URL and content must all be present, with a default image used when imgUrl
                    // is empty.
                    if (bannerAndWebBridgeModel.getCanSaveImg().equals("1")) {
                        MicroClassSettingsUtils.showDialog(this, bannerAndWebBridgeModel.getShareId(), TextUtils.isEmpty(bannerAndWebBridgeModel.getRecordType()) ? recordType : bannerAndWebBridgeModel.getRecordType(), "", "", bannerAndWebBridgeModel.getImgUrl(), "", true, bannerAndWebBridgeModel.getToastStr());
                        return;
                    }
                    if (!TextUtils.isEmpty(bannerAndWebBridgeModel.getTitle()) && !TextUtils.isEmpty(bannerAndWebBridgeModel.getShareUrl()) && !TextUtils.isEmpty(bannerAndWebBridgeModel.getContent())) {
                        String url = TextUtils.isEmpty(bannerAndWebBridgeModel.getImgUrl()) ? "drawable://2131234469" : bannerAndWebBridgeModel.getImgUrl();
                        MicroClassSettingsUtils.showDialog(this, bannerAndWebBridgeModel.getShareId(), TextUtils.isEmpty(bannerAndWebBridgeModel.getRecordType()) ? recordType : bannerAndWebBridgeModel.getRecordType(), bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getContent(), url, bannerAndWebBridgeModel.getShareUrl(), false);
                        return;
                    }
                    Toast.makeText(mContext, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case 17:
                if (!TextUtils.isEmpty(model)) {
                    AiYiBalanceModule aiYiBalanceModule = new Gson().fromJson(model, AiYiBalanceModule.class);
                    TLog.e("支付", "支付：" + new Gson().toJson(aiYiBalanceModule));
                    TLog.e("支付", "支付：" + payPrice);
                    // Continues only when getUserWallet returns a non-empty balance, the model
                    // parsed, and payPrice is set. It then stores the callback under
                    // "functionName" and shows the pay dialog.
                    if (!TextUtils.isEmpty(getUserWallet()) && aiYiBalanceModule != null && !TextUtils.isEmpty(payPrice)) {
                        baseWebViewX5.customMap.put("functionName", bannerAndWebBridgeModel.getCallback());
                        CommonAlertDialog.showPayDialog(mContext, aiYiBalanceModule.getAmount(), payPrice, "1", "1", new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int position, String payType, int index, String value, boolean checked, Object object) {
                                // Pay types "1" and "2" request pay info directly. Type "6" first
                                // shows the code-entry tips dialog and pays with the entered code
                                // when position 2 is pressed.
                                switch (payType) {
                                    case "1":
                                    case "2":
                                        getPayInfo(payType, aiYiBalanceModule.getAmount(), "", aiYiBalanceModule.getOrderId(), aiYiBalanceModule.getOrderName(), aiYiBalanceModule.getCallback());
                                        break;
                                    case "6":
                                        CommonAlertDialog.showDialogPaymentTips(mContext, payPrice, aiYiBalanceModule.getAmount(), aiYiBalanceModule.getPhone(), false, new OnClickCallBackListener() {
                                            @Override
                                            public void OnClickButton(int tipPosition, String tipType, int tipIndex, String code, boolean tipChecked, Object tipObject) {
                                                if (tipPosition == 2) {
                                                    getPayInfo("6", aiYiBalanceModule.getAmount(), code, aiYiBalanceModule.getOrderId(), aiYiBalanceModule.getOrderName(), aiYiBalanceModule.getCallback());
                                                }
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                }
                break;
            case 18:
                TLog.e("funtionsssss", "--倒计时2:");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer is started on the UI thread.
                        countDownTimer.start();
                    }
                });
                break;
            case 19:
                if (bannerAndWebBridgeModel != null && !TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback())) {
                    // The stored name is called once on the next resume.
                    backStackRefreshUrl = bannerAndWebBridgeModel.getCallback();
                }
                break;
            case 20:
                if (baseWebViewX5 != null) {
                    // Rewrites cookies with blank user id and token for the current URL.
                    synClearUserCookies(mContext, baseWebViewX5.getUrl());
                }
                break;
            case 21:
                if (baseWebViewX5 != null && bannerAndWebBridgeModel != null && !TextUtils.isEmpty(bannerAndWebBridgeModel.getMassage())) {
                    BaseRequestApi.strErrorMsg = bannerAndWebBridgeModel.getMassage();
                    // The message is stored for the framework's response handler, which is shown
                    // in mode 2 when needLogin is "1" and mode 1 otherwise.
                    FrameworkLibManager.getLibListener().showResponse(!bannerAndWebBridgeModel.getNeedLogin().equals("1") ? 1 : 2, true, "");
                }
                break;
            case 23:
                //下载文件
                if (bannerAndWebBridgeModel != null && !TextUtils.isEmpty(bannerAndWebBridgeModel.getFileUrl())) {
                    // From API 29 the download starts without the storage dialog. Below that,
                    // accepting starts it and refusing reports status 0 to the page callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        H5FileDownloadHelper.download(mContext, baseWebViewX5, bannerAndWebBridgeModel.getRequestId(), bannerAndWebBridgeModel.getFileUrl(), bannerAndWebBridgeModel.getFileName(), bannerAndWebBridgeModel.getCallback());
                    } else {
                        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 7, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (position == 1) {
                                    H5FileDownloadHelper.download(mContext, baseWebViewX5, bannerAndWebBridgeModel.getRequestId(), bannerAndWebBridgeModel.getFileUrl(), bannerAndWebBridgeModel.getFileName(), bannerAndWebBridgeModel.getCallback());
                                } else {
                                    H5FileDownloadHelper.callbackResult(baseWebViewX5, bannerAndWebBridgeModel.getCallback(), 0, "存储权限被拒绝", bannerAndWebBridgeModel.getRequestId());
                                }
                            }
                        });
                    }
                } else {
                    // A missing file URL is reported both as a toast and, when a bean exists, as
                    // status 0 to the page callback.
                    mToast.showMessage("下载地址为空", 1000);
                    if (bannerAndWebBridgeModel != null) {
                        H5FileDownloadHelper.callbackResult(baseWebViewX5, bannerAndWebBridgeModel.getCallback(), 0, "下载地址为空", bannerAndWebBridgeModel.getRequestId());
                    }
                }
                break;
            case 24:
                //统一支付
                if (bannerAndWebBridgeModel == null) {
                    return;
                }
                // Checks run in order: order number, then amount, then channel. The first failure
                // is both shown and returned to the page with status 0.
                if (TextUtils.isEmpty(bannerAndWebBridgeModel.getOrderNo())) {
                    mToast.showMessage("订单号为空", 1000);
                    callbackUnifiedPay(bannerAndWebBridgeModel.getCallback(), 0, "订单号为空", bannerAndWebBridgeModel.getRequestId(), bannerAndWebBridgeModel.getOrderNo(), bannerAndWebBridgeModel.getPayChannel(), bannerAndWebBridgeModel.getAmount());
                } else if (TextUtils.isEmpty(bannerAndWebBridgeModel.getAmount())) {
                    mToast.showMessage("金额为空", 1000);
                    callbackUnifiedPay(bannerAndWebBridgeModel.getCallback(), 0, "金额为空", bannerAndWebBridgeModel.getRequestId(), bannerAndWebBridgeModel.getOrderNo(), bannerAndWebBridgeModel.getPayChannel(), bannerAndWebBridgeModel.getAmount());
                } else {
                    // Accepted channel aliases are reduced to "WECHAT" or "ALIPAY", and anything
                    // else becomes "" and is rejected.
                    String payChannel = normalizePayChannel(bannerAndWebBridgeModel.getPayChannel());
                    if (TextUtils.isEmpty(payChannel)) {
                        mToast.showMessage("支付渠道不合法", 1000);
                        callbackUnifiedPay(bannerAndWebBridgeModel.getCallback(), 0, "支付渠道不合法", bannerAndWebBridgeModel.getRequestId(), bannerAndWebBridgeModel.getOrderNo(), bannerAndWebBridgeModel.getPayChannel(), bannerAndWebBridgeModel.getAmount());
                    } else {
                        // The pending model keeps the page callback so that the pay result can be
                        // delivered later from handleUnifiedPayResult.
                        UnifiedPayResultModel pendingModel = new UnifiedPayResultModel(0, "支付中", bannerAndWebBridgeModel.getRequestId(), bannerAndWebBridgeModel.getOrderNo(), payChannel, bannerAndWebBridgeModel.getAmount(), bannerAndWebBridgeModel.getCallback());
                        if ("WECHAT".equals(payChannel)) {
                            String errorMsg = "";
                            // The WECHAT channel needs the app installed plus prepayid, noncestr,
                            // timestamp and sign. The first missing item becomes the error
                            // message.
                            if (!CommonPayActivity.isWeChatAppInstalled(this)) {
                                errorMsg = "未检测到微信程序";
                            } else if (TextUtils.isEmpty(bannerAndWebBridgeModel.getPrepayid())) {
                                errorMsg = "微信预支付订单号为空";
                            } else if (TextUtils.isEmpty(bannerAndWebBridgeModel.getNoncestr())) {
                                errorMsg = "微信随机字符串为空";
                            } else if (TextUtils.isEmpty(bannerAndWebBridgeModel.getTimestamp())) {
                                errorMsg = "微信时间戳为空";
                            } else if (TextUtils.isEmpty(bannerAndWebBridgeModel.getSign())) {
                                errorMsg = "微信签名为空";
                            }
                            if (!TextUtils.isEmpty(errorMsg)) {
                                mToast.showMessage(errorMsg, 1000);
                                callbackUnifiedPay(pendingModel, errorMsg);
                            } else {
                                // The order is registered before the pay screen starts, so its
                                // result can be matched by order number when it returns.
                                unifiedPayH5OrderNo = bannerAndWebBridgeModel.getOrderNo();
                                unifiedPayResultMap.put(bannerAndWebBridgeModel.getOrderNo(), pendingModel);
                                OrderPayNewActivity.actionStart(this, REQUEST_CODE_PAY_ORDER, 1, "订单支付", bannerAndWebBridgeModel.getOrderNo(), bannerAndWebBridgeModel.getAmount(), bannerAndWebBridgeModel.getNoncestr(), bannerAndWebBridgeModel.getPrepayid(), bannerAndWebBridgeModel.getSign(), bannerAndWebBridgeModel.getTimestamp());
                            }
                        } else if (TextUtils.isEmpty(bannerAndWebBridgeModel.getAli())) {
                            // Any channel other than WECHAT goes here and needs the ali order
                            // string.
                            mToast.showMessage("支付宝订单信息为空", 1000);
                            callbackUnifiedPay(pendingModel, "支付宝订单信息为空");
                        } else {
                            unifiedPayH5OrderNo = bannerAndWebBridgeModel.getOrderNo();
                            unifiedPayResultMap.put(bannerAndWebBridgeModel.getOrderNo(), pendingModel);
                            OrderPayNewActivity.actionStart(this, REQUEST_CODE_PAY_ORDER, 2, "订单支付", bannerAndWebBridgeModel.getOrderNo(), bannerAndWebBridgeModel.getAmount(), bannerAndWebBridgeModel.getAli());
                        }
                    }
                }
                break;
            // Opens the shared download dialog with an export record for the order PDF, then keeps
            // the page callback for the share result codes.
            case 52:
                FrameworkLibManager.getLibListener().showSharedDownloadDialog(mContext, bannerAndWebBridgeModel.getShareId(),
                        bannerAndWebBridgeModel.getRecordType(), bannerAndWebBridgeModel.getTitle(),
                        bannerAndWebBridgeModel.getContent(), bannerAndWebBridgeModel.getImgUrl(),
                        bannerAndWebBridgeModel.getShareUrl(),
                        new ShareBean(EquipmentRequestConst.EXPORT_HOSPITAL_ORDER_DETAIL_PDF, bannerAndWebBridgeModel.getOrderId(), bannerAndWebBridgeModel.getShareUrl()), true);
                shareCallBack = !TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback()) ? bannerAndWebBridgeModel.getCallback() : "";
                break;
            default:
                break;
        }
    }

    // Requests server pay info for an order under payMethod "1" for WECHAT and "2" otherwise, then
    // either reports immediate success or opens the matching pay screen. Every failure is reported
    // to the pending model's callback.
    private void unifiedPayGetPayInfo(String orderId, String payChannel, String amount, UnifiedPayResultModel pendingModel) {
        String payMethod = "WECHAT".equals(payChannel) ? "1" : "2";
        mDialog.showLoadingDialog();
        CommonRequestApi.payInfo("", "928011",
                payMethod, amount, "", "", "", false, false, "",
                "", "", "", "", "", "", "", orderId, "", false, "", new BaseRequestApi.ResponseMoldel<PayModule>() {
                    @Override
                    public void onTokenFail() {
                        mDialog.closeDialog();
                        callbackUnifiedPay(pendingModel, "token失效");
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        mDialog.closeDialog();
                        mToast.showMessage(message, 1000);
                        callbackUnifiedPay(pendingModel, TextUtils.isEmpty(message) ? "下单失败" : message);
                    }

                    @Override
                    public void onSuccess(PayModule payModule) {
                        mDialog.closeDialog();
                        if (payModule == null) {
                            callbackUnifiedPay(pendingModel, "下单失败");
                            return;
                        }
                        if (!TextUtils.isEmpty(payModule.getOrderNo())) {
                            // The server's order number is added as a second key for the same
                            // pending model, so a result returned under that number still finds
                            // it.
                            unifiedPayResultMap.put(payModule.getOrderNo(), pendingModel);
                        }
                        // An order already paid in full is reported as success with no pay screen.
                        if (payModule.isPayCompleteSuccess()) {
                            callbackUnifiedPay(pendingModel, null, 1);
                            return;
                        }
                        if ("1".equals(payMethod)) {
                            OrderPayNewActivity.actionStart(WebViewX5Activity.this, REQUEST_CODE_PAY_ORDER, Integer.parseInt(payMethod), "订单支付", payModule.getOrderNo(), amount,
                                    payModule.getNoncestr(), payModule.getPrepayid(), payModule.getSign(), payModule.getTimeStamp());
                        } else {
                            OrderPayNewActivity.actionStart(WebViewX5Activity.this, REQUEST_CODE_PAY_ORDER, Integer.parseInt(payMethod), "订单支付", payModule.getOrderNo(), amount,
                                    payModule.getAli());
                        }
                    }
                });
    }

    // Matches a pay-screen result to a pending request, reports success, failure or "not
    // completed" to its page callback, then removes every key pointing to it.
    private void handleUnifiedPayResult(int resultCode, Intent data) {
        // With nothing pending, the result belongs to another payment flow and is ignored.
        if (unifiedPayResultMap.isEmpty() && TextUtils.isEmpty(unifiedPayH5OrderNo)) {
            return;
        }
        UnifiedPayResultModel resultModel = null;
        if (data != null && data.hasExtra("orderNo")) {
            resultModel = unifiedPayResultMap.get(data.getStringExtra("orderNo"));
        }
        // Without a matching order number, the loop leaves resultModel at the most recently
        // inserted pending request.
        if (resultModel == null && !unifiedPayResultMap.isEmpty()) {
            // 未匹配到订单号时取最后一个待回调的订单
            for (UnifiedPayResultModel value : unifiedPayResultMap.values()) {
                resultModel = value;
            }
        }
        if (resultModel == null) {
            unifiedPayH5OrderNo = "";
            return;
        }
        // resultCode 200 is success, and 201 is failure with the returned msg when present. Any
        // other code, including a cancel, is reported as not completed.
        if (resultCode == 200) {
            callbackUnifiedPay(resultModel, null, 1);
        } else if (resultCode == 201) {
            callbackUnifiedPay(resultModel, data != null && data.hasExtra("msg") && !TextUtils.isEmpty(data.getStringExtra("msg")) ? data.getStringExtra("msg") : "支付失败");
        } else {
            callbackUnifiedPay(resultModel, "支付未完成");
        }
        // The same model may be stored under both the page and server order numbers, so every
        // entry pointing to it is removed, not just one key.
        Iterator<Map.Entry<String, UnifiedPayResultModel>> iterator = unifiedPayResultMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == resultModel) {
                iterator.remove();
            }
        }
        unifiedPayH5OrderNo = "";
    }

    // Reports status 0 with the given message, or the default failure text when the message is
    // empty.
    private void callbackUnifiedPay(UnifiedPayResultModel resultModel, String message) {
        callbackUnifiedPay(resultModel, message, 0);
    }

    // Status 1 always uses the success text, and other statuses use the message or the default
    // failure text. The model is updated before its fields are sent.
    private void callbackUnifiedPay(UnifiedPayResultModel resultModel, String message, int status) {
        if (resultModel == null) {
            return;
        }
        if (status == 1) {
            resultModel.setMessage("支付成功");
        } else {
            resultModel.setMessage(TextUtils.isEmpty(message) ? "支付失败" : message);
        }
        resultModel.setStatus(status);
        callbackUnifiedPay(resultModel.getCallback(), status, resultModel.getMessage(), resultModel.getRequestId(), resultModel.getOrderNo(), resultModel.getPayChannel(), resultModel.getAmount());
    }

    // Sends status, message, request id, order number, channel and amount as JSON. An empty
    // callback name sends nothing, and any exception from running the script is logged.
    private void callbackUnifiedPay(String callback, int status, String message, String requestId, String orderNo, String payChannel, String amount) {
        if (baseWebViewX5 != null && !TextUtils.isEmpty(callback)) {
            // Built without the callback, which Gson would skip anyway because that field is
            // transient.
            UnifiedPayResultModel resultModel = new UnifiedPayResultModel(status, message, requestId, orderNo, payChannel, amount);
            try {
                baseWebViewX5.excuteJsFunction(callback, new Gson().toJson(resultModel));
            } catch (Exception e) {
                TLog.e("unifiedPay", "excuteJsFunction error: " + e.getMessage());
            }
        }
    }

    // Trims and upper-cases the channel before matching. For example " wx " becomes "WX" and then
    // "WECHAT", "zfb" becomes "ALIPAY", and "card" becomes "".
    private String normalizePayChannel(String payChannel) {
        if (TextUtils.isEmpty(payChannel)) {
            return "";
        }
        String channel = payChannel.trim().toUpperCase();
        if ("WECHAT".equals(channel) || "WX".equals(channel) || "WEIXIN".equals(channel)) {
            return "WECHAT";
        }
        if ("ALIPAY".equals(channel) || "ALI".equals(channel) || "ZFB".equals(channel)) {
            return "ALIPAY";
        }
        return "";
    }


    private final int PHOTO_DATA = 400;
    // Progress text with current and total slots. For example format(…, "2", "5") gives
    // "上传图片中(2/5)".
    private String uploadContentStr = "上传图片中(%1$s/%2$s)";
    private List<String> uploadImgUrl = new ArrayList<>();
    private SweetAlertDialog uploadDialog;
    // Cleared by the upload thread on the first failed image and read once the loop ends.
    private boolean isImageLoadSuccess = true;
    // Page function that receives the JSON array of uploaded image URLs.
    private String imageCallBack = "";


    // Opens the picker for up to maxImg still images with camera enabled, no video and GIFs
    // filtered. The result returns under PHOTO_DATA and feeds actionSubmit.
    public void upLoadImage(int maxImg, String imageCall) {
        imageCallBack = imageCall;
        VideoPicker.getInstance()
                .setTitle("图片选择器")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .filterGif(true)
                .setMaxCount(maxImg)
                .setSingleType(true)
                .setImagePaths(new ArrayList<>())
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void loadImage(ImageView imageView, String uri) {
                        Glide.with(imageView.getContext()).load(uri).into(imageView);
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String uri) {
                        Glide.with(imageView.getContext()).load(uri).into(imageView);
                    }

                    @Override
                    public void clearMemoryCache() {
                        Glide.get(WebViewX5Activity.this.mContext).clearMemory();
                    }
                })
                .start(this, PHOTO_DATA);
    }


    // Uploads the images one by one on a background thread and stops at the first failure.
    // Progress changes are posted through mHandler, and after the last success the page callback
    // receives every URL.
    public void actionSubmit(final List<String> imgs) {
        if (imgs == null || imgs.size() < 1) {
            mToast.showMessage("请至少上传一张照片", 1000);
            return;
        }
        // A dialog left from an earlier upload is dismissed before the new one replaces it.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        uploadDialog.setTitleText(getString(com.galtatec.bidding.R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imgs.size()));
        uploadDialog.show();
        // URLs from an earlier batch are cleared, so the callback receives only this batch.
        uploadImgUrl.clear();
        isImageLoadSuccess = true;
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < imgs.size(); i++) {
                    String filePath = imgs.get(i);
                    File file = new File(filePath);
                    final ListImageModel listImageModel = UserRequestApi.uploadImage(file.getAbsolutePath());
                    // A null result or an empty image list counts as failure. For example, with 3
                    // images and the second failing, one URL is kept and the callback is never
                    // called.
                    if (listImageModel == null || listImageModel.getImageList() == null || listImageModel.getImageList().size() <= 0) {
                        isImageLoadSuccess = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.dismiss();
                                mToast.showMessage("上传图片失败,请重试", 0);
                            }
                        });
                        break;
                    } else {
                        // Only the first returned image URL of each upload is kept.
                        ListImageModel.ImageModel mImage = listImageModel.getImageList().get(0);
                        final String imageurl = mImage.getImageurl();
                        uploadImgUrl.add(imageurl);
                        final int flag = i;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr, "" + (flag + 1), "" + imgs.size()));
                                // The callback fires when the posted index reaches the last image,
                                // which happens only if every upload succeeded.
                                if (flag + 1 == imgs.size()) {
                                    uploadDialog.dismiss();

                                    baseWebViewX5.excuteJsFunction(imageCallBack, new Gson().toJson(uploadImgUrl));
                                }
                            }
                        });
                    }
                }
                // Runs after the loop in every case: it dismisses the dialog and repeats the
                // failure toast when any upload failed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadDialog.dismiss();
                        if (!isImageLoadSuccess) {
                            mToast.showMessage("上传图片失败,请重试", 0);
                        }
                    }
                });
            }
        }.start();
    }


    // Maps the start, pause and stop buttons to commands 1, 2 and 3 and sends the command to
    // MusicService together with a fixed audio file. Any other view sends -1.
    public void clickMusic(View view) {
        Intent intent = new Intent(this, MusicService.class);
        int musicType = -1;
        switch (view.getId()) {
            case R.id.btn_music_start:
                musicType = 1;
                break;
            case R.id.btn_music_puase:
                musicType = 2;
                break;
            case R.id.btn_music_stop:
                musicType = 3;
                break;

        }
        Bundle bundle = new Bundle();
        bundle.putInt("msg", musicType);
        bundle.putString("music", "http://filetest.sampleapp.example/server/upload/meetingMusic/1629270223486.mp3");
        intent.putExtras(bundle);
        startService(intent);
    }


    // Last command passed to videoMusic. onPause and onResume treat 1 as "playing".
    private int musicType = -1;

    private String mMusicUrl = "";
    // Loop flag remembered with mMusicUrl so that resuming uses the same setting.
    private boolean mLoop;


    // Created lazily by the first videoMusic call and released in onDestroy.
    private MediaPlayer player;

    /**
     * @param musicType 1 开始  2 暂停  3 停止
     * @param source    来源
     */
    private void videoMusic(int musicType, String url, boolean loop, String source) {
        // Runs command 1 (play), 2 (pause) or 3 (stop) for the given audio. The first call creates
        // and prepares the player asynchronously and runs its command when preparation ends, and
        // later calls act on the existing player at once.
        TLog.e("isMusicClose", "isMusicClose-videoMusic:" + isMusicClose);

        // After onDestroy, no command runs and no player is created.
        if (isMusicClose) {
            return;
        }
        // The fields are updated on every call. Once a player exists, a new url or loop value does
        // not change the player's current source or looping.
        this.mMusicUrl = url;
        this.mLoop = loop;
        this.musicType = musicType;

        TLog.e("musicType", "musicType:" + this.musicType + "---source:" + source + "---musicService:" + musicService);
        // Only 1, 2 and 3 map to commands. Any other value stays -1 and does nothing.
        int command = -1;
        switch (musicType) {
            case 1:
                command = 1;
                break;
            case 2:
                command = 2;
                break;
            case 3:
                command = 3;
                break;
        }
        if (player == null) {
            try {
                player = new MediaPlayer();
                player.setDataSource(url);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setLooping(loop);
                player.prepareAsync();
            } catch (Exception e) {
                // A failure while setting up releases the half-built player and clears the field,
                // so the next call tries again from scratch.
                e.printStackTrace();
                player.release();
                player = null;
                return;
            }
            // The command is copied into a final local so that the async prepare callback runs the
            // command of the call that created the player.
            final int preparedCommand = command;
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.e("播放", "异步准备完成");
                    switch (preparedCommand) {
                        case 0:
                        case 1:
                            play();
                            break;
                        case 2:
                            pause();
                            break;
                        case 3:
                            stop();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // An existing player runs the command at once.
            switch (command) {
                case 0:
                case 1:
                    play();
                    break;
                case 2:
                    pause();
                    break;
                case 3:
                    stop();
                    break;
                default:
                    break;
            }

        }
    }

    /****停止****/
    private void stop() {
        // Stopping leaves the player unable to start, so it is prepared again synchronously to
        // bring it back to the prepared state that play needs.
        if (player != null) {
            player.seekTo(0);
            player.stop();
            try {
                player.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /****暂停****/
    private void pause() {
        // Pauses only while audio is playing.
        if (player.isPlaying()) {
            if (player != null) {
                player.pause();
            }
        }
    }

    /****播放****/
    private void play() {
        // Starting is skipped while audio is already playing, so repeated play commands do not
        // restart it.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    // Empty focus listener that onPause registers and onResume abandons.
    AudioManager.OnAudioFocusChangeListener listener;

    // Set true once link type 14 starts audio. Until then pause and resume leave audio alone.
    private boolean musicService = false;
    View view_web_bar;

    // Page function for the current voice upload result. Handler codes 14 to 16 clear it after
    // each delivery.
    String mp3CallBack = "";
    String mp3CallBackFilsUrl = "";

    // Requests server pay info for the order with the chosen pay type and optional code, then
    // hands the result to setPay.
    private void getPayInfo(String type, String amount, String paypwd, String orderId, String title, String callback) {
        mDialog.showLoadingDialog();
        CommonRequestApi.payInfo("", "928011",
                type, amount, paypwd, "", "", false, false, "",
                "", "", "", "", "", "", "", orderId, "", false, "", new BaseRequestApi.ResponseMoldel<PayModule>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        mDialog.closeDialog();
                        mToast.showMessage(message, 1000);
                    }

                    @Override
                    public void onSuccess(PayModule payModule) {
                        mDialog.closeDialog();
                        setPay(payModule, type, amount, title, callback);

                    }
                });
    }

    // Maps pay type "1", "2", "6", "3" and "4" to internal cases 0, 1, 2, 3 and 4. An unknown type
    // maps to -1 and does nothing.
    private void setPay(PayModule payModule, String type, String amount, String title, String callback) {
        int paType = -1;
        switch (type) {
            case "1":
                //微信支付
                paType = 0;
                break;
            case "2":
                //支付宝支付
                paType = 1;
                break;

            case "3":
                //艾亿支付
                paType = 3;
                break;
            case "4":
                paType = 4;
                break;
            case "6":
                //快捷支付
                paType = 2;
                break;
        }
        // Every case calls the page callback with no arguments when the order is already fully
        // paid. Cases 0 to 2 otherwise open the pay screen with the matching data, and cases 3 and
        // 4 show a failure toast.
        switch (paType) {
            case 0:
                //微信
                if (payModule.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);

                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(callback);
                    }
                } else {
                    // The WECHAT data needs noncestr, prepayid, sign and timestamp. The other
                    // screen cases pass the ali order string.
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER, Integer.parseInt(type), title, payModule.getOrderNo(), amount,
                            payModule.getNoncestr(), payModule.getPrepayid(), payModule.getSign(),
                            payModule.getTimeStamp());
                }
                break;
            case 1:
                //支付宝
                if (payModule.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);

                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(callback);
                    }
                } else {
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER, Integer.parseInt(type), title, payModule.getOrderNo(), amount,
                            payModule.getAli());
                }
                break;
            case 2:

                //快捷支付
                if (payModule.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);

                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(callback);
                    }
                } else {
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER, Integer.parseInt(type), title, payModule.getOrderNo(), amount,
                            payModule.getAli());
                }

                break;

            case 3:
                //艾亿支付
                if (payModule.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);

                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(callback);
                    }
                } else {
                    mToast.showMessage("支付失败，稍后重试！", 1000);


                }

                break;
            case 4:
                if (payModule.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);

                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(callback);
                    }
                } else {
                    mToast.showMessage("支付失败，稍后重试！", 1000);
                }

                break;
        }
    }

    // Starts a wallet request and returns whatever payPrice holds at call time. The request's
    // callbacks update payPrice for later reads, setting it to "" on failure.
    private String getUserWallet() {
        TechnicianRequestApi.getUserWallet(new BaseRequestApi.ResponseMoldel<WalletModel>() {

            @Override
            public void onTokenFail() {
                payPrice = "";
            }

            @Override
            public void onFailure(int errorCode, String message) {
                payPrice = "";
            }

            @Override
            public void onSuccess(WalletModel walletModel) {
                payPrice = walletModel.getAiyiBalance();
            }
        });
        return payPrice;
    }

    // Requests a verification code for the order and shows a toast on success or failure.
    private void getAiyiWalletCode(String orderId) {

        CommonRequestApi.getAiyiWalletCode(orderId,
                new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        mToast.showMessage(message, 1000);
                    }

                    @Override
                    public void onSuccess(String data) {
                        mToast.showMessage("获取验证码成功", 1000);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    // GPS off reports failure at once, and getGPS also opens the location settings. GPS on asks
    // consent through dialog 5: accepting starts LocationService, whose result arrives as an
    // event, and refusing reports failure.
    private void startLocationProvince() {
        if (!getGPS(mContext)) {
            baseWebViewX5.excuteJsFunction(locCallBack, "'定位失败'");
        } else {
            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 5, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 1) {
                        Intent intent = new Intent(WebViewX5Activity.this, LocationService.class);
                        startService(intent);
                    } else {
                        baseWebViewX5.excuteJsFunction(locCallBack, "'定位失败'");
                    }
                }
            });

        }

    }

    /**
     * GPS未开启时跳转到定位设置页
     */
    public static boolean getGPS(Context context) {
        // Returns true when GPS is on. Otherwise it opens the location source settings and returns
        // false. FLAG_ACTIVITY_NEW_TASK lets any Context start it.
        boolean openGPS = PermissionManagerUtils.isOpenGPS(context);
        Log.v("PermissionsManager", "用户授权关闭GPS" + openGPS);
        if (openGPS) {
            return true;
        }
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }


    // Requests the permissions and runs the action valueCommon selects: 1 dials the number, 2
    // opens the image picker, and 3 uses typeCode to chain a camera or audio permission request,
    // open a Word file or save a video.
    public void testRequestEach(final int valueCommon, int typeCode, BannerAndWebBridgeModel
            bannerAndWebBridgeModel, String... permissions) {

        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per permission, so with two permissions the granted branch
        // can run twice, once for each permission granted.
        runOnUiThread(() -> rxPermissions.requestEach(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (valueCommon == 1) {
                            ShowDialogUtils.callNumber((Activity) mContext, bannerAndWebBridgeModel.getTel());
                        } else if (valueCommon == 2) {
                            upLoadImage(bannerAndWebBridgeModel.getMaxCount(), bannerAndWebBridgeModel.getCallback());
                        } else if (valueCommon == 3) {

                            if (typeCode == 1) {
                                testRequestEach(2, 0, bannerAndWebBridgeModel, Manifest.permission.CAMERA);
                            } else if (typeCode == 2) {
                                WordFileDisplayActivity.actionStart(mContext, bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getFile());

                            } else if (typeCode == 3) {
                                // typeCode 3 chains a request for two audio permissions under
                                // valueCommon 5.
                                testRequestEach(5, 0, bannerAndWebBridgeModel, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO);
                            } else if (typeCode == 4) {
                                MicroClassSettingsUtils.saveVideo(mContext, bannerAndWebBridgeModel.getVideoUrl());
                            }
                        }
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        PermissionsCommonUtils.showNormalDialog(this, valueCommon);
                    }
                }));
    }

    private String payPrice = "";

    // Shows the share icon when the decoded page URL contains "isShowShare=1", and uses the page's
    // own title when the title view is still empty.
    public void parseWebAction(String url, String actionWeb) {
        Log.e("isRoad", "parseWebAction:");
        TLog.e("H5", "WebAction--Action-x5:" + actionWeb
        );

        if (actionWeb.trim().contains("isShowShare=1")) {  //显示分享按钮
            setShareView(true, "parseWebAction parseWebAction");

            TLog.e("H5", "WebAction--Action-x51:" + actionWeb);

        }

        if (TextUtils.isEmpty(tv_web_title.getText().toString())) {
            tv_web_title.setText(baseWebViewX5.getTitle());
        }

    }

    // JSON payload returned to unified-pay page callbacks. status uses STATUS_SUCCESS 1 and
    // STATUS_FAIL 0, matching the values callbackUnifiedPay passes.
    public static class UnifiedPayResultModel {
        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_FAIL = 0;

        private int status;
        private String message;
        private String requestId;
        private String orderNo;
        private String payChannel;
        private String amount;
        /**
         * Transient, so Gson leaves the page callback name out of the JSON it sends back.
         */
        private transient String callback;

        /**
         * Used for the payload itself, without a callback.
         */
        public UnifiedPayResultModel(int status, String message, String requestId, String orderNo, String payChannel, String amount) {
            this.status = status;
            this.message = message;
            this.requestId = requestId;
            this.orderNo = orderNo;
            this.payChannel = payChannel;
            this.amount = amount;
        }

        /**
         * Used for pending requests, where the callback is kept for delivery when the result
         * arrives.
         */
        public UnifiedPayResultModel(int status, String message, String requestId, String orderNo, String payChannel, String amount, String callback) {
            this(status, message, requestId, orderNo, payChannel, amount);
            this.callback = callback;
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

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }

    // Request code for the pay screens. onActivityResult runs handler code 9 and
    // handleUnifiedPayResult when it returns.
    private int REQUEST_CODE_PAY_ORDER = 2000;

    /*********************************************
     * 清除用户cookies
     *********************************************/

    public void synClearUserCookies(Context context, String url) {
        // Writes the same cookies as synCookies, except that user id, g_userid and token are
        // written empty, so the page sees a logged-out session.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.getCookie(url);
        cookieManager.setCookie(url, "identity=" + UserPreferences.getIdentity() + urlCookies);
        cookieManager.setCookie(url, "platform=sampleapp/android/v" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "App_Version=" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "H5_Version=" + DataHolder.getH5Version() + urlCookies);

        cookieManager.setCookie(url, "stateHeight=" + ScreenUtil.instance(mContext).px2dip(com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil.getStatusBarHeight(mContext)));
        cookieManager.setCookie(url, "screenHeight=" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()));
        cookieManager.setCookie(url, "userid=" + urlCookies);
        cookieManager.setCookie(url, "g_userid=" + urlCookies);
        cookieManager.setCookie(url, "g_token=" + urlCookies);
        if (DataHolder.isHyg) {
            cookieManager.setCookie(url, "appType=1");
        } else if (DataHolder.iscZgylsb) {
            cookieManager.setCookie(url, "appType=2");
        } else if (DataHolder.iscZhyllm) {
            cookieManager.setCookie(url, "appType=3");
        }
        CookieSyncManager.getInstance().sync();
    }

    // Hides the soft keyboard for the window when the input method manager reports it is active.
    public void hideSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
