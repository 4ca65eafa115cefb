/*
 * Carries one integer event code, set only in the constructor and exposed read-only.
 */
package com.torsarex.app.industrylib.eventbus;

/**
 * Desc: 行业库总线事件
 */
public class IndustryEventDatas {
    private int eventCode;

    public IndustryEventDatas(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
