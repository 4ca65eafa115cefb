/*
 * Android service that starts a one-shot location request each time it is started and stops itself
 * once that request reports success or failure. onDestroy calls AMapOnceLocationHelper.stop before
 * the superclass teardown.
 */
package com.torsarex.app.imlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.torsarex.app.commonlib.service.AMapOnceLocationHelper;

/**
 * Desc: 定位服务：启动时做一次定位（结果由 AMapOnceLocationHelper 存入 IMPreferences 并发 EventBus 事件），报告后自行停止
 */
public class LocationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AMapOnceLocationHelper.start(this, new AMapOnceLocationHelper.Callback() {
            @Override
            public void onSuccess(AMapLocation location) {
                stopSelf();
            }

            @Override
            public void onFail(AMapLocation location) {
                stopSelf();
            }
        });
        // START_NOT_STICKY: if the system kills the process, the service is not recreated, so no
        // new location request happens without a fresh start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        AMapOnceLocationHelper.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, never bound; returning null refuses binding.
        return null;
    }
}
