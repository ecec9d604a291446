/*
 * Tests the favorites list opened from the My tab: loading the seeded user's three favorites,
 * deleting one, and showing the server's message when it refuses the list. Rows are built straight
 * from the adapter, skipping the pull-to-refresh list's header views, so checks don't depend on
 * what is laid out on screen.
 */
package com.alsatia.cxtz.account;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.AppServer;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.my.FavoriteListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FavoritesTest extends AccountTest {

    /**
     * The pull-to-refresh widget wraps a plain ListView whose adapter also counts header views.
     */
    private static ListView list(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.list_view)).getRefreshableView();
    }

    private static View row(Activity screen, int position) {
        ListView list = list(screen);
        // Offsets by the header count so position 0 is the first favorite; a fresh row is built
        // because none may be laid out yet.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static boolean rows(Activity screen, int count) {
        // Counts data rows only, e.g. an adapter count of 4 with one header means 3 favorites.
        return list(screen).getAdapter().getCount() - list(screen).getHeaderViewsCount() == count;
    }

    @Test
    public void listShowsTheFavoritesAndDeletesOne() {
        click(openMyTab(), R.id.my_favorite);
        Activity favorites = Screens.follow(1000);
        // Waits for the rows and for every loading dialog to close, so the delete below doesn't
        // race the load.
        assertTrue(Screens.runUntil(() -> rows(favorites, 3) && loadingDone(), 5000));
        assertEquals("坡子街", ((TextView) row(favorites, 0).findViewById(R.id.item_favorite_bus_station)).getText().toString());

        row(favorites, 0).findViewById(R.id.item_favorite_bus_btn_del).performClick();
        assertTrue(Screens.runUntil(() -> rows(favorites, 2), 5000));
        // The server keeps ids 2 and 3 in order, so exactly one favorite was removed there, not
        // just from the list.
        assertEquals(Arrays.asList("2", "3"), servers.app.accounts().favoriteIds(AppServer.SEED_USER_ID));
    }

    @Test
    public void aRefusedListShowsTheServersReason() {
        // An id the server doesn't know makes it refuse; its reason is toasted and the list stays
        // empty.
        preferences().putString("userId", "99999");
        Activity favorites = Screens.open(FavoriteListActivity.class);
        seeToast("用户不存在");
        assertTrue(rows(favorites, 0));
    }
}
