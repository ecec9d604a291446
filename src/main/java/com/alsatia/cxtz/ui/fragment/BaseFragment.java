/*
 * Common parent of the app's fragments; it adds no members to DmssFragment.
 */
package com.alsatia.cxtz.ui.fragment;

import com.tonghz.android.app.DmssFragment;

public class BaseFragment extends DmssFragment {
}
