/*
 * Supplies the guide's fixed three pages. Each is a GuideFragment built from its index and, when
 * the launching intent has one, the fromTag extra.
 */
package com.alsatia.cxtz.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alsatia.cxtz.ui.fragment.GuideFragment;

class GuidePagerAdapter extends FragmentPagerAdapter {
    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;

        // The intent is read again on every call, so each page gets the tag. Without the extra,
        // the fragment receives null.
        if (activity.getIntent().hasExtra("fromTag")) {
            String fromTag = activity.getIntent().getStringExtra("fromTag");
            fragment = GuideFragment.newInstance(i, fromTag);
        } else {
            fragment = GuideFragment.newInstance(i, null);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // getItem is therefore asked only for indexes 0, 1 and 2.
        return 3;
    }
}
