package com.alsatia.cxtz.ui.activity;

class GoToMainRunnable implements Runnable {
    final VersionCheckCallback parent;

    GoToMainRunnable(VersionCheckCallback _this) {
        this.parent = _this;
    }

    @Override
    public void run() {
        if (parent.activity.isFinishing()) { // 用户已离开启动页
            return;
        }
        parent.activity.openActivity(MainActivity.class);
        parent.activity.finish();
    }
}
