/*
 * Launchers shared across modules. Search goes through ARouter by route path. Payment starts
 * CommonPayActivity by class name and waits for its result.
 */
package com.galtatec.common.help;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Desc: 各模块通用跳转
 */
public class ModuleOnClickHelp {

    /**
     * Naming the class as a string avoids a compile-time reference. The activity must still be
     * declared in the manifest for startActivityForResult to find it.
     */
    private static final String COMMON_PAY_ACTIVITY = "com.galtatec.common.pay.CommonPayActivity";

    /**
     * 打开搜索页（本项目无此页，走 ARouter 找不到路由的处理）
     */
    public static void startTargetSearchPage(Activity activity) {
        ARouter.getInstance().build("/TechnicianLib/SearchActivity").navigation(activity);
    }

    /**
     * 收费内容去支付，结果经 onActivityResult(requestCode) 返回
     */
    public static void startCommonPayActivity(Activity activity, String title, String moduleType, int requestCode) {
        // The title argument is forwarded as goodsId, and amount becomes an empty string.
        startCommonPayActivity(activity, title, moduleType, "", requestCode);
    }

    public static void startCommonPayActivity(Activity activity, String goodsId, String moduleType, String amount, int requestCode) {
        Intent intent = new Intent().setClassName(activity, COMMON_PAY_ACTIVITY);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("amount", amount);
        activity.startActivityForResult(intent, requestCode);
    }
}
