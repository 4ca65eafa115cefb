/*
 * Registration screen that collects a phone number, a password, an optional code from
 * editYaoQingMa and an SMS verification code, and submits them through UserRequestApi.
 * initViewsAndEvents binds the views and routes most clicks to one shared listener. That listener
 * starts either the code request or registration. A successful code request starts a 60-second
 * countdown on the code button, driven by the time field and mHandler. A successful registration
 * posts the new user and password on the EventBus and closes the screen.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
@Deprecated
@Route(path = "/UserLib/RegisterActivity")
public class RegisterActivity extends BaseActivity {

    /**
     * The context argument is not used; navigation goes by the ARouter path, so that path must be
     * registered for this screen.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/RegisterActivity").navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }


    /**
     * These view fields are assigned in initViewsAndEvents and stay null before it runs.
     */
    EditText editPhoneNum;
    EditText editPassword;
    EditText editYaoQingMa;
    EditText editVerityCode;
    Button btnVerityCode;
    TextView textUserProtocol;
    TextView textCommit;
    CheckBox checkAgreeProtocol;
    //显示隐藏
    LinearLayout linShowPwd;
    ImageView linShowPwd_imag;
    /**
     * Tracks whether the password is shown in plain text; the toggle in initViewsAndEvents flips
     * it together with the icon.
     */
    boolean isShowpassw;



    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.zhuce, true);

        editPhoneNum = $(R.id.editPhoneNum);
        editPassword = $(R.id.editPassword);
        editYaoQingMa = $(R.id.editYaoQingMa);
        editVerityCode = $(R.id.editVerityCode);
        linShowPwd = $(R.id.linShowPwd);
        linShowPwd_imag = $(R.id.linShowPwd_imag);
        checkAgreeProtocol = $(R.id.checkAgreeProtocol);
        // The two-argument $ also attaches the shared onClick listener, so these four views are
        // the ones dispatched by id below.
        btnVerityCode = $(R.id.btnVerityCode, onClick);
        textCommit = $(R.id.textCommit, onClick);
        textUserProtocol = $(R.id.textUserProtocol, onClick);
        $(R.id.linCheckAgree, onClick);

        // setFlags replaces the paint's whole flag set with the underline flag.
        textUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //初始化开关
        isShowpassw = false;
        linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);

        linShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the password is shown, this branch masks it again and restores the
                // yincangmima icon; the else branch reveals it and switches to xianshimima.
                if (isShowpassw) {
                    isShowpassw = false;
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
                } else {
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //清除焦点
                    editPassword.clearFocus();
                    isShowpassw = true;
                    linShowPwd_imag.setBackgroundResource(R.drawable.xianshimima);
                }
            }
        });
        // The show/hide row is visible only while the password has at least one character;
        // clearing the field hides it again.
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (editPassword.getText().length() > 0){
                    linShowPwd.setVisibility(View.VISIBLE);
                }else {
                    linShowPwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


    }

    /**
     * Dispatches by view id; ids not listed here fall through and do nothing.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnVerityCode) {
                getVerityCode();
            } else if (id == R.id.textCommit) {
                register();
            } else if (id == R.id.textUserProtocol) {
                //协议
                ARouter.getInstance().build("/App/WebViewX5Activity").withString("url", "file:///android_asset/yonghuxieyi.htm").navigation(mContext);
            } else if (id == R.id.linCheckAgree) {
                // Tapping the surrounding row flips the checkbox, so the whole row acts as the
                // agreement toggle.
                checkAgreeProtocol.setChecked(!checkAgreeProtocol.isChecked());
            }
        }
    };


    /**
     * Seconds left on the code button countdown; shared across the chained runnables and reset to
     * 60 when a countdown ends.
     */
    int time = 60;

    /**
     * Each call disables the button, shows the current count and schedules itself again after 1000
     * ms. Example: it starts at 60 and shows "60S ", after one second time becomes 59 and "59S "
     * shows, and after 60 seconds time reaches 0 and the button is enabled again with its normal
     * label.
     */
    private void delayedSmsBtn() {
        btnVerityCode.setEnabled(false);
        btnVerityCode.setText(time + "S ");
        if (time > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The pre-decrement means the text "0S " is never shown; reaching 0 ends the
                    // chain instead of scheduling another tick.
                    if (--time == 0) {
                        btnVerityCode.setEnabled(true);
                        btnVerityCode.setText(R.string.huoquyanzhengma_get);
                        time = 60;
                    } else {
                        delayedSmsBtn();
                    }
                }
            }, 1000);
        }
    }

    //获取验证码
    public void getVerityCode() {
        String phone = editPhoneNum.getText().toString();
        int resError = 0;
        // The phone number is only checked for emptiness here; no format check is made before the
        // request.
        if (ValidateUtil.isEmpty(phone)) resError = R.string.shoujikong;

        if (resError != 0) {
            mToast.showMessage(getContext().getString(resError), 0);
            return;
        }

        mDialog.showLoadingDialog();
        UserRequestApi.getCode("1", phone, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                mDialog.closeDialog();
                getVerityCodeSuccess(response);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure the error text from the server is shown in a message dialog, and the
                // countdown is not started.
                mDialog.showMsgDialog(null, errMsg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //注册
    public void register() {
        String phone = editPhoneNum.getText().toString();
        final String password = editPassword.getText().toString();
        String yaoqingma = editYaoQingMa.getText().toString();
        String vertiCode = editVerityCode.getText().toString();
        boolean isAgree = checkAgreeProtocol.isChecked();

        // The checks run in order and the first failure wins. Example: an empty phone and an
        // unchecked agreement box give only the shoujikong message. The editYaoQingMa value is
        // never checked and may be empty.
        int resError = 0;
        if (ValidateUtil.isEmpty(phone)) resError = R.string.shoujikong;
        else if (ValidateUtil.isEmpty(password)) resError = R.string.mimakong;
        else if (!ValidateUtil.validatePassword(password)) resError = R.string.mimanumber;
        else if (ValidateUtil.isEmpty(vertiCode)) resError = R.string.qingshuruyanzhengma;
        else if (!isAgree) resError = R.string.yueduxieyitixing;

        if (resError != 0) {
            mDialog.showMsgDialog(getContext().getString(resError), null);
            return;
        }

        mDialog.showLoadingDialog();
        // password is final so the success callback can pass it on to registeSuccess.
        UserRequestApi.register(phone, password, vertiCode, yaoqingma,
                new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

                    @Override
                    public void onSuccess(UserInfoModel response) {
                        mDialog.closeDialog();
                        registeSuccess(response, password);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        mDialog.showMsgDialog(null, errMsg);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * The response text is ignored; a successful request only starts the countdown.
     */
    public void getVerityCodeSuccess(String msg) {
        delayedSmsBtn();
    }

    /**
     * Sends the new user and the password typed on this screen to subscribers as an EventCenter
     * with code 101, under the keys "userinfo" and "password", then closes the activity.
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

}
