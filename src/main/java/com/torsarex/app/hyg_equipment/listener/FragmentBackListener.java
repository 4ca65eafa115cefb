/*
 * Single-method callback for a back request.
 */
package com.torsarex.app.hyg_equipment.listener;

/**
 * 子页面请求返回
 */
public interface FragmentBackListener {
    void onBack();
}
