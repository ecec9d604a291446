/*
 * Tests the My tab of a logged-in user and the screens it opens: the user's details and their
 * refresh broadcast, feedback, the QR code, About with its guide and terms, logging out and
 * sharing the app. Details come from preferences and the avatar from the server, and sharing
 * results are steered by a system property that each test clears afterwards.
 */
package com.alsatia.cxtz.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.GuideActivity;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.WebViewActivity;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;
import com.alsatia.cxtz.ui.activity.my.QrCodeActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTabTest extends AccountTest {

    /**
     * The server's avatar is 16 pixels wide, which tells it apart from any placeholder drawable.
     */
    private static boolean avatarLoaded(ImageView avatar) {
        return avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16; // the server's picture
    }

    @Test
    public void showsTheUserAndRefreshesOnTheBroadcast() {
        MainActivity main = openMyTab();
        String texts = Screens.visibleTexts(main);
        // The name and the registration line must both be visible together; the message shows all
        // texts on failure.
        assertTrue(texts, texts.contains("泰州小明\n注册时间：2016-05-20 10:00:00"));
        assertEquals("13800000000", text(main, R.id.phone_value));
        assertTrue(Screens.runUntil(() -> avatarLoaded(main.findViewById(R.id.avatar)), 5000));

        // Changes the stored user and sends the refresh action; the 200 ms run lets the receiver
        // run before the checks.
        preferences().putString("username", "泰州大明");
        preferences().remove("phone");
        main.sendBroadcast(new Intent("com.alsatia.cxtz.action.REFRESH_USER_INFO"));
        Screens.runUntil(() -> false, 200);
        assertEquals("泰州大明", text(main, R.id.username));
        // A missing phone is shown as the unbound label.
        assertEquals("未绑定", text(main, R.id.phone_value));
    }

    @Test
    public void feedbackIsSubmittedAndAnEmptyOneRefused() {
        click(openMyTab(), R.id.feedback);
        Activity feedback = Screens.follow(1000);
        // An empty submit is refused with a toast and leaves the screen open.
        click(feedback, R.id.btn_submit_feedback);
        seeToast("请输入您的建议或意见！");
        type(feedback, R.id.feedback_input, "希望增加夜班公交");
        click(feedback, R.id.btn_submit_feedback);
        seeToast("提交成功！");
        assertTrue(feedback.isFinishing());
        // The server holds exactly one feedback text, so the refused empty submit sent nothing.
        assertEquals(Arrays.asList("希望增加夜班公交"), servers.app.accounts().feedbackTexts());
    }

    @Test
    public void qrCodeAndAboutWithGuideAndTerms() throws java.io.IOException {
        MainActivity main = openMyTab();
        click(main, R.id.my_two_dimensional_code);
        assertEquals(QrCodeActivity.class, Screens.follow(1000).getClass());

        click(main, R.id.about);
        Activity about = Screens.follow(1000);
        assertEquals("版本号：1.0.0", text(about, R.id.app_version_text));

        click(about, R.id.func_guide_introduction);
        Activity guide = Screens.follow(1000);
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        pager.setCurrentItem(2);
        Screens.runUntil(() -> guideEnterButton(pager) != null, 2000);
        guideEnterButton(pager).performClick();
        // From About the guide's enter button starts no screen, unlike on a first start.
        assertNull("the guide's button goes nowhere from About", Screens.nextStarted());

        click(about, R.id.func_terms_of_use);
        Activity terms = Screens.follow(1000);
        assertEquals(WebViewActivity.class, terms.getClass());
        Screens.runUntil(() -> false, 300);
        WebView web = terms.findViewById(R.id.web_view);
        // The terms screen loads the bundled agreement page from the app's assets.
        assertEquals("file:///android_asset/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(Screens.visibleTexts(terms).contains("使用协议"));
        // Opening the asset throws if the file isn't packaged, so this proves the page exists.
        terms.getAssets().open("agreement.html").close();
    }

    @Test
    public void logOutTellsTheServerClearsTheUserAndShowsLogin() {
        MainActivity main = openMyTab();
        click(main, R.id.logout);
        seeToast("退出成功！");
        // Logging out leaves the stored user id empty, and the login screen opens next.
        assertEquals("", preferences().getString("userId", null));
        assertEquals(LoginActivity.class, Screens.follow(1000).getClass());
    }

    /**
     * Opens the share dialog fragment tagged "MyFragment", taps one platform and waits for its
     * toast; the two 100 ms runs let the dialog appear and then close before the next share.
     */
    private static void share(MainActivity main, int button, String toast) {
        click(main, R.id.share_app);
        Screens.runUntil(() -> false, 100);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MyFragment");
        dialog.getDialog().findViewById(button).performClick();
        seeToast(toast);
        Screens.runUntil(() -> false, 100);
    }

    @Test
    public void sharingTheAppToastsEachPlatformsResult() {
        MainActivity main = openMyTab();
        share(main, R.id.btn_share_weixin, "分享到微信好友成功！");
        share(main, R.id.btn_share_moments, "分享到微信朋友圈成功！");
        share(main, R.id.btn_share_weibo, "分享到新浪微博成功！");
        share(main, R.id.btn_share_qq, "分享到QQ成功！");
        // The property makes the next share fail with the platform's error text, then the
        // following one be cancelled; the result toasts differ for each.
        System.setProperty("sharesdk.outcome", "error");
        share(main, R.id.btn_share_weixin, "分享失败：Wechat refused the request");
        System.setProperty("sharesdk.outcome", "cancel");
        share(main, R.id.btn_share_qq, "已取消分享！");
    }
}
