/*
 * Drives the registration screen through its own widgets against the test app server: it is opened
 * from the login screen, asks for an SMS code for a phone, fills the form and submits. Each test
 * then checks the toast shown, whether the screen finishes, and what a later login stores in the
 * preferences. The interaction helpers used here (fromLogin, type, click, seeToast, preferences
 * and the longer askCode) come from AccountTest.
 */
package com.alsatia.cxtz.account;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.AppServer;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AccountTest {

    private static final String PHONE = "13700000001";

    /**
     * Finds the form fragment held in the register content container and hands it to the inherited
     * askCode with this form's phone field and get-code button, so the code is requested the way a
     * user would request it.
     */
    private String askCode(Activity register, String phone) {
        Fragment form = ((FragmentActivity) register).getSupportFragmentManager().findFragmentById(R.id.fl_register_content);
        return askCode(register, form, R.id.et_register_phone, R.id.btn_register_get_captcha, phone);
    }

    @Test
    public void aNewPhoneAccountIsRegisteredAndLogsIn() {
        Activity register = fromLogin(R.id.btn_register);
        type(register, R.id.et_register_captcha, askCode(register, PHONE));
        type(register, R.id.et_register_pwd, "pass88");
        type(register, R.id.et_register_nickname, "海陵人");
        // Choosing the female button is what makes the stored gender read "1" after login.
        click(register, R.id.rb_register_female);
        click(register, R.id.btn_register_submit);
        seeToast("注册成功！");
        assertTrue(register.isFinishing());

        // Logging in with the new phone and password proves the account really exists on the
        // server.
        LoginTest.logIn(PHONE, "pass88");
        assertEquals(MainActivity.class, Screens.follow(5000).getClass());
        assertEquals("海陵人", preferences().getString("username", null));
        assertEquals("1", preferences().getString("gender", null));
    }

    @Test
    public void aWrongCodeOrATakenPhoneIsRefused() {
        Activity register = fromLogin(R.id.btn_register);
        String code = askCode(register, PHONE);
        // Types a code that is sure to differ from the real one: 000000 unless the server issued
        // 000000, in which case 111111.
        type(register, R.id.et_register_captcha, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_register_pwd, "pass88");
        type(register, R.id.et_register_nickname, "海陵人");
        click(register, R.id.btn_register_submit);
        seeToast("验证码错误或已过期"); // the server checks the code; the app never sees it
        assertFalse(register.isFinishing());

        // The seeded phone is already registered, so the code request is refused before any code
        // is sent.
        type(register, R.id.et_register_phone, AppServer.SEED_PHONE);
        click(register, R.id.btn_register_get_captcha);
        seeToast("该手机号已被注册或绑定");
        // After the refusal the button shows its retry label again.
        assertEquals("重新获取", text(register, R.id.btn_register_get_captcha));
        assertNotNull(servers.app.accounts().captchaFor(PHONE)); // the first code was not used up
    }
}
