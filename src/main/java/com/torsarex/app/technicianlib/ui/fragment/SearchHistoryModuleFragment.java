/*
 * Shows a paged list of search results for one section type and keyword, which are both read from
 * the fragment arguments during setup. initViewsAndEvents connects a RecyclerView, a
 * SearchChildAdapter and a PullRefreshAndLoadMoreHelper. The helper asks loadData for a page, and
 * loadData's callbacks report results or errors back to the helper and stop the swipe spinner.
 * Taps on results are routed by their type code to other screens, and a pay screen reports back
 * through onActivityResult to the adapter. A matching event reloads page 1, and bus events set
 * shared praise and collect flags on PdfLibManager.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.eventbus.IndustryEventDatas;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.pdflib.PdfLibManager;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchChildAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 版块搜索
 */
public class SearchHistoryModuleFragment extends BaseLazyFragment {

    private MultiStateView msvResultLoadView;
    private PtrClassicLiveFrameLayout pflResultPtrView;
    private RecyclerView rlvResultListView;
    private SearchChildAdapter searchChildAdapter;
    private TextView tv_total;
    private LiveSwipeRefreshLayout myRefreshLayout;

    /**
     * Request code passed when the pay screen is started and checked again in onActivityResult.
     */
    public static final int CALL_BACK_CODE = 1;
    /**
     * Type and keywords stay empty only until initViewsAndEvents copies them from the arguments,
     * and every request and click route uses them afterwards.
     */
    private String type = "";
    private String keywords  = "";
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Initial list handed to the adapter; the helper is given each loaded page directly.
     */
    private List<SearchDatasListBeanModel> list = new ArrayList<>();

    /**
     * Stores the values under the keys "type" and "keywords", the same keys initViewsAndEvents
     * reads, so the fragment must be created here for getArguments() to be non-null.
     */
    public static SearchHistoryModuleFragment newInstance(String type,String keywords) {
        SearchHistoryModuleFragment fragment = new SearchHistoryModuleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_module;
    }

