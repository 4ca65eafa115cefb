/*
 * Holds the banner list that Gson fills from the server reply and opens a chosen banner's link on
 * the web page route through ARouter, passing its title along.
 */
package com.torsarex.app.commonlib.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * banner 列表
 */
public class CommonBannerModel {
    /**
     * Filled by Gson from the reply's data object; null if that object has no list field.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 打开第 position 个 banner 的链接（网页页面）；没有链接时不跳转
     */
    public void jumpBannerTarget(Context context, int position) {
        // position must be a valid index into list; an out-of-range index or a null list throws
        // before any navigation.
        String linkUrl = list.get(position).getLinkUrl();
        // TextUtils.isEmpty treats null and an empty string alike, so a banner without a link does
        // nothing when tapped.
        if (!TextUtils.isEmpty(linkUrl)) {
            ARouter.getInstance().build("/App/WebViewX5Activity").withString("url", linkUrl)
                    .withString("title", list.get(position).getTitle()).navigation(context);
        }
    }

    public static class ListBean {
        private String id;
        private String mediaType;//0图片 1视频
        private String imageUrl;
        private String videoUrl;
        private String title;
        private String linkUrl;

        public String getMediaType() {
            return mediaType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
