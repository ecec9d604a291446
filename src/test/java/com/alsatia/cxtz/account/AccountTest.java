package com.alsatia.cxtz.account;

import android.app.Activity;
import android.widget.TextView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;

/** Typing, clicking and waiting as a user of the account screens does. */
abstract class AccountTest extends AppTest {

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast says this. */
    static void seeToast(String expected) {
        // The message carries the latest toast, so a timeout shows what appeared instead.
        assertTrue("toast " + expected + ", saw " + ShadowToast.getTextOfLatestToast(),
                Screens.runUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * Types the phone and asks for a code; waits until the server has sent it and the app (the screen or fragment
     * that keeps it) holds its serial, which goes with the typed code for the server to check. Returns the code.
     */
    String askCode(Activity screen, Object holder, int phoneId, int buttonId, String phone) {
        type(screen, phoneId, phone);
        click(screen, buttonId);
        // Both must hold: the server has issued the code, and the holder has the serial sent with
        // it. The field is read by the name "serial", so renaming it breaks these tests.
        assertTrue(Screens.runUntil(() -> servers.app.accounts().captchaFor(phone) != null
                && ReflectionHelpers.<String>getField(holder, "serial") != null, 5000));
        return servers.app.accounts().captchaFor(phone);
    }

    /** Opens the screen a button of the login screen leads to. */
    static Activity fromLogin(int button) {
        click(Screens.open(LoginActivity.class), button);
        return Screens.follow(1000);
    }

    /** The seeded user on the My tab. */
    static MainActivity openMyTab() {
        logInSeededUser();
        // The same values a login stores, which the My tab shows.
        preferences().putString("registerTime", "2016-05-20 10:00:00");
        preferences().putString("userIcon", "avatar_10001.png");
        MainActivity main = Screens.open(MainActivity.class);
        click(main, R.id.setting_tab_radio);
        // The tab's views are added after the click; the logout view existing marks the tab as
        // ready.
        Screens.runUntil(() -> main.findViewById(R.id.logout) != null, 2000);
        return main;
    }
}
