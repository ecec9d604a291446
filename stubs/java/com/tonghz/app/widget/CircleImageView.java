// Stand-in for com.tonghz.app.widget.CircleImageView (tonghz app library): the avatar view, drawn as a plain ImageView.
package com.tonghz.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
