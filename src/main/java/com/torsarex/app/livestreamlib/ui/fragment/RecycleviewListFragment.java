/*
 * Shows one series-room entry. newInstance stores a serializable list bean in the fragment
 * arguments, and initViewsAndEvents reads it back to set a cover image, show or hide a marker
 * text, fill a horizontal list with the bean's live entries, and make a click on the image open
 * that series room through the library listener. If the bean is absent, nothing is bound.
 */
package com.torsarex.app.livestreamlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.component.extensionFun.ViewFunKt;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.model.SeriesRoomHomeModel;
import com.torsarex.app.livestreamlib.ui.adapter.LiveSeriesStudioItemAdapter;

public class RecycleviewListFragment extends BaseLazyFragment {
    /**
     * Compared with the bean's package-sale value: only an exact "0" hides the marker text.
     */
    private String PACKAGE_SALE_KEY="0";
    private RecyclerView rlv_series_studio_item;
    private SimpleDraweeView iv_live_studio_item_sdv;
    private TextView tv_speical_nor_bg;
    /**
     * Stores the bean under the same key that initViewsAndEvents reads, so it is kept in the
     * fragment arguments when the fragment is recreated.
     */
    public static RecycleviewListFragment newInstance(SeriesRoomHomeModel.ListBean bean) {
        RecycleviewListFragment fragment = new RecycleviewListFragment();
        Bundle b = new Bundle();
        b.putSerializable("SeriesRoomHomeModel",bean);
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.live_series_studio_item;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        rlv_series_studio_item = $(R.id.rlv_series_studio_item);
        iv_live_studio_item_sdv = $(R.id.iv_live_studio_item_sdv);
        tv_speical_nor_bg=$(R.id.tv_speical_nor_bg);
        Bundle b = getArguments();
        SeriesRoomHomeModel.ListBean liveListBean= (SeriesRoomHomeModel.ListBean) b.getSerializable("SeriesRoomHomeModel");
        if (liveListBean!=null){

            iv_live_studio_item_sdv.setImageURI(liveListBean.getImage());
            ViewFunKt.layoutParamsChangeHeight(iv_live_studio_item_sdv,26,75);
            // Calling equals on the constant means a null package-sale value doesn't throw; null
            // is simply not equal, so the marker is shown. INVISIBLE keeps the marker's space in
            // the layout.
            if(PACKAGE_SALE_KEY.equals(liveListBean.getPackageSale())){
                tv_speical_nor_bg.setVisibility(View.INVISIBLE);
            }else{
                tv_speical_nor_bg.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager linearLayout = new LinearLayoutManager(mContext) ;
            linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);//指定类型
            rlv_series_studio_item.setLayoutManager(linearLayout);
            // The adapter receives the bean's live list as returned, so the row shows whatever
            // entries that list holds.
            LiveSeriesStudioItemAdapter itemAdapter =new LiveSeriesStudioItemAdapter(mContext,liveListBean.getLiveList());
            rlv_series_studio_item.setAdapter(itemAdapter);

            iv_live_studio_item_sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is fetched when the click happens, and the bean's id selects
                    // the room to open.
                    LiveStreamLibManager.getLibListener().
                            liveSeriesRoomJump(mContext,liveListBean.getId());
                }
            });
        }

    }

}
