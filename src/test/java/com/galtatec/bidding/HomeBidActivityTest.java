/*
 * Robolectric tests of HomeBidActivity run against the stub server, one per user token. open
 * stores the token, starts the activity and pumps the main looper until the server has logged the
 * requests the screen sends. The tests then check the badge texts and which of the two tiles is
 * visible.
 */
package com.galtatec.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torsarex.app.userlib.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeBidActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    /** 以 token 的用户打开页面，等到建立与恢复时的六个请求都已回复 */
    private HomeBidActivity open(String token) throws InterruptedException {
        UserPreferences.saveToken(token);
        // The count is taken before the activity starts, so that requests left over from earlier
        // tests are not counted toward the six.
        int before = StubServer.requests().size();
        HomeBidActivity activity = Robolectric.setupActivity(HomeBidActivity.class);
        // This waits at most 100 rounds of 50 ms, about 5 s. The server's count rises when a
        // request arrives, not when its reply is handled, so the loop alone does not mean the
        // screen has updated.
        for (int i = 0; i < 100 && StubServer.requests().size() < before + 6; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The extra 200 ms and the final idle let the replies to the last requests reach the main
        // thread before any assertion runs.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String badge(HomeBidActivity activity, int id) {
        TextView badge = activity.findViewById(id);
        // A hidden badge counts as "", so an assertion of "" means the badge was not shown,
        // whatever text it holds.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void companyUserGetsInvitationTileAndBadgesAndBackCloses() throws Exception {
        HomeBidActivity activity = open("token-1001");
        assertEquals("2", badge(activity, R.id.tv2));
        assertEquals("3", badge(activity, R.id.tv6));
        assertEquals(View.GONE, activity.findViewById(R.id.cl5_cjrz).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl6_jslzyq).getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherUserGetsSettlementTile() throws Exception {
        HomeBidActivity activity = open("token-1002");
        assertEquals("1", badge(activity, R.id.tv2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl5_cjrz).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl6_jslzyq).getVisibility());
    }

    @Test
    public void refusedRequestsLeaveBadgesAndTilesAsTheyWere() throws Exception {
        // With an empty token the badge stays hidden, and the tiles keep the states they have
        // before any reply: cl5 is visible and cl6 is gone.
        HomeBidActivity activity = open("");
        assertEquals("", badge(activity, R.id.tv2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl5_cjrz).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl6_jslzyq).getVisibility());
    }
}
