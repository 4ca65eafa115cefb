/*
 * Navigation and identity helpers for the repair module. Most pages open through ARouter by path
 * with string extras. The hospital home screen is started directly from the framework's global
 * context with a new-task flag. getIdentity and setIdentity wrap EquipmentRequestApi calls and
 * turn their callbacks into this module's listener interfaces.
 */
package com.torsarex.app.hyg_equipment;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.hyg_equipment.activity.HospitalHomeActivity;
import com.torsarex.app.hyg_equipment.listener.IdentityClickListener;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

/**
 * 维修管理模块页面跳转；目标页不在本项目中时由 ARouter 的找不到路由处理
 */
public class EquipmentOnClickHelp {

    /** 我要报修 */
    public static void repairPageNeedRegisterTwo(Context context, String id) {
        // Navigates with the given context; the other ARouter routes here pass none.
        ARouter.getInstance().build("/equipment/RepairPageNeedRegisterTwoActivity").withString("id", id).navigation(context);
    }

    /** 厂家电话搜索 */
    public static void startHospitalSearchActivity() {
        ARouter.getInstance().build("/equipment/HospitalSearchActivity").navigation();
    }

    /** 工程师首页（不在本项目中） */
    public static void startEngineerHomeActivity(String identity, String type) {
        ARouter.getInstance().build("/equipment/EngineerHomeActivity").withString("identity", identity).withString("type", type).navigation();
    }

    /** 医院端首页 */
    public static void startHospitalHomeActivity() {
        // Passes an empty type, which is not "1".
        startHospitalHomeActivity2("");
    }

    /** 医院端首页，type 选页签："1" 首页，其他 我的维修 */
    public static void startHospitalHomeActivity2(String type) {
        Context context = FrameworkLibManager.getContext();
        // The NEW_TASK flag lets a context that isn't an activity start the page.
        context.startActivity(new Intent(context, HospitalHomeActivity.class).putExtra("type", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 维修过程记录（不在本项目中） */
    public static void startRecordTheMaintenanceProcessInnerActivity(String orderId, String createdOn) {
        ARouter.getInstance().build("/equipment/RecordTheMaintenanceProcessInnerActivity").withString("orderId", orderId).withString("createdOn", createdOn).navigation();
    }

    /** 查询当前身份，失败时不回调 */
    public static void getIdentity(IdentityClickListener listener) {
        EquipmentRequestApi.getIdentity(new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String identity) {
                // The identity arrives as text and is parsed here, so non-numeric text throws
                // NumberFormatException inside the callback. The first argument is always 0.
                listener.changIdentity(0, Integer.parseInt(identity), "");
            }

            // Token expiry is dropped as well, so a caller must not wait on the listener.
            @Override
            public void onFailure(int errorCode, String message) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    public interface SetIdentityListener {
        void onResult(boolean success);
    }

    /** 切换身份，回调是否成功 */
    public static void setIdentity(int identity, SetIdentityListener listener) {
        EquipmentRequestApi.setIdentity(identity, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String data) {
                listener.onResult(true);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                listener.onResult(false);
            }

            // Token expiry counts as failure for the caller.
            @Override
            public void onTokenFail() {
                listener.onResult(false);
            }
        });
    }
}
