package com.torsarex.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torsarex.app.haoyigong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import server.Store;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** 等到服务端收到 path 的请求并把回复交回主线程 */
    private static void awaitRequest(String path) throws InterruptedException {
        for (int i = 0; i < 100 && StubServer.requests().stream().noneMatch(r -> r.contains(path)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void withoutBannerAsksForAdAndGoesToMain() throws Exception {
        StubServer.start();
        JsonObject banners = Store.area("app").getAsJsonObject("banners");
        JsonElement boot = banners.get("appBoot");
        banners.add("appBoot", new JsonArray());
        try {
            Activity splash = Robolectric.setupActivity(SplashActivity.class);
            awaitRequest("/master/ad/isAdEnabledByCode");
            // 广告开启，但替身不给广告，800 ms 后进主页
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            banners.add("appBoot", boot);
        }
    }

    @Test
    public void touchingBootImageOpensMain() throws Exception {
        StubServer.start();
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        awaitRequest("/static/boot.png");
        View image = splash.findViewById(R.id.sim_gif);
        for (int i = 0; i < 50 && !image.isShown(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 主页，其上是横幅的链接（后开的先取出）
        Intent target = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewX5Activity.class.getName(), target.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/static/boot.png", target.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
