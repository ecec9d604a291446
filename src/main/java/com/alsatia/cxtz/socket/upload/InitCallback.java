package com.alsatia.cxtz.socket.upload;

import com.tonghz.android.e.e;
import com.yolanda.nohttp.rest.q;

import org.json.JSONObject;

class InitCallback implements com.tonghz.android.d.b.d<JSONObject> {
    final String filePath;
    final UploadListener listener;
    final FileUploader uploader;

    InitCallback(FileUploader fileUploader, String filePath, UploadListener uploadListener) {
        this.uploader = fileUploader;
        this.filePath = filePath;
        this.listener = uploadListener;
    }

    @Override
    public void a(int i, q<JSONObject> response) {
        com.tonghz.android.e.c.a(FileUploader.TAG, "初始化文件服务器返回的数据：" + response);
        String fileName = response.e().optJSONObject("conclusion").optString("fileName");
        if (e.a((CharSequence) fileName)) {
            com.tonghz.android.widgets.a.a(this.uploader.context, "初始化文件服务器失败！");
        } else {
            this.uploader.uploadFile(fileName, this.filePath, this.listener);
        }
    }

    @Override
    public void a(int i, String str, Object obj, Exception exception, int i2, long j) {
        com.tonghz.android.widgets.a.a(this.uploader.context, "初始化文件服务器失败！");
    }
}
