package com.alsatia.cxtz;

import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.server.AppServer;
import com.alsatia.cxtz.server.Servers;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.sharesdk.framework.ShareSDK;

/** Each test gets fresh replacement servers and a fresh app (singletons outlive Robolectric's app, so they are reset). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Servers servers;

    @Before
    public void startServers() throws Exception {
        Field instance = Preferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShareSDK.reset();
        MKOfflineMap.reset();
        BaiduNaviManager.reset();
        servers = Servers.start();
    }

    @After
    public void stopServers() {
        servers.stop();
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
}
