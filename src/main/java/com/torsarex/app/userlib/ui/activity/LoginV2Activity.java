/*
 * Runs a two-tab login screen. Page 0 is phone plus SMS code login and page 1 is account plus
 * password login, both shown in a ViewPager bound to a ScrollIndicatorView through
 * IndicatorViewPager. The page listener sets showFlg, which decides which tab's phone field is
 * copied into the other's. The shared areaCode and areaId are filled at startup by
 * queryGlobalAreaByPhone and can be replaced by the area picker result. Third-party login goes
 * through ShareSDK user authorization or WAuthService, then thirdPlatformLogin. Success from
 * either tab, thirdPlatformLogin or EventBus events 101 and 103 goes to handleLoginSuccess, which
 * stores the user, posts EventCenter(100), finishes and runs the optional target callback.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.AuthData;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.jpush.JPushManager;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.config.UserAppThirdPlatform;
import com.torsarex.app.userlib.model.GlobalAreaByPhone;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened through the ARouter path "/UserLib/LoginV2Activity". Clicks on the views passed with this
 * to the $ calls arrive in onClick, which dispatches on the view id.
 */
@Route(path = "/UserLib/LoginV2Activity")
public class LoginV2Activity extends BaseActivity implements View.OnClickListener {
    private IndicatorViewPager indicatorLoginViewPager;
    private ScrollIndicatorView indicatorLogin;
    private CanScrollViewPager viewpagerLogin;
    private LoginViewPagerAdapter loginViewPagerAdapter;
    /**
     * Holds exactly two pages after initViewsAndEvents: index 0 is the verification code layout
     * and index 1 is the account/password layout. onPageSelected, the btn_login branch and the $
     * lookups all depend on this order.
     */
    private ArrayList<View> viewListLogin = new ArrayList<View>();


    private TextView txtForgetPassword;
    private TextView txtVerificationLogin;
    private EditText etTextAccount;
    private EditText etTextAccountVerLogin;
    private EditText etPassword;
    private EditText etVerifyCodeVerLogin;
    private Button btnLogin;
    private TextView txtRegister;
    private CheckBox cb_log;
    private TextView tvIsLog;
    private TextView txtPhoneArea;
    private TextView txtPhoneAreaVerLogin;
    private LinearLayout ll_cb_log;


    private LinearLayout linShowPwd;
    private LinearLayout linAccountPasswordClear;
    private LinearLayout linAccountVerifyClear;
    private LinearLayout llWeinxinLogin;

    private ImageView ivShowPwd;
    private ImageView ivBack;

    /**
     * Only a value above 0 makes loginSuccessTarget call the library listener. getBundleExtras
     * clamps negative extras to 0, and the value is reset to 0 after one use.
     */
    private int loginSuccessTargetId = 0;//是否要进入指定页面:>0 有
    private String loginSuccessTargetParams;//是否要进入指定页面:参数

    /**
     * Written by thirdPlatformLogin and read inside its callbacks. It keeps its previous value,
     * initially "0", when the platform name matches none of the three known ones.
     */
    private String platformType = "0";

    /**
     * Tracks the show-password toggle. False means the password is masked with dots.
     */
    boolean isShowpassw;
    /**
     * False while page 0 (code login) is selected and true on page 1. The two account TextWatchers
     * read it so that only the visible field copies its text into the hidden one.
     */
    boolean showFlg = false;
    /**
     * When this equals "1", both the back key and the back icon post event 6005 through loginBack
     * instead of finishing the activity directly.
     */
    private String needLogin = "";//登录状态 1 处于需要登录情况下

    /**
     * Navigates through ARouter with no extras. The context parameter is not used.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/LoginV2Activity")
                .navigation();


    }

    /**
     * Passes needLogin, which getBundleExtras reads back.
     */
    public static void actionStart(Context context, String needLogin) {
        ARouter.getInstance().build("/UserLib/LoginV2Activity")
                .withString("needLogin", needLogin)
                .navigation();
    }

