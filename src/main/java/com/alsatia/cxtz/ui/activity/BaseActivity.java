/*
 * Common base for screens with a toolbar and a title view. findViews locates the toolbar, and
 * initViews clears its built-in title and makes it the action bar. Helpers set the title text, the
 * toolbar background and a back button. Each helper does nothing when the view it needs is absent.
 */
package com.alsatia.cxtz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.tonghz.android.app.DmssActivity;
import com.tonghz.android.util.StringUtils;
import com.alsatia.cxtz.R;

public abstract class BaseActivity extends DmssActivity {
    protected Toolbar toolbar;
    /**
     * Reference to this activity, used by helper classes that need a Context.
     */
    public BaseActivity self = this;

    protected void setTitleText(CharSequence text) {
        TextView titleView = (TextView) findViewById(R.id.app_title);
        // Empty text is ignored here, and a zero resource id is ignored below, so the current
        // title stays.
        if (titleView != null && !StringUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    protected void setTitleResId(int textResId) {
        TextView titleView = (TextView) findViewById(R.id.app_title);
        if (titleView != null && textResId != 0) {
            titleView.setText(textResId);
        }
    }

    protected void setToolbarBackground(int backgroundResId) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(backgroundResId);
        }
    }

    /**
     * 给toolbar设置返回按钮，点击后关闭当前页面
     */
    protected void setupNavigation() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.icon_toolbar_back);
            toolbar.setNavigationOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void initViews() {
        // The toolbar's own title is blanked so only the app_title view shows text.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
    }
}
