/*
 * Serializable holder for web page action arguments. Here dark is only read, while the upload
 * result fields type, fileUrl and duration are only written; all are strings.
 */
package com.torsarex.app.ui.widgets.actionWebview;

import java.io.Serializable;

/**
 * 网页页面的动作参数：状态栏深浅（dark），上传结果（type、fileUrl、duration）
 */
public class WebActionModel implements Serializable {
    private String dark;
    private String type;
    private String fileUrl;
    private String duration;

    public String getDark() {
        return dark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
