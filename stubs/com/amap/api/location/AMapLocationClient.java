// Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient), which no public
// registry serves. It acts as the device: startLocation reports one location on the main thread,
// read from the system properties amap.lat, amap.lng and amap.address.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "39.9087")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.lng", "116.3975")));
        location.setAddress(System.getProperty("amap.address", "北京市东城区东长安街"));
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
