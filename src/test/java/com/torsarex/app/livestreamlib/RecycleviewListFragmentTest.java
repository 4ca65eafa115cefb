/*
 * Checks RecycleviewListFragment when it is given one room bean with two live entries. The
 * fragment should show the tv_speical_nor_bg view and list both entries. Tapping the room image
 * should report the room id through the listener set on LiveStreamLibManager. No network is
 * involved, so commitNow alone readies the views for the assertions.
 */
package com.torsarex.app.livestreamlib;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.livestreamlib.model.SeriesRoomHomeModel;
import com.torsarex.app.livestreamlib.ui.fragment.RecycleviewListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecycleviewListFragmentTest {

    @Test
    public void showsRoomAndOpensItOnClick() {
        // A one-element array lets the lambda record the opened id, because a lambda may only
        // capture effectively final locals.
        final String[] opened = new String[1];
        LiveStreamLibManager.setLibListener((context, id) -> opened[0] = id);
        // "room7" is the id the click must pass back, and the two LiveListBean entries account for
        // the expected item count of 2.
        SeriesRoomHomeModel.ListBean bean = new SeriesRoomHomeModel.ListBean("room7", "", "1", Arrays.asList(
                new SeriesRoomHomeModel.ListBean.LiveListBean("第一场", ""),
                new SeriesRoomHomeModel.ListBean.LiveListBean("第二场", "")));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RecycleviewListFragment.newInstance(bean)).commitNow();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_speical_nor_bg).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rlv_series_studio_item)).getAdapter().getItemCount());
        activity.findViewById(R.id.iv_live_studio_item_sdv).performClick();
        assertEquals("room7", opened[0]);
    }
}
