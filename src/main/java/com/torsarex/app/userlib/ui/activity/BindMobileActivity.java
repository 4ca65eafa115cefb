/*
 * Older screen that binds a third-party identity (platform type, uid, nickname, avatar URL,
 * received as extras) to a phone number and password. The code button sends an SMS request, starts
 * a 60-second countdown on the button, and fills the code field if the server returns a non-empty
 * code. The bind button checks the inputs in a fixed order and sends them with the identity to the
 * server. On success it saves the returned user info, posts event 100 and closes.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

/**
 * 第三方登录授权
 */
@Deprecated
@Route(path = "/UserLib/BindMobileActivity")
public class BindMobileActivity extends BaseActivity {

    /**
     * Third-party identity values read from the extras and passed unchanged to bindMobile.
     */
    String type;
    String nickName;
    String uid;
    String headUrl;

    EditText editPhoneNum;
    EditText editPassword;
    EditText editVerityCode;
    Button btnVerityCode;
    /**
     * These keys must match between actionStart and getBundleExtras.
     */
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_NICKNAME = "EXTRA_NICKNAME";
    private static final String EXTRA_UID = "EXTRA_UID";
    private static final String EXTRA_HEADURL = "EXTRA_HEADURL";

    public static void actionStart(Context context, String type, String nickName, String uid, String headUrl) {
        Postcard postcard = ARouter.getInstance().build("/UserLib/BindMobileActivity");
        postcard.withString(EXTRA_TYPE, type);
        postcard.withString(EXTRA_NICKNAME, nickName);
        postcard.withString(EXTRA_UID, uid);
        postcard.withString(EXTRA_HEADURL, headUrl);
        postcard.navigation();
    }

    public static final int REQUEST_REGISTER = 10;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString(EXTRA_TYPE);
        nickName = extras.getString(EXTRA_NICKNAME);
        uid = extras.getString(EXTRA_UID);
        headUrl = extras.getString(EXTRA_HEADURL);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.bind_mobile, true);
        editPhoneNum = $(R.id.editPhoneNum);
        editPassword = $(R.id.editPassword);
        editVerityCode = $(R.id.editVerityCode);
        // Both buttons share the single onClick listener below, which dispatches on the view id.
        btnVerityCode = $(R.id.btnVerityCode, onClick);
        $(R.id.textBind, onClick);

    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The two ifs are separate, but a view has one id, so at most one action runs per
            // click.
            if (v.getId() == R.id.textBind) {
                bind();
            }
            if (v.getId() == R.id.btnVerityCode) {
                getVerityCode();
            }
        }
    };


    public void getVerityCode() {
        String phoneNum = editPhoneNum.getText().toString();
        int errorRes = 0;
        if (ValidateUtil.isEmpty(phoneNum)) {
            errorRes = R.string.shoujikong;
        }

        if (errorRes != 0) {
            mToast.showMessage(getContext().getString(errorRes), Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();

        // This overload takes no area code or id. On failure a message dialog shows the server
        // text.
        UserRequestApi.getCode("3", phoneNum, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String data) {
                mDialog.closeDialog();
                getVerityCodeSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    int time = 60;

    /**
     * For example, a response of "1234" starts the countdown and pre-fills the code field; null or
     * "" leaves the field for the user to type.
     */
    public void getVerityCodeSuccess(String code) {
        delayedSmsBtn();
        if (code != null && !code.equals("")) {
            editVerityCode.setText(code);
        }
    }

    // 验证码倒计时，每秒刷新一次
    private void delayedSmsBtn() {
        // Same countdown as the shared time field: "60S " down to "1S ", then the button is
        // re-enabled with the get-code text and time goes back to 60.
        btnVerityCode.setEnabled(false);

        btnVerityCode.setText(time + "S ");
        if (time > 0)
            this.mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (time - 1 == 0) {
                        btnVerityCode.setEnabled(true);
                        btnVerityCode.setText(R.string.huoquyanzhengma_get);
                        time = 60;
                        return;
                    }
                    time--;
                    delayedSmsBtn();
                }
            }, 1000);
    }


    public void bind() {

        String phoneNum = editPhoneNum.getText().toString();
        String password = editPassword.getText().toString();
        String verityCode = editVerityCode.getText().toString();

        // The checks run in this order and only the first failure is shown. For example, phone
        // "abc" with a valid password and an empty code shows the phone-format error, not the
        // missing-code one.
        int errorRes = 0;

        if (ValidateUtil.isEmpty(phoneNum)) {
            errorRes = R.string.shoujikong;
        } else if (ValidateUtil.isEmpty(password)) {
            errorRes = R.string.mimakong;
        } else if (!ValidateUtil.validatePassword(password)) {
            errorRes = R.string.mimanumber;
        } else if (!ValidateUtil.validateMobileNO(phoneNum)) {
            errorRes = R.string.shoujigeshicuowu;
        } else if (ValidateUtil.isEmpty(verityCode)) {
            errorRes = R.string.qingshuruyanzhengma;
        }


        if (errorRes != 0) {
            mToast.showMessage(getContext().getString(errorRes), Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();

        UserRequestApi.bindMobile(type,uid,nickName,headUrl, phoneNum, password, verityCode, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

            @Override
            public void onSuccess(UserInfoModel model) {
                mDialog.closeDialog();
                bindSuccess(model);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void bindSuccess(UserInfoModel model) {
        // The user info is saved before event 100 is posted and before the screen closes, so it is
        // already in preferences when the event goes out.
        UserPreferences.setUserInfo(model);
        Toast.makeText(mContext, R.string.bind_success, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new EventCenter<>(100));
        finish();
    }

}
