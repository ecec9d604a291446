/*
 * Registration screen host. onCreate sets the layout that holds the fragment container, and
 * initData clears the toolbar background and adds the first registration fragment into
 * fl_register_content. Unlike the other account screens, no title is set here.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.os.Bundle;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.alsatia.cxtz.ui.fragment.account.RegisterFragment1;

public class RegisterActivity extends BaseActivity {

    @Override
    protected void initData() {
        setToolbarBackground(android.R.color.transparent);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_register_content, RegisterFragment1.newInstance())
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

}
