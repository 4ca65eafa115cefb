/*
 * Holds one string, set once; with no getter it can be read only through reflection, such as
 * serialization.
 */
package com.torsarex.app.model;

/**
 * 回给网页的定位结果：省份或失败说明
 */
public class LocH5 {
    private String province;

    public LocH5(String province) {
        this.province = province;
    }
}
