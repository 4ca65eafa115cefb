/*
 * A single catch-all callback; CommonAlertDialog uses it to report payment choices and entered
 * codes.
 */
package com.galtatec.common.listener;

/**
 * 通用点击/结果回调：位置、类型、序号、值、勾选状态与附带对象
 */
public interface OnClickCallBackListener {
    void OnClickButton(int position, String type, int index, String value, boolean checked, Object object);
}
