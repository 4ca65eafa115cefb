/*
 * Debug screen that sets a title bar and prints the web core version from QbSdk.getTbsVersion into
 * one text view.
 */
package com.torsarex.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.smtt.sdk.QbSdk;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.haoyigong.R;

/**
 * 网页内核调试页：显示 X5 内核版本（0 表示用系统 WebView）
 */
public class TBSDebugWebActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tbs_debug;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("网页内核", true);
        ((TextView) $(R.id.tv_tbs_version)).setText("X5 内核版本：" + QbSdk.getTbsVersion(this));
    }
}
