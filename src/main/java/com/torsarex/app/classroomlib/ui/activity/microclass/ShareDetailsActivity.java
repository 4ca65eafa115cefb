/*
 * Shows a share detail screen: actionStart packs the business id, template type, module type and
 * link into intent extras under fixed keys, and initViewsAndEvents reads those same keys back and
 * formats them into one text view through a string resource.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.haoyigong.R;

/**
 * 分享详情页：显示分享透传进入的业务 id、模板与模块类型、链接
 */
public class ShareDetailsActivity extends BaseActivity {

    public static void actionStart(Context context, String businessId, String templateType, String modelType, String linkUrl) {
        Intent intent = new Intent(context, ShareDetailsActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("templateType", templateType);
        intent.putExtra("modelType", modelType);
        intent.putExtra("linkUrl", linkUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share_details;
    }

    /**
     * Left empty because initViewsAndEvents reads the extras straight from getIntent.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.media_share_details, true);
        // The key strings read below must match those written in actionStart; a missing extra
        // comes back as null and is passed to the format as is.
        Intent intent = getIntent();
        ((TextView) $(R.id.tv_share_details)).setText(getString(R.string.media_share_info, intent.getStringExtra("businessId"),
                intent.getStringExtra("templateType"), intent.getStringExtra("modelType"), intent.getStringExtra("linkUrl")));
    }
}
