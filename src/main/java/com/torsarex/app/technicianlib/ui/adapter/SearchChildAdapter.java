/*
 * Shows search entries in a RecyclerView and sends each tap either to a payment callback or to a
 * per-type click callback. The list is held by reference and returned from getDatas, so the
 * pull-refresh helper works on the same list the adapter draws. payPos remembers which unpaid row
 * was tapped. onEventPayResult later uses it to mark that entry paid and redraw only that row.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;

import java.util.List;

/**
 * Desc: 版块搜索结果列表
 */
public class SearchChildAdapter extends RecyclerView.Adapter<SearchChildAdapter.ViewHolder>
        implements PullRefreshAndLoadMoreHelper.DataAdapter<SearchDatasListBeanModel> {

    private Context mContext;
    private List<SearchDatasListBeanModel> list;
    private String type;
    private String from;
    private TechnicianCallBackListener technicianCallBackListener;
    private PayCallBacklistener payCallBacklistener;
    /** 正在支付的条目位置 */
    private int payPos = -1;

    public SearchChildAdapter(Context mContext, List<SearchDatasListBeanModel> list, String type, String from) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
        this.from = from;
    }

    @Override
    public List<SearchDatasListBeanModel> getDatas() {
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SearchDatasListBeanModel bean = list.get(position);
        // Titles may carry HTML markup such as highlight font tags, so they are parsed. A null
        // title is first replaced with an empty string.
        holder.tvTitle.setText(Html.fromHtml(bean.getTitle() == null ? "" : bean.getTitle()));
        // Unpaid entries get a "付费 " prefix. For example, info "12 lessons" shows as "付费 12
        // lessons", while any other isPay value shows the info alone.
        holder.tvInfo.setText("0".equals(bean.getIsPay()) ? "付费 " + bean.getInfo() : bean.getInfo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 待付费条目先去支付，其余按类型码回调
                if ("0".equals(bean.getIsPay()) && payCallBacklistener != null) {
                    // Kept so the later payment result can find the row. position is the value
                    // captured when this row was bound.
                    payPos = position;
                    // The payment callback gets conId three times (as id, conId and payId), the
                    // adapter's type rather than the entry's, and "1" as waitPay.
                    payCallBacklistener.payCallBack(mContext, from, bean.getTitle(), bean.getInfo(), bean.getCover(),
                            bean.getConId(), type, bean.getIsPay(), "1", bean.getConId(), bean.getConId());
                } else if (technicianCallBackListener != null) {
                    // Reached for paid or free entries, and for unpaid ones when no payment
                    // listener is set. If technicianCallBackListener is null, the tap does
                    // nothing.
                    technicianCallBackListener.onClickCallBack(bean.getType(), bean.getConId(), bean.getGoods(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 支付成功：该条目置为已付
     */
    public void onEventPayResult() {
        // The bounds check covers a list that shrank since the tap, for example after a refresh.
        // With an empty list nothing happens.
        if (payPos >= 0 && payPos < list.size()) {
            // Changes the shared entry itself, so the redrawn row loses its "付费 " prefix.
            list.get(payPos).setIsPay("1");
            notifyItemChanged(payPos);
        }
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public void setPayCallBacklistener(PayCallBacklistener payCallBacklistener) {
        this.payCallBacklistener = payCallBacklistener;
    }

    /**
     * Receives the entry's type code, its conId, its goods string and the row position.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(String onClickType, String conId, String goods, int pos);
    }

    public interface PayCallBacklistener {
        void payCallBack(Context mContext, String from, String title, String info, String cover,
                         String id, String type, String isPay, String waitPay, String conId, String payId);
    }

    /**
     * Caches the title and info text views of item_search_child, so binding does not look them up
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_search_child_title);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_search_child_info);
        }
    }
}
