// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK): one Platform instance per platform name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /**
     * Does nothing; getPlatform here works without it.
     */
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    /** The platform of that name (SinaWeibo, Wechat, WechatMoments, QZone, QQ), or null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (SinaWeibo.NAME.equals(name)) platform = new SinaWeibo();
            else if (Wechat.NAME.equals(name)) platform = new Wechat();
            else if (WechatMoments.NAME.equals(name)) platform = new WechatMoments();
            else if (QZone.NAME.equals(name)) platform = new QZone();
            else if (QQ.NAME.equals(name)) platform = new QQ();
            if (platform != null) platforms.put(name, platform);
        }
        return platform;
    }

    /** For tests: forget every platform (sign-ins included). */
    public static synchronized void reset() {
        platforms.clear();
    }
}
