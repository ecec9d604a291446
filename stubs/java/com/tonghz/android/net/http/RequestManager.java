// Stand-in for com.tonghz's RequestManager (com.tonghz.android.net.http): runs NoHttp requests on worker threads, answers on the main looper, optional progress dialog.
package com.tonghz.android.net.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation") // ProgressDialog
public class RequestManager {
    private static final String DEFAULT_LOADING_TEXT = "正在加载，请稍候...";
    private static RequestManager instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "RequestManager");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Request<?>> running = new ArrayList<>();

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public <T> void add(Context context, int what, Request<T> request, HttpListener<T> listener, boolean canCancel,
                        boolean isLoading) {
        add(context, what, request, listener, canCancel, null, isLoading);
    }

    public <T> void add(Context context, int what, final Request<T> request, final HttpListener<T> listener,
                        boolean canCancel, String loadingText, boolean isLoading) {
        final ProgressDialog dialog = isLoading ? showDialog(context, request, canCancel, loadingText) : null;
        synchronized (running) {
            running.add(request);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            final Response<T> response = request.execute();
            main.post(() -> {
                synchronized (running) {
                    running.remove(request);
                }
                try {
                    if (!request.isCanceled() && listener != null) {
                        if (response.isSucceed()) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response.url(), request.getCancelSign(),
                                    response.getException(), response.responseCode(), response.getNetworkMillis());
                        }
                    }
                } finally {
                    dismiss(dialog);
                }
            });
        });
    }

    /** Cancels every pending request whose cancel sign equals {@code sign}; they deliver nothing. */
    public void cancelRequest(Object sign) {
        List<Request<?>> matches = new ArrayList<>();
        synchronized (running) {
            for (Request<?> request : running) {
                if (sign != null && sign.equals(request.getCancelSign())) {
                    matches.add(request);
                }
            }
        }
        for (Request<?> request : matches) {
            request.cancel();
        }
    }

    private static ProgressDialog showDialog(Context context, final Request<?> request, boolean canCancel,
                                             String text) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()
                || Looper.myLooper() != Looper.getMainLooper()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text == null ? DEFAULT_LOADING_TEXT : text);
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> request.cancel());
        dialog.show();
        return dialog;
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the activity's window is already gone
            }
        }
    }
}
