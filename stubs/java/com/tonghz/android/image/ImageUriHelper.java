// Stand-in for com.tonghz.android.image.ImageUriHelper (tonghz base library): the image loader's URI for a drawable resource.
package com.tonghz.android.image;

public class ImageUriHelper {

    public static String fromDrawable(int resId) {
        return "drawable://" + resId;
    }
}
