// Stand-in for com.tonghz.app.image.ImageMenu (tonghz app library): dialog menu to take a photo or pick one, and to crop it.
package com.tonghz.app.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;

public class ImageMenu extends DialogFragment {

    public File cameraFile;
    public File cropFile;
    private Activity activity;

    public static ImageMenu newInstance(Activity activity) {
        ImageMenu menu = new ImageMenu();
        menu.activity = activity;
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        menu.cameraFile = new File(dir, "image_menu_camera.jpg");
        menu.cropFile = new File(dir, "image_menu_crop.jpg");
        return menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        addItem(layout, "拍照", v -> takePhoto());
        addItem(layout, "从相册选择", v -> pickImage());
        addItem(layout, "取消", v -> closeMenu());
        return layout;
    }

    private void addItem(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        start(intent, 4097);
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, 4098);
    }

    public void cropImage(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        start(intent, 4099);
    }

    // Dismissing the dialog removes the fragment (r7 commits that allowing state loss).
    public void closeMenu() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    // Started from the activity, so its onActivityResult gets the plain request code.
    private void start(Intent intent, int requestCode) {
        Activity host = getActivity() != null ? getActivity() : activity;
        try {
            host.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("ImageMenu", "no activity for " + intent.getAction(), e);
        }
    }
}
