/*
 * Tests the login screen: good credentials store the user and open the main tabs, a wrong password
 * shows a failure toast, and blank or malformed input is refused before anything is sent. Each
 * attempt opens a fresh login screen, types into it and clicks, without waiting, so callers wait
 * on toasts or the next screen themselves.
 */
package com.alsatia.cxtz.account;

import android.app.Activity;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.AppServer;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountTest {

    /**
     * Returned so callers can check whether the screen finished; also used by other tests to log
     * in after a reset.
     */
    static Activity logIn(String account, String password) {
        LoginActivity login = Screens.open(LoginActivity.class);
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_new_pwd, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void goodCredentialsStoreTheUserAndOpenTheMainTabs() {
        Activity login = logIn(AppServer.SEED_PHONE, AppServer.SEED_PASSWORD);
        assertEquals(MainActivity.class, Screens.follow(5000).getClass());
        assertTrue(login.isFinishing());
        // Register time and icon were never typed, so they can only come from the server's answer
        // for the user.
        assertEquals(AppServer.SEED_USER_ID, preferences().getString("userId", null));
        assertEquals("泰州小明", preferences().getString("username", null));
        assertEquals("2016-05-20 10:00:00", preferences().getString("registerTime", null));
        assertEquals("avatar_10001.png", preferences().getString("userIcon", null));
    }

    @Test
    public void wrongPasswordShowsTheFailureToast() {
        // Six characters pass the local format check, so this reaches the server and fails there.
        Activity login = logIn(AppServer.SEED_PHONE, "abc124");
        seeToast("登录失败！");
        // A failed login leaves the stored user id empty, not the seeded id.
        assertEquals("", preferences().getString("userId", null));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void emptyFieldsAndMalformedPasswordAreRefusedBeforeAnyRequest() {
        logIn("", AppServer.SEED_PASSWORD);
        seeToast("请输入用户名！");
        // A password of spaces counts as empty.
        logIn(AppServer.SEED_PHONE, "  ");
        seeToast("请输入密码！");
        // Five characters are refused locally; compare the six-character password above that
        // reaches the server.
        logIn(AppServer.SEED_PHONE, "abc12");
        seeToast("密码格式不正确！");
        // Every request shows a loading dialog, so no dialog at all means none of the three
        // attempts was sent.
        assertNull("no request was sent", ShadowDialog.getLatestDialog());
    }
}
