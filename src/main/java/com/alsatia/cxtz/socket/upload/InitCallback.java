/*
 * Handles the init reply of FileUploader.initUpload: a non-empty conclusion.fileName starts the
 * actual upload of the stored path, and anything else only shows a failure toast.
 */
package com.alsatia.cxtz.socket.upload;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class InitCallback implements HttpListener<JSONObject> {
    final String filePath;
    final UploadListener listener;
    final FileUploader uploader;

    InitCallback(FileUploader fileUploader, String filePath, UploadListener uploadListener) {
        this.uploader = fileUploader;
        this.filePath = filePath;
        this.listener = uploadListener;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.log(FileUploader.TAG, "初始化文件服务器返回的数据：" + response);
        JSONObject conclusion = response.get().optJSONObject("conclusion");
        // A missing conclusion gives null and a missing key gives an empty string, and both go to
        // the isEmpty check; on that path the listener is never called.
        String fileName = conclusion == null ? null : conclusion.optString("fileName");
        if (StringUtils.isEmpty(fileName)) {
            ToastUtils.show(this.uploader.context, "初始化文件服务器失败！");
        } else {
            this.uploader.uploadFile(fileName, this.filePath, this.listener);
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // A network failure also only shows a toast, and the listener gets no callback.
        ToastUtils.show(this.uploader.context, "初始化文件服务器失败！");
    }
}
