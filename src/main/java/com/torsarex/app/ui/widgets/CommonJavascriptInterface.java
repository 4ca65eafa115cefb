/*
 * Bridges calls from web pages in the app's WebView into native code. Each public method marked
 * @JavascriptInterface can be called from page JavaScript under its exact Java name, so renaming
 * one breaks any page script that calls it. Nearly every method passes its string argument to the
 * listener from WebViewLibManager.getLibListener(). That happens through bridgeJumpTarget or
 * bridgeJumpPublicFunction with an integer code that picks the action, or through a dedicated
 * listener method. A few methods act locally: copying and base64-image saving parse JSON with Gson
 * into InitNavModel, QR scanning posts on the default EventBus, and nav and audio calls go to
 * WebViewX5Activity when it is the host context.
 */
package com.torsarex.app.ui.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.utils.ImageBase64ToBitmapUtils;
import com.torsarex.app.WebViewLibManager;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.ui.widgets.webview.BaseWebViewX5;

import de.greenrobot.event.EventBus;

/**
 * One instance is tied to one context. That context decides the routing in jsNative_initNav and
 * the two audio methods, and it is the Context used for the clipboard, the toast, the screen
 * metrics and the permission dialog.
 */
public class CommonJavascriptInterface {
    private Context context;
    BaseWebViewX5 baseWebViewX5;

    /**
     * Both references are stored as given, with no null check. The clipboard, status-bar and image
     * methods call into context, so it must not be null when they run.
     */
    public CommonJavascriptInterface(Context context, BaseWebViewX5 baseWebViewX5) {
        this.context = context;
        this.baseWebViewX5 = baseWebViewX5;
    }


    /**
     * 跳转到网页
     *
     * @param url
     */
    @JavascriptInterface
    public void jsNative_openWebPage(String url) {
        // The URL reaches the listener unchanged; this class neither validates nor parses it.
        WebViewLibManager.getLibListener().openWebPage(url);
    }

    /**
     * 获取状态栏高度
     * dp 为单位
     * getStateBarHeight()
     */
    @JavascriptInterface
    public void jsNative_getStateBarHeight() {
        // Reads the status bar height in pixels and converts it to dp through ScreenUtil.
        // Concatenating with an empty string turns the number into the String the listener method
        // takes. Nothing is returned to the page, because the method is void.
        WebViewLibManager.getLibListener().jsNative_getStateBarHeight(""
                + ScreenUtil.instance(context).px2dip(SoftHideKeyBoardUtil.getStatusBarHeight(context)));
    }

    /**
     * 必须传入一个字符串的值
     * 1:改变scrollView的状态
     *
     * @param ios_Android
     */
    @JavascriptInterface
    public void jsNative_automaticallyInsetAdjustment(String ios_Android) {
        // The value is not checked here, so any string, including null, reaches the listener.
        WebViewLibManager.getLibListener().automaticallyInsetAdjustment(ios_Android);
    }

    /**
     * 拿到全面屏的高度
     */
    @JavascriptInterface
    public void jsNative_getScreenFullHeight() {
        WebViewLibManager.getLibListener().jsNative_getScreenFullHeight();
    }

    /**
     * 拿到全面屏的宽度
     */
    @JavascriptInterface
    public void jsNative_getScreenFullWidth() {
        WebViewLibManager.getLibListener().jsNative_getScreenFullWidth();
    }

    /**
     * 初始化nav
     * <p>
     * 必须传递一个json 给我进行解析
     *
     * @param initNavJSonStr InitNavModel 的json
     */
    @JavascriptInterface
    public void jsNative_initNav(String initNavJSonStr) {
        // Inside WebViewX5Activity the raw JSON goes straight to that activity's initNavWebViewA.
        // Any other host context falls back to the library listener, so both targets receive the
        // same unparsed string.
        if (context instanceof WebViewX5Activity)
            ((WebViewX5Activity) context).initNavWebViewA(initNavJSonStr);
        else WebViewLibManager.getLibListener().initNav(initNavJSonStr);
    }


