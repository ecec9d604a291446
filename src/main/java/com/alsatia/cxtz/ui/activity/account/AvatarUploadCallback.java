/*
 * Upload listener for a new avatar. On success it shows the cropped file in the avatar view and
 * stores the returned file name in avatarUrl, which submit() later sends as headicon.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.net.Uri;

import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.socket.upload.UploadListener;

class AvatarUploadCallback implements UploadListener {

    final EditInfoActivity activity;

    AvatarUploadCallback(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(String fileName) {
        activity.avatar.setImageURI(Uri.fromFile(activity.imageMenu.cropFile));
        activity.avatarUrl = fileName;
        ToastUtils.show(activity.self, "头像上传成功");
    }
}
