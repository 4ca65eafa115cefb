/*
 * Runs the hospital-side home screen: two bottom tabs, home and my repairs, each backed by a
 * fragment in the same container. setSelectView is the single switch point. It resets both tab
 * styles and hides every known fragment, then highlights the chosen tab and either adds its
 * fragment on first use or shows the existing one, so fragments are created once and kept hidden
 * rather than replaced. The tab is picked by a click, by the "type" extra after a one-second
 * delay, or by event 350006, and isPage records the current tab so back handling can return to
 * home before closing.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.fragment.HospitalHomeFragment;
import com.torsarex.app.hyg_equipment.fragment.HospitalRepairFragment;
import com.torsarex.app.hyg_equipment.fragment.MyRepairFragment;
import com.torsarex.app.hyg_equipment.fragment.OrderReceivingHallFragment;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;

import de.greenrobot.event.EventBus;

/**
 * 医院端首页
 */
public class HospitalHomeActivity extends BaseActivity implements FragmentBackListener {

    private ImageView iv_hospital_repair;//我的维修图标
    private TextView tv_hospital_repair;//我的维修文字
    private TextView tv_hospital_home;//首页文字
    private ImageView iv_hospital_home;//首页图标

    /**
     * Read by onKeyDown and onBack: any value above 0 makes back return to the home tab instead of
     * closing.
     */
    private int isPage = 0;//当前页：0首页,2我的维修

    private FragmentManager            fManager;
    /**
     * Filled lazily by setSelectView or, after recreation, by onAttachFragment; a null field means
     * that tab's fragment has not been added yet. The my-repairs tab keeps its MyRepairFragment in
     * myRepairFragment.
     */
    private Fragment hospitalHomeFragment,hospitalRepairFragment,myRepairFragment;

