// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone): fixed test account "qzone-token-1".
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME, "qzone-token-1", "QQ空间用户", "m");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
