/*
 * Binds a phone number to an account that signed in through a third-party platform. The caller
 * passes a unique id and a platform type through the router, and getBundleExtras reads them back.
 * On start the area label shows the default code, and a server lookup for the first stored phone
 * then replaces areaCode and areaId; the area picker can also replace them. Requesting an SMS code
 * sends the phone with the current area and starts a 60-second countdown. Submitting sends the
 * ids, phone, code and area to the server; on success the screen closes and posts event 103 with
 * the user model under the key "userinfo".
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.GlobalAreaByPhone;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/UserLib/BindAccountActivity")
public class BindAccountActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivBack;
    private EditText etAccount;
    private EditText etVerifyCode;
    private TextView txtVerification;
    private Button btnLogin;
    private TextView txtPhoneArea;
    private LinearLayout linClear;


    /**
     * These keys must match between actionStart, which writes the extras, and getBundleExtras,
     * which reads them.
     */
    private static final String EXTRA_UNIQUEID = "uniqueId";
    private static final String EXTRA_PLATFORM = "platformType";
    private String uniqueId, platformType;// 第三方登录唯一标识 和平台

    /**
     * Tags the area picker request so onActivityResult can tell its result apart from any other.
     */
    private final int REQUEST_CODE = 1104;//手机区域
    /**
     * The id and code are sent together in both requests, so they must always change as a pair:
     * the lookup callback and the picker result each set both.
     */
    private String areaId = "43";
    private String areaCode = "86";

    public static void actionStart(Context context, String uniqueId, String platformType) {
        // The activity is opened by this router path with its extras, not by an Intent built from
        // context.
        Postcard postcard = ARouter.getInstance().build("/UserLib/BindAccountActivity");
        postcard.withString(EXTRA_UNIQUEID, uniqueId);
        postcard.withString(EXTRA_PLATFORM, platformType);
        postcard.navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        uniqueId = extras.getString(EXTRA_UNIQUEID);
        platformType = extras.getString(EXTRA_PLATFORM);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Views fetched with this as the second argument get this activity as click listener, and
        // onClick dispatches on their ids; the two input fields are fetched without a listener.
        ivBack = $(R.id.iv_back, this);
        txtPhoneArea = $(R.id.txt_phone_area, this);

        // No field is kept for this view, because only its click matters and onClick recognises it
        // by id.
        $(R.id.ll_area, this);

        etAccount = $(R.id.et_account);
        etVerifyCode = $(R.id.et_verify_code);
        txtVerification = $(R.id.txt_verification, this);
        btnLogin = $(R.id.btn_submit, this);
        linClear = $(R.id.lin_clear, this);


        etAccount.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field holds text. Tapping it sets "" here,
                // which fires this watcher again and hides the button.
                if (etAccount.getText().length() > 0) {
                    linClear.setVisibility(View.VISIBLE);
                } else {
                    linClear.setVisibility(View.GONE);
                }
            }
        });

        // This runs after every view is bound, because the lookup callback writes to txtPhoneArea.
        queryGlobalAreaByPhone();
    }

    private void queryGlobalAreaByPhone() {

        String phone = UserPreferences.getFirstPhone();
        // The default "+86" shows at once, so the label is not blank while the request runs;
        // failure and token failure keep the defaults.
        txtPhoneArea.setText("+" + areaCode);

        UserRequestApi.queryGlobalAreaByPhone(phone, new BaseRequestApi.ResponseMoldel<GlobalAreaByPhone>() {
            @Override
            public void onSuccess(GlobalAreaByPhone model) {
                // For example, a response with areaCode "852" changes the label to "+852", and
                // later code requests use it.
                areaCode = model.getAreaCode();
                areaId = model.getId();
                txtPhoneArea.setText("+" + areaCode);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        //手机区域选择
        if (v.getId() == R.id.ll_area || v.getId() == R.id.txt_phone_area) {
            ARouter.getInstance().build("/equipment/PhoneAreaActivity")
                    .withString("areaNum", areaCode)
                    .navigation(this, REQUEST_CODE);
            return;
        }
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }

        if (v.getId() == R.id.txt_verification) {
            getVerityCode();
            return;
        }

        if (v.getId() == R.id.btn_submit) {
            bindPhoneAccount();
            return;
        }

        if (v.getId() == R.id.lin_clear) {
            etAccount.setText("");
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing Intent leaves the current area unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE) {
                areaId = data.getStringExtra("id");
                // The picker's "id" and "areaCode" extras replace both values, which wins over any
                // earlier lookup result.
                areaCode = data.getStringExtra("areaCode");
                txtPhoneArea.setText("+" + areaCode);
            }
        }
    }


    private void bindPhoneAccount() {

        String account = etAccount.getText().toString();
        String smsCode = etVerifyCode.getText().toString();

        // Checks run in order and only the first failure is shown: an empty phone hides the
        // empty-code message. The phone format is not checked here.
        int errorRes = 0;
        if (ValidateUtil.isEmpty(account)) {
            errorRes = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(smsCode)) {
            errorRes = R.string.qingshuruyanzhengma;
        }

        if (errorRes != 0) {
            mToast.showMessage(getContext().getString(errorRes), Toast.LENGTH_SHORT);
            return;
        }

        // The loading dialog is closed in both onSuccess and onFailure before anything else is
        // shown.
        mDialog.showLoadingDialog();

        UserRequestApi.thirdUserBindPhone(uniqueId, account, smsCode, platformType, areaCode, areaId, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(UserInfoModel userModel) {
                mDialog.closeDialog();
                bindPhoneAccountSuccess(userModel);
            }


            public void onTokenFail() {

            }
        });

    }

    private void bindPhoneAccountSuccess(UserInfoModel userModel) {
        // Subscribers find the user model under "userinfo" in the event tagged 103.
        Map<String, UserInfoModel> map = new HashMap<>();
        map.put("userinfo", userModel);
        Toast.makeText(mContext, "绑定账号成功", Toast.LENGTH_LONG).show();
        // finish() only schedules the close, so the event below is still posted during this call.
        finish();
        EventBus.getDefault().post(new EventCenter<>(103, map));
    }

    /**
     * The seconds left on the code countdown. It is shared by every pass of delayedSmsBtn and goes
     * back to 60 when the countdown ends.
     */
    int time = 60;

    private void getVerityCode() {

        // Only emptiness is checked before requesting a code, and the current areaCode and areaId
        // go with the request.
        String account = etAccount.getText().toString();
        int errorRes = 0;
        if (ValidateUtil.isEmpty(account)) {
            errorRes = R.string.shoujikong;
        }

        if (errorRes != 0) {
            mToast.showMessage(getContext().getString(errorRes), Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();

        UserRequestApi.getCode("3", account, areaCode, areaId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String data) {
                mDialog.closeDialog();
                getVerifyCodeSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * The returned data is not used; a successful send only starts the countdown.
     */
    public void getVerifyCodeSuccess(String data) {
        delayedSmsBtn();
    }

    // 验证码倒计时，每秒刷新一次
    private void delayedSmsBtn() {
        // The countdown chains one posted Runnable per second. With time 60 the label reads " 60S
        // ", then " 59S " after a second, down to " 1S ". The next tick sees time - 1 == 0,
        // re-enables the view, restores the get-code text and resets time to 60. The disabled view
        // blocks a second request while the countdown runs.
        txtVerification.setEnabled(false);

        txtVerification.setText(" " + time + "S ");
        if (time > 0)
            this.mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (time - 1 == 0) {
                        txtVerification.setEnabled(true);
                        txtVerification.setText(R.string.huoquyanzhengma_text);
                        time = 60;
                        return;
                    }
                    time--;
                    delayedSmsBtn();
                }
            }, 1000);

    }

}
