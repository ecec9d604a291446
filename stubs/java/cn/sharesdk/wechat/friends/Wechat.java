// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends): fixed test account "wechat-token-1".
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "wechat-token-1", "微信用户", "f");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