    @Override
    protected void initViewsAndEvents() {
        type = getArguments().getString("type");
        keywords = getArguments().getString("keywords");
        msvResultLoadView = (MultiStateView) $(R.id.msv_result_load_view);
        pflResultPtrView = (PtrClassicLiveFrameLayout) $(R.id.pfl_result_ptr_view);
        rlvResultListView = (RecyclerView) $(R.id.rlv_result_list_view);
        tv_total = (TextView) $(R.id.tv_total);
        myRefreshLayout = (LiveSwipeRefreshLayout) $(R.id.srl_home_refresh);


        // Rows whose item views lack their own layout params get full list width and wrapped
        // height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {

            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
            }
        };
        rlvResultListView.setLayoutManager(linearLayoutManager);

        // The adapter gets the shared list, this fragment's type and the fixed string "search".
        searchChildAdapter = new SearchChildAdapter(mContext, list,type,"search");

        rlvResultListView.setAdapter(searchChildAdapter);

        // The helper drives paging: it calls loadListData with a page number, which forwards to
        // loadData, and loadData reports back through loadingSuccess or loadingFail.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvResultListView, searchChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData( int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });


        // Attach the pull view, the load-more footer and the first-load state view before
        // loadingStart(1) requests page 1.
        mHelper.addPullToRefrensh(pflResultPtrView);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msvResultLoadView);
        mHelper.loadingStart(1);

        searchChildAdapter.setTechnicianCallBackListener(new SearchChildAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String onClickType, String conId, String goods, int pos) {
                // The click type code picks the destination; most branches log an event through
                // MobclickHelper and then call homeModeljump with a destination key, conId and
                // position, and codes with no case do nothing.
                switch (onClickType){
                    case "90701"://微课堂
                        MobclickHelper.onEventObjectNew(mContext,"搜索微课堂","sswkt",null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"weiketang",conId,pos);
                        break;
                    case "90702"://微课堂专题
                        MobclickHelper.onEventObjectNew(mContext,"搜索微课堂专题","sswktzt",null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"weiketangzhanti",conId,pos);
                        break;
                    case "919":
                        MobclickHelper.onEventObjectNew(mContext,"搜索订阅号","ssdyh",null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"zhuanlandingyuehao",conId,pos);
                        break;
                    case "921":
                        MobclickHelper.onEventObjectNew(mContext,"搜索系列直播间","ssxlzbj",null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"xiliezhibojian",conId,pos);
                        break;
                    case "920":
                        MobclickHelper.onEventObjectNew(mContext,"搜索资讯","sszx",null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"hangyezixun",conId,pos);
                        break;
                    case "90401":
                        MobclickHelper.onEventObjectNew(mContext,"搜索会议查询","sshycx",null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"huiyigongzhi",conId,pos);
                        break;
                    case "91902":
                        // This code subscribes directly instead of jumping and logs no event.
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct",conId,null);
                        break;
                    case "90213"://期刊专题
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"journal_special",conId,pos);
                        break;
                    case "90801":
                        // goods: 标题,第二项,第三项,第四项 以逗号分隔
                        String[]strs=goods.split(",");
                        // goods must split into at least four comma parts, for example "A,B,C,D":
                        // the title comes from part 0 via fontHighLightDelete, then parts 1, 3 and
                        // 2 are passed in that order; with fewer parts nothing opens.
                        if(strs.length>3){
                            String title= CommonStringUtils.fontHighLightDelete(strs[0]);
                            // The cast requires the adapter's context to be an Activity.
                            PdfReadActivity.actionStart((Activity) mContext, strs[1], title, "hangyeshuju", conId, strs[3], strs[2], "", "", null, "");

                        }
                        break;
                    case "90203"://期刊
                        MagazineHelp.startMagazineArticleDetailsActivity((Activity) mContext,conId);
                        break;
                    case "9020301"://期刊文章
                        // This route passes goods instead of the position.
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"journal_article",conId,goods);
                        break;
                    case "91601"://点击进入直播间
                        MobclickHelper.onEventObjectNew(mContext,"搜索进入直播间","ssjrzbj",null);
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"living",conId,pos);
                        break;
                }
            }
        });
        // 收费列表内的详情回调
        searchChildAdapter.setPayCallBacklistener(new SearchChildAdapter.PayCallBacklistener() {
            @Override
            public void payCallBack(Context mContext, String from, String title, String info, String cover,
                                    String id, String type, String isPay, String waitPay, String conId, String payId) {
                // Only the title is used from the callback; the code "90801" and CALL_BACK_CODE
                // are fixed, and the screen is started from getActivity().
                ModuleOnClickHelp.startCommonPayActivity(getActivity(), title, "90801", CALL_BACK_CODE);
            }
        });

        // Needs myRefreshLayout already looked up, since initRefreshView sets its colour and
        // listener at once.
        initRefreshView();

        rlvResultListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                manager.findFirstCompletelyVisibleItemPosition();
                // Swipe refresh is allowed only while item 0 is the topmost visible row; with item
                // 3 on top, or with an empty list where this returns -1, it is disabled, so a
                // downward drag scrolls the list instead of refreshing.
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    myRefreshLayout.setEnabled(false);//首项不可见时，下拉刷新功能不可用
                } else {
                    myRefreshLayout.setEnabled(true);
                }
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Desc:下拉刷新View的初始化
     */
    private void initRefreshView() {
        //设置下拉刷新的按钮的颜色
        myRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        //设置下拉刷新的监听
        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe restarts loading from page 1 through the helper, which calls loadData.
                mHelper.loadingStart(1);
            }
        });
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
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only this event code is handled, and its data must be a String equal to this fragment's
        // type, so only the fragment for that section reloads.
        if (eventCenter.getEventCode() == 999999105) {
            if (((String) eventCenter.getData()).equals(type)) {
                // The spinner is shown via post so it is applied on the view's queue; the reload
                // follows 600 ms later and restarts at page 1.
                myRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        myRefreshLayout.setRefreshing(true);
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHelper.loadingStart(1);
                    }
                }, 600L);
            }
        }
    }


    // This method will be called when an IndustryEventDatas is posted
    // EventBus 2.4 finds handlers by the name onEventMainThread (it has no @Subscribe)
    public void onEventMainThread(IndustryEventDatas industryEventDatas) {
        // Each of these four codes sets one shared static flag on PdfLibManager to "0" or "1"; any
        // other code changes nothing.
        switch (industryEventDatas.getEventCode()) {
            case 10014:
                PdfLibManager.praiseStatus = "0";
                break;
            case 10015:
                PdfLibManager.praiseStatus = "1";
                break;
            case 10016:
                PdfLibManager.collectStatus = "0";
                break;
            case 10017:
                PdfLibManager.collectStatus = "1";
                break;
        }
    }

    /**
     * 加载指定页的数据
     */
    private void loadData(final int page) {

        // Requests the given page for this fragment's type and keywords; the page number comes
        // from the helper.
        TechnicianRequestApi.searchModuleV470(page, type,keywords, new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
            @Override
            public void onFailure(final int errorCode, final String errorMsg) {
                // On failure the helper gets the error message, and the spinner is stopped if the
                // layout exists.
                mHelper.loadingFail(errorMsg);
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(SearchDatasListModel datas) {
                // The spinner stops before the body is checked, so a null body or null list stops
                // it but passes nothing to the helper.
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
                }
                if (datas != null) {
                    if (datas.getList() != null) {
                        list = datas.getList();
                        // The total uses getAmount, so an amount of 25 shows "共25个结果"; the page's
                        // items and the page count are then given to the helper.
                        tv_total.setText("共" + datas.getAmount() + "个结果");
                        mHelper.loadingSuccess(datas.getList(),datas.getPageCount());
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //跳转至支付界面的回调
        if (requestCode == CALL_BACK_CODE && resultCode == 200) {
            if (null != searchChildAdapter) {
                searchChildAdapter.onEventPayResult();
            }
        }
    }


}
