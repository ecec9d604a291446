/*
 * Runs after the version check passes. Unless the loading screen is already finishing, it opens
 * the main screen and closes the loading screen.
 */
package com.alsatia.cxtz.ui.activity;

class GoToMainRunnable implements Runnable {
    final VersionCheckCallback callback;

    GoToMainRunnable(VersionCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.isFinishing()) { // 用户已离开启动页
            return;
        }
        callback.activity.openActivity(MainActivity.class);
        callback.activity.finish();
    }
}
