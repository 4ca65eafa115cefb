/*
 * Tests how MainActivity picks its tabs and handles back, against the stub server. shown finds the
 * fragment that is not hidden, and back sends a full back key press and then idles the main
 * looper. The tests switch tabs by click, by a "type" extra and by an EventBus event, then check
 * the manufacturer list that the home tab loads, its attention state after an event, and the
 * letter sidebar's scroll position.
 */
package com.torsarex.app.hyg_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.hyg_equipment.adapter.HospitalHomeManufacturerAdapter;
import com.torsarex.app.hyg_equipment.fragment.HospitalHomeFragment;
import com.torsarex.app.hyg_equipment.fragment.MyRepairFragment;
import com.torsarex.app.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HospitalHomeActivityTest {

    /**
     * This returns the first fragment in the manager's list that is not hidden, and null if every
     * one is hidden.
     */
    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) return fragment;
        }
        return null;
    }

    private static void back(FragmentActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void repairsTabByClickAndBackReturnsHomeThenCloses() {
        StubServer.start();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(main) instanceof HospitalHomeFragment);

        main.findViewById(R.id.ll_hospital_repair).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof MyRepairFragment);

        // The first back press on the repairs tab returns to home and keeps the activity open.
        // Only a second press, made on home, finishes it.
        back(main);
        assertTrue(shown(main) instanceof HospitalHomeFragment);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void typeExtraAndEventPickTheTab() {
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fake clock moves on one second so that delayed main-thread work, including the tab
        // choice, runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(main) instanceof MyRepairFragment);

        // An event with code 350006 and value "1" switches the screen back to the home fragment.
        EventBus.getDefault().post(new EventCenter<>(350006, "1"));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof HospitalHomeFragment);
    }

    @Test
    public void homeListsManufacturersAndAttentionEventTogglesCompany() throws Exception {
        StubServer.start();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.hospital_home_manufacturer_view);
        // This waits at most 100 rounds of 50 ms for the adapter, which is set once the server's
        // list has been answered.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        HospitalHomeManufacturerAdapter adapter = (HospitalHomeManufacturerAdapter) list.getAdapter();
        // 按字母排序：F 飞利浦在最前
        assertEquals("飞利浦医疗", adapter.getItem(0).getName());
        assertEquals("0", adapter.getItem(0).getBrandCompanys().get(0).getAttentionStatus());

        // After this event, the first company of the first manufacturer changes its attention
        // status from "0" to "1".
        EventBus.getDefault().post(new EventCenter<>(350014, "103&0"));
        ShadowLooper.idleMainLooper();
        assertEquals("1", adapter.getItem(0).getBrandCompanys().get(0).getAttentionStatus());

        // 侧边栏字母 G 有两行：列表停在该组第一行
        List<Integer> scrolled = new ArrayList<>();
        // The layout manager is replaced with one that records each scrollToPositionWithOffset
        // position and still scrolls, so the scroll target can be checked.
        list.setLayoutManager(new LinearLayoutManager(main) {
            @Override
            public void scrollToPositionWithOffset(int position, int offset) {
                scrolled.add(position);
                super.scrollToPositionWithOffset(position, offset);
            }
        });
        ((HospitalHomeFragment) shown(main)).onLetterChanged("G", 1, 0);
        // Exactly one scroll to position 1 is expected, the first row of the letter's group.
        assertEquals(Collections.singletonList(1), scrolled);
    }
}
