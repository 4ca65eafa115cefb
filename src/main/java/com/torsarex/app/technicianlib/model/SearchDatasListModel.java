/*
 * One page of search results: the entries together with the amount and page count numbers as the
 * server sent them.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;

/**
 * Desc: 搜索结果一页
 */
public class SearchDatasListModel {
    private int amount;
    private int pageCount;
    private List<SearchDatasListBeanModel> list;

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<SearchDatasListBeanModel> getList() {
        return list;
    }
}
