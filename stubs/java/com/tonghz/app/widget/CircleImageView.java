// Stand-in for com.tonghz.app.widget.CircleImageView (tonghz app library): the avatar view, drawn as a plain ImageView.
package com.tonghz.app.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The library draws a bitmap: a file: picture is decoded here (Robolectric's ImageView cannot decode a file URI).
    @Override
    public void setImageURI(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        } else {
            super.setImageURI(uri);
        }
    }
}
