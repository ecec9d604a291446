/*
 * Checks sign-in through the third-party buttons on the login screen, with the system property
 * "sharesdk.outcome" choosing how the authorisation ends. A first WeChat sign-in creates a server
 * account named after the platform and logs in. A second sign-in after the local user info is
 * cleared must reach the same user id. Error and cancel outcomes must show their toasts, start no
 * screen and store no user.
 */
package com.alsatia.cxtz.account;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ThirdPartyLoginTest extends AccountTest {

    @Test
    public void unknownAccountIsRegisteredAndAKnownOneLogsStraightIn() {
        LoginActivity login = Screens.open(LoginActivity.class);
        click(login, R.id.btn_auth_wechat);
        assertEquals(MainActivity.class, Screens.follow(5000).getClass());
        // The user id saved by the first sign-in is the key for looking up the account the server
        // created.
        String userId = preferences().getString("userId", null);
        assertEquals("微信用户", servers.app.accounts().user(userId).get("nickname"));
        assertEquals("微信用户", preferences().getString("username", null));
        assertEquals("1", preferences().getString("gender", null));

        // Clearing the stored user info stands for logging out, so the next tap must find the
        // existing account instead of creating a second one.
        preferences().clearUserInfo();
        login = Screens.open(LoginActivity.class);
        click(login, R.id.btn_auth_wechat); // still authorised: signs out of WeChat and in again
        assertEquals(MainActivity.class, Screens.follow(5000).getClass());
        assertEquals(userId, preferences().getString("userId", null));
        assertEquals("1", preferences().getString("gender", null));
    }

    @Test
    public void aRefusedOrCancelledAuthorisationSaysSo() {
        LoginActivity login = Screens.open(LoginActivity.class);
        System.setProperty("sharesdk.outcome", "error");
        click(login, R.id.btn_auth_sinawb);
        seeToast("caught error: SinaWeibo refused the request");
        System.setProperty("sharesdk.outcome", "cancel");
        click(login, R.id.btn_auth_qq);
        seeToast("授权操作已取消！");
        // Neither refused outcome may open any screen.
        assertNull(Screens.nextStarted());
        // No user is stored: the read gives the empty string, not the null default.
        assertEquals("", preferences().getString("userId", null));
    }
}