    /**
     * The target id and params travel as extras and are used by loginSuccessTarget once login
     * succeeds.
     */
    public static void actionStart(Context context, int loginSuccessTargetId, String loginSuccessTargetParams) {
        ARouter.getInstance().build("/UserLib/LoginV2Activity")
                .withInt("loginSuccessTargetId", loginSuccessTargetId)
                .withString("loginSuccessTargetParams", loginSuccessTargetParams)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing string extras become "", so the later needLogin.equals calls always have a
        // non-null receiver.
        needLogin = extras.getString("needLogin") != null ? extras.getString("needLogin") : "";
        loginSuccessTargetParams = extras.getString("loginSuccessTargetParams") != null ? extras.getString("loginSuccessTargetParams") : "";
        // getInt returns 0 for a missing key, and Math.max turns a negative id into 0. For
        // example, -3 becomes 0, so no target callback runs.
        loginSuccessTargetId = Math.max(extras.getInt("loginSuccessTargetId"), 0);
    }

    /**
     * Replaces the URLSpans produced by Html.fromHtml. A tap calls onLinkToUserProtocol with 1 for
     * the agreement href and 2 for the privacy href, instead of letting the default link handling
     * open the href as a URI.
     */
    private static class MyURLSpan extends ClickableSpan {
        private Context context;


        MyURLSpan(Context context, String url) {
            mUrl = url;
            this.context = context;
        }

        private String mUrl;

        @Override
        public void onClick(View widget) {
            Log.e("ataga", "url:" + mUrl);
            // The comparison is exact against the href strings written in the HTML set on tvIsLog.
            // Any other URL does nothing when tapped.
            if (mUrl.equals("user/agreement.html")) {
                UserLibManager.getLibListener().onLinkToUserProtocol(context, 1);
            } else if (mUrl.equals("user/privacy.html")) {
                UserLibManager.getLibListener().onLinkToUserProtocol(context, 2);
            }
        }


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        // Gives the title bar and status bar the same color, then switches the status bar to dark
        // mode.
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        ivBack = $(R.id.iv_back, this);

        txtRegister = $(R.id.txt_register, this);
        ll_cb_log = $(R.id.ll_cb_log, this);
        btnLogin = $(R.id.btn_login, this);
        indicatorLogin = $(R.id.indicator_login);
        viewpagerLogin = $(R.id.viewpager_login);
        tvIsLog = $(R.id.tv_is_log);

        cb_log = $(R.id.cb_log);


        // These two entries use noDoubleClickListener rather than this. Their clicks go through
        // onNoDoubleClick, not onClick.
        llWeinxinLogin = $(R.id.ll_weinxin_login, noDoubleClickListener);
        $(R.id.ll_wh_login, noDoubleClickListener);
        // When DataHolder.isHyg is false, the view with id ll_weixin_login is hidden.
        if (!DataHolder.isHyg) {
            $(R.id.ll_weixin_login).setVisibility(View.GONE);
        }

        // Clearing first guarantees the list holds only the two pages added next, at indexes 0 and
        // 1.
        viewListLogin.clear();
        LayoutInflater inflater = getLayoutInflater();
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Both pages are inflated without a parent because the adapter hands these same View
        // objects to the ViewPager as its pages.
        View verificationLogin = mInflater.inflate(R.layout.layout_verification_login, null);
        viewListLogin.add(verificationLogin);
        viewListLogin.add(mInflater.inflate(R.layout.layout_account_password_login, null));

        //验证码登录
        txtVerificationLogin = $(viewListLogin.get(0), R.id.txt_verification, this);
        etTextAccountVerLogin = $(viewListLogin.get(0), R.id.et_text_account);
        etVerifyCodeVerLogin = $(viewListLogin.get(0), R.id.et_verify_code);
        linAccountVerifyClear = $(viewListLogin.get(0), R.id.lin_account_verify_clear, this);


        // Tapping the area row on page 0 opens the area picker through onClick.
        $(viewListLogin.get(0), R.id.ll_area, this);
        txtPhoneAreaVerLogin = $(viewListLogin.get(0), R.id.txt_phone_area);


