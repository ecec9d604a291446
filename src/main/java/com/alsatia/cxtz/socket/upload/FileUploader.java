/*
 * Uploads a file in two HTTP steps. initUpload reports the file's type, size and suffix to an init
 * endpoint; InitCallback then takes the server-assigned file name from the reply and calls
 * uploadFile, and UploadCallback tells the UploadListener on success. Both requests go through the
 * shared RequestManager with this object's context, which the callbacks also use for failure
 * toasts. Start with initUpload, not uploadFile.
 */
package com.alsatia.cxtz.socket.upload;

import android.content.Context;
import android.text.TextUtils;

import com.tonghz.android.core.FileCache;
import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.util.StringUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileUploader {
    static final String TAG = FileUploader.class.getSimpleName();
    Context context;

    public FileUploader(Context context) {
        this.context = context;
    }

    /**
     * Sends the file as multipart data at position 0 under the server-given name. Size is the byte
     * count read from disk, or 0 when the path is empty or nothing is read, and a waiting message
     * is passed to RequestManager.
     */
    final void uploadFile(String fileName, String filePath, UploadListener uploadListener) {
        Request request = NoHttp.createJsonObjectRequest("http://files.example/upload", RequestMethod.POST);
        request.add("fileName", fileName);
        request.add("position", "0");
        request.add("data", new FileBinary(new File(filePath)));
        byte[] fileBytes = null;
        if (!StringUtils.isEmpty(filePath)) {
            fileBytes = FileCache.readBytes(filePath);
        }
        request.add("size", String.valueOf(fileBytes == null ? 0 : fileBytes.length));
        request.add("isDeal", "0");
        request.add("dealImgSize", "");
        RequestManager.getInstance().add(this.context, 8194, request, new UploadCallback(this, uploadListener, fileName), true, "正在上传，请稍候...", true);
    }

    public void initUpload(String fileType, String filePath, String imgWidth, String imgHeight, UploadListener uploadListener) {
        // The whole file is read only to measure its length for fileSize.
        Map params = new HashMap();
        params.put("fileType", fileType);
        byte[] fileBytes = null;
        if (!StringUtils.isEmpty(filePath)) {
            fileBytes = FileCache.readBytes(filePath);
        }
        params.put("fileSize", String.valueOf(fileBytes == null ? 0 : fileBytes.length));
        // The suffix follows the type: IMAGE gets jpg plus width and height when non-empty, AUDIO
        // gets amr, VIDEO gets mp4, and any other type sends no suffix.
        if (TextUtils.equals("IMAGE", fileType)) {
            params.put("fileSuffix", "jpg");
            if (!StringUtils.isEmpty(imgWidth)) {
                params.put("imgWidth", imgWidth);
            }
            if (!StringUtils.isEmpty(imgHeight)) {
                params.put("imgHeight", imgHeight);
            }
        } else if (TextUtils.equals("AUDIO", fileType)) {
            params.put("fileSuffix", "amr");
        } else if (TextUtils.equals("VIDEO", fileType)) {
            params.put("fileSuffix", "mp4");
        }
        Request request = NoHttp.createJsonObjectRequest("http://files.example/initial", RequestMethod.POST);
        request.setDefineRequestBodyForJson(JsonUtil.toJson(params));
        RequestManager.getInstance().add(this.context, 8193, request, new InitCallback(this, filePath, uploadListener), false, false);
    }
}
