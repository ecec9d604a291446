/*
 * Handles the reply to a feedback submission from FeedbackActivity. Only request code 136 is acted
 * on: status "1" shows a success toast and finishes the activity; any other status shows the
 * server's describe text or a generic failure toast.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class FeedbackCallback implements HttpListener<JSONObject> {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        // Replies with any other request code reach this listener but are ignored.
        switch (what) {
            case 136:
                LogUtils.debug(activity.self, "意见反馈：" + String.valueOf(response.get()));
                if (TextUtils.equals(response.get().optString("status"), "1")) {
                    ToastUtils.show(activity.self, "提交成功！");
                    activity.finish();
                } else {
                    String describe = response.get().optString("describe");
                    ToastUtils.show(activity.self, StringUtils.isEmpty(describe) ? "提交失败！" : describe);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Transport failures produce no toast and leave the activity open.
     */
    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }
}
