/*
 * Base RecyclerView adapter that keeps its items in one ArrayList. Item count and item lookup read
 * that list, and clear and addAll refresh the whole view with notifyDataSetChanged.
 */
package com.galtatec.common.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 按字母分组列表的适配器基类：持有数据列表
 */
public abstract class CommonLetterListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    private List<T> list = new ArrayList<>();

    public T getItem(int position) {
        return list.get(position);
    }

    /**
     * Returns the live list itself, so edits made through it appear only after the caller notifies
     * the adapter.
     */
    public List<T> getList() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
