/*
 * Read-only data holder for country and region dialing codes. Each group carries a name, a short
 * name, a hot flag and its list of area items. Fields are read back only through getters; nothing
 * here sets them.
 */
package com.torsarex.app.hyg_equipment.areaPhone;

import java.util.List;

/**
 * 国家和地区区号分组
 */
public class PhoneAreaModule {
    private String groupName;
    private String shortGroupName;
    private String hotStatus;//1热门
    private List<Item> list;

    public String getGroupName() {
        return groupName;
    }

    public String getShortGroupName() {
        return shortGroupName;
    }

    public String getHotStatus() {
        return hotStatus;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private String areaName;
        private String areaCode;
        /**
         * Selection flag; it defaults to false and has no setter here.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