    /**
     * Chooses the starting tab: empty or null opens home at once, "1" opens home after a delay,
     * and any other value opens my repairs after a delay.
     */
    private String type = "";
    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null when the key is absent, and the TextUtils.isEmpty check in
        // initViewsAndEvents treats that like an empty string.
        type = extras.getString("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hospital_home;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        // The manager must be set before setSelectView runs, since every tab switch begins a
        // transaction on it.
        fManager = getSupportFragmentManager();

        if (TextUtils.isEmpty(type)){//默认为首页
            setSelectView(0);
        }else {
            // With a type given, no tab is selected and no fragment is shown until this runnable
            // fires 1000 ms later; "1" maps to page 0 and any other value to page 2.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type.equals("1")){
                        setSelectView(0);
                    }else {
                        setSelectView(2);
                    }

                }
            },1000);


        }
        //友盟统计
        MobclickHelper.onEventObjectNew(this,"维修管理模块首页医生端","wxglmksyyd",null);
    }

    /**
     * 初始化控件ID
     */
    private void findViewId() {
        // All three bottom areas share the onClick listener below, which dispatches on the view
        // id.
        $(R.id.ll_hospital_home, onClick);
        $(R.id.ll_hospital_repair, onClick);
        $(R.id.ll_hospital_need_repair, onClick);
        iv_hospital_home = (ImageView)$(R.id.iv_hospital_home);
        iv_hospital_repair = (ImageView)$(R.id.iv_hospital_repair);
        tv_hospital_home = (TextView)$(R.id.tv_hospital_home);
        tv_hospital_repair = (TextView)$(R.id.tv_hospital_repair);
    }


    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_hospital_home) {
                setSelectView(0);
            } else if (v.getId() == R.id.ll_hospital_repair) {
                // The switch to the my-repairs tab is followed by posting event code 350009, the
                // same pairing used in onEventComming.
                setSelectView(2);
                EventBus.getDefault().post(new EventCenter<>(350009));
            } else if (v.getId() == R.id.ll_hospital_need_repair) {
                // This area opens another screen through the helper and leaves the current tab and
                // isPage unchanged.
                EquipmentOnClickHelp.repairPageNeedRegisterTwo(mContext,null);
            }
        }
    };


    /**
     * 切换底部页签并显示对应的fragment
     * @param isPage
     */
    private void setSelectView(int isPage) {
        // One transaction carries both the hide of the old fragment and the add or show of the new
        // one, so both take effect together at commit.
        FragmentTransaction transaction = fManager.beginTransaction();
        // Resetting both tabs first means only the branch taken below ends up highlighted; an
        // unknown page value leaves both tabs plain and all fragments hidden.
        setNorCheck();
        hideFragments(transaction);
        // Stored before the switch so back handling sees the new page even while the commit is
        // still pending.
        this.isPage = isPage;
        switch (isPage) {
            case 0://首页
                //显示中间图标
                iv_hospital_home.setImageResource(R.drawable.engineer_hall_select);
                tv_hospital_home.setTextColor(Color.parseColor("#4285F5"));
                if (hospitalHomeFragment == null) {
                    hospitalHomeFragment = HospitalHomeFragment.newInstance();
                    transaction.add(R.id.hospital_content_view_home, hospitalHomeFragment);
                } else {
                    transaction.show(hospitalHomeFragment);
                }
                StatusBarUtil.setAndroidNativeLightStatusBar( this , true);
                break;
            case 1:
                //显示中间图标
                iv_hospital_repair.setImageResource(R.drawable.engineer_record_select);
                tv_hospital_repair.setTextColor(Color.parseColor("#4285F5"));
                if (hospitalRepairFragment == null) {
                    hospitalRepairFragment = HospitalRepairFragment.newInstance(1);
                    transaction.add(R.id.hospital_content_view_home, hospitalRepairFragment);
                } else {
                    transaction.show(hospitalRepairFragment);
                }
                StatusBarUtil.setAndroidNativeLightStatusBar( this , false);
                break;
            case 2://我的维修
                //显示中间图标
                iv_hospital_repair.setImageResource(R.drawable.engineer_record_select);
                tv_hospital_repair.setTextColor(Color.parseColor("#4285F5"));
                if (myRepairFragment == null) {
                    myRepairFragment = MyRepairFragment.newInstance(1);
                    transaction.add(R.id.hospital_content_view_home, myRepairFragment);
                } else {
                    transaction.show(myRepairFragment);
                }

                StatusBarUtil.setAndroidNativeLightStatusBar( this , false);
                break;

            default:
                break;
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, which
        // can happen because this runs from the delayed runnable or an event; the change may then
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void setNorCheck() {
        //设置图片未选中背景
        iv_hospital_home.setImageResource(R.drawable.engineer_hall_nor);
        iv_hospital_repair.setImageResource(R.drawable.engineer_record_nor);
        //字体未选中颜色
        tv_hospital_home.setTextColor(Color.parseColor("#656C7E"));
        tv_hospital_repair.setTextColor(Color.parseColor("#656C7E"));
    }


    /**
     * Hiding every non-null fragment leaves the container showing at most the one fragment the
     * caller then shows or adds.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (hospitalHomeFragment != null) {
            transaction.hide(hospitalHomeFragment);
        }
        if (hospitalRepairFragment != null) {
            transaction.hide(hospitalRepairFragment);
        }

        if (myRepairFragment != null) {
            transaction.hide(myRepairFragment);
        }
    }

    /**
     * 记录已附加的Fragment
     * @param fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Fragments reattached by the fragment manager, for example after recreation, are picked
        // up here so setSelectView shows them instead of adding duplicates; a field already set is
        // never overwritten.
        super.onAttachFragment(fragment);
        if (hospitalHomeFragment == null && (fragment instanceof OrderReceivingHallFragment || fragment instanceof HospitalHomeFragment)){
            hospitalHomeFragment = fragment;
        }
        if (hospitalRepairFragment == null && fragment instanceof HospitalRepairFragment){
            hospitalRepairFragment = fragment;
        }
        if (myRepairFragment == null && fragment instanceof MyRepairFragment){
            myRepairFragment = fragment;
        }
    }


    //重写返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On any non-home tab, if the held repair fragment is a HospitalRepairFragment,
                // back resets its inner tabs through setTabFirst and stays on that tab; otherwise
                // back switches to home. Returning false skips super, so the activity stays open.
                if (isPage > 0 ) {//已经不再首页，返回首页
                    if (hospitalRepairFragment != null && hospitalRepairFragment instanceof HospitalRepairFragment){
                        ((HospitalRepairFragment)hospitalRepairFragment).setTabFirst();
                    }else {//退出至首页
                        setSelectView(0);
                    }
                    return false;//不销毁activity
                }else if (isPage == 0){
                    // On home, finish is called and the key then still falls through to
                    // super.onKeyDown.
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 子页面请求返回
     */
    @Override
    public void onBack() {
        // Same rule as the back key but without the setTabFirst step: a fragment asking to go back
        // always lands on home first, and from home the activity closes.
        if (isPage > 0 ){
            setSelectView(0);
        }else if (isPage == 0){
            finish();
        }
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 350006){
            // The event data must be a non-null String: "1" selects home, and any other text
            // selects my repairs and posts 350009.
            if ( ((String)eventCenter.getData()).equals("1")){
                setSelectView(0);
            }else {
                setSelectView(2);
                EventBus.getDefault().post(new EventCenter<>(350009));
            }
        }
    }
}
