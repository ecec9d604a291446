/*
 * Checks what the app does at launch and on the main tabs. The loading screen picks its next
 * screen from the stored first-start flag and the version the app server reports: a first start
 * goes to the three-page guide, a later start with the server's default version goes to the main
 * tabs, and any other version closes the app. A logged-out user who taps either guarded tab is
 * sent to login while the common tab stays selected.
 */
package com.alsatia.cxtz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.GuideActivity;
import com.alsatia.cxtz.ui.activity.LoadingActivity;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartUpTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensTheMainTabs() {
        LoadingActivity loading = Screens.open(LoadingActivity.class);
        // On a first start the loading screen finishes at once, without waiting for the server.
        assertTrue(loading.isFinishing());
        Activity guide = Screens.open(Screens.nextStarted());
        assertEquals(GuideActivity.class, guide.getClass());

        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Only the last guide page shows the enter button, so nothing is found on the first page.
        assertNull(guideEnterButton(pager));
        pager.setCurrentItem(2);
        // Lets the pager settle on the third page (index 2) and lay out its button before clicking
        // it.
        Screens.runUntil(() -> guideEnterButton(pager) != null, 2000);
        guideEnterButton(pager).performClick();

        assertEquals(MainActivity.class, Screens.follow(3000).getClass());
        // Passing the guide stores the flag as false, which is what sends later launches down the
        // version check.
        assertFalse(preferences().getBoolean("isFirstStart", true));
    }

    @Test
    public void laterStartWithVersionZeroOpensTheMainTabs() {
        preferences().putBoolean("isFirstStart", false);
        LoadingActivity loading = Screens.open(LoadingActivity.class);
        // A later start keeps the loading screen open while it asks the server, and it finishes
        // only once the main tabs open.
        assertFalse(loading.isFinishing());
        assertEquals(MainActivity.class, Screens.follow(5000).getClass());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void anyOtherVersionClosesTheApp() {
        // Any version other than the default makes the loading screen finish with no screen
        // started.
        servers.app.setVersion("2");
        preferences().putBoolean("isFirstStart", false);
        LoadingActivity loading = Screens.open(LoadingActivity.class);
        assertTrue(Screens.runUntil(loading::isFinishing, 5000));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void newsAndMyAskALoggedOutUserToLogIn() {
        MainActivity main = Screens.open(MainActivity.class);
        // Each guarded radio starts login instead of switching, so the tab tag stays common after
        // each click.
        for (int radio : new int[]{R.id.account_tab_radio, R.id.setting_tab_radio}) {
            main.findViewById(radio).performClick();
            Intent next = Screens.nextStarted();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("common", tabs(main).getCurrentTabTag());
        }
        // The finance radio is not guarded: it switches to the tab tagged drive and starts
        // nothing.
        main.findViewById(R.id.finance_tab_radio).performClick();
        assertEquals("drive", tabs(main).getCurrentTabTag());
        assertNull(Screens.nextStarted());
    }

    private static TabHost tabs(Activity main) {
        return main.findViewById(android.R.id.tabhost);
    }
}
