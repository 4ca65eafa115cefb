package com.torsarex.app.hyg_equipment.fragment;

import android.support.v4.app.Fragment;

/**
 * 接单大厅（工程师端）
 */
public class OrderReceivingHallFragment extends Fragment {
}
