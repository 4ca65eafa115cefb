/*
 * Orders manufacturer list entries by their letter field alone. The real comparison is left to
 * HospitalPinyinStringComparator, so entries filed under "#" land after all lettered ones.
 */
package com.torsarex.app.hyg_equipment.utils;

import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListModule;

import java.util.Comparator;

/**
 * 厂家按首字母A-Z排序，"#"排最后
 */
public class HospitalPinyinComparator implements Comparator<HospitalHomeManufacturerListModule> {
    private final HospitalPinyinStringComparator letterComparator = new HospitalPinyinStringComparator();

    @Override
    public int compare(HospitalHomeManufacturerListModule o1, HospitalHomeManufacturerListModule o2) {
        // A null letter on either entry reaches the string comparator and throws there.
        return letterComparator.compare(o1.getLetter(), o2.getLetter());
    }
}
