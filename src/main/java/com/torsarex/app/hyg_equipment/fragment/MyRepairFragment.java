/*
 * Lazy fragment for repair records that supplies its layout and title bar text and takes an int
 * type through its arguments.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.os.Bundle;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.hyg_equipment.R;

/**
 * 我的维修
 */
public class MyRepairFragment extends BaseLazyFragment {

    public static MyRepairFragment newInstance(int type) {
        MyRepairFragment fragment = new MyRepairFragment();
        Bundle bundle = new Bundle();
        // Keeping the type in arguments lets it survive fragment recreation.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_repair;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is fixed text; the type argument doesn't change it.
        initTitleBar("我的维修");
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
