/*
 * Reports the second upload step: success passes the init-assigned file name to the listener, and
 * failure shows a toast.
 */
package com.alsatia.cxtz.socket.upload;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.widgets.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class UploadCallback implements HttpListener<JSONObject> {
    final String fileName;
    final UploadListener listener;
    final FileUploader uploader;

    UploadCallback(FileUploader fileUploader, UploadListener uploadListener, String fileName) {
        this.uploader = fileUploader;
        this.listener = uploadListener;
        this.fileName = fileName;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        if (this.listener != null) {
            this.listener.onUploaded(this.fileName);
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // The listener hears nothing on failure.
        ToastUtils.show(this.uploader.context, "文件上传失败！");
    }
}
