/*
 * Wrapper for the all-manufacturers response that holds the letter-grouped rows under result.
 */
package com.torsarex.app.hyg_equipment.module;

import java.util.List;

/**
 * 厂家售后电话列表
 */
public class HospitalHomeManufacturerListHModule {
    private List<HospitalHomeManufacturerListModule> result;

    public List<HospitalHomeManufacturerListModule> getResult() {
        return result;
    }
}
