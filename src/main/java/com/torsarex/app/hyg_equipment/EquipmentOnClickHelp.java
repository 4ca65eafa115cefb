package com.torsarex.app.hyg_equipment;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 维修管理模块页面跳转；目标页不在本项目中时由 ARouter 的找不到路由处理
 */
public class EquipmentOnClickHelp {

    /** 我要报修 */
    public static void repairPageNeedRegisterTwo(Context context, String id) {
        ARouter.getInstance().build("/equipment/RepairPageNeedRegisterTwoActivity").withString("id", id).navigation(context);
    }

    /** 厂家电话搜索 */
    public static void startHospitalSearchActivity() {
        ARouter.getInstance().build("/equipment/HospitalSearchActivity").navigation();
    }
}
