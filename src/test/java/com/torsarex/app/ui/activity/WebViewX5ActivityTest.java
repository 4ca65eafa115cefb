/*
 * Tests WebViewX5Activity, which loads the url extra into a WebView and exposes a
 * CommonJavascriptInterface named injectedAndroid. setUp opens the activity on a StubServer page
 * and takes the bridge from the WebView's shadow, so tests call bridge methods directly, as page
 * script would. Results sent back to the page show up as the WebView's last loaded url, a
 * javascript: call to the named callback. awaitCallback waits for these when background threads or
 * server round trips are involved. Other tests check started activities and services, the web view
 * client's state handling and the title view.
 */
package com.torsarex.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.haoyigong.R;
import com.torsarex.app.hyg_equipment.activity.HospitalHomeActivity;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;
import com.torsarex.app.ui.widgets.CommonJavascriptInterface;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import server.StubServer;

/** 网页页面：打开网址、页面脚本经桥接对象调用原生功能 */
@RunWith(RobolectricTestRunner.class)
public class WebViewX5ActivityTest {

    private static final String PAGE = "http://127.0.0.1:18080/static/page.html";
    private WebViewX5Activity web;
    private CommonJavascriptInterface bridge;

    @Before
    public void setUp() {
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewX5Activity.class).putExtra("url", PAGE);
        web = Robolectric.buildActivity(WebViewX5Activity.class, intent).setup().get();
        // The bridge is looked up by the name injectedAndroid and cast. If that name or the
        // interface class changes, every test fails in setUp.
        bridge = (CommonJavascriptInterface) shadowOf(webView()).getJavascriptInterface("injectedAndroid");
    }

    private WebView webView() {
        return find(web.getWindow().getDecorView());
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null. webView()
     * runs this search on every call.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Drains the main looper first so that posted starts are recorded. It then takes the next
     * activity started on the application off the shadow's queue, or returns null.
     */
    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 等待后台线程与服务端往返，直到页面收到以 callback 开头的回调 */
    private String awaitCallback(String callback) throws InterruptedException {
        // Polls for up to about 5 s, sleeping 50 ms of real time and advancing 50 ms of looper
        // time on each pass. It returns the last url either way, so a timeout shows up as a failed
        // comparison in the caller.
        for (int i = 0; i < 100 && !shadowOf(webView()).getLastLoadedUrl().startsWith("javascript:" + callback); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return shadowOf(webView()).getLastLoadedUrl();
    }

    @Test
    public void loadsThePageWithTheUsersCookiesAndTheBridgeSetsTheTitle() {
        assertEquals(PAGE, shadowOf(webView()).getLastLoadedUrl());
        // The cookie string must contain g_token with an empty value.
        assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("g_token=;"));
        // jsNative_setTitle takes JSON with a title field. The idle lets any update posted to the
        // main thread run before the title view is read.
        bridge.jsNative_setTitle("{\"title\":\"维修服务说明\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("维修服务说明", ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
    }

    @Test
    public void aPageMissingAPartLeavesTheNextPageShown() {
        // Calls the client's callbacks by hand. First a 404 arrives for a sub-frame resource
        // (isForMainFrame is false) while PAGE loads, then another url starts and finishes
        // cleanly. The MultiStateView must end in the content state, so an error on one page does
        // not carry over to the next.
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        client.onPageStarted(webView(), PAGE, null);
        client.onReceivedHttpError(webView(), new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://127.0.0.1:18080/static/part.html"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        client.onPageFinished(webView(), PAGE);
        String next = "http://127.0.0.1:18080/static/boot.png";
        client.onPageStarted(webView(), next, null);
        client.onPageFinished(webView(), next);
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, ((MultiStateView) web.findViewById(R.id.msv_action_web)).getViewState());
    }

    @Test
    public void bridgeOpensTheNativePagesTheProjectHolds() throws Exception {
        // 参数为空的调用什么也不打开
        bridge.jsNative_openNativePage_repair_home("");
        bridge.jsNative_automaticallyInsetAdjustment("");
        // The 200 ms sleep allows for any work the bridge hands to other threads before
        // nextStarted confirms that nothing was started.
        Thread.sleep(200);
        assertNull(nextStarted());

        // needLogin "1" should open LoginV2Activity. repair_home should pass its type value
        // through as the type extra of HospitalHomeActivity.
        bridge.jsNative_openNativePage_login("{\"needLogin\":\"1\"}");
        assertEquals(LoginV2Activity.class.getName(), nextStarted().getComponent().getClassName());

        bridge.jsNative_openNativePage_repair_home("{\"type\":\"2\"}");
        Intent home = nextStarted();
        assertEquals(HospitalHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("type"));
    }

    @Test
    public void downloadedFileIsReportedToThePage() throws Exception {
        // The JSON names the file to fetch from StubServer, the file name, the callback, and a
        // requestId that the reply must echo.
        bridge.jsNative_downloadFile("{\"fileUrl\":\"http://127.0.0.1:18080/static/boot.png\",\"fileName\":\"boot.png\",\"requestId\":\"r1\",\"callback\":\"onDownload\"}");
        // FileDownloader starts its service from its own thread until it is connected; the host runs it
        for (int i = 0; i < 100 && !FileDownloader.getImpl().isServiceConnected(); i++) {
            Thread.sleep(50);
            // On each pass, any service intent started on the application is created as a
            // SharedMainProcessService and given startCommand. The loop ends once FileDownloader
            // reports a connection, or after about 5 s.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
        }
        // Status 1 with the message and the same requestId r1 is the expected report to the page.
        assertEquals("javascript:onDownload({\"status\":1,\"message\":\"下载成功\",\"requestId\":\"r1\"});", awaitCallback("onDownload"));
    }

    @Test
    public void pickedImagesAreUploadedAndTheirAddressesGoBackToThePage() throws Exception {
        web.upLoadImage(3, "onPhotos");
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        // The seed path is resolved against the working directory, so the test has to run from the
        // directory that holds stubs/server/seed.
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(new java.io.File("stubs/server/seed/static/boot.png").getAbsolutePath()));
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // The address is matched by pattern because the uploaded name carries a numeric prefix
        // before _boot.png.
        assertTrue(awaitCallback("onPhotos").matches("javascript:onPhotos\\(\\[\"http://127.0.0.1:18080/static/upload/\\d+_boot.png\"\\]\\);"));
    }

    @Test
    public void unifiedPayChecksTheOrderThenOpensThePayScreen() {
        // Without orderNo, the answer on the page must mention the missing order number. The
        // second call adds orderNo and must start OrderPayNewActivity for a result.
        bridge.jsNative_unifiedPay("{\"amount\":\"9.90\",\"payChannel\":\"ALIPAY\",\"requestId\":\"p1\",\"callback\":\"onPay\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView()).getLastLoadedUrl().contains("订单号为空"));

        bridge.jsNative_unifiedPay("{\"orderNo\":\"20240001\",\"amount\":\"9.90\",\"payChannel\":\"ALIPAY\",\"requestId\":\"p1\",\"callback\":\"onPay\",\"ali\":\"a\"}");
        ShadowLooper.idleMainLooper();
        Intent pay = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(OrderPayNewActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void provinceOfTheDevicesLocationGoesBackToThePage() throws Exception {
        LocationManager location = (LocationManager) web.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled on the shadow LocationManager. The first call only shows a dialog and
        // leaves the last url at PAGE, and its positive button then starts LocationService.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        bridge.jsNative_startLocationProvince("{\"callback\":\"onProvince\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(PAGE, shadowOf(webView()).getLastLoadedUrl());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run started services on its own, so the recorded LocationService
        // intent is created and started here. The callback is then awaited by its prefix.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        assertEquals("javascript:onProvince({\"province\":\"北京市\"});", awaitCallback("onProvince({\"province\":\"北"));
    }
}
