/*
 * Shows a letter-indexed list of manufacturer service phone entries with a side bar for jumping
 * between letter sections. Setup runs from initViewsAndEvents: findViewId wires the views and the
 * side bar listener, then initRecycleView configures the list and requests every entry. The
 * adapter and sticky headers are attached only when that request returns a non-empty result. Side
 * bar touches scroll to rows whose header matches the touched letter and show a tips view, which a
 * one-second timer hides after release. Events with code 350014 carry an id string that upDataList
 * parses to flip or set attention status in the loaded data before refreshing.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.view.listener.CommonOnQuickSideBarTouchListener;
import com.galtatec.common.view.listener.CommonQuickSideBarCircleViewV2;
import com.galtatec.common.view.listener.CommonQuickSideBarTipsViewV2;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.DraggableImageView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalHomeManufacturerAdapter;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListHModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListModule;
import com.torsarex.app.hyg_equipment.module.MyInterestedCompanyModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.utils.HospitalPinyinComparator;
import com.torsarex.app.hyg_equipment.utils.HospitalPinyinStringComparator;
import com.torsarex.app.userlib.UserLibManager;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HospitalHomeFragment extends BaseLazyFragment implements CommonOnQuickSideBarTouchListener{


    public static HospitalHomeFragment newInstance() {
        return new HospitalHomeFragment();
    }

    /**
     * Assigned in onAttach after a type check, so it is non-null once the fragment is attached.
     */
    private FragmentBackListener fragmentBackListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentBackListener; any other host fails here with
        // IllegalArgumentException rather than with a later cast error.
        if (!(context instanceof FragmentBackListener)) {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }
        fragmentBackListener = (FragmentBackListener) context;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hospital_home;
    }

    private ImageView iv_back,iv_to_top;
    private DraggableImageView iv_micro_class_assistant;
    @Override
    protected void initViewsAndEvents() {

        initTitleBar("厂家的400/800电话").setTitleColor(Color.parseColor("#FFFFFF"));
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        // Sizes a spacer view to the status bar height, so the content below it starts under the
        // status bar.
        $(R.id.view_trance_height).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        iv_back = (ImageView) $(R.id.iv_back);
        iv_to_top = (ImageView) $(R.id.iv_to_top);
        iv_micro_class_assistant = (DraggableImageView) $(R.id.iv_micro_class_assistant);
        iv_micro_class_assistant.setOnClickListener((v)->{
            UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentBackListener != null) {
                    fragmentBackListener.onBack();
                }
            }
        });
        // findViewId must run before initRecycleView, because the scroll listener and the request
        // callback use quickSideBarView and iv_to_top, which findViewId assigns.
        findViewId();
        initRecycleView();
    }

    private RecyclerView hospital_home_manufacturer_view;
    private ImageView iv_change_identity;
    CommonQuickSideBarCircleViewV2 quickSideBarView;
    CommonQuickSideBarTipsViewV2 quickSideBarTipsView;
    private LinearLayout ll_title_view;
    private TextView tv_change_identity;
    private LinearLayout ll_change_identity;
    private List<MyInterestedCompanyModule> myInterestedCompanyModuleList = new ArrayList<>();
    private List<HospitalHomeManufacturerListModule> areaBeans = new ArrayList<>();

    private void findViewId() {
        hospital_home_manufacturer_view = (RecyclerView) $(R.id.hospital_home_manufacturer_view);
        iv_change_identity = (ImageView) $(R.id.iv_change_identity);

        quickSideBarView = (CommonQuickSideBarCircleViewV2) $(R.id.quickSideBarView);
        quickSideBarTipsView = (CommonQuickSideBarTipsViewV2) $(R.id.quickSideBarTipsView);
        // The tips view takes a quarter of the screen width by integer division; for example, a
        // 1080 px wide screen gives 270 px.
        quickSideBarTipsView.getLayoutParams().width = ScreenUtil.instance(mContext).getScreenWidth()/4;
        ll_title_view = (LinearLayout) $(R.id.ll_title_view);
        tv_change_identity = (TextView) $(R.id.tv_change_identity);
        ll_change_identity = (LinearLayout) $(R.id.ll_change_identity);
        $(R.id.share_top_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareIconUrl = BaseRequestConst.BASE_SERVER_H5_SHARE + "baoxiu/img/share_icon.png";
                String shareUrl = BaseRequestConst.BASE_SERVER_H5_SHARE + "baoxiu/afterSaleService.html";
                FrameworkLibManager.getLibListener().showSharedDialog(
                        mContext,"101","101","中国医疗设备售后黄页-企业400/800售后电话大全。","最全最新的医疗器械厂商售后电话，您的售后电话本。《中国医疗设备》杂志社荣誉出品",shareIconUrl,shareUrl,false
                );
            }
        });
        // Routes side bar events to onLetterChanged and onLetterTouching below.
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        $(R.id.ll_search_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentOnClickHelp.startHospitalSearchActivity();
            }
        });
        alphaAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.side_bar_anim);
    }
    /**
     * Scales the alpha of color by percent and returns white with that alpha, dropping the input
     * RGB. For color 0xFF000000 and percent 0.5, 255 * 0.5 = 127.5 truncates to 127, giving
     * 0x7FFFFFFF. Percent should stay within 0 to 1 so that the alpha stays within 0 to 255.
     */
    public int changeAlpha(int color, float percent) {
        int alpha = (int) (Color.alpha(color) * percent);
        return Color.argb(alpha, 255, 255, 255);
    }
    private HospitalHomeManufacturerAdapter hospitalHomeManufacturerAdapter;
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        hospital_home_manufacturer_view.setLayoutManager(layoutManager);
        // Created here but attached to the list only after a successful, non-empty response; until
        // then the list has no adapter.
        hospitalHomeManufacturerAdapter = new HospitalHomeManufacturerAdapter(mContext);
        // The request is asynchronous and returns before any data arrives.
        getAllLetterCompanyList();
        hospital_home_manufacturer_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstPosition = linearManager.findFirstCompletelyVisibleItemPosition();
                    int lastPosition  =linearManager.findLastCompletelyVisibleItemPosition();
                    int fitstVisable = linearManager.findFirstVisibleItemPosition();
                    int lastVisable = linearManager.findLastVisibleItemPosition();
                    // On every scroll step, highlights the side bar letter for the first partly
                    // visible row.
                    quickSideBarView.showSectionHighlight(fitstVisable);
                    // Any scroll past row 0 shows the back-to-top button and moves the assistant
                    // icon up; returning to row 0 reverses both.
                    if (fitstVisable >= 1) {
                        iv_to_top.setVisibility(View.VISIBLE);
                        iv_micro_class_assistant.isUpMoving();
                    }else {
                        iv_to_top.setVisibility(View.GONE);
                        iv_micro_class_assistant.isDownMoving();
                    }
                }
            }
        });
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hospital_home_manufacturer_view != null) {
                    // Jumps straight to the first row without animation and hides the button at
                    // once.
                    hospital_home_manufacturer_view.scrollToPosition(0);
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });

    }

    private void getAllLetterCompanyList(){
        EquipmentRequestApi.getAllLetterCompanyList(new BaseRequestApi.ResponseMoldel<HospitalHomeManufacturerListHModule>(){

            @Override
            public void onSuccess(HospitalHomeManufacturerListHModule moduleDataBase) {
                // A null module, a null result or an empty list leaves the screen as it was: no
                // adapter and no side bar letters.
                if(null != moduleDataBase && null != moduleDataBase.getResult() &&  moduleDataBase.getResult().size() > 0){
                    List<String> letterList = new ArrayList<>();
                    // letters is rebuilt on each success and maps each letter to the index of its
                    // first row in server order, before any sorting.
                    letters.clear();
                    int letterPosition = 0;
                    for (HospitalHomeManufacturerListModule hospitalHomeManufacturerListModule:moduleDataBase.getResult()
                         ) {
                        String title = hospitalHomeManufacturerListModule.getLetter();
                        // Only the first occurrence of a letter is kept. For example, rows with
                        // letters B, A, B give letters {B=0, A=1} and letterList [B, A], while
                        // letterPosition still counts every row.
                        if(!letters.containsKey(title)){
                            letters.put(title, letterPosition);
                            letterList.add(title);
                        }
                        letterPosition ++;
                    }
                    // Side bar letters and rows are sorted separately, one comparator for letter
                    // strings and one for rows, so the bar order follows the comparators rather
                    // than server order.
                    Collections.sort(letterList,new HospitalPinyinStringComparator());
                    HospitalPinyinComparator pinyinComparator = new HospitalPinyinComparator();//根据A-Z排序
                    Collections.sort(moduleDataBase.getResult(),pinyinComparator);//根据A-Z排序
                    quickSideBarView.setLetters(letterList);//侧边显示字母
                    // Rows are handed over after sorting, so adapter positions follow the sorted
                    // order, not the positions stored in letters.
                    hospitalHomeManufacturerAdapter.addAll(moduleDataBase.getResult());
                    hospital_home_manufacturer_view.setAdapter(hospitalHomeManufacturerAdapter);
                    // The sticky header decoration reads header ids from the adapter, the same ids
                    // that onLetterChanged matches against.
                    StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(hospitalHomeManufacturerAdapter);
                    hospital_home_manufacturer_view.addItemDecoration(headersDecoration);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 描述：侧边State选中变化回调接口
     * @param l : A-Z
     * @param index : index position
     * @param y : Y
     */
    @Override
    public void onLetterChanged(String l, int index, float y) {
        // The tip text updates on every change, even for a letter that has no rows.
        quickSideBarTipsView.setText(l, index, y);
        // letters is used here only for key presence; target rows are found by scanning header
        // ids, not by the stored positions.
        if(letters.containsKey(l)){
            if(null != hospital_home_manufacturer_view && null != hospital_home_manufacturer_view.getLayoutManager()
                    && letters.size() > 0 && hospitalHomeManufacturerAdapter != null){
                for (int i = 0; i < hospitalHomeManufacturerAdapter.getItemCount(); i++) {
                    // The char is widened to a number for the comparison, so a header id of 67
                    // matches the letter C. The first matching row, the top of its section, is
                    // scrolled to.
                    if(l.charAt(0) == hospitalHomeManufacturerAdapter.getHeaderId(i)){
                        smoothMoveToPosition(hospital_home_manufacturer_view, i);
                        break;
                    }
                }
            }
        }
    }

    private Animation alphaAnimation = null;
    /**
     * 描述：侧边触摸isTouch变化回调
     * @param isTouch : 触摸状态
     */
    @Override
    public void onLetterTouching(boolean isTouch) {
        // Touching cancels any pending hide so the tips stay visible; releasing starts the
        // one-second countdown that hides them.
        if(isTouch){
            countDownTimer.cancel();
            quickSideBarTipsView.setVisibility(View.VISIBLE);
        }else {
            countDownTimer.start();
        }
    }

    /**
     * Runs 1000 ms with 1000 ms ticks, and only onFinish has a visible effect. It is created with
     * the fragment, so it exists before any touch callback can use it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000,1000) // 此处Millis单位是毫秒
    {
        @Override
        public void onTick(long millisUntilFinished) {
            String value = String.valueOf((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // INVISIBLE hides the tips but keeps their layout space.
            quickSideBarTipsView.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Letter-to-first-row map filled by getAllLetterCompanyList. It stays empty until the request
     * succeeds, so before that onLetterChanged only updates the tip text.
     */
    private HashMap<String, Integer> letters = new HashMap<>();
    /**
     * Jumps without animation: scrollToPositionWithOffset with offset 0 puts the row's top at the
     * list's top edge. The cast needs the LinearLayoutManager set in initRecycleView.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) mRecyclerView.getLayoutManager();
        Log.e("pos:", "firstPosition2==========:" + mLayoutManager.findFirstVisibleItemPosition());
        mLayoutManager.scrollToPositionWithOffset(position, 0);

    }

    private void setLetterVis() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only code 350014 is handled, and only with a non-empty payload, which must be a String
        // for these casts.
        if (eventCenter.getEventCode() == 350014) {
            Log.e("home", "hone:" + (String) eventCenter.getData());
            if (!TextUtils.isEmpty((String) eventCenter.getData())) {
                upDataList((String) eventCenter.getData());
            }
        }
    }

    /**
     * Expects the form S&A or S-F&A. For example, "12-34&0" splits into "12-34" and "0", giving
     * idS 12, idF 34 and attention 0. Without an & all three stay empty.
     */
    private void upDataList(String id) {
        String idS = "";
        String idF = "";
        String attention = "";
        if (!TextUtils.isEmpty(id) && id.contains("&")) {
            String idSF[] = id.split("&");
            attention = idSF[1];
            if (idSF[0].contains("-")) {
                String idSP[] = idSF[0].split("-");
                idS = idSP[0];
                idF = idSP[1];
            } else {
                idS = idSF[0];
            }

        }
        if (hospitalHomeManufacturerAdapter != null) {
            // When attention is "1" nothing is changed or redrawn.
            if (!attention.equals("1")) {
                for (int i = 0; i < hospitalHomeManufacturerAdapter.getItemCount(); i++) {
                    for (int j = 0; j < hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().size(); j++) {
                        // Checks every brand company of every row. When the input had a dash and
                        // the company id is non-empty, the idS company is toggled and the idF
                        // company is forced to "1"; with "12-34&0", company 12 at "1" becomes "0"
                        // and company 34 becomes "1".
                        if (!TextUtils.isEmpty(hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().get(j).getId()) && id.contains("-")) {
                            if (hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().get(j).getId().equals(idS)) {
                                hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().get(j)
                                        .setAttentionStatus(hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().get(j).getAttentionStatus().equals("1") ? "0" : "1");
                            }
                            if (hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().get(j).getId().equals(idF)) {
                                hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().get(j)
                                        .setAttentionStatus("1");
                            }
                        } else {
                            // Without a dash only the idS company is toggled: "1" becomes "0", and
                            // any other status becomes "1".
                            if (hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().get(j).getId().equals(idS)) {
                                hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().get(j)
                                        .setAttentionStatus(hospitalHomeManufacturerAdapter.getItem(i).getBrandCompanys().get(j).getAttentionStatus().equals("1") ? "0" : "1");
                            }
                        }
                    }
                }
                // The data was changed in place, so a full refresh is needed to redraw the
                // affected rows.
                hospitalHomeManufacturerAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The visibility hooks are empty, so becoming visible again does not reload anything; the list
     * is requested only from initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
