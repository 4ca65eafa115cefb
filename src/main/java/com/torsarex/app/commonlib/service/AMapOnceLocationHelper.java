/*
 * Runs a single AMap location fix at a time and reports the outcome to a caller-supplied Callback,
 * to EventBus subscribers and, on a usable fix, to the stored IM location. start builds a fresh
 * client, sets its options and listener, and starts it. The listener reports the result and then
 * calls release, which tears the client down and clears the busy flag so a later start can run.
 * The two static fields are shared by all callers, and start, stop and release all synchronize on
 * the class.
 */
package com.torsarex.app.commonlib.service;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.torsarex.app.commonlib.eventbus.CommonEventConstants;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;

import de.greenrobot.event.EventBus;

/**
 * AMap 一次定位封装工具类
 *
 * 功能：
 * 1. 单次定位
 * 2. 自动释放资源
 * 3. 定位成功/失败回调
 * 4. 线程安全
 */
public class AMapOnceLocationHelper {

    private static AMapLocationClient sLocationClient;
    /**
     * True from start until release; while it is true, further start calls return at once and
     * their callbacks are never invoked.
     */
    private static boolean sIsLocating = false;

    /**
     * 开始单次定位
     *
     * @param context  上下文
     * @param callback 定位回调
     */
    public static synchronized void start(Context context, Callback callback) {
        // 防止重复定位
        if (sIsLocating) {
            return;
        }

        sIsLocating = true;

        // 使用 ApplicationContext
        Context appContext = context.getApplicationContext();
        sLocationClient = new AMapLocationClient(appContext);

        // 配置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 需要逆地址信息
        option.setNeedAddress(true);
        // 设置为单次定位
        option.setOnceLocation(true);
        // 单次定位时优先返回最新结果
        option.setOnceLocationLatest(true);
        // 主动扫描 Wi-Fi
        option.setWifiActiveScan(true);
        // 不模拟定位
        option.setMockEnable(false);
        // 不使用缓存结果
        option.setLocationCacheEnable(false);

        sLocationClient.setLocationOption(option);

        // 设置定位监听
        sLocationClient.setLocationListener(aMapLocation -> {
            try {
                // Error code 0 means success; a null result counts as failure and reaches onFail
                // as null.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    // 定位成功
                    if (callback != null) {
                        callback.onSuccess(aMapLocation);
                    }
                    double latitude = aMapLocation.getLatitude();   // 纬度
                    double longitude = aMapLocation.getLongitude(); // 经度

                    // A fix whose latitude or longitude is exactly 0 still gets onSuccess but is
                    // neither stored nor announced. For example, latitude 31.2 with longitude 0
                    // posts no event at all, neither success nor failure.
                    if (latitude != 0 && longitude != 0) {
                        LocationModel locationModel = new LocationModel();
                        locationModel.setLatitude(latitude);
                        locationModel.setLongitude(longitude);
                        locationModel.setAddress(aMapLocation.getAddress());
                        locationModel.setDistrict(aMapLocation.getDistrict()); //城区信息
                        locationModel.setCity(aMapLocation.getCity());
                        locationModel.setCityCode(aMapLocation.getCityCode());
                        locationModel.setProvince(aMapLocation.getProvince());
                        // The location is saved before the events are posted, so a subscriber that
                        // reads IMPreferences on either success code gets the new value.
                        IMPreferences.setMyLocation(locationModel);
                        EventBus.getDefault().post(new EventCenter<>(CommonEventConstants.EVENTCODE_COMMON_LOCATION_SUCCESS));
                        EventBus.getDefault().post(new EventCenter<>(CommonEventConstants.EVENTCODE_LOCATION_SUCCESS));
                    }

                } else {
                    // 定位失败
                    if (callback != null) {
                        callback.onFail(aMapLocation);
                    }
                    EventBus.getDefault().post(new EventCenter<>(CommonEventConstants.EVENTCODE_COMMON_LOCATION_FAIL));
                    EventBus.getDefault().post(new EventCenter<>(CommonEventConstants.EVENTCODE_LOCATION_FAIL));
                }
            } finally {
                // 无论成功失败，统一释放资源
                release();
            }
        });

        // 启动定位
        sLocationClient.startLocation();
    }

    /**
     * 停止定位（手动提前释放）
     */
    public static synchronized void stop() {
        // When idle, release finds no client and only resets the flags.
        release();
    }

    /**
     * 释放定位资源
     */
    private static synchronized void release() {
        try {
            if (sLocationClient != null) {
                sLocationClient.stopLocation();
                sLocationClient.onDestroy();
            }
        } catch (Exception ignore) {
            // 忽略释放时的异常
        } finally {
            // Runs even when stopLocation or onDestroy throws, so a failed teardown cannot leave
            // the helper stuck in the locating state.
            sLocationClient = null;
            sIsLocating = false;
        }
    }

    /**
     * 定位回调接口
     */
    public interface Callback {
        void onSuccess(AMapLocation location);
        void onFail(AMapLocation location);
    }
}
