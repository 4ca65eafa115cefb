/*
 * Adapter base whose item count follows the held list; subclasses create and bind view holders
 * from getList.
 */
package com.torsarex.app.frameworklib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有 Context 与数据列表
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private List<T> list = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        // The passed list is kept by reference, not copied, and a full refresh follows; passing
        // null makes getItemCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
