/*
 * Lets the user pick a country or region calling code from a searchable, grouped list and returns
 * the choice to the caller. loadData sends the trimmed search text to the server on every text
 * change and on Enter. A successful reply refills the adapter and rebuilds the letters map and the
 * right-side index. Scrolling keeps the floating title and the index highlight in step with the
 * first visible group, while touching the index scrolls the list to the group whose header starts
 * with that letter. Tapping an entry sets RESULT_OK with "id" and "areaCode" extras and finishes.
 */
package com.torsarex.app.hyg_equipment.areaPhone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galtatec.common.view.listener.CommonOnQuickSideBarTouchListener;
import com.galtatec.common.view.listener.CommonQuickSideBarCircleViewV2;
import com.galtatec.common.view.listener.CommonQuickSideBarTipsViewV2;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Describe:选择国家和地区
 */
@Route(path = "/equipment/PhoneAreaActivity")
public class PhoneAreaActivity extends BaseActivity implements CommonOnQuickSideBarTouchListener {


    private EditText quary;//搜索框
    private TextView item_letter_view_txt;//标题
    private ImageView clear_iv;//取消搜索按钮
    private MultiStateView multiStateView;//数据加载
    private PhoneAreaAdapter adapter;
    private RecyclerView rlv_all_product_line_message;//数据列表
    CommonQuickSideBarCircleViewV2 quickSideBarView;//右侧索引
    CommonQuickSideBarTipsViewV2 quickSideBarTipsView;//中间放大索引

    /**
     * Passed unchanged into the adapter's constructor.
     */
    private String areaNum = ""; //选中的国家代码

    @Override
    protected void getBundleExtras(Bundle extras) {
        areaNum = extras.getString("areaNum");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_phone_area;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择国家和地区", true)
                .setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.shape_ffffff_bg);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        adapter = new PhoneAreaAdapter(mContext , areaNum);

        //点击区号，携带区号返回
        adapter.setItemClickListener((id, areaCode, type, isHot, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id",id);
            intent.putExtra("areaCode",areaCode);
            setResult(RESULT_OK,intent);
            finish();
        });

        rlv_all_product_line_message.setAdapter(adapter);

