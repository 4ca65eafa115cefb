/*
 * One search result entry. Only isPay can change after loading, and SearchChildAdapter sets it to
 * "1" when a payment succeeds.
 */
package com.torsarex.app.technicianlib.model;

/**
 * Desc: 搜索结果条目
 */
public class SearchDatasListBeanModel {
    /** 条目类型码，如 90701 微课堂 */
    private String type;
    private String conId;
    /** 标题（可含高亮 font 标签） */
    private String title;
    private String info;
    private String cover;
    /** 以逗号分隔的附加信息 */
    private String goods;
    /** 收费条目："1" 已付或免费，"0" 待付 */
    private String isPay;

    public String getType() {
        return type;
    }

    public String getConId() {
        return conId;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getCover() {
        return cover;
    }

    public String getGoods() {
        return goods;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }
}
