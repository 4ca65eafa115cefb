/*
 * Runs the forgot-password screen: the user enters a phone number, a new password and an SMS code,
 * and sends them with the selected region to reset the password. initViewsAndEvents fills the
 * account from the stored phone, then queryGlobalAreaByPhone asks the server for that phone's
 * region. The region can also be changed through a picker screen whose result comes back in
 * onActivityResult. The areaCode and areaId fields are shared by the code request in getVerityCode
 * and the reset request in forgetPwd. A successful code request starts a 60-second countdown on
 * the code button.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.GlobalAreaByPhone;

/**
 * ARouter finds this screen by this path, so actionStart must build the same string.
 */
@Route(path = "/UserLib/ForgetPwdV2Activity")
public class ForgetPwdV2Activity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText etAccount;
    private EditText etPwd;
    private EditText etVerifyCode;
    private TextView txtVerification;
    private Button btnSubmit;
    private TextView txtPhoneArea;
    private LinearLayout linClear, linShowPwd;
    private ImageView ivShowPwd;
    /**
     * True while the password is shown as plain text; initViewsAndEvents resets it to false
     * together with the hidden-password icon.
     */
    boolean isShowpassw;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/ForgetPwdV2Activity").navigation();
    }

    /**
     * Links the region picker launched in onClick to the result handled in onActivityResult.
     */
    private final int REQUEST_CODE = 1103;
    /**
     * Default region values; they stay in use until the region query succeeds or the picker
     * returns, and both are sent with the code request and the reset request.
     */
    private String areaId = "43";
    private String areaCode = "86";

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pwd_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("忘记密码", false);

        StatusBarUtil.setStatusBarColor(ForgetPwdV2Activity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(ForgetPwdV2Activity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        ivBack = $(R.id.iv_back, this);
        etAccount = $(R.id.et_account);
        txtPhoneArea = $(R.id.txt_phone_area, this);
        $(R.id.ll_area,this);
        etPwd = $(R.id.et_pwd);
        etVerifyCode = $(R.id.et_verify_code);
        txtVerification = $(R.id.txt_verification, this);
        btnSubmit = $(R.id.btn_submit, this);
        linClear = $(R.id.lin_clear, this);
        linShowPwd = $(R.id.lin_show_pwd, this);
        ivShowPwd = $(R.id.iv_show_pwd);
        // Shows the clear button only while the account field has text; it hides again when the
        // text is emptied by hand or by the clear button.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(etAccount.getText().length()>0) {
                    linClear.setVisibility(View.VISIBLE);
                }else{
                    linClear.setVisibility(View.GONE);
                }
            }
        });
        // Shows the show/hide password toggle only while the password field is non-empty.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(etPwd.getText().length()>0) {
                    linShowPwd.setVisibility(View.VISIBLE);
                }else{
                    linShowPwd.setVisibility(View.GONE);
                }
            }
        });
        // Fills the account from the stored phone first, so the field is not empty while the
        // region query below is still pending.
        String phone = UserPreferences.getFirstPhone();
        if (!StringUtils.isStringEmpty(phone)) {
            etAccount.setText(phone);
        }
        // Puts the toggle state and icon into the hidden-password state that the field starts in.
        isShowpassw=false;
        ivShowPwd.setBackgroundResource(R.drawable.yincangmima);
        queryGlobalAreaByPhone();
    }
    //判断手机或者邮箱注册的是那个区域
    private void queryGlobalAreaByPhone(){
        String account = UserPreferences.getFirstPhone();
        // Shows the current code at once, because the server answer comes later; if the query
        // fails, the default region stays in effect.
        txtPhoneArea.setText("+"+areaCode);
        UserRequestApi.queryGlobalAreaByPhone(account, new BaseRequestApi.ResponseMoldel<GlobalAreaByPhone>() {
            @Override
            public void onSuccess(GlobalAreaByPhone phoneModel) {
                // Replaces both region values and the shown code with the server's result, and
                // fills the account with the returned phone when one is given.
                areaCode=phoneModel.getAreaCode();
                areaId=phoneModel.getId();
                txtPhoneArea.setText("+"+areaCode);
                String phone=phoneModel.getPhone();
                if (!StringUtils.isStringEmpty(phone)) {
                    etAccount.setText(phone);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Passes the current code to the picker so it can show it; the chosen region comes back
        // through REQUEST_CODE.
        if(v.getId()==R.id.ll_area||v.getId()==R.id.txt_phone_area){
            ARouter.getInstance().build("/equipment/PhoneAreaActivity").withString("areaNum",areaCode).navigation(this, REQUEST_CODE);
        }
        else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.txt_verification) {
            getVerityCode();
        } else if (v.getId() == R.id.btn_submit) {
            forgetPwd();
        } else if (v.getId() == R.id.lin_clear) {
            etAccount.setText("");
        } else if (v.getId() == R.id.lin_show_pwd) {
            if (isShowpassw) {
                isShowpassw = false;
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text after each switch.
                etPwd.setSelection(etPwd.getText().toString().length());
                ivShowPwd.setBackgroundResource(R.drawable.yincangmima);
            } else {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPwd.setSelection(etPwd.getText().toString().length());
                isShowpassw = true;
                ivShowPwd.setBackgroundResource(R.drawable.xianshimima);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for this request code that has RESULT_OK and a non-null Intent updates the
        // region, so a cancelled picker keeps the previous values.
        if(resultCode==RESULT_OK&&data!=null&&requestCode==REQUEST_CODE){
            areaId=data.getStringExtra("id");
            areaCode=data.getStringExtra("areaCode");
            txtPhoneArea.setText("+"+areaCode);
        }
    }

    /**
     * 修改密码
     */
    public void forgetPwd() {
        String telphone = etAccount.getText().toString();
        String password = etPwd.getText().toString();
        String code = etVerifyCode.getText().toString();

        // Checks run in order and only the first failure is shown: empty phone, empty password,
        // password format, then empty code. Zero means no error, so the later check fails only
        // when one of the string ids was set.
        int errorMsg = 0;
        if (ValidateUtil.isEmpty(telphone)) {
            errorMsg = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(password)) {
            errorMsg = R.string.mimakong;
        } else if (!ValidateUtil.validatePassword(password)) {
            errorMsg = R.string.mimanumber;
        }
        else if (ValidateUtil.isEmpty(code)) {
            errorMsg = R.string.qingshuruyanzhengma;
        }

        if (errorMsg != 0) {
            mToast.showMessage(getContext().getString(errorMsg), Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();
        // The region values are sent with the phone, so a phone number is read in the region last
        // chosen or returned by the query.
        UserRequestApi.forgetPwd(telphone, password, code,areaCode,areaId, new BaseRequestApi.ResponseMoldel<Object>() {

            @Override
            public void onSuccess(Object model) {
                mDialog.closeDialog();
                Toast.makeText(mContext, R.string.xiugaimimachenggong, Toast.LENGTH_SHORT).show();
                // Closes the screen after a successful reset, so the user goes back to the
                // previous screen.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * 忘记密码，获取验证码
     */
    public void getVerityCode() {
        String telphone = etAccount.getText().toString();

        int errorMsg = 0;
        if (ValidateUtil.isEmpty(telphone)) {
            errorMsg = R.string.shoujikong;
        }

        if (errorMsg != 0) {
            mToast.showMessage(getContext().getString(errorMsg), Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();
        // Sends the same region values as the reset request, so the code is sent for the same
        // phone and region that forgetPwd will later use.
        UserRequestApi.getCode("2", telphone,areaCode,areaId, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onSuccess(String code) {
                mDialog.closeDialog();
                getVerifyCodeSuccess(code);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Error code 1102 opens a confirm dialog; confirming opens the registration screen
                // and cancelling closes this one. Other errors close the loading dialog and show
                // the message.
                if (code == 1102) {
                    mDialog.showConfirmDialog("提示",
                            "确定", "取消", "该手机号尚未注册，是否前往注册？",
                            new Runnable() {
                                @Override
                                public void run() {
                                    RegisterV2Activity.actionStart(ForgetPwdV2Activity.this);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                } else {
                    mDialog.closeDialog();
                    mToast.showMessage(msg, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void getVerifyCodeSuccess(String code) {
        //获取验证码成功
        delayedSmsBtn();
    }

    /**
     * 获取按钮的倒计时
     */
    int time = 60;

    /**
     * Counts down by one each second by posting itself again through mHandler. With time at 60 the
     * button shows "60S "; each run lowers time and shows the new value, until the run made after
     * "1S " finds time-1 equal to 0, enables the button again and resets time to 60 for the next
     * request.
     */
    private void delayedSmsBtn() {
        txtVerification.setEnabled(false);
        txtVerification.setText(time + "S ");
        if(time>0){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check is on time-1, so the button never shows "0S "; it goes straight
                    // from "1S " back to its normal label.
                    if (time-1 == 0) {
                        txtVerification.setEnabled(true);
                        txtVerification.setText(R.string.huoquyanzhengma_text);
                        time = 60;
                    } else {
                        time--;
                        delayedSmsBtn();
                    }
                }
            }, 1000);
        }
    }
}
