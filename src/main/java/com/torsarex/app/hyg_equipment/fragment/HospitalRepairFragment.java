/*
 * Repair record fragment that reuses MyRepairFragment's layout and behavior.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.os.Bundle;

/**
 * 医院报修记录
 */
public class HospitalRepairFragment extends MyRepairFragment {

    /**
     * Hides the parent's static factory, so the created instance is this subclass.
     */
    public static HospitalRepairFragment newInstance(int type) {
        HospitalRepairFragment fragment = new HospitalRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 回到第一个页签：本页只有一个列表 */
    public void setTabFirst() {
    }
}
