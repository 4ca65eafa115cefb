/*
 * Reports whether the device's system location setting is on, counting it as on when either the
 * GPS or the network provider is enabled; it checks the setting, not the app's runtime permission.
 */
package com.torsarex.app.imlib.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Desc: 定位权限相关：系统定位（GPS 或网络）是否打开
 */
public class PermissionManagerUtils {

    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
