// Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo): fixed test account "weibo-token-1".
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME, "weibo-token-1", "微博用户", "m");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
