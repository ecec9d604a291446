// Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments): fixed test account "moments-token-1".
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME, "moments-token-1", "朋友圈用户", "f");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
