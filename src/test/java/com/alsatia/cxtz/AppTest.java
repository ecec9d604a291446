package com.alsatia.cxtz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.server.AppServer;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.server.Servers;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets fresh replacement servers and a fresh app (singletons outlive Robolectric's app, so they are reset). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Servers servers;

    @Before
    public void startServers() throws Exception {
        // Clearing the static field makes the next getInstance build one against this test's
        // application instead of an earlier test's.
        Field instance = Preferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // These SDK classes keep static state as well; resetting them before the servers start
        // keeps one test's sign-ins and downloads out of the next.
        ShareSDK.reset();
        MKOfflineMap.reset();
        BaiduNaviManager.reset();
        servers = Servers.start();
    }

    @After
    public void stopServers() {
        servers.stop();
        System.clearProperty("sharesdk.outcome"); // sign-in and sharing complete again
        System.clearProperty("location.type");    // the device has a fix again
    }

    /** Stores the seeded user as a login would. */
    protected static void logInSeededUser() {
        preferences().putString("userId", AppServer.SEED_USER_ID);
        preferences().putString("username", "泰州小明");
        preferences().putString("phone", AppServer.SEED_PHONE);
    }

    protected static Preferences preferences() {
        return Preferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** True once every loading dialog the app showed is gone: each answer it showed one for has landed. */
    protected static boolean loadingDone() {
        // Shown dialogs stay in this list after dismissal, so only ones still showing count. With
        // none ever shown this is true, so callers pair it with a check on the data.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** Checks the question, confirms it, and returns the dial screen the app starts. */
    protected static Intent confirmDial(AlertDialog dialog, String question) {
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.runUntil(() -> true, 1000);
        Intent dial = Screens.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial;
    }

    /** The guide's enter button on the page now shown, or null. */
    protected static View guideEnterButton(ViewPager pager) {
        // The pager keeps neighbouring pages as children too, so every child is searched and only
        // a visible button counts.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_home);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }
}
