/*
 * Drives paged loading for a RecyclerView. loadingStart records the page and asks the listener to
 * fetch it. The caller then answers with loadingSuccess or loadingFail, and either one clears the
 * loading flag. Page 1 replaces the adapter's list and later pages append to it. A scroll listener
 * requests page + 1 at the last item, and an optional MultiStateView shows first-page loading,
 * error, empty or content.
 */
package com.torsarex.app.frameworklib.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.util.List;

/**
 * Desc: 列表分页助手：第一页的加载/空/失败状态、下拉刷新、滑到底部加载下一页
 */
public class PullRefreshAndLoadMoreHelper {

    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Must also implement DataAdapter, because loadingSuccess casts it to reach the list.
     */
    private RecyclerView.Adapter adapter;
    private OnPullRefreshAndLoadMoreListener listener;
    private MultiStateView multiStateView;
    /** 正在加载的页 */
    private int page = 1;
    /**
     * Total pages from the last successful load. It starts at 1, so no next page is requested
     * before the first result arrives.
     */
    private int pageCount = 1;
    /**
     * Blocks the scroll listener from starting a second load while one is pending.
     */
    private boolean loading;

    public PullRefreshAndLoadMoreHelper(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                        OnPullRefreshAndLoadMoreListener listener) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * 外层下拉容器：仅当监听允许时可拉
     */
    public void addPullToRefrensh(View pullView) {
        // The enabled state is read from the listener once; a later change needs another call.
        pullView.setEnabled(listener.checkCanDoRefresh());
    }

    /**
     * 滑到最后一项时加载下一页
     */
    public void addLoadMoreView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                // Example: at page 2 with pageCount 3 and 10 items, a last visible position of 9
                // loads page 3. At page 3 no further page is requested.
                if (!loading && page < pageCount
                        && manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadingStart(page + 1);
                }
            }
        });
    }

    public void setFirstLoadingAndFailViewDefault(MultiStateView multiStateView) {
        this.multiStateView = multiStateView;
    }

    public void loadingStart(int page) {
        this.page = page;
        loading = true;
        // The loading view shows only for page 1 with an empty list, so a refresh over existing
        // rows keeps them visible.
        if (page == 1 && multiStateView != null && adapter.getItemCount() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        listener.loadListData(page);
    }

    @SuppressWarnings("unchecked")
    public void loadingSuccess(List datas, int pageCount) {
        loading = false;
        this.pageCount = pageCount;
        List list = ((DataAdapter) adapter).getDatas();
        if (page == 1) {
            list.clear();
        }
        list.addAll(datas);
        adapter.notifyDataSetChanged();
        if (multiStateView != null) {
            multiStateView.setViewState(list.isEmpty() ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    public void loadingFail(String errorMsg) {
        loading = false;
        if (page == 1 && multiStateView != null && adapter.getItemCount() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else if (page > 1) {
            page--;
        }
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
    }

    public interface OnPullRefreshAndLoadMoreListener {
        void loadListData(int page);

        boolean checkCanDoRefresh();
    }

    /**
     * 列表适配器交出数据列表，供助手整页替换或追加
     */
    public interface DataAdapter<T> {
        List<T> getDatas();
    }
}
