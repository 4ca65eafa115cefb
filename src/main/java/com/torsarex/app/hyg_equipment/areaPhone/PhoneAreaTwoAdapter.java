/*
 * Binds area entries (a name plus a dialing code) into list rows, marking the selected entry with
 * a visible icon and a blue bold label, and other entries with a hidden icon and gray normal text.
 * A type chosen at construction decides how the label is set: with type 1 it goes through
 * CommonStringUtils.fontHighLight, and with any other value (0 by default) it is set as a plain
 * string. Row clicks go to a PhoneAreaAdapter.ItemClickListener set from outside. The adapter
 * never changes selection itself, so the caller must update the items and refresh the list.
 */
package com.torsarex.app.hyg_equipment.areaPhone;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;

public class PhoneAreaTwoAdapter extends BaseAdapter<PhoneAreaModule.Item,PhoneAreaTwoAdapter.AllProductLineHolder> {



    /**
     * Optional; while null, row clicks do nothing.
     */
    private PhoneAreaAdapter.ItemClickListener itemClickListener;
    /**
     * Only the value 1 selects the highlighted label path; 0 and all other values use the plain
     * label.
     */
    int type = 0;
    public void setItemClickListener(PhoneAreaAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PhoneAreaTwoAdapter(Context context) {
        super(context);
    }

    public PhoneAreaTwoAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public PhoneAreaTwoAdapter.AllProductLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's XML layout params are not resolved
        // against the RecyclerView.
        return new PhoneAreaTwoAdapter.AllProductLineHolder(View.inflate(mContext, R.layout.item_all_product_line_bottom, null));
    }

    @Override
    public void onBindViewHolder(PhoneAreaTwoAdapter.AllProductLineHolder holder, final int position) {

        // Position indexes the backing list directly, so it must be below getList().size().
        final PhoneAreaModule.Item dataBean = getList().get(position);
        if (type == 1) {
            if (position + 1 == getList().size()) {
                holder.view_line_down_line2.setVisibility(View.VISIBLE);
            } else {
                holder.view_line_down_line2.setVisibility(View.GONE);
            }
            // Label is the name, two spaces, a plus sign and the code; for example, name X with
            // code 86 gives "X  +86".
            String name = dataBean.getAreaName() + "  +" + dataBean.getAreaCode();
            holder.item_second_pop_text.setText(CommonStringUtils.fontHighLight(name));
            holder.item_second_pop_tv_top.setVisibility(View.GONE);


            // Both outcomes set the icon, color and typeface, because a recycled holder still
            // carries the styling of the row it showed before.
            if (dataBean.isSelect()) {
                holder.item_second_pop_iv.setVisibility(View.VISIBLE);
                holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置文本 粗体
            } else {
                holder.item_second_pop_iv.setVisibility(View.GONE);
                holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else {
            if (position + 1 == getList().size()) {
                holder.view_line_down_line2.setVisibility(View.VISIBLE);
            } else {
                holder.view_line_down_line2.setVisibility(View.GONE);
            }
            holder.item_second_pop_text.setText(dataBean.getAreaName() + "  +" + dataBean.getAreaCode());
            holder.item_second_pop_tv_top.setVisibility(View.GONE);


            if (dataBean.isSelect()) {
                holder.item_second_pop_iv.setVisibility(View.VISIBLE);
                holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置文本 粗体
            } else {
                holder.item_second_pop_iv.setVisibility(View.GONE);
                holder.item_second_pop_text.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        // dataBean and position are fixed when the row is bound, but the listener field is read at
        // click time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener((v) -> {
            if(itemClickListener != null){
                // The third argument is always the literal "2", and the selection flag passed is
                // the state before the listener changes anything.
                itemClickListener.itemData(dataBean.getId(), dataBean.getAreaCode(), "2",dataBean.isSelect(), position);
            }
        });
    }


    public class AllProductLineHolder extends RecyclerView.ViewHolder {

        private TextView item_second_pop_text;
        private ImageView item_second_pop_iv;
        private TextView item_second_pop_tv_top;
        private View view_line_down_line2;

        /**
         * Looks up the four child views once per holder, so binding does not repeat findViewById.
         */
        public AllProductLineHolder(View itemView) {
            super(itemView);
            item_second_pop_text = (TextView) itemView.findViewById(R.id.item_second_pop_text);
            item_second_pop_iv = (ImageView) itemView.findViewById(R.id.item_second_pop_iv);

            item_second_pop_tv_top = (TextView) itemView.findViewById(R.id.item_second_pop_tv_top);
            view_line_down_line2 = (View) itemView.findViewById(R.id.view_line_down_line2);

        }
    }

}
