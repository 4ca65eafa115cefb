/*
 * Shows a place's name, address and coordinates under a title bar. actionStart passes these values
 * in as intent extras.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.haoyigong.R;

/**
 * Desc: 医院定位导航页：显示传入的名称、地址与经纬度
 */
public class AskForHelpNavigationLocationActivity extends BaseActivity {

    /**
     * These extra keys must match the ones read in initViewsAndEvents.
     */
    public static void actionStart(Activity activity, double latitude, double longitude, String address, String name) {
        Intent intent = new Intent(activity, AskForHelpNavigationLocationActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_navigation_location;
    }

    /**
     * Left empty; initViewsAndEvents reads the extras through getIntent instead.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.i8pay_navigation_title, true);
        // A missing name or address is concatenated as the text null, and trim only removes spaces
        // at the edges. Missing coordinates show as 0.0.
        Intent intent = getIntent();
        ((TextView) $(R.id.tv_nav_address)).setText((intent.getStringExtra("name") + " " + intent.getStringExtra("address")).trim());
        ((TextView) $(R.id.tv_nav_lat_lng)).setText(getString(R.string.i8pay_lat_lng,
                String.valueOf(intent.getDoubleExtra("latitude", 0)), String.valueOf(intent.getDoubleExtra("longitude", 0))));
    }
}
