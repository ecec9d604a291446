package com.alsatia.cxtz.socket.upload;

import android.content.Context;
import android.text.TextUtils;

import com.tonghz.android.e.e;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.i;
import com.yolanda.nohttp.o;
import com.yolanda.nohttp.rest.m;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileUploader {
    static final String TAG = FileUploader.class.getSimpleName();
    Context context;

    public FileUploader(Context context) {
        this.context = context;
    }

    final void uploadFile(String fileName, String filePath, UploadListener uploadListener) {
        m request = o.b("http://files.example/upload", RequestMethod.POST);
        request.a("fileName", fileName);
        request.a("position", "0");
        request.a("data", new i(new File(filePath)));
        byte[] fileBytes = null;
        if (!e.a((CharSequence) filePath)) {
            fileBytes = com.tonghz.android.c.a.a(filePath);
        }
        request.a("size", String.valueOf(fileBytes == null ? 0 : fileBytes.length));
        request.a("isDeal", "0");
        request.a("dealImgSize", "");
        com.tonghz.android.d.b.a.a().a(this.context, 8194, request, new UploadCallback(this, uploadListener, fileName), true, "正在上传，请稍候...", true);
    }

    public void initUpload(String fileType, String filePath, String imgWidth, String imgHeight, UploadListener uploadListener) {
        Map params = new HashMap();
        params.put("fileType", fileType);
        byte[] fileBytes = null;
        if (!e.a((CharSequence) filePath)) {
            fileBytes = com.tonghz.android.c.a.a(filePath);
        }
        params.put("fileSize", String.valueOf(fileBytes == null ? 0 : fileBytes.length));
        if (TextUtils.equals("IMAGE", fileType)) {
            params.put("fileSuffix", "jpg");
            if (!e.a((CharSequence) imgWidth)) {
                params.put("imgWidth", imgWidth);
            }
            if (!e.a((CharSequence) imgHeight)) {
                params.put("imgHeight", imgHeight);
            }
        } else if (TextUtils.equals("AUDIO", fileType)) {
            params.put("fileSuffix", "amr");
        } else if (TextUtils.equals("VIDEO", fileType)) {
            params.put("fileSuffix", "mp4");
        }
        m request = o.b("http://files.example/initial", RequestMethod.POST);
        request.a(com.tonghz.android.d.a.a.a(params));
        com.tonghz.android.d.b.a.a().a(this.context, 8193, request, new InitCallback(this, filePath, uploadListener), false, false);
    }
}