    /** 复制
     * 设置复制到粘贴板
     */
    @JavascriptInterface
    public void jsNative_copy(String value) {
        // Gson maps the JSON onto InitNavModel. Text that is not JSON makes fromJson throw, and a
        // null or empty value makes it return null, so callers must send a JSON object that
        // carries the text to copy.
        InitNavModel initNavModel = new Gson().fromJson(value, InitNavModel.class);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description. The copied content is whatever getCopyStr
        // returns, so a payload whose copy text is "abc" leaves "abc" on the clipboard.
        ClipData clip = ClipData.newPlainText("Label", initNavModel.getCopyStr());
        clipboard.setPrimaryClip(clip);
        // The confirmation toast runs after setPrimaryClip has returned.
        Toast.makeText(context, "复制成功",Toast.LENGTH_SHORT).show();
    }

    /**
     * 切换收藏状态
     *
     * @param status 这里就一个值 0 非收藏   1 收藏
     */
    @JavascriptInterface
    public void jsNative_changeNavCollect(String status) {
        // The status string is passed on untouched; values other than 0 and 1 are not filtered
        // here.
        WebViewLibManager.getLibListener().changeNavCollect(status);
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void jsNative_close() {
        WebViewLibManager.getLibListener().initFinish();
    }

    /**
     * 关闭全部
     */
    @JavascriptInterface
    public void jsNative_closeAll() {
        WebViewLibManager.getLibListener().initCloseAll();
    }

    /**
     * 告诉我是否可以执行返回
     */
    @JavascriptInterface
    public void jsNative_canGoBack() {
        // Despite their names, neither back method returns a boolean to the page; any decision and
        // any navigation belong to the listener.
        WebViewLibManager.getLibListener().canGoBack();
    }

    /**
     * 告诉我是否可以执行返回
     */
    @JavascriptInterface
    public void jsNative_canGoBackAndClose() {
        WebViewLibManager.getLibListener().canGoBackAndClose();
    }

    /**
     * 刷新
     */
    @JavascriptInterface
    public void jsNative_reload() {
        WebViewLibManager.getLibListener().reload();
    }


    /**
     * 设置导航栏状态
     *
     * @param url
     */
    @JavascriptInterface
    public void jsNative_setSystemUiVisibility(String url) {
        WebViewLibManager.getLibListener().jsNative_setSystemUiVisibility(url);
    }


    /**
     * 设置title
     *
     * @param title
     */
    @JavascriptInterface
    public void jsNative_setTitle(String title) {
        WebViewLibManager.getLibListener().jsNative_setTitle(title);
    }


    /**
     * 将base64图片保存为位图（需先申请权限）
     *
     * @param imageJson
     */
    @JavascriptInterface
    public void jsNative_imageBase64ToBitmap(String imageJson) {
        // TextUtils.isEmpty covers both null and "", so such input is dropped before Gson sees it.
        if (!TextUtils.isEmpty(imageJson)) {
            // navModel is final because the anonymous dialog listener below captures it and reads
            // it later, when the user answers.
            final InitNavModel navModel = new Gson().fromJson(imageJson, InitNavModel.class);

            // Both imageUrl and imageType must be non-empty. imageUrl is the value later handed to
            // ImageBase64ToBitmapUtils.
            if (navModel != null && !TextUtils.isEmpty(navModel.getImageUrl()) && !TextUtils.isEmpty(navModel
                    .getImageType())) {
                // A switch on a String compares with equals, so only the exact lowercase "base64"
                // matches. Any other type, such as "Base64", falls through with no action and no
                // reply to the page.
                switch (navModel.getImageType()) {
                    case "base64":
                        // The conversion waits behind the permission dialog that the framework
                        // listener shows for code 7. Nothing is converted until the user's choice
                        // comes back through onItemClick.
                        FrameworkLibManager.getLibListener().DialogPermissions(context, 7, new
                                PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int itemIndex) {
                                // Only item index 1 starts the conversion; any other index ends
                                // the call without saving.
                                if (itemIndex == 1) {
                                    ImageBase64ToBitmapUtils.imageBase64ToBitmap(context, navModel.getImageUrl());
                                }
                            }
                        });
                        break;
                }
            }
        }
    }


    /**
     * 登录
     * <p>
     * //未登录跳转H5，下一步.
     *
     * @param url
     */
    @JavascriptInterface
    public void jsNative_openNativePage_login(String url) {
        // Codes sent to bridgeJumpTarget are numbered apart from those of
        // bridgeJumpPublicFunction. Here 0 means the login page, while code 0 on the
        // public-function path is used by jsNative_openNativeModule_orderPage. Each code must
        // match what the listener expects, and changing one sends the call to a different action.
        WebViewLibManager.getLibListener().bridgeJumpTarget(url, 0);
    }

    /**
     * 打开微课堂首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_microClassroomHome() {
        // Methods with no JavaScript argument pass an empty string, so for their codes the
        // listener receives "" rather than null.
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 1);
    }

    /**
     * 打开微课堂详情页面
     * <{"videoId":"3804"}>
     */
    @JavascriptInterface
    public void jsNative_openNativePage_microClassroomDetail(String resultData) {
        // A JSON string such as {"videoId":"3804"} is passed on without parsing here; only the
        // code, 2, is added.
        WebViewLibManager.getLibListener().bridgeJumpTarget(resultData, 2);
    }

    /**
     * 打开微课程-专题详情页面
     * <{"videoId":"3804"}>
     */
    @JavascriptInterface
    public void jsNative_openNativePage_microClassroomSubject(String pathUrl) {
        // No method in this class sends code 3 to bridgeJumpTarget, so the subject page's 4
        // directly follows the detail page's 2.
        WebViewLibManager.getLibListener().bridgeJumpTarget(pathUrl, 4);
    }

    /**
     * 打开直播首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_liveHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 5);
    }

    /**
     * 打开行业数据首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_industryDataHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 6);
    }

    /**
     * 打开i杂志首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_magazineHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 7);
    }


    /**
     * 跳转到杂志详情
     */
    @JavascriptInterface
    public void jsNative_openNativePage_magazineDetail(String resultData) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(resultData, 8);
    }

    /**
     * 跳转到杂志期刊详情
     */
    @JavascriptInterface
    public void jsNative_openNativePage_magazineJournalDetail(String resultData) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(resultData, 9);
    }

    /**
     * 跳转到订阅申请
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscriptionApply() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 10);
    }

    /**
     * 跳转到审核（缴费可以查看的）
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscriptionChecked() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 11);
    }

    /**
     * 订阅首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscriptionHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 12);
    }

    /**
     * 订阅base页面（个人主页）
     * /mySubscriptionHome
     *
     * @param url
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscriptionPersonalHome(String url) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(url, 13);
    }

    /**
     * 维修
     */
    @JavascriptInterface
    public void jsNative_openNativePage_maintenanceHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 14);
    }

    /**
     * 我的设备
     */
    @JavascriptInterface
    public void jsNative_openNativePage_myDeviceHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 15);
    }

    /**
     * 设备助理
     */
    @JavascriptInterface
    public void jsNative_openNativePage_assistantHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 16);
    }


    /**
     * 个人首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_hygList() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 17);
    }


    /**
     * 去认证页面
     */
    @JavascriptInterface
    public void jsNative_openNativePage_realNameAuthenticationInfo() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 18);
    }

    /**
     * 去认证
     * 填写单位
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscribeViewAuthentication() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 19);
    }


    /**
     * 老师列表
     */
    @JavascriptInterface
    public void jsNative_openNativeTeacherList(String valueStr) {
        // The teacher list and teacher detail both pass the raw string and differ only in code, 20
        // versus 21.
        WebViewLibManager.getLibListener().bridgeJumpTarget(valueStr, 20);
    }


    /**
     * 老师接口
     */
    @JavascriptInterface
    public void jsNative_openNativeTeacherDetail(String valueStr) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(valueStr, 21);
    }

    /**
     * 打开h5页面
     *
     * @param pathUrl
     */
    @JavascriptInterface
    public void jsNative_actionWebView(String pathUrl) {
        // Opening an H5 page this way goes through jump code 22. jsNative_openWebPage instead
        // calls the listener's openWebPage method directly.
        WebViewLibManager.getLibListener().bridgeJumpTarget(pathUrl, 22);
    }


    /**
     * 个人中心
     */
    @JavascriptInterface
    public void jsNative_openNativePage_personalCenter(String enterContents) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(enterContents, 23);
    }

    /**
     * 评论审核、审核失败
     */
    @JavascriptInterface
    public void jsNative_openNativePage_commentDetail(String enterContents) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(enterContents, 24);
    }

    /**
     * 金币动画
     */
    @JavascriptInterface
    public void jsNative_openNativePage_goldCoinAnimation(String enterContents) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(enterContents, 25);
    }

    /**
     * 会议分类
     */
    @JavascriptInterface
    public void jsNative_openNativePage_meetingClassification(String enterContents) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(enterContents, 26);
    }

    /**
     * 实名认证
     */
    @JavascriptInterface
    public void jsNative_openNativePage_realNameAuthentication() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 27);
    }

    /**
     * 新版的搜索
     */
    @JavascriptInterface
    public void jsNative_openNativePage_searchMidPage() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 28);
    }

    /**
     * 去联系页面
     * param : value
     */
    @JavascriptInterface
    public void jsNative_openNativePage_goContact(String param) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 29);
    }

    /**
     * 去升级VIP页面
     */
    @JavascriptInterface
    public void jsNative_openNativePage_upgradeVIP() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 30);
    }

    /**
     * 跳转到Aiyi购买页面
     * param : value
     */
    @JavascriptInterface
    public void jsNative_openNativePage_availableGoods(String param) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 31);
    }

    /**
     * 优惠券
     */
    @JavascriptInterface
    public void jsNative_openNativePage_myCoupon() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 32);
    }

    /**
     * 访问个人主页的界面
     */
    @JavascriptInterface
    public void jsNative_openNativePage_appHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 33);
    }

    /**
     * 所有科研人员列表
     */
    @JavascriptInterface
    public void jsNative_openNativePage_researcherIndex() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 34);
    }

    /**
     * 去认证页面2
     */
    @JavascriptInterface
    public void jsNative_openNativePage_subscribeViewAuthentication2() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 35);
    }

    /**
     * 跳转到AiyiOrder页面
     * param : value
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_orderPayForAiyi(String param) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 36);
    }

    /**
     * 添加Aiyi评论
     *
     * @param enterContents 传入json数据
     */
    @JavascriptInterface
    public void jsNative_openNativePage_aiyiComment(String enterContents) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(enterContents, 37);
    }

    /**
     * 跳转到钱包充值
     */
    @JavascriptInterface
    public void jsNative_openNativePage_walletCharge() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 38);
    }

    /**
     * 跳转到Aiyi首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_aiyiHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 39);
    }

    /**
     * 跳转到杂志订阅详情
     *
     * @param valueParam
     */
    @JavascriptInterface
    public void jsNative_openNativePage_zineDetail(String valueParam) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(valueParam, 40);
    }

    /**
     * 跳转行业动态
     *
     * @param valueParam
     */
    @JavascriptInterface
    public void jsNative_openNativePage_industryDetail(String valueParam) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(valueParam, 41);
    }


    /**
     * 跳转学会页面
     *
     * @param valueParam
     */
    @JavascriptInterface
    public void jsNative_openNativePage_association_homepage(String valueParam) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(valueParam, 42);
    }

    /**
     * 年度数据报告页面
     */
    @JavascriptInterface
    public void jsNative_openNativePage_AnnualDataReport_Page() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 43);
    }

    /**
     * 搜索界面
     */
    @JavascriptInterface
    public void jsNative_openNativePage_History_Search_Page(String value) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(value, 44);
    }
    /**
     * 跳转到Aiyi可使用优惠券列表
     */
    @JavascriptInterface
    public void jsNative_openNativePage_aiyi_available(String param) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 45);
    }

    /**
     * 跳转维修报修页面
     */
    @JavascriptInterface
    public void jsNative_openNativePage_report_repair() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 46);
    }


    /**
     * 上传媒体
     */
    @JavascriptInterface
    public void jsNative_hyg_activity_uploadMedia(String mediaType) {
        // There are two upload entry points: this one uses jump code 47 and
        // jsNative_hyg_activity_uploadMedia2 uses 55. Each passes its mediaType string unchanged.
        WebViewLibManager.getLibListener().bridgeJumpTarget(mediaType, 47);
    }

    /**
     * 保存视频到相册
     *
     * @param base64
     */
    @JavascriptInterface
    public void jsNative_saveVideo_toAlbum(String base64) {
        // The whole base64 video crosses the bridge as a single string argument and is handed on
        // with code 48.
        WebViewLibManager.getLibListener().bridgeJumpTarget(base64, 48);
    }

    /**
     * 扫码
     */
    @JavascriptInterface
    public void jsNative_scanQRCode() {
        // Scanning bypasses the library listener. An EventCenter carrying code 6006 is posted on
        // the default EventBus, so only subscribers registered at that moment receive it.
        EventBus.getDefault().post(new EventCenter<>(6006));
    }

    /**
     * 开通
     *
     * @param param
     */
    @JavascriptInterface
    public void jsNative_payInvestmentDataPackage(String param) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 49);
    }

    /**
     * 跳转维修工程检测列表页面
     */
    @JavascriptInterface
    public void jsNative_openNativePage_repair_home(String param) {
        // The repair pages call the listener's dedicated jsNative_repair_home method with the
        // page's param rather than a jump code.
        WebViewLibManager.getLibListener().jsNative_repair_home(param);
    }

    /**
     *  跳转至工程师评价页面
     * @param param
     */
    @JavascriptInterface
    public void jsNative_openNativePage_repair_comment_success(String param){
        WebViewLibManager.getLibListener().jsNative_repair_home(param);
    }



    /**
     *  跳转至用户评价页面
     * @param param
     */
    @JavascriptInterface
    public void jsNative_openNativePage_repair_evaluate_success(String param){
        WebViewLibManager.getLibListener().jsNative_repair_home(param);
    }

    /**
     * 调试修理流程
     */
    @JavascriptInterface
    public void jsNative_internalRecordMaintenanceProcess(String param) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 50);
    }

    /**
     * 跳转至地图页面
     *
     * @param param
     */
    @JavascriptInterface
    public void jsNative_openNativePage_showLocationInMap(String param) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 51);
    }

    /**
     * 切换到浏览器调整页面
     * webView下
     */
    @JavascriptInterface
    public void jsNative_openNativePage_openBrowser(String params) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(params, 53);
    }

    /**
     * 执行webView的替换
     *
     * @param params
     */
    @JavascriptInterface
    public void jsNative_onReplace(String params) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(params, 54);
    }

    /**
     * 投稿上传图片
     *
     * @param mediaType
     */
    @JavascriptInterface
    public void jsNative_hyg_activity_uploadMedia2(String mediaType) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(mediaType, 55);
    }

    /**
     * 设备工程师
     */
    @JavascriptInterface
    public void jsNative_openNativePage_equipmentEngineer() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 57);
    }

    /**
     * 技师首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_DoctorRepair_home() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 58);
    }


    /**
     * 领域超过一定就去赋值
     *
     * @param param
     */
    @JavascriptInterface
    public void jsNative_bidingCategoryShouldUpdateInterestStatus(String param) {
        // Code 56 sits out of numeric order in this file; the code value, not its position,
        // selects the action.
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 56);
    }

    /**
     * 去论证列表首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_TVArgumentationList() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 59);
    }

    /**
     * 去评分
     *
     * @param param
     */
    @JavascriptInterface
    public void jsNative_updateTechnologicalVerificationTableScore(String param) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 60);
    }

    /**
     * 接单
     *
     * @param param
     */
    @JavascriptInterface
    public void jsNative_updateTechnologicalVerificationTableAccept(String param) {
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 61);
    }


    /**
     * 友盟统计事件
     *
     * @param param
     */
    @JavascriptInterface
    public void jsNative_MobclickAgent_onEventObject(String param) {
        // Analytics events share the jump path with page navigation; only code 62 tells them
        // apart.
        WebViewLibManager.getLibListener().bridgeJumpTarget(param, 62);
    }

    /**
     * 投稿首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_contributionHome() {
        WebViewLibManager.getLibListener().bridgeJumpTarget("", 63);
    }

    // 以下为公共功能（分享、支付、定位等）

    /**
     * 打开券码页面
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_orderPage(String url) {
        // From here on, calls go to bridgeJumpPublicFunction, whose codes are independent of the
        // jump codes above. For example, 7 is the document call here but the magazine home through
        // bridgeJumpTarget.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 0);
    }

    /**
     * 打开订单支付页面
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_orderPayPage(String url) {
        // Order payment uses code 13 even though it sits next to code 0; codes are not assigned in
        // file order.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 13);
    }

    /**
     * 拿出分享对象进行分享
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_share(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 1);
    }

    /**
     * 拿出分享对象 进行生成海报
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_sharePoster(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 2);
    }
    /**
     * 传入本地下载的路径进行分享
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_sharePlatformWithDownload(String url) {
        // Code 52 on this path has no counterpart among this class's bridgeJumpTarget calls.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 52);
    }

    /**
     * 音频链接直接分享
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_sound(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 3);
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_call(String url) {
        // The value from the page is passed as is; no dialing happens in this class.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 4);
    }

    /**
     * 上报定位是否开启  lat
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_location(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 5);
    }


    /**
     * 定位省份
     */
    @JavascriptInterface
    public void jsNative_startLocationProvince(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 6);
    }

    /**
     * 根据文件路径进入不同的打开文档
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_document(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 7);
    }

    /**
     * 预览图片
     *
     * @param url
     */
    @JavascriptInterface
    public void jsNative_previewImages(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 8);
    }

    /**
     * 弹窗
     */
    @JavascriptInterface
    public void jsNative_alert(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 9);
    }

    /**
     * 打开相册与拍照
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_photo(String value) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(value, 10);
    }

    /**
     * 保存数据
     */
    @JavascriptInterface
    public void jsNative_saveBlock(String value) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(value, 11);
    }

    /**
     * 刷新页面
     */
    @JavascriptInterface
    public void jsNative_refreshPage(String value) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(value, 12);
    }

    /**
     * 播放音乐
     * 只要传链接进矣
     */
    @JavascriptInterface
    public void jsNative_extend_audioPlay(String value) {
        // Play and pause use the same routing as jsNative_initNav. They pass their public-function
        // code to whichever target handles them, so play is 14 and pause is 15 on both paths.
        if (context instanceof WebViewX5Activity)
            ((WebViewX5Activity) context).initAudioPlay(value, 14);
        else WebViewLibManager.getLibListener().bridgeJumpPublicFunction(value, 14);
    }

    /**
     * 暂停音频
     *
     * @param value
     */
    @JavascriptInterface
    public void jsNative_extend_audioPause(String value) {
        if (context instanceof WebViewX5Activity)
            ((WebViewX5Activity) context).initAudioPlay(value, 15);
        else WebViewLibManager.getLibListener().bridgeJumpPublicFunction(value, 15);
    }

    /**
     * 拿出分享对象进行分享
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_sharePlatform(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 16);
    }

    /**
     * 快速支付
     */
    @JavascriptInterface
    public void jsNative_openNativeModule_quickPay(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 17);

    }

    /**
     * 关闭ProgressBar
     */
    @JavascriptInterface
    public void jsNative_closeProgress() {
        // No page value is sent; code 18 alone identifies the action.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction("", 18);
    }


    /**
     * 返回栈刷新url
     */
    @JavascriptInterface
    public void jsNative_backStack_refresh_url(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 19);
    }

    /**
     * 清除用户登录信息
     */
    @JavascriptInterface
    public void jsNative_clear_cookie_user_information() {
        // This call sends an empty value with code 20. jsNative_clear_user_information_to_login
        // uses code 21 and also passes on a url from the page.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction("", 20);
    }

    /**
     * 清除用户登录信息并去登录
     */
    @JavascriptInterface
    public void jsNative_clear_user_information_to_login(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 21);
    }

    /**
     * 跳转至工程师首页
     */
    @JavascriptInterface
    public void jsNative_openNativePage_repair_engineeToHomePage() {
        // Unlike the repair pages above, the engineer home page is reached through the
        // public-function path with code 22, not through bridgeJumpTarget.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction("", 22);
    }

    /**
     * 下载文件到本地
     *
     * @param value
     */
    @JavascriptInterface
    public void jsNative_downloadFile(String value) {
        // The value is passed unchanged with code 23; the listener decides where the file goes.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(value, 23);
    }


    /**
     * 统一支付
     */
    @JavascriptInterface
    public void jsNative_unifiedPay(String url) {
        WebViewLibManager.getLibListener().bridgeJumpPublicFunction(url, 24);

    }

    /**
     * 接受第三方发送过来的消息接口
     */
    @JavascriptInterface
    public void logosDataSendParameterToHYGApp(String url) {
        // Third-party messages use a separate listener method that takes no code, so they never
        // collide with either numbered path. The method name lacks the jsNative_ prefix, and pages
        // must call it by exactly this name.
        WebViewLibManager.getLibListener().bridgeJumpPublicFunctionThird(url);
    }
}
