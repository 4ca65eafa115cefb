/*
 * Sorts section letters in ascending order, always putting "#" last; two "#" values tie, and null
 * input throws.
 */
package com.torsarex.app.hyg_equipment.utils;

import java.util.Comparator;

/**
 * 字母A-Z排序，"#"排最后
 */
public class HospitalPinyinStringComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        if (o1.equals("#")) {
            return o2.equals("#") ? 0 : 1;
        }
        if (o2.equals("#")) {
            return -1;
        }
        // For example, "B" against "a": code-unit order puts "B" first.
        return o1.compareTo(o2);
    }
}
