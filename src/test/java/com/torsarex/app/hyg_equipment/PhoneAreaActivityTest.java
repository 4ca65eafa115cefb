/*
 * Drives the phone area-code picker under Robolectric against StubServer. The activity's first
 * request fills a list of groups. Typing a keyword sends a further request that narrows the
 * groups. Tapping an area ends the activity with that area's code as its result. Replies arrive
 * off the main thread, so awaitRequests polls StubServer's request log and drains the main looper
 * before each check reads the list.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torsarex.app.hyg_equipment.areaPhone.PhoneAreaActivity;
import com.torsarex.app.hyg_equipment.areaPhone.PhoneAreaAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneAreaActivityTest {

    /**
     * Polls up to 100 times at 50 ms, about 5 s, until StubServer has logged count requests,
     * idling the main looper on each pass. The closing 200 ms sleep and idle matter because the
     * count only shows that a request arrived, not that its reply was handled. If the count is
     * never reached the method returns quietly, and the assertions that follow fail instead.
     */
    private static void awaitRequests(int count) throws InterruptedException {
        for (int i = 0; i < 100 && StubServer.requests().size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void keywordFiltersGroupsAndTappedCodeIsReturned() throws Exception {
        StubServer.start();
        // Counts are taken relative to the log's current size, since it may already hold earlier
        // requests. The setup request brings it to before + 1 and the keyword request to before +
        // 2.
        int before = StubServer.requests().size();
        PhoneAreaActivity activity = Robolectric.setupActivity(PhoneAreaActivity.class);
        awaitRequests(before + 1);
        RecyclerView groups = activity.findViewById(R.id.rlv_all_product_line_message);
        assertEquals(4, groups.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.quary)).setText("美");
        awaitRequests(before + 2);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("M", ((PhoneAreaAdapter) groups.getAdapter()).getItem(0).getGroupName());

        // Each group row holds its own nested RecyclerView of areas. Clicking the first area of
        // group M is expected to set RESULT_OK with the extra areaCode "1".
        RecyclerView areas = groups.getChildAt(0).findViewById(R.id.list_brand_home);
        areas.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("areaCode"));
    }
}
