package com.alsatia.cxtz.ui.activity;

class GoToMainRunnable implements Runnable {
    final VersionCheckCallback parent;

    GoToMainRunnable(VersionCheckCallback _this) {
        this.parent = _this;
    }

    @Override
    public void run() {
        parent.activity.openActivity(MainActivity.class);
        parent.activity.finish();
    }
}
