/*
 * Binds one row per group of calling codes, and each row embeds its own RecyclerView driven by a
 * PhoneAreaTwoAdapter that holds the group's entries. It also serves as the sticky header adapter,
 * where rows whose group names start with the same character share one header. A tap in any inner
 * list is forwarded to the single outer listener with type "2" and the outer row position.
 */
package com.torsarex.app.hyg_equipment.areaPhone;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonLetterListAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * 描述:国家和地区区号分组列表
 *
 */

public class PhoneAreaAdapter extends CommonLetterListAdapter<PhoneAreaAdapter.DiscussViewHolder, PhoneAreaModule>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


    private Context mContext;

    private String areaNum = "";

    /**
     * May be set after binding, since the inner click handlers read itemClickListener at tap time;
     * a null listener just drops taps.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void itemData(String id , String areaCode, String type ,boolean isHot ,int position);
    }

    private ItemClickListener itemClickListener;

    public PhoneAreaAdapter(Context context, String areaNum) {
        mContext = context;
        this.areaNum = areaNum;
    }


    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //layout布局文件作为每一项的view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phong_area, parent, false);
        DiscussViewHolder viewHolder = new DiscussViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder viewHolder, final int position) {
        PhoneAreaModule detailsModule = getItem(position);
        viewHolder.list_brand_home.setNestedScrollingEnabled(false);
        // A new inner adapter is made on every bind, so a recycled holder never keeps the previous
        // group's entries. Nested scrolling is off so the inner list does not scroll apart from
        // the outer one.
        PhoneAreaTwoAdapter itemAdapter = new PhoneAreaTwoAdapter(mContext);
        viewHolder.list_brand_home.setAdapter(itemAdapter);
        itemAdapter.setList(detailsModule.getList());
        // The inner list's type and position are discarded; the outer position captured here is
        // reported instead.
        itemAdapter.setItemClickListener((id, areaCode, type, isHot, hviewPosition) -> {
            if (itemClickListener != null){
                itemClickListener.itemData(id, areaCode,"2",isHot, position);
            }
        });
    }


    /**
     * Sticky Header 此类下为粘性头部
     *
     * @param position
     * @return
     */
    @Override
    public long getHeaderId(int position) {
        PhoneAreaModule product = getItem(position);
        // The first char is widened to long, so the group name must be non-empty; two groups whose
        // names both begin with 'A' both return 65 and share one header.
        return product.getGroupName().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter_view, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the header view; the layout
        // root must be a TextView because onBindHeaderViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(headerView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(String.valueOf(getItem(position).getGroupName()));
        PhoneAreaModule bean = getItem(position);

        textView.setText(bean.getGroupName());
        // Colors are set on every bind because header holders are reused across groups.
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundColor(Color.parseColor("#F6F6F6"));

        // Hot groups are recognised by hotStatus "1" or short name "热" and get a trailing colon,
        // matching the floating title in the activity.
        if ("1".equals(bean.getHotStatus())
                || "热".equals(bean.getShortGroupName())){
            textView.setText(bean.getGroupName() + ":");
        }
    }


    class DiscussViewHolder extends RecyclerView.ViewHolder {
        //列表左侧分组文字控件
        private TextView item_letter_view_txt;
        //分组内容列表
        private RecyclerView list_brand_home;
        //分界线
        private View view_line_down_line2;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            item_letter_view_txt = (TextView) itemView.findViewById(R.id.item_letter_view_txt);
            list_brand_home = (RecyclerView) itemView.findViewById(R.id.list_brand_home);
            view_line_down_line2 = (View)itemView.findViewById(R.id.view_line_down_line2);
        }
    }

}
