package com.alsatia.cxtz.account;

import android.app.Activity;
import android.widget.TextView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowToast;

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
        assertTrue("toast " + expected + ", saw " + ShadowToast.getTextOfLatestToast(),
                Screens.runUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** The seeded user on the My tab. */
    static MainActivity openMyTab() {
        logInSeededUser();
        preferences().putString("registerTime", "2016-05-20 10:00:00");
        preferences().putString("userIcon", "avatar_10001.png");
        MainActivity main = Screens.open(MainActivity.class);
        click(main, R.id.setting_tab_radio);
        Screens.runUntil(() -> main.findViewById(R.id.logout) != null, 2000);
        return main;
    }
}
