/*
 * Handles the server reply to a profile edit. Status "1" saves the new nickname, any uploaded
 * avatar name and the gender to preferences. It then broadcasts a user-info refresh when the
 * avatar or name changed, and closes the edit screen. Any other status shows the server message or
 * a generic failure, and onFailed leaves the screen open without a message.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.content.Intent;
import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.helper.Preferences;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class ProfileUpdateCallback implements HttpListener<JSONObject> {

    final EditInfoActivity activity;
    final String newName, oldName;

    ProfileUpdateCallback(EditInfoActivity activity, String newName, String oldName) {
        this.activity = activity;
        this.newName = newName;
        this.oldName = oldName;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.debug(activity.self, "修改资料：" + response);
        // A null response returns before any change, keeping the edit screen open.
        if (response == null)
            return;
        JSONObject jsonObject = response.get();
        String status = jsonObject.optString("status");
        if (TextUtils.equals("1", status)) {
            // 修改成功
            Preferences preferences = Preferences.getInstance(activity.self);
            preferences.putString("username", newName);
            // The stored icon is replaced only when an avatar was uploaded, so an existing icon
            // survives a name-only edit.
            if (!StringUtils.isEmpty(activity.avatarUrl)) preferences.putString("userIcon", activity.avatarUrl);
            preferences.putString("gender", activity.gender);
            // A gender-only change is saved but not broadcast. For example, old name "Tom", new
            // name "Tom", no upload and a changed gender sends no broadcast.
            if (!StringUtils.isEmpty(activity.avatarUrl) || !TextUtils.equals(newName, oldName)) {
                activity.sendBroadcast(new Intent("com.alsatia.cxtz.action.REFRESH_USER_INFO"));
            }
            // The screen finishes only on success, so after an error the user can correct the form
            // and resubmit.
            activity.finish();
        } else {
            String describe = jsonObject.optString("describe");
            ToastUtils.show(activity.self, StringUtils.isEmpty(describe) ? "编辑资料失败！" : describe);
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }
}
