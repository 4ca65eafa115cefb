/*
 * Shows search results as titled sections, each with its own nested vertical list of hits built by
 * SearchChildAdapter. The section list comes from the constructor or setData, and every bind
 * builds a fresh child adapter for that section. Clicks on a child hit are sent on by the child's
 * target-id string, either to the magazine and PDF screens or to TechnicianLibManager's library
 * listener. Pay requests from children go to the outer PayCallBacklistener, and taps on a
 * section's "more" row go to TechnicianCallBackListener with that section's type and position.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;

import java.util.List;

public class SearchAllAdapter extends BaseAdapter<SearchDatasListModel, RecyclerView.ViewHolder> {

    /**
     * Read when a child's pay request fires, not when binding, so a listener set after binding
     * still takes effect; while it is null, pay requests are dropped.
     */
    private PayCallBacklistener payCallBacklistener;
    /**
     * Receives taps on a section's "more" row; while it is null the taps are ignored.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    private int position = 0;

    private String type = "";
    private String keywords = "";

    /**
     * The list goes to BaseAdapter, which getList and setList then work on; type and keywords are
     * only stored here.
     */
    public SearchAllAdapter(Context context, List<SearchDatasListModel> list,String type,String keywords) {
        super(context, list);
        this.type = type;
        this.keywords = keywords;
    }

    public void setPayCallBacklistener(PayCallBacklistener payCallBacklistener) {
        this.payCallBacklistener = payCallBacklistener;
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every section uses the same layout whatever the viewType, so there is a single holder
        // type, which the cast in onBindViewHolder relies on.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_parent, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    /**
     * Replaces the backing list through setList, then redraws every section.
     */
    public void setData(List<SearchDatasListModel> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Redraws without swapping the list, for when the caller has changed the existing list in
     * place.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SubscribedChannelsViewHolder mHolder = (SubscribedChannelsViewHolder) holder;

        mHolder.tvParentTitle.setText(getList().get(position).getTitle());

        // Only the last section shows the bottom text, so with three sections only position 2
        // shows it. The else branch matters because holders are recycled, and a holder that was
        // once last would otherwise keep the text visible.
        if(position == getList().size()-1){
            mHolder.tv_bottom_load.setVisibility(View.VISIBLE);
        }else{
            mHolder.tv_bottom_load.setVisibility(View.GONE);
        }
        // A new child adapter is made from the section's own hit list and type, with the fixed
        // mode string "search2". The child listeners below are therefore attached to this fresh
        // instance on every bind.
        SearchChildAdapter mChildAdapter = new SearchChildAdapter(mContext, getList().get(position).getList(),
                getList().get(position).getType(),"search2");
        // Lays each child row out full width with its height wrapping its content.
        LinearLayoutManager mChildLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        };
        // The section's second list is always hidden in search results.
        mHolder.rlvDian.setVisibility(View.GONE);

        mChildLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With nested scrolling off, the child list does not scroll on its own and the outer list
        // handles the scrolling.
        mHolder.rlvChildView.setNestedScrollingEnabled(false);
        mHolder.rlvChildView.setLayoutManager(mChildLayoutManager);
        mHolder.rlvChildView.setAdapter(mChildAdapter);

        // The position captured here is the one this holder was last bound with.
        mHolder.llParentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(technicianCallBackListener !=null){
                    technicianCallBackListener.onClickCurrentItem(getList().get(position).getType(),position);
                }

            }
        });

        // The position parameter inside this callback is the child's own position and hides the
        // outer section position.
        mChildAdapter.setTechnicianCallBackListener(new SearchChildAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String mTargetId, String targetId, String mContent, int position) {

                // Switching on a String throws NullPointerException if mTargetId is null; any id
                // not listed falls to default and does nothing.
                switch (mTargetId) {
                    case "90203"://专栏文章
                        // Casts mContext to Activity, so this adapter must be built with an
                        // Activity context for this branch and for the PDF branch.
                        MagazineHelp.startMagazineArticleDetailsActivity((Activity) mContext,targetId);
                        break;
                    case "90213":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,
                                "journal_special", targetId,position);
                        break;
                    case "9020301":
                        // Unlike the neighbouring branches, this call passes the content string
                        // rather than the child position.
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,
                                "journal_article", targetId,mContent);
                        break;
                    case "90801"://行业数据
                        // Example: "t,f,p,x" splits into four parts. The PDF screen then opens
                        // with file "f", the title "t" after fontHighLightDelete, then "x"
                        // followed by "p". String.split drops trailing empty parts, so "t,f,p,"
                        // gives only three parts and nothing opens.
                        String[] contentAndPictres = mContent.split(",");
                        // 内容以逗号分隔：标题,文件,图片,附加信息
                        if (contentAndPictres.length > 3) {
                            String contentCount = CommonStringUtils.fontHighLightDelete(contentAndPictres[0]);
                            PdfReadActivity.actionStart((Activity) mContext, contentAndPictres[1], contentCount, "hangyeshuju",
                                    targetId, contentAndPictres[3], contentAndPictres[2], "", "", null,"");
                        }

                        break;
                    case "920":
                        // An analytics event is logged before the jump, as in the branches that
                        // follow.
                        MobclickHelper.onEventObjectNew(mContext, "搜索资讯", "sszx", null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,
                                "hangyezixun", targetId,position);
                        break;
                    case "90701"://微课堂
                        MobclickHelper.onEventObjectNew(mContext, "搜索微课堂", "sswkt", null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,
                                "weiketang", targetId,position);
                        break;
                    case "90401"://会议查询
                        MobclickHelper.onEventObjectNew(mContext, "搜索会议查询", "sshycx", null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,
                                "huiyigongzhi", targetId,position);
                        break;
                    case "90702":// 微课堂专题
                        MobclickHelper.onEventObjectNew(mContext, "搜索微课堂专题", "sswktzt", null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,
                                "weiketangzhanti", targetId,position);
                        break;
                    case "919":// 专栏订阅
                        MobclickHelper.onEventObjectNew(mContext, "搜索订阅号", "ssdyh", null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,
                                "zhuanlandingyuehao", targetId,position);
                        break;
                    case "91601":// 直播间
                        MobclickHelper.onEventObjectNew(mContext, "搜索进入直播间", "ssjrzbj", null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,
                                "living", targetId,position);
                        break;
                    case "91902"://专栏单品
                        // Goes through scbscribeDirect with a null last argument instead of
                        // homeModeljump, and logs no event.
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext,
                                "columnistProduct", targetId, null);
                        break;
                    case "921":// 系列直播间
                        MobclickHelper.onEventObjectNew(mContext, "搜索系列直播间", "ssxlzbj", null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,
                                "xiliezhibojian", targetId,position);
                        break;
                    default:
                        break;
                }
            }
        });

        mChildAdapter.setPayCallBacklistener(new SearchChildAdapter.PayCallBacklistener() {
            @Override
            public void payCallBack(Context context, String pame, String productId, String name, String description, String totalFee, String sinceProductId, String tokenType, String serviceId, String serviceName, String count) {
                if (payCallBacklistener !=null){
                    payCallBacklistener.payCallBack(mContext,pame,productId,name,description,totalFee,sinceProductId,tokenType,serviceId,serviceName,count);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero sections instead of failing.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }

    /**
     * Implemented by the screen hosting the results; it receives pay requests coming up from any
     * child adapter.
     */
    public interface PayCallBacklistener {
        void payCallBack(Context context, String pame, String productId, String name, String description, String totalFee,
                         String sinceProductId, String tokenType, String serviceId, String serviceName, String tv7Day);
    }
    /**
     * Called with the tapped section's type string and its adapter position.
     */
    public interface TechnicianCallBackListener {
        void onClickCurrentItem(String type,int position);
    }

    /**
     * Holds the views of one adapter_home_parent row, looked up once so rebinding does not search
     * the view tree again.
     */
    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvParentTitle;
        private TextView tvParentMore;
        private RecyclerView rlvChildView;
        private LinearLayout llParentMore;
        private RecyclerView rlvDian;
        private View view_bottom;
        private TextView tv_bottom_load;

        public SubscribedChannelsViewHolder(View view) {
            super(view);
            tvParentTitle = (TextView) view.findViewById(R.id.tv_parent_title);
            rlvChildView = (RecyclerView) view.findViewById(R.id.rlv_child_view);
            llParentMore = (LinearLayout) view.findViewById(R.id.ll_parent_more);
            rlvDian = (RecyclerView) view.findViewById(R.id.rlv_dian);
            tvParentMore = (TextView) view.findViewById(R.id.tv_parent_more);
            view_bottom = (View) view.findViewById(R.id.view_bottom);
            tv_bottom_load = (TextView) view.findViewById(R.id.tv_bottom_load);
        }
    }
}
