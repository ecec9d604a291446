/*
 * Start screen. On first start it opens the guide and closes itself. Otherwise it shows the
 * loading image and requests a remote version flag. VersionCheckCallback then either moves to the
 * main screen after a delay or closes this screen.
 */
package com.alsatia.cxtz.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.tonghz.android.image.ImageLoaderHelper;
import com.tonghz.android.image.ImageUriHelper;
import com.tonghz.android.net.http.RequestManager;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.Preferences;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

public class LoadingActivity extends BaseActivity {

    private ImageView logoView;

    /**
     * 检查版本
     */
    private void checkVersion() {
        final Request versionRequest = NoHttp.createJsonObjectRequest("http://git.example/demo/config/raw/master/ver/");
        // 136 is handed over as the request's what value, which comes back in the callback's what
        // argument.
        RequestManager.getInstance().add(this, 136, versionRequest, new VersionCheckCallback(this), false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag defaults to true, so a fresh install with no stored value goes to the guide.
        boolean isFirstStart = Preferences.getInstance(this).getBoolean("isFirstStart", true);
        if (isFirstStart) {
            openActivity(GuideActivity.class);
            finish();
        } else {
            setContentView(R.layout.activity_loading);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        logoView = (ImageView) findViewById(R.id.logo_image_view);
    }

    @Override
    protected void initViews() {
        ImageLoaderHelper.getInstance().displayImage(ImageUriHelper.fromDrawable(R.mipmap.img_loading_background), logoView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The version request starts only from initData, after the layout and logo are set up.
        checkVersion();
    }
}
