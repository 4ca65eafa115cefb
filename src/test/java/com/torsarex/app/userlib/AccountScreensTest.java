/*
 * Drives the account screens through their views against StubServer's users and codes: login by
 * password or code, both register screens and both forgot-password screens. It also covers phone
 * change, third-party binding and quick staff verification. open builds a screen, lets its
 * start-up requests settle and resets sent to the log's size. await then adds the number of
 * requests the next action should send and waits for them, so each step must await exactly the
 * requests it causes, or later waits fall out of step. Outcomes are read from toasts, alert dialog
 * messages, isFinishing and the user stored in UserPreferences.
 */
package com.torsarex.app.userlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.userlib.config.UserRequestConst;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.BindAccountActivity;
import com.torsarex.app.userlib.ui.activity.BindMobileActivity;
import com.torsarex.app.userlib.ui.activity.ChangPhoneActivity;
import com.torsarex.app.userlib.ui.activity.ForgetPwdActivity;
import com.torsarex.app.userlib.ui.activity.ForgetPwdV2Activity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.userlib.ui.activity.QuickActivity;
import com.torsarex.app.userlib.ui.activity.RegisterActivity;
import com.torsarex.app.userlib.ui.activity.RegisterV2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** 账号页面：输入、发码、提交，对照桩服务端的用户与验证码（每次发出的码是 123456） */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The running target for StubServer's request log. open sets it to the current size, and each
     * await raises it by the expected number of new requests.
     */
    private int sent;

    @Before
    public void setUp() {
        StubServer.start();
    }

    /** 等到服务端又收到 n 个请求，并把回复交回主线程 */
    private void await(int n) throws InterruptedException {
        // Polls for about 5 s until the log reaches sent, then sleeps 200 ms and idles again so
        // the reply is shown. A shortfall is not reported here, only by the assertion that
        // follows.
        sent += n;
        for (int i = 0; i < 100 && StubServer.requests().size() < sent; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Start-up requests get 300 ms and two looper idles. sent is then read again so they are not
     * counted against later awaits. Extras are copied onto the launch intent when given.
     */
    private <T extends Activity> T open(Class<T> screen, Intent extras) throws InterruptedException {
        sent = StubServer.requests().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        sent = StubServer.requests().size();
        return activity;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Writes a user with only id and accountNo to UserPreferences, so screens that need a
     * signed-in user start with one and no login request is made.
     */
    private static void signIn(String id, String phone) {
        UserInfoModel user = BaseRequestApi.gson.fromJson("{\"id\":\"" + id + "\",\"accountNo\":\"" + phone + "\"}", UserInfoModel.class);
        UserPreferences.setUserInfo(user);
    }

    @Test
    public void loginChecksInputsThenSignsInByPasswordOrCode() throws Exception {
        LoginV2Activity login = open(LoginV2Activity.class, null);
        ViewPager pager = login.findViewById(R.id.viewpager_login);
        View codePage = pager.getChildAt(0);
        // cb_log is clicked before a code is asked for. With no phone typed, the code request is
        // expected to be refused with a toast, so nothing is awaited.
        login.findViewById(R.id.cb_log).performClick();
        codePage.findViewById(R.id.txt_verification).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        // On the password page, a wrong password costs one request and shows a toast. The right
        // password signs in as user 1001 and finishes the screen.
        pager.setCurrentItem(1);
        View passwordPage = pager.getChildAt(1);
        type(passwordPage, R.id.et_text_account, "13800000001");
        type(passwordPage, R.id.et_password, "abc999");
        login.findViewById(R.id.btn_login).performClick();
        await(1);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        type(passwordPage, R.id.et_password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        await(1);
        assertEquals("1001", UserPreferences.getUserInfo().getId());
        assertTrue(login.isFinishing());

        // A second login screen tests the code path. Asking for the code is one request, and
        // typing a full code is expected to submit it without a click, one request each time.
        // 654321 is refused and 123456 accepted.
        LoginV2Activity again = open(LoginV2Activity.class, null);
        View page = ((ViewPager) again.findViewById(R.id.viewpager_login)).getChildAt(0);
        type(page, R.id.et_text_account, "13800000001");
        again.findViewById(R.id.cb_log).performClick();
        page.findViewById(R.id.txt_verification).performClick();
        await(1);
        type(page, R.id.et_verify_code, "654321");
        await(1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_verify_code, "123456");
        await(1);
        assertTrue(again.isFinishing());
    }

    @Test
    public void registeredAccountCanSignIn() throws Exception {
        // A wrong code leaves the register screen open, and 123456 finishes it. The second round
        // opens a login screen first, so the register screen's result can reach it.
        RegisterV2Activity register = open(RegisterV2Activity.class, null);
        type(register.getWindow().getDecorView(), R.id.et_account, "13800000055");
        register.findViewById(R.id.checkArgeeProtocol).performClick();
        register.findViewById(R.id.txt_verification).performClick();
        await(1);
        type(register.getWindow().getDecorView(), R.id.et_pwd, "pass1234");
        type(register.getWindow().getDecorView(), R.id.et_verify_code, "111111");
        register.findViewById(R.id.btn_submit).performClick();
        await(1);
        assertFalse(register.isFinishing());
        type(register.getWindow().getDecorView(), R.id.et_verify_code, "123456");
        register.findViewById(R.id.btn_submit).performClick();
        await(1);
        assertTrue(register.isFinishing());

        // 注册页把新用户和密码发给登录页，登录页接着登录
        LoginV2Activity login = open(LoginV2Activity.class, null);
        RegisterV2Activity second = open(RegisterV2Activity.class, null);
        type(second.getWindow().getDecorView(), R.id.et_account, "13800000056");
        second.findViewById(R.id.checkArgeeProtocol).performClick();
        second.findViewById(R.id.txt_verification).performClick();
        await(1);
        type(second.getWindow().getDecorView(), R.id.et_pwd, "pass1234");
        type(second.getWindow().getDecorView(), R.id.et_verify_code, "123456");
        second.findViewById(R.id.btn_submit).performClick();
        await(1);
        // An extra idle lets the login screen act on what the register screen sent before the test
        // checks that it finished and reads the stored account number.
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
        assertEquals("13800000056", UserPreferences.getUserInfo().getAccountNo());
    }

    @Test
    public void oldRegisterScreenRefusesAKnownPhone() throws Exception {
        // After the code request, the old register screen reports a known phone in an alert
        // dialog. A new phone then gets a code and registers in one commit request.
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register.getWindow().getDecorView(), R.id.editPhoneNum, "13800000001");
        register.findViewById(R.id.btnVerityCode).performClick();
        await(1);
        assertEquals("该手机号已注册", dialogMessage());

        type(register.getWindow().getDecorView(), R.id.editPhoneNum, "13600000066");
        register.findViewById(R.id.btnVerityCode).performClick();
        await(1);
        type(register.getWindow().getDecorView(), R.id.editPassword, "reg12345");
        type(register.getWindow().getDecorView(), R.id.editVerityCode, "123456");
        register.findViewById(R.id.checkAgreeProtocol).performClick();
        register.findViewById(R.id.textCommit).performClick();
        await(1);
        assertTrue(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetByCode() throws Exception {
        ForgetPwdV2Activity forget = open(ForgetPwdV2Activity.class, null);
        View root = forget.getWindow().getDecorView();
        type(root, R.id.et_account, "13800000077");
        forget.findViewById(R.id.txt_verification).performClick();
        await(1);
        // A phone StubServer does not know is answered with a dialog that offers registration.
        assertEquals("该手机号尚未注册，是否前往注册？", dialogMessage());

        // 网络断开：加载框关闭并提示
        String api = UserRequestConst.API_USER;
        // API_USER is a static field pointed at a local address the test expects no server to
        // answer. It is restored in finally so later requests reach StubServer again.
        UserRequestConst.API_USER = "http://127.0.0.1:9/user!request.action";
        try {
            type(root, R.id.et_account, "13800000001");
            forget.findViewById(R.id.txt_verification).performClick();
            // Polls for up to 2 s for the loading dialog to close. No await is used, because a
            // request to the other address adds nothing to StubServer's log.
            for (int i = 0; i < 40 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(BaseRequestApi.strErrorMsg, ShadowToast.getTextOfLatestToast());
        } finally {
            UserRequestConst.API_USER = api;
        }

        type(root, R.id.et_account, "13800000001");
        forget.findViewById(R.id.txt_verification).performClick();
        await(1);
        type(root, R.id.et_pwd, "abc123");
        type(root, R.id.et_verify_code, "123456");
        forget.findViewById(R.id.btn_submit).performClick();
        await(1);
        assertTrue(forget.isFinishing());

        // The old forgot-password screen submits in one request and reports a wrong code in a
        // dialog.
        ForgetPwdActivity old = open(ForgetPwdActivity.class, null);
        type(old.getWindow().getDecorView(), R.id.editPhoneNum, "13800000001");
        type(old.getWindow().getDecorView(), R.id.editPassword, "abc123");
        type(old.getWindow().getDecorView(), R.id.editVerityCode, "000000");
        old.findViewById(R.id.textCommit).performClick();
        await(1);
        assertEquals("验证码错误", dialogMessage());
    }

    @Test
    public void phoneChangeNeedsThePassword() throws Exception {
        // User 1002 is signed in directly. After the code is sent, a wrong password is refused in
        // a dialog, and the right one finishes the screen and replaces the stored account number.
        signIn("1002", "91234567");
        ChangPhoneActivity change = open(ChangPhoneActivity.class, null);
        View root = change.getWindow().getDecorView();
        type(root, R.id.editPhoneNum, "13700000088");
        change.findViewById(R.id.btnVerityCode).performClick();
        await(1);
        type(root, R.id.editVerityCode, "123456");
        type(root, R.id.editPassword, "wrong99");
        change.findViewById(R.id.textCommit).performClick();
        await(1);
        assertEquals("密码错误", dialogMessage());

        type(root, R.id.editPassword, "hk8888");
        change.findViewById(R.id.textCommit).performClick();
        await(1);
        assertTrue(change.isFinishing());
        assertEquals("13700000088", UserPreferences.getUserInfo().getAccountNo());
    }

    @Test
    public void thirdPartyIdentityIsBoundToAPhone() throws Exception {
        // actionStart is given the application context, so the intent it starts is read from the
        // application's shadow, polling for up to 2 s. That intent's extras then relaunch
        // BindMobileActivity through open.
        BindMobileActivity.actionStart(RuntimeEnvironment.getApplication(), "wechat", "小明", "wx-1", "");
        Intent extras = null;
        for (int i = 0; i < 40 && extras == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            extras = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(BindMobileActivity.class.getName(), extras.getComponent().getClassName());
        BindMobileActivity bind = open(BindMobileActivity.class, extras);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.editPhoneNum, "13800000001");
        bind.findViewById(R.id.btnVerityCode).performClick();
        await(1);
        type(root, R.id.editPassword, "abc999");
        type(root, R.id.editVerityCode, "123456");
        bind.findViewById(R.id.textBind).performClick();
        await(1);
        assertEquals("密码错误", dialogMessage());
        type(root, R.id.editPassword, "abc123");
        bind.findViewById(R.id.textBind).performClick();
        await(1);
        assertTrue(bind.isFinishing());

        // BindAccountActivity gets uniqueId and platformType as extras and binds with a phone and
        // code, without a password.
        BindAccountActivity account = open(BindAccountActivity.class, new Intent().putExtra("uniqueId", "qq-1").putExtra("platformType", "qq"));
        root = account.getWindow().getDecorView();
        type(root, R.id.et_account, "13800000001");
        account.findViewById(R.id.txt_verification).performClick();
        await(1);
        type(root, R.id.et_verify_code, "123456");
        account.findViewById(R.id.btn_submit).performClick();
        await(1);
        assertTrue(account.isFinishing());
    }

    @Test
    public void quickVerificationNeedsThePickedStaffPhone() throws Exception {
        signIn("1001", "13800000001");
        QuickActivity quick = open(QuickActivity.class, null);
        View root = quick.getWindow().getDecorView();
        // Tapping kefu_name costs one request. The second child of customPicker is then picked,
        // and its name must appear in textkefu.
        quick.findViewById(R.id.kefu_name).performClick();
        await(1);
        ((android.view.ViewGroup) quick.findViewById(R.id.customPicker)).getChildAt(1).performClick();
        assertEquals("客服小李", ((TextView) quick.findViewById(R.id.textkefu)).getText().toString());
        type(root, R.id.textnum, "13900000011");
        quick.findViewById(R.id.Quick_Yanzheng_fasong).performClick();
        // A phone that does not match the picked staff member is refused with a toast, and no
        // await follows. The matching phone then sends one request.
        assertEquals("手机号与客服人员不匹配", ShadowToast.getTextOfLatestToast());

        type(root, R.id.textnum, "13900000022");
        quick.findViewById(R.id.Quick_Yanzheng_fasong).performClick();
        await(1);
        type(root, R.id.textYanzheng, "123456");
        quick.findViewById(R.id.quick_commit).performClick();
        await(1);
        assertTrue(quick.isFinishing());
    }
}
