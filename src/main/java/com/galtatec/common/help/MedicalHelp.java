/*
 * Starts the combined payment page through ARouter with the module, object and order-item ids as
 * string extras. requestCode routes the result back to the calling activity.
 */
package com.galtatec.common.help;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 医疗商城页面跳转；目标页不在本项目中时由 ARouter 的找不到路由处理
 */
public class MedicalHelp {

    /** 多件商品合并支付 */
    public static void startCommPayMultipleActivity(Activity activity, String moduleId, String objectId, String orderItemIds, int requestCode) {
        ARouter.getInstance().build("/Common/CommPayMultipleActivity").withString("moduleId", moduleId)
                .withString("objectId", objectId).withString("orderItemIds", orderItemIds).navigation(activity, requestCode);
    }
}
