/*
 * One manufacturer row with its index letter, name, phone and brand companies. The adapter uses
 * the letter for sticky headers and the name and phone for the row.
 */
package com.torsarex.app.hyg_equipment.module;

import java.util.List;

/**
 * 厂家售后电话（按首字母分组的一行）
 */
public class HospitalHomeManufacturerListModule {
    private String letter;
    private String name;
    private String phone;
    private List<MyInterestedCompanyModule> brandCompanys;

    public String getLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<MyInterestedCompanyModule> getBrandCompanys() {
        return brandCompanys;
    }
}
