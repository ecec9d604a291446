/*
 * Checks the two list screens opened from the tab behind account_tab_radio for a logged-in seeded
 * user: system messages and lost-and-found. Each test waits for the first page to settle, pulls up
 * for the next page, then taps the first row and checks that the web page screen is started with
 * that item's title and loads a URL ending in the item's detail path.
 */
package com.alsatia.cxtz.news;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.WebViewActivity;
import com.alsatia.cxtz.ui.activity.news.LostFoundActivity;
import com.alsatia.cxtz.ui.activity.news.SystemMsgActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTest {

    @Test
    public void systemMessagesPageOnAndOpenTheirDetail() {
        Activity messages = openFromNewsTab(R.id.system_msg, SystemMsgActivity.class);
        PullToRefreshListView list = messages.findViewById(R.id.list_view);
        assertTrue(Screens.runUntil(() -> rows(list).getCount() == 10 && loadingDone(), 5000)); // page 1 comes twice
        String first = Screens.visibleTexts(messages);
        // The assertion message is the whole visible text, so a failure shows what the screen
        // really listed.
        assertTrue(first, first.contains("系统消息\n系统维护通知：6月10日00:00至02:00进行系统维护，期间实时公交暂停服务。\n2016-06-0"));

        list.pullUp();
        // Pulling up loads page 2, which adds two messages to the ten already shown.
        assertTrue(Screens.runUntil(() -> rows(list).getCount() == 12, 5000));

        rows(list).performItemClick(null, 0, 0);
        showDetail("系统消息", "/sms/sysSmsInfo/1");
    }

    @Test
    public void lostAndFoundListsItemsAndOpensTheirDetail() {
        Activity lost = openFromNewsTab(R.id.lost_and_found, LostFoundActivity.class);
        PullToRefreshListView list = lost.findViewById(R.id.list_view);
        assertTrue(Screens.runUntil(() -> rows(list).getCount() == 10 && loadingDone(), 5000)); // page 1 comes twice
        assertTrue(Screens.visibleTexts(lost).contains("黑色钱包\n1路公交车"));
        list.pullUp();
        // The second lost-and-found page holds a single item, giving eleven rows.
        assertTrue(Screens.runUntil(() -> rows(list).getCount() == 11, 5000));

        rows(list).performItemClick(null, 0, 0);
        showDetail("黑色钱包", "/sms/lostPropertyInfo/1");
    }

    /**
     * Logs in the seeded user first, since these entries sit behind a login, then opens main,
     * switches tabs, taps the entry and checks which screen was started.
     */
    private static Activity openFromNewsTab(int entry, Class<? extends Activity> expected) {
        logInSeededUser();
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.account_tab_radio).performClick();
        Screens.runUntil(() -> false, 200);
        main.findViewById(entry).performClick();
        Activity screen = Screens.follow(2000);
        assertEquals(expected, screen.getClass());
        return screen;
    }

    /** Opens the started web page screen and checks the title and the page its web view loads. */
    private static void showDetail(String title, String path) {
        // The row click only starts an intent; the screen is opened from it by hand.
        Intent next = Screens.nextStarted();
        assertEquals(title, next.getStringExtra("title"));
        Activity web = Screens.open(next);
        assertEquals(WebViewActivity.class, web.getClass());
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the path at the end is compared, so the check does not depend on the server's base
        // address.
        assertTrue(url, url.endsWith(path));
    }

    private static ListView rows(PullToRefreshListView list) {
        return list.getRefreshableView();
    }
}
