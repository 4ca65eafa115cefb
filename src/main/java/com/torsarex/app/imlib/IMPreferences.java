/*
 * Keeps the last location result in one static field shared by the whole process; getMyLocation
 * returns null until something sets it.
 */
package com.torsarex.app.imlib;

import com.torsarex.app.imlib.model.LocationModel;

/**
 * IM 模块保存的数据：我的位置
 */
public class IMPreferences {

    private static LocationModel myLocation;

    public static LocationModel getMyLocation() {
        return myLocation;
    }

    public static void setMyLocation(LocationModel locationModel) {
        myLocation = locationModel;
    }
}
