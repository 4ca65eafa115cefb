/*
 * Lets the user move the account to a new phone number: they enter the number, request an SMS
 * code, then submit the code with the password. The dialing area (areaCode, shown as "+code", and
 * areaId, sent with it) starts at 86/43. It is replaced by the server's answer for the stored
 * first phone, and the area picker can change it again through onActivityResult. getVerityCode and
 * forgetPwd both read the two area fields at call time, so whichever source wrote them last
 * decides the area that is sent. On success the screen shows a toast, closes, sets the new account
 * number on the stored user info and posts an EventBus event.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.GlobalAreaByPhone;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

@Route(path = "/UserLib/ChangPhoneActivity")
public class ChangPhoneActivity extends BaseActivity {

    public static void actionStart(Context mContext) {
        ARouter.getInstance().build("/UserLib/ChangPhoneActivity").navigation();
    }

    Button btnVerityCode;
    EditText editPhoneNum;
    EditText editVerityCode;
    EditText editPassword;
    LinearLayout linShowPwd;
    ImageView linShowPwd_imag;
    /**
     * True while the password shows as plain text; only the linShowPwd click handler changes it
     * after initViewsAndEvents sets it to false.
     */
    boolean isShowpassw;
    UserInfoModel mUserInfoModel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_changephone;
    }

    private TextView txtPhoneArea;
    /**
     * Ties the picker launch in onClick to the matching case in onActivityResult; both must use
     * this same value.
     */
    private final int REQUEST_CODE = 1105;
    /**
     * Defaults used until queryGlobalAreaByPhone or the picker replaces them; areaId and areaCode
     * are always written as a pair.
     */
    private String areaId = "43";
    private String areaCode = "86";

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("修改手机号", true);
        txtPhoneArea = (TextView) $(R.id.txt_phone_area, onClick);
        $(R.id.ll_area, onClick);
        linShowPwd = (LinearLayout) $(R.id.linShowPwd);
        linShowPwd_imag = (ImageView) $(R.id.linShowPwd_imag);

        editPhoneNum = (EditText) $(R.id.editPhoneNum);
        editVerityCode = (EditText) $(R.id.editVerityCode);
        editPassword = (EditText) $(R.id.editPassword);
        btnVerityCode = (Button) $(R.id.btnVerityCode);
        $(R.id.btnVerityCode, onClick);
        $(R.id.textCommit, onClick);
        // Start masked with the matching icon so the toggle's first tap reveals the text.
        isShowpassw = false;
        linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
        linShowPwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips between masked (PasswordTransformationMethod) and plain
                // (HideReturnsTransformationMethod) text and swaps the icon to match.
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
                // The toggle is visible only while the field holds text; emptying the field hides
                // it but leaves isShowpassw and the current transformation as they were.
                if (editPassword.getText().length() > 0) {
                    linShowPwd.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd.setVisibility(View.GONE);
                }
            }
        });
        // Runs after txtPhoneArea is bound, since the query writes to it at once.
        queryGlobalAreaByPhone();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The area row and its label both open the picker and pass the current code as
            // "areaNum"; the choice comes back in onActivityResult under REQUEST_CODE.
            if (v.getId() == R.id.ll_area || v.getId() == R.id.txt_phone_area) {
                ARouter.getInstance().build("/equipment/PhoneAreaActivity").
                        withString("areaNum", areaCode).
                        navigation(ChangPhoneActivity.this, REQUEST_CODE);

            } else if (v.getId() == R.id.textCommit) {
                // forgetPwd here sends the phone change request, not a password reset.
                forgetPwd();
            } else if (v.getId() == R.id.btnVerityCode) {
                getVerityCode();
            }
        }

    };

    private void queryGlobalAreaByPhone() {
        // Shows the current default code immediately; if the lookup fails or the token is
        // rejected, the defaults stay in place.
        String phone = UserPreferences.getFirstPhone();
        txtPhoneArea.setText("+" + areaCode);
        UserRequestApi.queryGlobalAreaByPhone(phone, new BaseRequestApi.ResponseMoldel<GlobalAreaByPhone>() {
            @Override
            public void onSuccess(GlobalAreaByPhone data) {
                areaCode = data.getAreaCode();
                areaId = data.getId();
                txtPhoneArea.setText("+" + areaCode);
            }

            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no Intent, leaves the current area untouched.
        if (resultCode != RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case REQUEST_CODE:
                areaId = data.getStringExtra("id");
                areaCode = data.getStringExtra("areaCode");
                txtPhoneArea.setText("+" + areaCode);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the inputs locally, then sends number, code, password and the current area pair
     * through UserRequestApi.changePhone.
     */
    public void forgetPwd() {

        String phone = editPhoneNum.getText().toString();
        String password = editPassword.getText().toString();
        String vertiCode = editVerityCode.getText().toString();

        // Checks run in a fixed order and only the first failure is shown; for example, an empty
        // phone plus an empty password shows just the phone message. 0 means no error, since
        // Android never assigns 0 as a resource ID.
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
        UserRequestApi.changePhone(phone, vertiCode, password, areaCode, areaId, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                mDialog.closeDialog();
                // forgetPwdSuccess calls finish(), but the lines after it still run because finish
                // only schedules the close.
                forgetPwdSuccess();
                Log.e("p", data.toString());
                // Puts the new number on the stored user info in UserPreferences, then posts
                // EventCenter with code 12 on the default EventBus for subscribers elsewhere.
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                userInfoModel.setAccountNo(phone);
                UserPreferences.setUserInfo(userInfoModel);
                Log.e("p", userInfoModel.getAccountNo());
                EventBus.getDefault().post(new EventCenter<>(12));
            }

            @Override
            public void onFailure(int error, String msg) {
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Only emptiness is checked here, and the error shows as a toast rather than the dialog used
     * by forgetPwd.
     */
    public void getVerityCode() {

        String phone = editPhoneNum.getText().toString();

        int errMsg = 0;
        if (ValidateUtil.isEmpty(phone)) {
            errMsg = R.string.shoujikong;
        }
        if (0 != errMsg) {
            mToast.showMessage(getContext().getString(errMsg), 0);
            return;
        }
        mDialog.showLoadingDialog();
        UserRequestApi.getCode("4", phone, areaCode, areaId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String data) {
                mDialog.closeDialog();
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the button usable.
                getVerifyCodeSuccess(data);

            }

            @Override
            public void onFailure(int error, String msg) {
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Seconds left on the resend countdown; delayedSmsBtn resets it to 60 when the countdown ends.
     */
    int time = 60;

    /**
     * Trace from time = 60: the button is disabled and shows "60S ", and each second the runnable
     * decrements and redraws 59, 58 … 1. With time = 1, the check time - 1 == 0 re-enables the
     * button, restores its label and resets time to 60, about 60 seconds in all. While disabled,
     * the button cannot start a second chain.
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


    public void forgetPwdSuccess() {
        Toast.makeText(mContext, "手机号修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    public void getVerifyCodeSuccess(String code) {
        delayedSmsBtn();
    }


    //验证手机号
    public boolean validateMobileNO2(String mobiles) {
        // Accepts only exactly 11 digits starting with 1: "13800000000" passes, while
        // "+8613800000000" and any 10-digit string fail. Null or empty returns false before the
        // regex runs.
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches("^1[0-9]{10}$");
        }
    }


}
