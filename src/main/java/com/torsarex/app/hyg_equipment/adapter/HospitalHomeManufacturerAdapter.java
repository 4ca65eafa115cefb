/*
 * RecyclerView adapter for manufacturer phone rows grouped under sticky letter headers. Rows come
 * from CommonLetterListAdapter's getItem. The sticky headers library groups neighboring rows that
 * share a header id and asks for one header view per group, bound to that row's letter.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonLetterListAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListModule;

/**
 * 描述:厂家售后电话列表，按首字母粘性分组
 */
public class HospitalHomeManufacturerAdapter extends CommonLetterListAdapter<HospitalHomeManufacturerAdapter.ManufacturerHolder, HospitalHomeManufacturerListModule>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;

    public HospitalHomeManufacturerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ManufacturerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManufacturerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hospital_home_manufacturer, parent, false));
    }

    @Override
    public void onBindViewHolder(ManufacturerHolder holder, int position) {
        holder.tv_manufacturer_name.setText(getItem(position).getName());
        holder.tv_manufacturer_phone.setText(getItem(position).getPhone());
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the code of the first character, so all rows with letter A get 65 and
        // share one header. Rows must be sorted by letter, and an empty letter throws.
        return getItem(position).getLetter().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header layout's root must be a TextView, because binding casts itemView to it.
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter_view, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(headerView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).getLetter());
    }

    class ManufacturerHolder extends RecyclerView.ViewHolder {
        private TextView tv_manufacturer_name;
        private TextView tv_manufacturer_phone;

        public ManufacturerHolder(View itemView) {
            super(itemView);
            // Each holder looks up its views once and reuses them on every bind.
            tv_manufacturer_name = (TextView) itemView.findViewById(R.id.tv_manufacturer_name);
            tv_manufacturer_phone = (TextView) itemView.findViewById(R.id.tv_manufacturer_phone);
        }
    }
}