        // The decoration draws headers from the adapter's getHeaderId, and the touch listener
        // needs the same decoration to map taps to headers; the header click handler does nothing.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        rlv_all_product_line_message.addItemDecoration(decoration);
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rlv_all_product_line_message, decoration);
        //头部点击事件
        touchListener.setOnHeaderClickListener((headerView , headerId , headerPosition) -> {
        });
        rlv_all_product_line_message.addOnItemTouchListener(touchListener);
        rlv_all_product_line_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast assumes the list uses a LinearLayoutManager, as smoothMoveToPosition
                // also does.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取可视的第一个view
                int topPosition = mLayoutManager.findFirstVisibleItemPosition();
                // The highlight is updated before the empty-list check, so it also receives -1
                // when no row is visible.
                quickSideBarView.showSectionHighlight(topPosition);
                oldChoose = topPosition;
                //列表为空时没有可视条目
                if (topPosition < 0) {
                    // findFirstVisibleItemPosition returns -1 when nothing is visible, and reading
                    // the adapter list with that index would throw.
                    return;
                }
                PhoneAreaModule bean = adapter.getList().get(topPosition);
                item_letter_view_txt.setText(bean.getGroupName());
                // The floating title follows the sticky header rule: a hot group, marked by
                // hotStatus "1" or short name "热", gets a trailing colon and a white background,
                // and other groups get a gray one.
                if ("1".equals(bean.getHotStatus()) || "热".equals(bean.getShortGroupName())){
                    item_letter_view_txt.setText(bean.getGroupName() + ":");
                    item_letter_view_txt.setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    item_letter_view_txt.setBackgroundColor(Color.parseColor("#F6F6F6"));
                }
            }
        });

        loadData();
    }


    private void findViewId() {
        quary = (EditText) $(R.id.quary);
        item_letter_view_txt = (TextView) $(R.id.item_letter_view_txt);
        clear_iv = (ImageView) $(R.id.clear_iv);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        clear_iv = (ImageView) $(R.id.clear_iv);
        rlv_all_product_line_message = (RecyclerView) $(R.id.rlv_all_product_line_message);
        quickSideBarView = (CommonQuickSideBarCircleViewV2) $(R.id.quickSideBarView);
        quickSideBarTipsView = (CommonQuickSideBarTipsViewV2) $(R.id.quickSideBarTipsView);
        //CommonQuickSideBarTouchListener  右侧滑动栏
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        // Clearing the text fires afterTextChanged, which reloads with an empty query and hides
        // this button.
        clear_iv.setOnClickListener(v -> quary.setText(""));
        quary.setOnKeyListener((v, keyCode, event) -> {
            // Editing already reloads through the watcher below, so Enter adds hiding the keyboard
            // and one more request; returning false lets the key event continue to default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoft();
                loadData();
            }
            return false;
        });

        // Closing through the title bar sets no result, so the caller receives RESULT_CANCELED.
        mTitleBarView.mBtnBack.setOnClickListener(v -> back());


        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each typed character, sends a new request.
                loadData();
                if (TextUtils.isEmpty(s.toString())) {
                    clear_iv.setVisibility(View.GONE);
                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void loadData() {
        // The second and third arguments are fixed strings passed through unchanged; on any
        // failure the adapter keeps the previous list.
        EquipmentRequestApi.queryPhoneGlobalByGroup(quary.getText().toString().trim(),"0","1",new BaseRequestApi.ResponseMoldel<List<PhoneAreaModule>>() {

            @Override
            public void onTokenFail() {
                // Token failure, other failures and an empty list all show the empty state; only a
                // non-empty list shows the content.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }

            @Override
            public void onSuccess(List<PhoneAreaModule> list) {
                if (list.isEmpty()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                //加载数据时返回顶部
                rlv_all_product_line_message.scrollToPosition(0);
                //数据源中添加数据
                adapter.clear();
                // The adapter is cleared first, so its rows are exactly the groups of this reply,
                // one row per group, which lets countLetter below equal a row position.
                adapter.addAll(list);
                //右侧索引列表
                List<String> letterList = new ArrayList<>();
                //管理索引排序
                letters.clear();
                //对list集合遍历索引
                int countLetter = 0;
                List<String> brandIdsListTemp = new ArrayList<>();

                // Each short name maps to the position of the first group that has it. Example:
                // short names 热, A, A, B give letters {热=0, A=1, B=3} and index [热, A, B]; the
                // second A is skipped but still advances countLetter.
                for (PhoneAreaModule product : list) {
                    for (PhoneAreaModule.Item item : product.getList()) {
                        String andId = item.getAreaName() + "  " + item.getAreaCode();
                        brandIdsListTemp.add(andId);
                    }
                    //找到索引
                    String item = product.getShortGroupName();
                    if (!letters.containsKey(item)) {
                        letters.put(item, countLetter);
                        //没有分组，只有字母
                        letterList.add(item);
                    }
                    countLetter++;
                }
                // The index shows short names in reply order, each once.
                quickSideBarView.setLetters(letterList);
            }
        });
    }


    public void clearFocus() {
        quary.clearFocus();
    }

    /**
     * Uses the window's decor view token, so the keyboard is hidden whichever view holds focus;
     * isActive guards the call.
     */
    public void hideSoft() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //显示或者隐藏输入法
        if (systemService.isActive()) {
            systemService.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show the keyboard for mEditText with SHOW_FORCED, then toggles
        // it with the same flag.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the keyboard from staying up while another screen covers this one.
        hideSoft();
    }


    //右侧字母排序开始

    HashMap<String, Integer> letters = new HashMap<>();//右侧字母对应的分组位置
    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The enlarged tip follows the touched letter whether or not the list can scroll to it.
        quickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        if (rlv_all_product_line_message != null && rlv_all_product_line_message.getLayoutManager() != null) {
            // Only letters present in the last reply scroll the list. The match below compares the
            // letter's first char with getHeaderId, which is the first char of the group name, not
            // of the short name.
            if (letters.containsKey(letter) && letters.size() > 0 && adapter != null){
                // The loop stops at the first match: with group names starting with A at rows 1
                // and 3, touching A leaves row 1 at the top.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (letter.charAt(0) == adapter.getHeaderId(i)) {
                        smoothMoveToPosition(rlv_all_product_line_message, i);
                        break;
                    }
                }
            }
        }
    }
    int oldChoose = -1;

    /**
     * Runs a single 1000 ms interval, so onFinish hides the tip view one second after start.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            quickSideBarTipsView.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onLetterTouching(boolean touching) {
        // Touching cancels any pending hide so the tip stays visible; releasing starts the
        // one-second countdown that hides it.
        if (touching) {
            countDownTimer.cancel();
            quickSideBarTipsView.setVisibility(View.VISIBLE);
        } else {
            countDownTimer.start();
        }
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        @SuppressWarnings("ConstantConditions")
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        // Jumps without animation, putting the row's top at the list's top edge (offset 0).
        llm.scrollToPositionWithOffset(position, 0);
    }


    /**
     * Finishes without setting a result.
     */
    private void back() {
        finish();
    }

}
