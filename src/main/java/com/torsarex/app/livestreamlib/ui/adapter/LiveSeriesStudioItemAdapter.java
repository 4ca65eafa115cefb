/*
 * RecyclerView adapter that shows each live session of a series as a cover image plus a title. It
 * keeps the caller's list by reference, so after the caller changes that list the adapter's notify
 * methods are needed for the screen to follow.
 */
package com.torsarex.app.livestreamlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.model.SeriesRoomHomeModel;

import java.util.List;

/**
 * Desc: 系列直播间内的直播横向列表
 */
public class LiveSeriesStudioItemAdapter extends RecyclerView.Adapter<LiveSeriesStudioItemAdapter.ViewHolder> {

    private Context mContext;
    private List<SeriesRoomHomeModel.ListBean.LiveListBean> list;

    public LiveSeriesStudioItemAdapter(Context mContext, List<SeriesRoomHomeModel.ListBean.LiveListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the item layout's own layout
        // params apply, while attaching the view is left to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_series_studio, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position always falls below getItemCount, which reads the same list, so this get
        // stays in range while the list is unchanged.
        SeriesRoomHomeModel.ListBean.LiveListBean bean = list.get(position);
        holder.sdvCover.setImageURI(bean.getImage());
        holder.tvTitle.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives;
        // onBindViewHolder is then never called.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvCover;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every rebind.
            sdvCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_live_series_item_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_live_series_item_title);
        }
    }
}
