/*
 * Groups the data types for the series live room home screen. The outer class only namespaces
 * them: ListBean describes one series with its cover, sale mode and live sessions, and
 * LiveListBean describes each session. Both nested classes are Serializable and have no setters,
 * so their values are fixed at construction.
 */
package com.torsarex.app.livestreamlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 系列直播间首页
 */
public class SeriesRoomHomeModel {

    public static class ListBean implements Serializable {
        private String id;
        private String image;
        /** "0" 非套餐售卖 */
        private String packageSale;
        /**
         * The list is stored as passed, not copied, so later changes by the caller show through
         * here; it may be null.
         */
        private List<LiveListBean> liveList;

        public ListBean(String id, String image, String packageSale, List<LiveListBean> liveList) {
            this.id = id;
            this.image = image;
            this.packageSale = packageSale;
            this.liveList = liveList;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getPackageSale() {
            return packageSale;
        }

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        /**
         * Each entry is what LiveSeriesStudioItemAdapter binds: the image goes to the cover view,
         * the title to the text view.
         */
        public static class LiveListBean implements Serializable {
            private String title;
            private String image;

            public LiveListBean(String title, String image) {
                this.title = title;
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
