/*
 * Exercises the search results of SearchHistoryModuleFragment against StubServer. A keyword search
 * returns a first page and a total, and scrolling to the last row loads the next page. A search
 * with no match shows the empty state, and a blank keyword shows the error state with a toast.
 * Each test adds a new fragment to a bare FragmentActivity, then waits through awaitRequests for
 * the expected number of requests before it reads any view.
 */
package com.torsarex.app.technicianlib;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.ui.fragment.SearchHistoryModuleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryModuleFragmentTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // StubServer is started before every test. Each test then counts requests relative to the
        // log's size at its own start.
        StubServer.start();
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    private void show(String type, String keywords) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SearchHistoryModuleFragment.newInstance(type, keywords)).commitNow();
    }

    /** 等到请求的回复回到主线程 */
    private void awaitRequests(int count) throws InterruptedException {
        // Returns as soon as the count is reached, after one more 100 ms sleep and looper idle so
        // the reply is handled. If about 5 s pass without the count being reached, it falls
        // through and the test's assertions report the failure.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (StubServer.requests().size() >= count) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                return;
            }
            Thread.sleep(50);
        }
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rlv_result_list_view);
    }

    @Test
    public void pagesThroughResults() throws Exception {
        int before = StubServer.requests().size();
        show("90701", "超声");
        awaitRequests(before + 1);
        // Paging is shown by the total and the item count together: 23 results overall and 10 rows
        // on the first page. Scrolling to index 9, the last row shown, should fetch a second page
        // and raise the count to 20.
        assertEquals("共23个结果", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(10, list().getAdapter().getItemCount());

        list().scrollToPosition(9);
        awaitRequests(before + 2);
        assertEquals(20, list().getAdapter().getItemCount());
    }

    @Test
    public void noMatchShowsEmptyState() throws Exception {
        int before = StubServer.requests().size();
        show("90701", "无此内容");
        awaitRequests(before + 1);
        MultiStateView msv = activity.findViewById(R.id.msv_result_load_view);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, msv.getViewState());
    }

    @Test
    public void refusedRequestShowsErrorState() throws Exception {
        int before = StubServer.requests().size();
        // The single-space keyword still produces one awaited request. The fragment is then
        // expected to switch to the error state and show the keyword prompt as a toast.
        show("90701", " ");
        awaitRequests(before + 1);
        MultiStateView msv = activity.findViewById(R.id.msv_result_load_view);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, msv.getViewState());
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }
}
