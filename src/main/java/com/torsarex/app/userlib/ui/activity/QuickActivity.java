/*
 * Runs a deprecated quick-verification screen: the user picks a service staff member, enters a
 * phone number and an SMS code, then submits them for verification. Tapping the staff row loads
 * the staff list from the server into a picker, and the pick stores both the staff item and that
 * staff member's phone in shared fields. getVerityCode needs the entered phone to equal that
 * stored phone, and showCommit needs a pick to have been made. A successful submit saves the
 * returned user info and posts event 111, which onEventComming answers by closing the screen.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickers;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListUserServiceModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserServiceModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Route(path = "/UserLib/QuickActivity")
public class QuickActivity extends BaseActivity implements View.OnClickListener {


    TextView textkefu, quick_commit;
    RelativeLayout kefu_name;
    EditText textnum, textYanzheng;
    CustomPickers customPickers;
    /**
     * Staff item last picked; it stays null until a pick is made, and showCommit refuses to submit
     * while it is null.
     */
    CustomPickerItem servicePickerItem;//客服
    private ArrayList<UserServiceModel> list;
    Button Quick_Yanzheng_fasong;
    /**
     * Phone of the staff member last picked; it is set in the picker listener and compared with
     * the typed phone before a code is requested.
     */
    String servicePhone;


    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/QuickActivity").navigation();
    }

    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quick;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("快速认证", true);
        customPickers = (CustomPickers) $(R.id.customPicker);
        kefu_name = (RelativeLayout) $(R.id.kefu_name);
        quick_commit = (TextView) $(R.id.quick_commit);
        textkefu = (TextView) $(R.id.textkefu);
        textnum = (EditText) $(R.id.textnum);
        textYanzheng = (EditText) $(R.id.textYanzheng);
        Quick_Yanzheng_fasong = (Button) $(R.id.Quick_Yanzheng_fasong);
        // These lookups pass this activity, which routes taps on the three views to onClick.
        $(R.id.kefu_name, this);
        $(R.id.quick_commit, this);
        $(R.id.Quick_Yanzheng_fasong, this);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kefu_name) {
            // Hides the soft keyboard before the staff picker opens.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(kefu_name.getWindowToken(), 0);
            showkefu();
        } else if (v.getId() == R.id.quick_commit) {
            showCommit();
        } else if (v.getId() == R.id.Quick_Yanzheng_fasong) {
            getVerityCode();
        }
    }

    public void getVerityCode() {
        String telphone = textnum.getText().toString();
        int errorMsg = 0;
        if (ValidateUtil.isEmpty(telphone)) {
            errorMsg = R.string.shoujikong;
        } else if (telphone.equals(servicePhone) || telphone == servicePhone) {
        } else {
            mToast.showMessage("手机号与客服人员不匹配", 0);
            Log.e("q", "qweqeqeq" + servicePhone);
            return;
        }
        if (errorMsg != 0) {
            mToast.showMessage(getContext().getString(errorMsg), Toast.LENGTH_SHORT);
            return;
        }
        mDialog.showLoadingDialog();
        // Success closes the loading dialog and starts the button countdown; failure shows the
        // server message in a dialog.
        UserRequestApi.getCode("5", telphone, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onSuccess(String code) {
                mDialog.closeDialog();
                getVerifyCodeSuccess(code);
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.showMsgDialog(null, msg);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 获取按钮的倒计时
     */
    int time = 60;

    /**
     * Same countdown as in the other screen: the button is disabled and goes from "60S " down to
     * "1S " about once a second, then is enabled again with time reset to 60.
     */
    private void delayedSmsBtn() {
        Quick_Yanzheng_fasong.setEnabled(false);
        Quick_Yanzheng_fasong.setText(time + "S ");
        if(time>0){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (time-1 == 0) {
                        Quick_Yanzheng_fasong.setEnabled(true);
                        Quick_Yanzheng_fasong.setText(R.string.huoquyanzhengma_get);
                        time = 60;
                    } else {
                        time--;
                        delayedSmsBtn();
                    }
                }
            }, 1000);
        }
    }

    public void getVerifyCodeSuccess(String code) {
        //获取验证码成功
        delayedSmsBtn();
    }

    /**
     * 提交
     */
    private void showCommit() {
        // The pick must exist first; after that the phone must be non-empty and a valid mobile
        // number. The code field is not checked here.
        String servicerId = null;
        if (servicePickerItem != null) {

            servicerId = servicePickerItem.getId();
        }
        String telphone = textnum.getText().toString();
        String code = textYanzheng.getText().toString();

        if (servicePickerItem == null) {
            mToast.showMessage("请选择客服", 0);
            return;
        }
        if (ValidateUtil.isEmpty(telphone)) {
            mToast.showMessage("手机号不能为空", 0);
            return;
        }
        if (!ValidateUtil.validateMobileNO(telphone)) {
            mToast.showMessage("手机号格式错误", 0);
            return;
        }

        // Any failure shows the same wrong-number toast, whatever the server returned.
        UserRequestApi.getRenZhengList(null, "2", servicerId, telphone, code, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onFailure(int code, String msg) {
                Log.e("TAG", "快速onFailure " + code + msg);
                mToast.showMessage("请输入正确的手机号码", 0);
            }

            @Override
            public void onSuccess(UserInfoModel model) {
                Log.e("TAG", "审核" + model.toString());
                Toast.makeText(mContext, "认证成功", Toast.LENGTH_SHORT).show();
                // Keeps the token of the stored user, because the returned model replaces the
                // stored user info as a whole.
                model.setToken(UserPreferences.getUserInfo().getToken());
                UserPreferences.setUserInfo(model);
                // Event 111 is the code that onEventComming uses to finish this screen.
                EventBus.getDefault().post(new EventCenter(111));

            }

            @Override
            public void onTokenFail() {

            }
        });


    }



    private void showkefu() {
        UserRequestApi.getKeFuList(new BaseRequestApi.ResponseMoldel<ListUserServiceModel>() {
            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(ListUserServiceModel data) {
                showUser(data);
            }

            private void showUser(final ListUserServiceModel data) {
                List<CustomPickerItem> listkefu = new ArrayList<>();
                // Builds the picker items from id and name in the same order as the server list,
                // so a picker position also indexes that list.
                for (int n = 0; n < data.getUserServicelist().size(); n++) {
                    listkefu.add(new CustomPickerItem(data.getUserServicelist().get(n).getId(), data.getUserServicelist().get(n).getName()));
                }
                customPickers.show(listkefu, servicePickerItem);
                customPickers.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                    @Override
                    public void OnSelect(int position, CustomPickerItem selectItem) {
                        servicePickerItem = selectItem;
                        textkefu.setText(selectItem.name);
                        // Uses the picker position to read the phone from the server list, which
                        // works because both lists have the same order.
                        servicePhone = data.getUserServicelist().get(position).getPhone();
                    }
                });
            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only event 111 closes this screen; every other code is only passed to the base class.
        if (eventCenter.getEventCode() == 111) {
            finish();
        }
    }
}
