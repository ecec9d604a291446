/*
 * Main screen with four fragment tabs held in a FragmentTabHost and driven by a RadioGroup.
 * initViews adds one tab per entry of tabClasses, tagged with the lower-cased name at the same
 * index of tabNames. TabCheckListener reacts to radio changes. On restart, the radio button that
 * matches the current tab tag is toggled so the two stay in step. checkLogin sends a logged-out
 * user to the login screen and returns false.
 */
package com.alsatia.cxtz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.alsatia.cxtz.MyApplication;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;
import com.alsatia.cxtz.ui.fragment.common.CommonFragment;
import com.alsatia.cxtz.ui.fragment.drive.DriveFragment;
import com.alsatia.cxtz.ui.fragment.my.MyFragment;
import com.alsatia.cxtz.ui.fragment.news.NewsFragment;

public class MainActivity extends BaseActivity {

    /**
     * Order matters: index i here pairs with tabNames[i] and with the i-th radio button.
     */
    private static final Class[] tabClasses = {CommonFragment.class, DriveFragment.class, NewsFragment.class, MyFragment.class};
    /**
     * The names serve as tab indicators, and lower-cased they become tab tags, so "Drive" becomes
     * "drive".
     */
    final static String[] tabNames = {"Common", "Drive", "News", "My"};
    FragmentTabHost tabHost;
    RadioGroup tabRadioGroup;

    // 未登录时跳转到登录页并返回false
    final boolean checkLogin() {
        // Only starts LoginActivity; the current screen stays open underneath.
        if (!((MyApplication) getApplication()).isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabRadioGroup = (RadioGroup) findViewById(R.id.tabs_radio_group);
    }

    @Override
    protected void initViews() {
        setTitleResId(R.string.app_name);
        // setup must run before addTab, and realTabContent is the container that holds the tab
        // fragments.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent);
        for (int i = 0; i < tabClasses.length; ++i) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabNames[i].toLowerCase()).setIndicator(tabNames[i]);
            tabHost.addTab(tabSpec, tabClasses[i], null);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        tabRadioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each tag is rebuilt the same way as in initViews, so the tag "news" matches index 2 and
        // toggles the third radio button.
        if (TextUtils.equals(tabHost.getCurrentTabTag(), tabNames[0].toLowerCase())) {
            ((RadioButton) tabRadioGroup.getChildAt(0)).toggle();
        } else if (TextUtils.equals(tabHost.getCurrentTabTag(), tabNames[1].toLowerCase())) {
            ((RadioButton) tabRadioGroup.getChildAt(1)).toggle();
        } else if (TextUtils.equals(tabHost.getCurrentTabTag(), tabNames[2].toLowerCase())) {
            ((RadioButton) tabRadioGroup.getChildAt(2)).toggle();
        } else if (TextUtils.equals(tabHost.getCurrentTabTag(), tabNames[3].toLowerCase())) {
            ((RadioButton) tabRadioGroup.getChildAt(3)).toggle();
        }
    }
}
