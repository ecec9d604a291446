/*
 * Tests the password reset opened from the login screen. A code is requested for the phone, read
 * from the server's record of sent codes and typed back with a new password; the server checks the
 * code. A successful reset is proven by logging in: the old password must fail and the new one
 * open the main tabs.
 */
package com.alsatia.cxtz.account;

import android.app.Activity;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.AppServer;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordTest extends AccountTest {

    private static final String PHONE = AppServer.SEED_PHONE;

    /**
     * The reset screen itself holds the serial, so it is passed as both screen and holder.
     */
    private String askCode(Activity forgot, String phone) {
        return askCode(forgot, forgot, R.id.et_phone_num, R.id.btn_get_captcha, phone);
    }

    @Test
    public void aResetPasswordLogsIn() {
        Activity forgot = fromLogin(R.id.btn_forgot_password);
        type(forgot, R.id.et_captcha, askCode(forgot, PHONE));
        type(forgot, R.id.et_new_pwd, "newpw7");
        click(forgot, R.id.btn_submit);
        seeToast("密码重置成功！");
        assertTrue(forgot.isFinishing());

        // The seeded password no longer works after the reset, so the server really changed it.
        LoginTest.logIn(PHONE, AppServer.SEED_PASSWORD);
        seeToast("登录失败！");
        LoginTest.logIn(PHONE, "newpw7");
        assertEquals(MainActivity.class, Screens.follow(5000).getClass());
    }

    @Test
    public void aWrongCodeOrAnUnknownPhoneIsRefused() {
        Activity forgot = fromLogin(R.id.btn_forgot_password);
        String code = askCode(forgot, PHONE);
        // Picks a six-digit code sure to differ from the one sent, whatever it is.
        type(forgot, R.id.et_captcha, code.equals("000000") ? "111111" : "000000");
        type(forgot, R.id.et_new_pwd, "newpw7");
        click(forgot, R.id.btn_submit);
        seeToast("验证码错误或已过期"); // the server checks the code; the app never sees it
        assertFalse(forgot.isFinishing());

        // A fresh screen keeps the first attempt's state out of the second case.
        forgot = fromLogin(R.id.btn_forgot_password);
        type(forgot, R.id.et_phone_num, "13700000002");
        click(forgot, R.id.btn_get_captcha);
        seeToast("该手机号未注册");
        // After the refusal the code button offers another try at once.
        assertEquals("重新获取", text(forgot, R.id.btn_get_captcha));
    }
}
