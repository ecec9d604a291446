/*
 * Shares a title, text and link to Sina Weibo, WeChat, WeChat Moments or QZone through the share
 * SDK. The constructor initialises the SDK with the activity and keeps one action listener. Each
 * share method fills that platform's parameter object, looks the platform up by name, attaches the
 * listener and calls share. Results from every platform therefore arrive at the same listener.
 */
package com.alsatia.cxtz.helper;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareHelper {
    private PlatformActionListener listener;

    public ShareHelper(Activity activity, PlatformActionListener listener) {
        ShareSDK.initSDK(activity);
        this.listener = listener;
    }

    public void shareToSinaWeibo(String title, String content, String url) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        // Weibo shares always carry this fixed image, while the other three platforms get none.
        sp.setImageUrl("http://images.example/share.jpg");
        sp.setUrl(url);

        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        // The listener is attached again on every share, so the platform reports to this helper's
        // listener.
        sina.setPlatformActionListener(listener);
        sina.share(sp);
    }

    public void shareToWechat(String title, String content, String url) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        // Both WeChat targets share as a web page, so the url is what the recipient opens.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(listener);
        wechat.share(sp);
    }

    public void shareToWechatMoments(String title, String content, String url) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);

        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(listener);
        wechat.share(sp);
    }

    public void shareToQZone(String title, String content, String url) {
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(title);
        // QZone takes the link as both the title link and the site link instead of through setUrl,
        // and it names the site with a fixed label.
        sp.setTitleUrl(url);
        sp.setText(content);
        sp.setSite("畅行泰州");
        sp.setSiteUrl(url);

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(listener);
        qzone.share(sp);
    }
}
