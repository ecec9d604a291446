/*
 * Presents a bottom sheet of share targets (WeChat friends, WeChat Moments, Sina Weibo, QZone).
 * For the chosen target it hands the title, content and url from its arguments to ShareHelper,
 * then closes itself. It implements ShareSDK's PlatformActionListener and passes itself to
 * ShareHelper. Each result callback is posted as a message to ShareResultHandler, which shows the
 * toast on the thread that created it. The handler and helper are built in onActivityCreated,
 * before any click can reach onClick.
 */
package com.alsatia.cxtz.ui.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.ShareHelper;

import java.util.HashMap;

public class ShareDialog extends DialogFragment implements View.OnClickListener, PlatformActionListener {

    /**
     * Outlives the dismissed dialog in the sense that results arriving after dismiss still post
     * through it.
     */
    private ShareResultHandler shareHandler;
    private ShareHelper shareHelper;

    public static ShareDialog newInstance(String title, String content, String url) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Bottom gravity, full width and a black backdrop at about 20% opacity give the sheet
        // look.
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));

        // Built on the thread running onActivityCreated, the main thread, so its toasts run there
        // whatever thread a result arrives on.
        shareHandler = new ShareResultHandler(getActivity());
        shareHelper = new ShareHelper(getActivity(), this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        shareHandler.sendEmptyMessage(ShareResultHandler.MSG_SHARE_CANCEL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_weixin:
                // The share is started before dismissing; its outcome arrives later through
                // onComplete, onError or onCancel.
                shareHelper.shareToWechat(getArguments().getString("title"),
                        getArguments().getString("content"), getArguments().getString("url"));
                if(isVisible()) dismiss();
                break;
            case R.id.btn_share_moments:
                shareHelper.shareToWechatMoments(getArguments().getString("title"),
                        getArguments().getString("content"), getArguments().getString("url"));
                if(isVisible()) dismiss();
                break;
            case R.id.btn_share_weibo:
                shareHelper.shareToSinaWeibo(getArguments().getString("title"),
                        getArguments().getString("content"), getArguments().getString("url"));
                if(isVisible()) dismiss();
                break;
            case R.id.btn_share_qq:
                shareHelper.shareToQZone(getArguments().getString("title"),
                        getArguments().getString("content"), getArguments().getString("url"));
                if(isVisible()) dismiss();
                break;
            case R.id.btn_cancel:
                // Only this button checks isCancelable; the share buttons dismiss regardless.
                if(isCancelable() && isVisible()) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // Matched by platform name; a platform outside these four gets no specific toast but still
        // gets MSG_SHARE_COMPLETE below.
        if (TextUtils.equals(platform.getName(), Wechat.NAME)) {
            shareHandler.sendEmptyMessage(ShareResultHandler.MSG_SHARE_WEIXIN_COMPLETE);
        } else if (TextUtils.equals(platform.getName(), WechatMoments.NAME)) {
            shareHandler.sendEmptyMessage(ShareResultHandler.MSG_SHARE_MOMENTS_COMPLETE);
        } else if (TextUtils.equals(platform.getName(), SinaWeibo.NAME)) {
            shareHandler.sendEmptyMessage(ShareResultHandler.MSG_SHARE_WEIBO_COMPLETE);
        } else if (TextUtils.equals(platform.getName(), QZone.NAME)) {
            shareHandler.sendEmptyMessage(ShareResultHandler.MSG_SHARE_QZONE_COMPLETE);
        }
        // Sent for every completion, after any platform-specific message.
        shareHandler.sendEmptyMessage(ShareResultHandler.MSG_SHARE_COMPLETE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike ArrivalRemindDialog, back and outside taps close this one.
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_share_menu, container, false);
        view.findViewById(R.id.btn_share_weixin).setOnClickListener(this);
        view.findViewById(R.id.btn_share_moments).setOnClickListener(this);
        view.findViewById(R.id.btn_share_weibo).setOnClickListener(this);
        view.findViewById(R.id.btn_share_qq).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // obtainMessage takes a Message from the shared pool; the error text rides in obj.
        Message message = shareHandler.obtainMessage();
        message.what = ShareResultHandler.MSG_SHARE_FAIL;
        message.obj = throwable.getMessage();
        shareHandler.sendMessage(message);
    }
}
