/*
 * Receives identity results; EquipmentOnClickHelp passes type 0 and an empty message.
 */
package com.torsarex.app.hyg_equipment.listener;

/**
 * 身份查询结果：type 请求类型，identity 当前身份
 */
public interface IdentityClickListener {
    void changIdentity(int type, int identity, String message);
}
