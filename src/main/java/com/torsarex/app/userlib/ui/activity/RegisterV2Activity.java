/*
 * Second version of the registration screen, which adds an international area code to the phone
 * number. initViewsAndEvents binds the views and rewrites the agreement text so its two HTML links
 * open screens through UserLibManager. It then asks the server for a default area based on a
 * stored phone number. The user can replace that area with one picked on PhoneAreaActivity, and
 * areaCode and areaId travel with both the verification code request and the registration request.
 * The isRegister flag blocks repeat submits until validation or the request fails. A successful
 * registration posts the user and password on the EventBus and finishes.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.GlobalAreaByPhone;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面 V2
 */
@Route(path = "/UserLib/RegisterV2Activity")
public class RegisterV2Activity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    /**
     * True while the password is shown in plain text; kept in step with the ivShowPwd icon in
     * onClick.
     */
    boolean isShowpassw;
    private ImageView ivShowPwd;
    private LinearLayout linClear;
    private LinearLayout linShowPwd;
    private EditText etAccount;
    private EditText etPwd;
    private TextView txtPhoneArea; // 地区号
    private LinearLayout linearCheckAgree;
    private CheckBox checkArgeeProtocol;
    private TextView txtProtocol;
    private EditText etVerifyCode;
    private TextView txtVerification;
    private Button btnSubmit;

    /**
     * context is unused; the screen is opened by its ARouter path.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/RegisterV2Activity").navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Set before register() runs and cleared on a validation or network failure. It is not cleared
     * on success, because the activity then finishes.
     */
    private boolean isRegister = false; //防抖动
    /**
     * Request code used when opening the area picker and matched again in onActivityResult.
     */
    private final int REQUEST_CODE = 1102;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register_v2;
    }

    /**
     * Defaults that are sent if neither the server lookup nor the picker replaces them.
     */
    private String areaId = "43"; //默认地区id
    private String areaCode = "86";//默认地区号

    @Override
    protected void initViewsAndEvents() {

        // The title text here is a literal string, not a string resource.
        initTitleBar("注册", false);
        // 修改状态栏为和标题栏一致
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,
                R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // The two-argument $ makes this activity the click listener, so every view bound this way
        // is dispatched in onClick by id.
        ivBack = $(R.id.iv_back, this);
        etAccount = $(R.id.et_account);
        etPwd = $(R.id.et_pwd);
        txtPhoneArea = $(R.id.txt_phone_area, this); // 地区号
        // The area row is bound only to receive clicks, so tapping it or the code label opens the
        // same picker.
        $(R.id.ll_area, this);
        etVerifyCode = $(R.id.et_verify_code);
        txtVerification = $(R.id.txt_verification, this);
        linearCheckAgree = $(R.id.linear_check_agree, this);
        checkArgeeProtocol = $(R.id.checkArgeeProtocol);
        txtProtocol = $(R.id.txt_protocol, this);
        btnSubmit = $(R.id.btn_submit, this);
        linClear = $(R.id.lin_clear, this);
        linShowPwd = $(R.id.lin_show_pwd, this);
        ivShowPwd = $(R.id.iv_show_pwd);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the phone field has text.
                if (etAccount.getText().length() > 0) {
                    linClear.setVisibility(View.VISIBLE);
                } else {
                    linClear.setVisibility(View.GONE);
                }

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show/hide button for the password is visible only while the password field
                // has text.
                if (etPwd.getText().length() > 0) {
                    linShowPwd.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd.setVisibility(View.GONE);
                }

            }
        });

        /*****************初始化开关******************/
        isShowpassw = false;
        ivShowPwd.setBackgroundResource(R.drawable.yincangmima);

        // Html.fromHtml turns the two anchors into URLSpans whose URLs are the relative hrefs.
        // LinkMovementMethod is needed for clicks on spans to reach them, and the transparent
        // highlight removes the press background.
        txtProtocol.setText(Html.fromHtml("注册即代表同意<a href='user/agreement.html' textColor='#003700'>《用户协议》</a>和<a href='user/privacy.html'>《隐私政策》</a>"));
        txtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        txtProtocol.setHighlightColor(Color.TRANSPARENT);
        //去掉下划线
        CharSequence text = txtProtocol.getText();
        // The text is copied into a builder with all spans cleared, so the default URLSpans cannot
        // open the hrefs. For each original link a MyURLSpan is added at the same start and end.
        // An UnderlineSpan subclass is also added over that range to set the link colour and turn
        // the underline off.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) txtProtocol.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(mContext, url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4285F5"));
                        ds.setUnderlineText(false);
                    }
                }, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // If fromHtml does not return a Spannable, this block is skipped and the original link
            // spans stay in place.
            txtProtocol.setText(style);
        }

        queryGlobalAreaByPhone();
    }

    private void queryGlobalAreaByPhone() {

        // The lookup uses the phone from UserPreferences.getFirstPhone, not anything typed on this
        // screen.
        String phone = UserPreferences.getFirstPhone();
        // The current default is shown at once, so the label is filled while the request is
        // pending; on failure the defaults stay.
        txtPhoneArea.setText("+" + areaCode);
        UserRequestApi.queryGlobalAreaByPhone(phone, new BaseRequestApi.ResponseMoldel<GlobalAreaByPhone>() {
            @Override
            public void onSuccess(GlobalAreaByPhone response) {
                areaCode = response.getAreaCode();
                areaId = response.getId();
                txtPhoneArea.setText("+" + areaCode);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_area || v.getId() == R.id.txt_phone_area) {
            // The current areaCode is passed to the picker as "areaNum", and the chosen area comes
            // back through onActivityResult.
            ARouter.getInstance().build("/equipment/PhoneAreaActivity").withString("areaNum", areaCode).navigation(this, REQUEST_CODE);
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.txt_verification) { // 获取验证码
            hideSoft();
            // Unlike registration, a code request is refused until the agreement box is ticked.
            if (!checkArgeeProtocol.isChecked()) {
                mToast.showMessage(getContext().getString(R.string.yueduxieyitixing), 0);
                return;
            }
            getVerityCode();
        } else if (v.getId() == R.id.btn_submit) { // 提交注册
            hideSoft();
            // The gate is set before register() runs, so a second tap while validating or waiting
            // for the server only shows a toast.
            if (!isRegister) {
                isRegister = true;
                register();
            } else {
                mToast.showMessage("注册已提交", 20);
            }
        } else if (v.getId() == R.id.linear_check_agree) { // 勾选协议
            checkArgeeProtocol.setChecked(!checkArgeeProtocol.isChecked());
        } else if (v.getId() == R.id.lin_clear) { // 清除手机
            etAccount.setText("");
        } else if (v.getId() == R.id.lin_show_pwd) { // 显示密码
            if (isShowpassw) {
                isShowpassw = false;
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text in both branches.
                etPwd.setSelection(etPwd.getText().toString().length());
                ivShowPwd.setBackgroundResource(R.drawable.yincangmima);
            } else {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //光标移到末尾
                etPwd.setSelection(etPwd.getText().toString().length());
                isShowpassw = true;
                ivShowPwd.setBackgroundResource(R.drawable.xianshimima);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the area-picker request with data updates the area; a cancelled
        // pick keeps the previous values.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == REQUEST_CODE) {
                areaId = data.getStringExtra("id");
                areaCode = data.getStringExtra("areaCode");
                txtPhoneArea.setText("+" + areaCode);
            }
        }
    }

    //注册
    public void register() {
        String phone = etAccount.getText().toString();
        final String password = etPwd.getText().toString();
        // This version always sends an empty value in that slot of the register request.
        String yaoqingma = "";
        String vertiCode = etVerifyCode.getText().toString();
        boolean isAgree = checkArgeeProtocol.isChecked();

        int resError = 0;
        // First failing check wins, in the order phone, empty password, password rule, code,
        // agreement. Example: a filled phone with an empty password reports mimakong even if the
        // agreement box is unticked.
        if (ValidateUtil.isEmpty(phone)) resError = R.string.shoujikong;
        else if (ValidateUtil.isEmpty(password)) resError = R.string.mimakong;
        else if (!ValidateUtil.validatePassword(password)) resError = R.string.mimanumber;
        else if (ValidateUtil.isEmpty(vertiCode)) resError = R.string.qingshuruyanzhengma;
        else if (!isAgree) resError = R.string.yueduxieyitixing;

        if (resError != 0) {
            mToast.showMessage(getContext().getString(resError), 0);
            // Reopens the submit gate so the user can correct the input and tap again.
            isRegister = false;
            return;
        }

        mDialog.showLoadingDialog();
        UserRequestApi.register(phone, password, vertiCode, yaoqingma, areaCode, areaId,
                new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

                    @Override
                    public void onSuccess(UserInfoModel response) {
                        mDialog.closeDialog();
                        registeSuccess(response, password);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // The failure path closes the loading dialog, shows the server message and
                        // reopens the submit gate.
                        mDialog.closeDialog();
                        mToast.showMessage(errMsg, 0);
                        isRegister = false;
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    //获取验证码
    public void getVerityCode() {
        String account = etAccount.getText().toString();


        int resError = 0;
        if (ValidateUtil.isEmpty(account)) resError = R.string.shoujikong;

        if (resError != 0) {
            mToast.showMessage(getContext().getString(resError), 0);
            return;
        }

        mDialog.showLoadingDialog();
        // The request sends the current areaCode and areaId, so an area picked after the page
        // loads is used here.
        UserRequestApi.getCode("1", account, areaCode, areaId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                mDialog.closeDialog();
                mToast.showMessage("验证码发送成功", 200);
                getVerifyCodeSuccess(response);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mDialog.closeDialog();
                mToast.showMessage(errMsg, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * msg is ignored; success only starts the countdown.
     */
    public void getVerifyCodeSuccess(String msg) {
        delayedSmsBtn();
    }

    /**
     * Countdown seconds shared by the chained runnables; reset to 60 once it reaches zero.
     */
    int time = 60;

    /**
     * Each tick disables the label and shows the count, then posts the next tick 1000 ms later
     * through mHandler. Example: 60 shows "60S ", then 59, and so on. When the decrement reaches
     * 0, the label is re-enabled with its normal text and no further tick is posted.
     */
    private void delayedSmsBtn() {
        txtVerification.setEnabled(false);
        txtVerification.setText(time + "S ");
        if (time > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (--time == 0) {
                        txtVerification.setEnabled(true);
                        txtVerification.setText(R.string.huoquyanzhengma_text);
                        time = 60;
                    } else {
                        delayedSmsBtn();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Posts an EventCenter with code 101 whose map holds the returned user under "userinfo" and
     * the entered password under "password", then closes the screen.
     */
    public void registeSuccess(UserInfoModel modelRegiste, String registerPassword) {

        //发送消息
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userinfo", modelRegiste);
        map.put("password", registerPassword);
        Toast.makeText(mContext, R.string.zhucechenggong, Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new EventCenter<Map<String, Object>>(101, map));

        finish();
    }

    /**
     * Html文本链接点击处理
     */
    private static class MyURLSpan extends ClickableSpan {
        /**
         * Holds the href of the link it replaced; onClick compares it with the two relative paths
         * set in the HTML above.
         */
        private String mUrl;
        private Context context;

        MyURLSpan(Context context, String url) {
            mUrl = url;
            this.context = context;
        }

        /**
         * "user/agreement.html" maps to argument 1 and "user/privacy.html" to 2 for
         * onLinkToUserProtocol; any other href is only logged.
         */
        @Override
        public void onClick(View widget) {
            Log.e("ataga", "url:" + mUrl);
            if (mUrl.equals("user/agreement.html")){ // 用户协议
                UserLibManager.getLibListener().onLinkToUserProtocol(context, 1);
            } else if (mUrl.equals("user/privacy.html")){ // 隐私政策
                UserLibManager.getLibListener().onLinkToUserProtocol(context, 2);
            }
        }
    }

    /**
     * Hides the soft keyboard using the decor view's window token, and does so only when the input
     * method reports it is active.
     */
    public void hideSoft(){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive()) {
            // 如果开启，关闭软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
