/*
 * Creates one LocationManager from the application context when the process starts and keeps it in
 * a public field for the rest of the app. It also decides whether a user is logged in by checking
 * for a non-empty userId preference.
 */
package com.alsatia.cxtz;

import android.app.Application;

import com.tonghz.android.util.StringUtils;
import com.alsatia.cxtz.helper.LocationManager;
import com.alsatia.cxtz.helper.Preferences;

public class MyApplication extends Application {

    public LocationManager locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        locationService = new LocationManager(getApplicationContext());
    }

    /**
     * 登录时保存userId，退出时删除
     */
    public boolean isLoggedIn() {
        // The null default covers a user who never logged in. The result is true only when
        // StringUtils.isEmpty rejects the stored userId.
        return !StringUtils.isEmpty(Preferences.getInstance(this).getString("userId", null));
    }
}
