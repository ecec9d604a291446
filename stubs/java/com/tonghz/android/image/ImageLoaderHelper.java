// Stand-in for com.tonghz.android.image.ImageLoaderHelper (tonghz base library): shows http:// pictures (fetched on a worker thread) and drawable:// ids in ImageViews.
package com.tonghz.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoaderHelper {

    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    // The last uri asked for each view, so a recycled row does not get an older picture.
    private final Map<ImageView, String> pending = new WeakHashMap<>();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, 0, 0, 0);
    }

    public void displayImage(final String uri, final ImageView imageView, int loadingRes, int emptyRes, final int failRes) {
        pending.put(imageView, uri);
        Bitmap cached = uri == null ? null : cache.get(uri);
        if (uri == null || uri.length() == 0) {
            setResource(imageView, emptyRes);
        } else if (uri.startsWith("drawable://")) {
            imageView.setImageResource(Integer.parseInt(uri.substring("drawable://".length())));
        } else if (cached != null) {
            imageView.setImageBitmap(cached);
        } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
            setResource(imageView, loadingRes);
            executor.execute(() -> {
                final Bitmap bitmap = fetch(uri);
                mainHandler.post(() -> {
                    if (!uri.equals(pending.get(imageView))) {
                        return;
                    }
                    if (bitmap != null) {
                        cache.put(uri, bitmap);
                        imageView.setImageBitmap(bitmap);
                    } else {
                        setResource(imageView, failRes);
                    }
                });
            });
        } else {
            setResource(imageView, failRes);
        }
    }

    private static Bitmap fetch(String uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void setResource(ImageView imageView, int resId) {
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }
}
