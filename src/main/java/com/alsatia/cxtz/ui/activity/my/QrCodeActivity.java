/*
 * Static screen that shows the activity_qr_code layout under the my_qr_code title, with the
 * standard navigation set up in initData.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.os.Bundle;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;

public class QrCodeActivity extends BaseActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitleResId(R.string.my_qr_code);

        setupNavigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
    }
}
