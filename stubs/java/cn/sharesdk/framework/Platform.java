// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): sign-in and sharing that complete on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

/**
 * showUser(..) signs in with the platform's fixed identity and reports ACTION_USER_INFOR; share(..) reports
 * ACTION_SHARE. Both answer on the main looper. The system property "sharesdk.outcome" ("complete" by default,
 * "error" or "cancel") picks the answer, so tests can reach the error and cancel paths.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean authValid;

    protected Platform(String name, String token, String userName, String gender) {
        this.name = name;
        String key = name.toLowerCase(Locale.ROOT);
        this.db = new PlatformDb(token, userName, gender, "http://pic.example/" + key + ".png");
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    /**
     * The identity in getDb() stays here; ShareSDK also clears the stored account.
     */
    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    /**
     * Does nothing here; ShareSDK uses this to turn client sign-on off.
     */
    public void SSOSetting(boolean disable) {
    }

    /** Signs in (account null = the signed-in user); the identity is then in getDb(). */
    public void showUser(String account) {
        if ("complete".equals(outcome())) {
            authValid = true;
        }
        answer(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        answer(ACTION_SHARE);
    }

    private static String outcome() {
        return System.getProperty("sharesdk.outcome", "complete");
    }

    private void answer(final int action) {
        final PlatformActionListener l = listener;
        final String outcome = outcome();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if ("error".equals(outcome)) {
                    l.onError(Platform.this, action, new Throwable(name + " refused the request"));
                } else if ("cancel".equals(outcome)) {
                    l.onCancel(Platform.this, action);
                } else {
                    l.onComplete(Platform.this, action, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What is shared; each platform's ShareParams extends this one. The stand-in's share(..) does not read it. */
    public static class ShareParams {
        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }
    }
}
