/*
 * Refreshes MyFragment's header when the refresh broadcast arrives. It re-reads the name,
 * registration time, avatar and phone from the fragment's store and repeats the display rules of
 * MyFragment.initData, so the two copies must be kept in step. It writes to the fragment's views
 * directly, so it relies on initView having found them and on initData having set userStore.
 */
package com.alsatia.cxtz.ui.fragment.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tonghz.android.image.ImageLoaderHelper;
import com.tonghz.android.image.UrlBuilder;
import com.tonghz.android.util.StringUtils;
import com.alsatia.cxtz.R;

/**
* 广播监听类，刷新用户信息
*/
class UserInfoReceiver extends BroadcastReceiver {
    final MyFragment fragment;

    UserInfoReceiver(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.usernameView.setText(fragment.userStore.getString("username", null));
        fragment.registerTimeView.setText(String.format(fragment.getString(R.string.label_register_time),
                fragment.userStore.getString("registerTime", "")));

        String iconUrl = fragment.userStore.getString("userIcon", "");
        if (!StringUtils.isEmpty(iconUrl)) {
            if (iconUrl.contains("http://") || iconUrl.contains("https://")) {
                ImageLoaderHelper.getInstance().displayImage(iconUrl, fragment.avatarView, R.mipmap.avatar_default, R.mipmap.avatar_default, R.mipmap.avatar_default);
            } else {
                ImageLoaderHelper.getInstance().displayImage(UrlBuilder.concat("http://pic.example/", iconUrl), fragment.avatarView, R.mipmap.avatar_default, R.mipmap.avatar_default, R.mipmap.avatar_default);

            }
        }

        String phone = fragment.userStore.getString("phone", "");
        // An empty phone shows the same unbound label that MyFragment and UnbindPhoneCallback use.
        if (StringUtils.isEmpty(phone)) {
            fragment.phoneView.setText("未绑定");
        } else {
            fragment.phoneView.setText(phone);
        }
    }
}