        // Keeps the two account fields in step and shows or hides the page 0 clear button.
        etTextAccountVerLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The null check is needed because this watcher is registered before etTextAccount
                // is assigned further down. Text is copied only while page 0 is active, and empty
                // text is never copied, so clearing one field leaves the other alone. When this
                // sets etTextAccount, that field's watcher sees showFlg false and does not copy
                // back, so the two watchers cannot loop.
                if (etTextAccount != null && !TextUtils.isEmpty(s) && !showFlg) {
                    etTextAccount.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text.
                if (etTextAccountVerLogin.getText().length() > 0) {
                    linAccountVerifyClear.setVisibility(View.VISIBLE);
                } else {
                    linAccountVerifyClear.setVisibility(View.GONE);
                }
            }
        });

        etVerifyCodeVerLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submits automatically when the code reaches exactly 6 characters. performClick
                // goes through onClick, which calls loginByCode while page 0 is selected. Pasting
                // 7 characters at once does not trigger a submit.
                if (s.toString().length() == 6) {
                    btnLogin.performClick();
                }

            }
        });

        //登录
        etTextAccount = $(viewListLogin.get(1), R.id.et_text_account);
        etPassword = $(viewListLogin.get(1), R.id.et_password);
        txtForgetPassword = $(viewListLogin.get(1), R.id.txt_forget_password, this);
        linAccountPasswordClear = $(viewListLogin.get(1), R.id.lin_account_password_clear, this);
        linShowPwd = $(viewListLogin.get(1), R.id.lin_show_pwd, this);
        ivShowPwd = $(viewListLogin.get(1), R.id.iv_show_pwd);

        // Both ll_area1 and txt_phone_area on page 1 open the same area picker.
        $(viewListLogin.get(1), R.id.ll_area1, this);
        txtPhoneArea = $(viewListLogin.get(1), R.id.txt_phone_area, this);


        etTextAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the page 0 watcher. It copies into the code-login field only while
                // page 1 is active (showFlg true).
                if (etTextAccountVerLogin != null && !TextUtils.isEmpty(s) && showFlg) {
                    etTextAccountVerLogin.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etTextAccount.getText().length() > 0) {
                    linAccountPasswordClear.setVisibility(View.VISIBLE);
                } else {
                    linAccountPasswordClear.setVisibility(View.GONE);
                }

            }
        });

        // The show-password toggle is visible only when a password has been entered.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPassword.getText().length() > 0) {
                    linShowPwd.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd.setVisibility(View.GONE);
                }
            }
        });


        // The adapter wraps the same list, so page positions match the indexes used above.
        loginViewPagerAdapter = new LoginViewPagerAdapter(viewListLogin);
        // Tab text uses one color when selected and another otherwise, with size 14 in both
        // states.
        indicatorLogin.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff6d9ee1,
                0xff666666).setSize(14,
                14));
        // The indicator bar is 4 high and floats at the bottom of the tabs.
        ColorBar colorBar = new ColorBar(this, 0xff6d9ee1, 4, ScrollBar.Gravity.BOTTOM_FLOAT);
        colorBar.setWidth(0);
        indicatorLogin.setScrollBar(colorBar);


        // IndicatorViewPager links the tab strip to the pager, so tapping a tab and swiping stay
        // in sync.
        indicatorLoginViewPager = new IndicatorViewPager(indicatorLogin, viewpagerLogin);
        indicatorLoginViewPager.setAdapter(loginViewPagerAdapter);
        // The page listener is what updates showFlg.
        viewpagerLogin.setOnPageChangeListener(onPageChangeListener);

        // Pre-fills the password with the value stored by UserPreferences.getFirstPhonePass when
        // it is not empty.
        String firstPhonePass = UserPreferences.getFirstPhonePass();
        if (!StringUtils.isStringEmpty(firstPhonePass)) {
            etPassword.setText(firstPhonePass);
            etPassword.setText(firstPhonePass);
        }


        // The password starts masked, and the toggle icon is set to match that state.
        isShowpassw = false;
        ivShowPwd.setBackgroundResource(R.drawable.yincangmima);//设置默认密码为隐藏状态的图标

        // Html.fromHtml turns the two anchors into URLSpans. The block below replaces them with
        // MyURLSpan.
        tvIsLog.setText(Html.fromHtml("登录即代表同意<a href='user/agreement.html' textColor='#003700'>《用户协议》</a>和<a href='user/privacy.html'>《隐私政策》</a>"));
        tvIsLog.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops LinkMovementMethod from painting a background on tapped
        // links.
        tvIsLog.setHighlightColor(Color.TRANSPARENT);
        CharSequence text = tvIsLog.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tvIsLog.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the text, then clearSpans drops every span including the original
            // URLSpans. Each link range then gets a MyURLSpan for click handling and an
            // UnderlineSpan subclass that paints #4285F5 text with no underline.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(mContext, url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                style.setSpan(new UnderlineSpan() {
                    public void updateDrawState(TextPaint tp) {
                        super.updateDrawState(tp);
                        tp.setColor(Color.parseColor("#4285F5"));

                        tp.setUnderlineText(false);
                    }
                }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvIsLog.setText(style);
        }


        // Runs last because it writes to txtPhoneArea and txtPhoneAreaVerLogin, which must already
        // be assigned.
        queryGlobalAreaByPhone();

    }


    /**
     * Both third-party entries require the agreement checkbox to be ticked first. Otherwise they
     * show the R.string.yueduxieyitixing message and return.
     */
    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.ll_weinxin_login) {//微信
                if (!cb_log.isChecked()) {
                    mToast.showMessage(R.string.yueduxieyitixing, 0);
                    return;
                }
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (!isWeChatAppInstalled(getContext())) {
                    mToast.showMessage("未检测到微信程序", 200);
                }

                // Passes false as isShowUser, which authorize forwards to SSOSetting.
                authorize(wechat, false);
            } else if (v.getId() == R.id.ll_wh_login) {
                //获取街道(实验室)授权码

                if (!cb_log.isChecked()) {
                    mToast.showMessage(R.string.yueduxieyitixing, 0);
                    return;
                }
                doAuthResult();


            }
        }
    };

    /**
     * 获取街道授权码
     */
    public void doAuthResult() {
        // WAuthService is built from four fixed parameters. Its outcome arrives in onResult.
        WParams param = new WParams("ORG_ID_PLACEHOLDER", "APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", 0);
        WAuthService service = new WAuthService(this, param);
        service.getAuthResult(new OnCallBack() {
            @Override
            public void onResult(Result result) {
                // Only result code "C0000000" counts as success. The ID card auth data is then
                // sent to thirdPlatformLogin as the access token under PLATFORM_WH. Any other code
                // only shows a toast.
                if ("C0000000".equals(result.getResultCode())) {
                    AuthData ad = result.getResultData();
                    Log.i(">>>>>", "onResult");

                    String idCardAuthData = ad.getIdCardAuthData();

                    thirdPlatformLogin(UserAppThirdPlatform.PLATFORM_WH, idCardAuthData);

                } else {
                    Toast.makeText(LoginV2Activity.this, "授权失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Remaining seconds of the SMS resend countdown. delayedSmsBtn decrements it and resets it to
     * 60 when the countdown ends.
     */
    int time = 60;

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the code login page. Every other position counts as the password page
            // for the mirroring watchers.
            if (position == 0) {
                showFlg = false;
            } else {
                showFlg = true;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With needLogin "1", the back key posts event 6005 and returns false without calling
        // super, so this method does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && needLogin.equals("1")) {
            loginBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Defaults of "43" and "86" apply until queryGlobalAreaByPhone succeeds or the area picker
     * returns a choice.
     */
    private String areaId = "43";
    private String areaCode = "86";

    /**
     * Request code for the area picker. onActivityResult accepts only results carrying this code.
     */
    private final int REQUEST_CODE = 1101;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are accepted only with RESULT_OK and non-null data. The "id" and "areaCode"
        // extras replace the shared values, and the labels on both tabs are updated.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE) {
                areaId = data.getStringExtra("id");
                areaCode = data.getStringExtra("areaCode");
                txtPhoneArea.setText("+" + areaCode);
                txtPhoneAreaVerLogin.setText("+" + areaCode);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The picker receives the current areaCode as "areaNum" and returns its choice through
        // onActivityResult.
        if (v.getId() == R.id.ll_area || v.getId() == R.id.ll_area1 || v.getId() == R.id.txt_phone_area) {
            ARouter.getInstance().build("/equipment/PhoneAreaActivity")
                    .withString("areaNum", areaCode)
                    .navigation(LoginV2Activity.this, REQUEST_CODE);
        } else if (v.getId() == R.id.ll_cb_log) {
            // Tapping the row around the agreement checkbox toggles the box.
            cb_log.setChecked(!cb_log.isChecked());
        } else if (v.getId() == R.id.btn_login) {
            hideSoft(this);
            // The selected page decides the flow: page 0 runs loginByCode and page 1 runs login.
            if (indicatorLoginViewPager.getCurrentItem() == 0) {
                loginByCode();
            } else if (indicatorLoginViewPager.getCurrentItem() == 1) {
                login();
            }
        } else if (v.getId() == R.id.txt_verification) {
            getVerityCode();
        } else if (v.getId() == R.id.iv_back) {
            // Same needLogin rule as the back key: "1" posts event 6005 and any other value
            // finishes.
            if (needLogin.equals("1")) {
                loginBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.txt_forget_password) {
            ForgetPwdV2Activity.actionStart(this);
        } else if (v.getId() == R.id.txt_register) {
            RegisterV2Activity.actionStart(this);
        } else if (v.getId() == R.id.lin_account_verify_clear) {//清空手机号和密码内容

            etTextAccountVerLogin.setText("");
            etTextAccount.setText("");
            etVerifyCodeVerLogin.setText("");
            etPassword.setText("");
        } else if (v.getId() == R.id.lin_account_password_clear) {//清空手机号和密码内容

            etTextAccount.setText("");
            etTextAccountVerLogin.setText("");
            etVerifyCodeVerLogin.setText("");
            etPassword.setText("");
        } else if (v.getId() == R.id.lin_show_pwd) {
            if (isShowpassw) {//如果密码在显示状态时
                isShowpassw = false;
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码变为隐藏模式的显示，即显示为圆点
                etPassword.setSelection((etPassword.getText()).toString().length());//将光标移动到最后

                ivShowPwd.setBackgroundResource(R.drawable.yincangmima);//修改图标样式为隐藏模式的样式，即查看图标

            } else { //如果密码，在隐藏状态时
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码变为显示模式的显示，即显示原文
                etPassword.setSelection((etPassword.getText()).toString().length());//将光标移动到最后
                isShowpassw = true;

                ivShowPwd.setBackgroundResource(R.drawable.xianshimima);//修改图标样式为显示模式的样式，即关闭图标

            }
        }
    }

    /**
     * Hides the soft keyboard using the decor view's window token, and only when the input method
     * manager reports it is active.
     */
    private void hideSoft(Activity mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 验证码
     */
    private void getVerityCode() {
        // The empty-number message is recorded first, but the checkbox is checked before it is
        // shown. An empty number with an unticked box therefore shows only the agreement message.
        String mobile = etTextAccountVerLogin.getText().toString();

        int message = 0;
        if (ValidateUtil.isEmpty(mobile)) {
            message = R.string.shoujikong;
        }

        boolean check = cb_log.isChecked();
        Log.e("check", "check:" + check);
        if (!check) {
            mToast.showMessage(R.string.yueduxieyitixing, 0);
            return;
        }

        if (message != 0) {
            String smessage = getContext().getString(message);
            mToast.showMessage(smessage, 0);
            return;
        }
        // The loading dialog is closed in onSuccess and onFailure. onTokenFail leaves it open.
        mDialog.showLoadingDialog();
        // Requests an SMS code with type "6" for the page 0 number, using the current areaCode and
        // areaId.
        UserRequestApi.getCode("6", mobile, areaCode, areaId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String model) {
                mDialog.closeDialog();
                mToast.showMessage("验证码发送成功", 200);
                getVerifyCodeSuccess(model);

            }

            @Override
            public void onFailure(int code, String errStr) {
                mDialog.closeDialog();
                mToast.showMessage(errStr, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 短信验证码发送返回
     */
    public void getVerifyCodeSuccess(String model) {
        // The response body is ignored. A successful send only starts the resend countdown.
        delayedSmsBtn();
    }

    /**
     * Counts down by rescheduling itself every second through mHandler. Each call disables the
     * button and shows the remaining time. The posted runnable either decrements time and calls
     * this method again, or, when time - 1 reaches 0, re-enables the button, restores its text and
     * resets time to 60. Starting from 60, the labels run " 60S " through " 1S ", and about 60
     * seconds pass before the button is enabled again.
     */
    private void delayedSmsBtn() {
        txtVerificationLogin.setEnabled(false);
        txtVerificationLogin.setText(" " + time + "S ");
        if (time > 0) {
            // 每秒回调一次
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int number = time - 1;
                    if (number == 0) {
                        txtVerificationLogin.setEnabled(true);
                        txtVerificationLogin.setText(R.string.huoquyanzhengma_text);
                        time = 60;
                    } else {
                        time--;
                        delayedSmsBtn();//回调本方法自身
                    }

                }
            }, 1 * 1000);
        }
    }

    /**
     * 短信登录
     */
    private void loginByCode() {
        // Validates area code, then number, then code, and shows the first message that applies.
        // Only after that is the checkbox checked, which is the reverse of the order in
        // getVerityCode.
        String mobile = etTextAccountVerLogin.getText().toString();
        String verificationCode = etVerifyCodeVerLogin.getText().toString();
        boolean check = cb_log.isChecked();

        int message = 0;
        if (TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(areaCode)) {
            message = R.string.shouareakong;
        } else if (ValidateUtil.isEmpty(mobile)) {
            message = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(verificationCode)) {
            message = R.string.qingshuruyanzhengma;
        }

        if (message != 0) {
            String smessage = getContext().getString(message);
            mToast.showMessage(smessage, 0);
            return;
        }

        if (!check) {
            mToast.showMessage(R.string.yueduxieyitixing, 0);
            return;
        }
        mDialog.showLoadingDialog();

        // Sends "app" as the third argument. Success goes straight to handleLoginSuccess, and
        // failure closes the dialog and shows the server's message.
        UserRequestApi.loginAppByCode(mobile, verificationCode, "app", areaCode, areaId, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(final UserInfoModel model) {
                handleLoginSuccess(model);
            }

            @Override
            public void onFailure(int code, String errStr) {
                mDialog.closeDialog();
                mToast.showMessage(errStr, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 登录
     */
    public void login() {
        // Follows the same order as loginByCode, plus a ValidateUtil.validatePassword check that
        // shows R.string.mimanumber when it fails.
        String mobile = etTextAccount.getText().toString();
        String password = etPassword.getText().toString();
        boolean check = cb_log.isChecked();

        int message = 0;
        if (TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(areaCode)) {
            message = R.string.shouareakong;
        } else if (ValidateUtil.isEmpty(mobile)) {
            message = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(password)) {
            message = R.string.mimakong;
        } else if (!ValidateUtil.validatePassword(password)) {
            message = R.string.mimanumber;
        }

        if (message != 0) {
            String smessage = getContext().getString(message);
            mToast.showMessage(smessage, 0);
            return;
        }

        if (!check) {
            mToast.showMessage(R.string.yueduxieyitixing, 0);
            return;
        }
        mDialog.showLoadingDialog();

        // Logs in with the page 1 account and password together with the shared areaCode and
        // areaId.
        UserRequestApi.login(mobile, password, areaCode, areaId, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(final UserInfoModel model) {
                handleLoginSuccess(model);
            }

            @Override
            public void onFailure(int code, String errStr) {
                mDialog.closeDialog();
                mToast.showMessage(errStr, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Events 101 and 103 carry a user and complete login through handleLoginSuccess. Event 100 is
     * the code handleLoginSuccess itself posts.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 101:
                // The event data must be a Map holding a UserInfoModel under "userinfo", or the
                // casts throw.
                UserInfoModel info = (UserInfoModel) ((Map<?, ?>) eventCenter.getData()).get("userinfo");
                handleLoginSuccess(info);
                break;
            case 100:
                // A user whose IsActive is 0 is sent to AuthenticationMiddlePageActivity before
                // this screen finishes.
                if (UserPreferences.getUserInfo().getIsActive() == 0) {
                    //去实名认证
                    AuthenticationMiddlePageActivity.actionStart(mContext);
                }
                finish();
                break;
            case 103:
                UserInfoModel boundUserInfo = (UserInfoModel) ((Map<?, ?>) eventCenter.getData()).get("userinfo");
                handleLoginSuccess(boundUserInfo);
                break;
            default:
                break;
        }
    }


    /**
     * 执行授权,获取用户信息
     */
    private void authorize(Platform plat, Boolean isShowUser) {
        // Completion is forwarded to onAuthorizeComplete. On error or cancel, removeAccount(true)
        // clears the platform's stored account so the next attempt starts over.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {
                onAuthorizeComplete(platform, action, res);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.v("WX", String.valueOf(throwable.getMessage()));
                plat.removeAccount(true);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                plat.removeAccount(true);
            }
        });

        // SSOSetting takes the isShowUser flag, and showUser(null) asks for the authorized user's
        // info. Its completion arrives with ACTION_USER_INFOR.
        plat.SSOSetting(isShowUser);
        plat.showUser(null);

    }

    /**
     * Only ACTION_USER_INFOR continues. The "unionid" entry of the result map is sent to
     * thirdPlatformLogin as the token, together with the platform name.
     */
    public void onAuthorizeComplete(Platform platform, int action, HashMap<String, Object> res) {
        // 做自己的登录操作 比如获取用户头像 昵称等 开发者自行实现

        if (action == Platform.ACTION_USER_INFOR) {
            //请求接口自行登录
            String userName = platform.getDb().getUserName();
            String openId = platform.getDb().getUserId();

            thirdPlatformLogin(platform.getName(), (String) res.get("unionid"));
        }
    }

    /**
     * 第三方授权登录
     *
     * @param accessToken
     */
    public void thirdPlatformLogin(String snsModel, final String accessToken) {
        // Maps the ShareSDK platform names, or PLATFORM_WH, to platformType. The callbacks below
        // read the field instead of a local copy.
        if (snsModel.equals(Wechat.NAME)) {
            platformType = UserAppThirdPlatform.PLATFORM_WEIXIN;
        } else if (snsModel.equals(QQ.NAME)) {
            platformType = UserAppThirdPlatform.PLATFORM_QQ;
        } else if (snsModel.equals(UserAppThirdPlatform.PLATFORM_WH)) {
            platformType = UserAppThirdPlatform.PLATFORM_WH;
        }

        UserRequestApi.thridLogin(platformType, accessToken, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(final UserInfoModel model) {
                mDialog.closeDialog();
                // A toBind value of "1" means the account still needs a phone number.
                // BindAccountActivity opens with the unique id, and this screen stays open. Any
                // other value completes login.
                if (!TextUtils.isEmpty(model.getToBind()) && model.getToBind().equals("1")) {
                    //跳转绑定手机号页面
                    BindAccountActivity.actionStart(LoginV2Activity.this, model.getUniqueId(), platformType);
                } else {
                    handleLoginSuccess(model);
                }


            }

            @Override
            public void onFailure(int code, String errStr) {
                mDialog.closeDialog();
                // For PLATFORM_WH, any failure shows a message and stops. For the other platforms,
                // only code 201 opens BindAccountActivity with the access token, and every other
                // code ends silently after the dialog closes.
                if (UserAppThirdPlatform.PLATFORM_WH.equals(platformType)) {//街道
                    mToast.showMessage("绑定失败", 1000);
                    return;
                }
                if (code == 201) {
                    BindAccountActivity.actionStart(LoginV2Activity.this, accessToken, platformType);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 执行登录回调
     */
    private void loginSuccessTarget() {
        // Runs at most once per target. Resetting the id to 0 and the params to "" makes a later
        // call a no-op.
        if (loginSuccessTargetId > 0) {
            UserLibManager.getLibListener().loginSuccessTarget(mContext, loginSuccessTargetId, loginSuccessTargetParams);
            loginSuccessTargetId = 0;
            loginSuccessTargetParams = "";
        }
    }

    /**
     * 查询区号
     */
    private void queryGlobalAreaByPhone() {
        // Both labels show the default area first. On success the area code, area id, both labels
        // and, when a phone is returned, both account fields are replaced. On failure the defaults
        // remain.
        String mobile = UserPreferences.getFirstPhone();
        txtPhoneArea.setText("+" + areaCode);
        txtPhoneAreaVerLogin.setText("+" + areaCode);
        UserRequestApi.queryGlobalAreaByPhone(mobile, new BaseRequestApi.ResponseMoldel<GlobalAreaByPhone>() {
            @Override
            public void onSuccess(GlobalAreaByPhone model) {
                areaCode = model.getAreaCode();
                areaId = model.getId();
                txtPhoneArea.setText("+" + areaCode);
                txtPhoneAreaVerLogin.setText("+" + areaCode);

                // The number queried is the one stored by handleLoginSuccess through
                // setFirstPhone, so a returning user sees it pre-filled.
                String phone = model.getPhone();
                if (!StringUtils.isStringEmpty(phone)) {
                    etTextAccountVerLogin.setText(phone);
                    etTextAccount.setText(phone);
                }


            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 执行成功后的操作
     *
     * @param userInfoModel
     */
    private void handleLoginSuccess(final UserInfoModel userInfoModel) {

        // The work is posted to mHandler, so storing the user, showing the toast and finishing run
        // from that handler's queue rather than inside the network callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Saves the user, the token and the account number. The account number is what
                // queryGlobalAreaByPhone reads back through getFirstPhone on a later visit.
                UserPreferences.setUserInfo(userInfoModel);
                UserPreferences.saveToken(userInfoModel.getToken());
                UserPreferences.setFirstPhone(userInfoModel.getAccountNo());
                // The push alias is "user" plus the user id, so id 42 becomes "user42". Exceptions
                // are caught, so a push failure does not stop the login.
                try {
                    JPushManager.setAlias("user" + userInfoModel.getId());
                } catch (Exception e) {

                }
                // Event 100 is posted before finish. finish only schedules the activity's
                // teardown, so loginSuccessTarget still runs right after it with mContext.
                EventBus.getDefault().post(new EventCenter(100));
                Toast.makeText(mContext, R.string.dengluchenggong, Toast.LENGTH_LONG).show();
                finish();
                loginSuccessTarget();
            }
        });


    }

    /**
     * Checks for the fixed package in two ways. First it scans every installed package name,
     * ignoring case. Then it asks getPackageInfo directly. NameNotFoundException or a null result
     * gives false.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA);
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        return false;
    }

    /**
     * Tab views are inflated from login_tab_guide and reused when convertView is supplied. The
     * count comes from the page list, whose two entries line up with the two tabNames.
     */
    public class LoginViewPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        private List<View> viewList = new ArrayList<View>();

        private String[] tabNames = {"验证码登录", "账号密码登录"};
        private LayoutInflater inflater;

        public LoginViewPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
            inflater = LayoutInflater.from(LoginV2Activity.this);
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.login_tab_guide, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            int padding = 3;
            // The tab width is the measured text width times 1.3, plus (3 * 2 + 2) = 8 dp
            // converted by DensityUtils.dip2px. For example, 100 px of text gives 130 px plus the
            // pixel size of 8 dp.
            int textWidth = (int) (getTextWidth(textView) * 1.3f);
            textView.setWidth(textWidth + DensityUtils.dip2px(mContext, padding * 2 + 2));
            return convertView;
        }

        /**
         * Returns the right edge of the text's glyph bounds (left + width), or 0 for a null view.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            TextPaint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // convertView is ignored because each position returns its own prebuilt page view.
            return viewList.get(position);
        }

    }

    @Override
    protected void onDestroy() {
        // Both static flags end up true whenever this activity is destroyed, whether or not login
        // succeeded, before super.onDestroy runs.
        if (!BaseAppConstants.LOGIN_ACTIVITY_DESTROY) {
            BaseAppConstants.LOGIN_ACTIVITY_DESTROY = true;
        }
        if (!BaseAppConstants.LOGIN_ACTIVITY_SUCCESS) {
            BaseAppConstants.LOGIN_ACTIVITY_SUCCESS = true;
        }
        super.onDestroy();
    }

    /**
     * Only posts EventCenter 6005 on EventBus. It does not finish this activity itself.
     */
    private void loginBack() {
        EventBus.getDefault().post(new EventCenter(6005));
    }
}
