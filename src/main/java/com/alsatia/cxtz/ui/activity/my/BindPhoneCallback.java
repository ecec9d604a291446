/*
 * Handles the server reply to a phone-binding request from BoundPhoneActivity. On status "1" it
 * saves the bound number in Preferences under "phone", broadcasts a user-info refresh intent and
 * closes the activity. Otherwise it shows the server's describe text, or a generic failure toast
 * when that text is empty.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.helper.Preferences;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class BindPhoneCallback implements HttpListener<JSONObject> {

    final BoundPhoneActivity activity;
    /**
     * The number this request was sent for; it is written to preferences only after the server
     * confirms status "1".
     */
    final String phone;

    BindPhoneCallback(BoundPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }


    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.debug(activity.self, "绑定手机号：" + response);
        // A null response is ignored silently, with no toast and the activity left open.
        if (response != null) {
            if (TextUtils.equals("1", response.get().optString("status"))) {
                ToastUtils.show(activity.self, "手机号绑定成功！");
                Preferences.getInstance(activity.self).putString("phone", phone);
                // The preference write comes first, so it is already done when any receiver of
                // this broadcast runs.
                activity.sendBroadcast(new Intent("com.alsatia.cxtz.action.REFRESH_USER_INFO"));
                activity.finish();
            } else {
                String describe = response.get().optString("describe");
                ToastUtils.show(activity.self, StringUtils.isEmpty(describe) ? "手机号绑定失败！" : describe);
            }
        }
    }

    /**
     * Transport failures show the same generic toast as a rejected bind, and the activity stays
     * open.
     */
    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        ToastUtils.show(activity.self, "手机号绑定失败！");
    }
}
