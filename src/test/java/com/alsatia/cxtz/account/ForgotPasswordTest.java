package com.alsatia.cxtz.account;

import android.app.Activity;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.AppServer;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordTest extends AccountTest {

    private static final String PHONE = AppServer.SEED_PHONE;

    private Activity forgotScreen(String phone) {
        click(Screens.open(LoginActivity.class), R.id.btn_forgot_password);
        Activity forgot = Screens.follow(1000);
        type(forgot, R.id.et_phone_num, phone);
        click(forgot, R.id.btn_get_captcha);
        return forgot;
    }

    @Test
    public void aResetPasswordLogsIn() {
        Activity forgot = forgotScreen(PHONE);
        assertTrue(Screens.runUntil(() -> servers.app.accounts().captchaFor(PHONE) != null, 5000));
        Screens.runUntil(() -> false, 300);
        type(forgot, R.id.et_captcha, servers.app.accounts().captchaFor(PHONE));
        type(forgot, R.id.et_new_pwd, "newpw7");
        click(forgot, R.id.btn_submit);
        seeToast("密码重置成功！");
        assertTrue(forgot.isFinishing());

        LoginTest.logIn(PHONE, AppServer.SEED_PASSWORD);
        seeToast("登录失败！");
        LoginTest.logIn(PHONE, "newpw7");
        assertEquals(MainActivity.class, Screens.follow(5000).getClass());
    }

    @Test
    public void aWrongCodeOrAnUnknownPhoneIsRefused() {
        Activity forgot = forgotScreen(PHONE);
        assertTrue(Screens.runUntil(() -> servers.app.accounts().captchaFor(PHONE) != null, 5000));
        String code = servers.app.accounts().captchaFor(PHONE);
        type(forgot, R.id.et_captcha, code.equals("000000") ? "111111" : "000000");
        type(forgot, R.id.et_new_pwd, "newpw7");
        click(forgot, R.id.btn_submit);
        seeToast("验证码不正确！");
        assertFalse(forgot.isFinishing());

        forgot = forgotScreen("13700000002");
        seeToast("该手机号未注册");
        assertEquals("重新获取", text(forgot, R.id.btn_get_captcha));
    }
}
