/*
 * Covers the start-up paths of SplashActivity against StubServer, whose app area holds the boot
 * banner list under banners.appBoot. With no usable banner, the activity asks whether ads are
 * enabled and then opens MainActivity. A boot image that fails to load also leads to MainActivity,
 * and pressing back during the countdown starts nothing. Touching the image opens its link above
 * MainActivity, and ImageLoader's disk cache drops an oversized file. splashWith swaps the banner
 * list for one launch and then puts it back, and the waiters poll StubServer's request log by path
 * before draining the main looper.
 */
package com.torsarex.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsarex.app.haoyigong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import server.Store;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Counts the logged requests whose text contains path. A path that is a substring of another
     * also counts that other path's requests.
     */
    private static long requests(String path) {
        return StubServer.requests().stream().filter(r -> r.contains(path)).count();
    }

    /** 等到服务端又收到 path 的请求（此前已有 seen 个）并把回复交回主线程 */
    private static void awaitRequest(String path, long seen) throws InterruptedException {
        // Waits for strictly more than seen matching requests, polling for about 5 s. It then
        // sleeps 200 ms and idles once more so the reply is handled. A timeout falls through
        // without an error.
        for (int i = 0; i < 100 && requests(path) <= seen; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    /** 开机图列表换成 list 时打开闪屏，等到服务端收到 path 的请求 */
    private static ActivityController<SplashActivity> splashWith(JsonArray list, String path) throws InterruptedException {
        StubServer.start();
        // The banner list is changed on the object Store returns. The original appBoot element is
        // therefore kept in boot and restored in the finally block, so the replaced list does not
        // reach later tests. A null list leaves the existing banners in place.
        JsonObject banners = Store.area("app").getAsJsonObject("banners");
        JsonElement boot = banners.get("appBoot");
        if (list != null) banners.add("appBoot", list);
        try {
            // seen is read before the activity is built, so the request made during setup counts
            // as new.
            long seen = requests(path);
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            awaitRequest(path, seen);
            return splash;
        } finally {
            banners.add("appBoot", boot);
        }
    }

    /**
     * Builds a one-element appBoot list with mediaType "0" and the given imageUrl, in the shape
     * that splashWith puts into the store.
     */
    private static JsonArray banner(String imageUrl) {
        JsonObject banner = new JsonObject();
        banner.addProperty("mediaType", "0");
        banner.addProperty("imageUrl", imageUrl);
        JsonArray list = new JsonArray();
        list.add(banner);
        return list;
    }

    @Test
    public void withoutBannerAsksForAdAndGoesToMain() throws Exception {
        JsonArray nullFirst = new JsonArray();
        nullFirst.add(JsonNull.INSTANCE);
        // 列表为空或首项为空：广告开启，但替身不给广告，800 ms 后进主页
        for (JsonArray list : new JsonArray[]{new JsonArray(), nullFirst}) {
            // Each launch waits for the ad-enabled check. One second of looper time then passes
            // the delay before the started activity is read.
            Activity splash = splashWith(list, "/master/ad/isAdEnabledByCode").get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void bootImageThatFailsToLoadGoesToMain() throws Exception {
        // The banner points at an image path the test expects StubServer not to serve. After
        // waiting for that image request, the test polls for up to 2.5 s for the activity to
        // finish.
        Activity splash = splashWith(banner("http://127.0.0.1:18080/static/missing.png"), "/static/missing.png").get();
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() throws Exception {
        ActivityController<SplashActivity> controller = splashWith(null, "/static/boot.png");
        // Polls for up to 2.5 s until the sim_gif view is shown, and only then starts the
        // countdown scenario.
        for (int i = 0; i < 50 && !controller.get().findViewById(R.id.sim_gif).isShown(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // 倒计时开始后按返回
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        controller.get().onBackPressed();
        // After the back press the activity goes through pause, stop and destroy. Then 15 rounds
        // of a 500 ms sleep plus 2 s of looper time, about 30 s of looper time in all, let any
        // delayed start fire. None must appear.
        controller.pause().stop().destroy();
        for (int i = 0; i < 15; i++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void imagesOnDiskKeepToTheCacheSize() throws Exception {
        // Saves 51 × 1024 × 1024 = 53,477,376 bytes under one key, then waits up to 5 s for the
        // entry to disappear. That only happens if the disk cache's configured limit is below this
        // size.
        DiskCache cache = ImageLoader.getInstance().getDiskCache();
        String url = "http://127.0.0.1:18080/static/large.png";
        cache.save(url, new ByteArrayInputStream(new byte[51 * 1024 * 1024]), null);
        for (int i = 0; i < 100 && cache.get(url) != null; i++) {
            Thread.sleep(50);
        }
        assertNull(cache.get(url));
    }

    @Test
    public void touchingBootImageOpensMain() throws Exception {
        Activity splash = splashWith(null, "/static/boot.png").get();
        View image = splash.findViewById(R.id.sim_gif);
        for (int i = 0; i < 50 && !image.isShown(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Only an ACTION_DOWN at (1,1) is dispatched, with no ACTION_UP, so the screen has to
        // react to the down event alone.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 主页，其上是横幅的链接（后开的先取出）
        Intent target = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewX5Activity.class.getName(), target.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/static/boot.png", target.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
