/*
 * Immutable holder of share data. Because it is Serializable it can travel in an Intent or Bundle,
 * and MyApplication builds the download link from its url and id.
 */
package com.galtatec.common.module;

import java.io.Serializable;

/**
 * 分享下载内容：文件导出地址、业务 id、分享链接
 */
public class ShareBean implements Serializable {
    public final String url;
    public final String id;
    public final String shareUrl;

    public ShareBean(String url, String id, String shareUrl) {
        this.url = url;
        this.id = id;
        this.shareUrl = shareUrl;
    }
}
