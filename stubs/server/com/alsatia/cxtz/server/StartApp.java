// Starts 畅行泰州 under Robolectric, its host here: the replacement servers, then the launcher screen;
// prints the screen that shows and its visible texts. Run with -Dcxtz.later=true for a start after the guide was seen.
package com.alsatia.cxtz.server;

import android.app.Activity;

import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.ui.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Servers servers = Servers.start();
        try {
            if (Boolean.getBoolean("cxtz.later")) {
                Preferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirstStart", false);
            }
            Activity screen = Screens.open(LoadingActivity.class);
            Activity next = Screens.follow(5000);
            while (next != null) {
                screen = next;
                next = Screens.follow(1500);
            }
            Screens.runUntil(() -> false, 1000);
            System.out.println("Screen: " + screen.getClass().getSimpleName()
                    + (screen.isFinishing() ? " (closed)" : ""));
            String texts = Screens.visibleTexts(screen);
            System.out.println(texts.isEmpty() ? "(pictures only, no text)" : texts);
        } finally {
            servers.stop();
        }
    }
}
