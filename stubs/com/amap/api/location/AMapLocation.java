// Stand-in for AMap's location result (com.amap.api.location.AMapLocation).
package com.amap.api.location;

import android.location.Location;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AMapLocation extends Location {
    private String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    /** The address's first part up to 省, 自治区 or 市 ("北京市东城区…" gives 北京市). */
    public String getProvince() {
        Matcher province = Pattern.compile("^(.+?(省|自治区|市))").matcher(address == null ? "" : address);
        return province.find() ? province.group(1) : "";
    }
}
