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
    private boolean ssoEnabled = true;
    private ShareParams lastShareParams;

    protected Platform(String name, String token, String userName, String gender) {
        this.name = name;
        String key = name.toLowerCase(Locale.ROOT);
        this.db = new PlatformDb(token, key + "-user-1", userName, gender, "http://pic.example/" + key + ".png");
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

    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    public void SSOSetting(boolean disable) {
        ssoEnabled = !disable;
    }

    public boolean isSSOEnabled() {
        return ssoEnabled;
    }

    /** Signs in (account null = the signed-in user) and reports the user's details. */
    public void showUser(String account) {
        final HashMap<String, Object> user = new HashMap<>();
        user.put("id", db.getUserId());
        user.put("nickname", db.getUserName());
        user.put("gender", db.getUserGender());
        user.put("icon", db.getUserIcon());
        if ("complete".equals(outcome())) {
            authValid = true;
        }
        answer(ACTION_USER_INFOR, user);
    }

    public void share(ShareParams params) {
        lastShareParams = params;
        answer(ACTION_SHARE, new HashMap<String, Object>());
    }

    /** For tests: the parameters of the last share(..). */
    public ShareParams getLastShareParams() {
        return lastShareParams;
    }

    private static String outcome() {
        return System.getProperty("sharesdk.outcome", "complete");
    }

    private void answer(final int action, final HashMap<String, Object> data) {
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
                    l.onComplete(Platform.this, action, data);
                }
            }
        });
    }

    /** What is shared; each platform's ShareParams extends this one. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(values);
        }
    }
}
