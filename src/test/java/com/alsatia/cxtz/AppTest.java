package com.alsatia.cxtz;

import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.server.Servers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Each test gets fresh replacement servers and a fresh app (the preferences singleton outlives Robolectric's app). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Servers servers;

    @Before
    public void startServers() throws Exception {
        Field instance = Preferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        servers = Servers.start();
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    protected static Preferences preferences() {
        return Preferences.getInstance(RuntimeEnvironment.getApplication());
    }
}
