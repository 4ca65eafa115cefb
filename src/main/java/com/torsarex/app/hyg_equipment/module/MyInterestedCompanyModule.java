/*
 * Brand company with an attention status that callers can change locally through its only setter.
 */
package com.torsarex.app.hyg_equipment.module;

/**
 * 品牌厂家（含关注状态）
 */
public class MyInterestedCompanyModule {
    private String id;
    private String attentionStatus;//关注状态：1已关注

    public String getId() {
        return id;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
