/*
 * Resets a forgotten password by SMS code: the user enters a phone number, requests a code, then
 * submits the code with a new password. The flow matches the phone-change screen without an area
 * choice, so getCode and forgetPwd send no area fields. The title bar uses the login_* colors and
 * a black back icon. On success a toast appears and the screen closes.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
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
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;

@Deprecated
@Route(path = "/UserLib/ForgetPwdActivity")
public class ForgetPwdActivity extends BaseActivity{

    public static void actionStart(Context mContext) {
        ARouter.getInstance().build("/UserLib/ForgetPwdActivity").navigation();
    }

    Button btnVerityCode;
    EditText editPhoneNum;
    EditText editVerityCode;
    EditText editPassword;
    LinearLayout linShowPwd;
    ImageView linShowPwd_imag;
    /**
     * True while the password shows as plain text; only the toggle handler changes it after setup.
     */
    boolean isShowpassw;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.wangjimima, true);
        // The styling is applied right after initTitleBar, which sets up the mTitleBarView styled
        // here.
        mTitleBarView.setBackImageView(R.drawable.titlebar_left_black);
        mTitleBarView.setBackgroundResource(R.color.login_title_bar_color);
        mTitleBarView.setTitleColor(getResources().getColorStateList(R.color.login_title_text_color));
        linShowPwd = (LinearLayout) $(R.id.linShowPwd);
        linShowPwd_imag = (ImageView) $(R.id.linShowPwd_imag);

        editPhoneNum = (EditText) $(R.id.editPhoneNum);
        editVerityCode = (EditText) $(R.id.editVerityCode);
        editPassword = (EditText) $(R.id.editPassword);
        btnVerityCode = (Button) $(R.id.btnVerityCode);
        $(R.id.btnVerityCode, onClick);
        $(R.id.textCommit, onClick);
        // Start masked with the matching icon so the first tap reveals the text.
        isShowpassw = false;
        linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
        linShowPwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips between masked and plain text and swaps the icon to match
                // isShowpassw.
                if (isShowpassw) {
                    isShowpassw = false;
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
                } else {
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPassword.clearFocus();
                    isShowpassw = true;
                    linShowPwd_imag.setBackgroundResource(R.drawable.xianshimima);
                }
            }
        });
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toggle shows only while the field holds text; emptying the field hides it
                // without resetting the shown/hidden state.
                if (editPassword.getText().length() > 0) {
                    linShowPwd.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the submit and code buttons are wired to this listener.
            if (v.getId() == R.id.textCommit) {
                forgetPwd();
            } else if (v.getId() == R.id.btnVerityCode) {
                getVerityCode();
            }
        }

    };

    /**
     * Checks run in order and only the first failure is reported, as a dialog; 0 means no error,
     * since Android never assigns 0 as a resource ID.
     */
    public void forgetPwd() {

        String phone = editPhoneNum.getText().toString();
        String password = editPassword.getText().toString();
        String vertiCode = editVerityCode.getText().toString();

        int errMsg = 0;
        if (ValidateUtil.isEmpty(phone)) {
            errMsg = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(password)) {
            errMsg = R.string.mimakong;
        } else if (!ValidateUtil.validatePassword(password)) {
            errMsg = R.string.mimanumber;
        } else if (ValidateUtil.isEmpty(vertiCode)) {
            errMsg = R.string.qingshuruyanzhengma;
        }

        if (0 != errMsg) {
            mDialog.showMsgDialog(getContext().getString(errMsg), null);
            return;
        }
        mDialog.showLoadingDialog();
        // Arguments go phone, password, code here, whereas changePhone on the phone-change screen
        // takes phone, code, password.
        UserRequestApi.forgetPwd(phone, password, vertiCode, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                mDialog.closeDialog();
                // Shows the toast and calls finish(), which closes the screen once this callback
                // returns.
                forgetPwdSuccess();
            }

            @Override
            public void onFailure(int error, String msg) {
                mDialog.showMsgDialog(null,msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Requests a code for the entered number; only emptiness is checked, and the error shows as a
     * toast.
     */
    public void getVerityCode() {

        String phone = editPhoneNum.getText().toString();

        int errMsg = 0;
        if(ValidateUtil.isEmpty(phone)){
            errMsg=R.string.shoujikong;
        }
        if(0!=errMsg){
            mToast.showMessage(getContext().getString(errMsg), 0);
            return;
        }
        mDialog.showLoadingDialog();
        UserRequestApi.getCode("2", phone, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String data) {
                mDialog.closeDialog();
                // The countdown starts only after the server accepts the request.
                getVerifyCodeSuccess(data);
            }

            @Override
            public void onFailure(int error, String msg) {
                mDialog.showMsgDialog(null,msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Seconds left before the code button is enabled again; reset to 60 when the countdown ends.
     */
    int time = 60;

    /**
     * Shows 60S down to 1S, one step per second. When time reaches 1, the next tick re-enables the
     * button, restores its label and resets time to 60.
     */
    private void delayedSmsBtn() {
        btnVerityCode.setEnabled(false);
        btnVerityCode.setText(time + "S ");
        if (time > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (time - 1 == 0) {
                        btnVerityCode.setEnabled(true);
                        btnVerityCode.setText(R.string.huoquyanzhengma_get);
                        time = 60;
                    } else {
                        time--;
                        delayedSmsBtn();
                    }
                }
            }, 1000);
        }
    }


    /**
     * Shows the success toast, then calls finish() to close the screen.
     */
    public void forgetPwdSuccess(){
        Toast.makeText(mContext, R.string.xiugaimimachenggong, Toast.LENGTH_SHORT).show();
        finish();
    }
    public void getVerifyCodeSuccess(String code){
        delayedSmsBtn();
    }
}
