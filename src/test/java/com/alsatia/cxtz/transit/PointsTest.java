/*
 * Checks the bicycle-point and card-point lists, which page through a pull-to-refresh list ten
 * rows at a time, and the bicycle map screen they lead to. The bicycle data totals 23 points,
 * which is also the number of map markers expected. The rows and text helpers read the list behind
 * the pull view and the first text line of a freshly built row.
 */
package com.alsatia.cxtz.transit;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.common.BicycleBean;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.common.BicycleListActivity;
import com.alsatia.cxtz.ui.activity.common.BicycleListMapActivity;
import com.alsatia.cxtz.ui.activity.common.CardListActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PointsTest extends AppTest {

    @Test
    public void bicycleListThenTheMapCentredOnTheChosenPoint() {
        Activity list = Screens.open(BicycleListActivity.class);
        ListView rows = rows(list);
        // Page 1 holds ten points.
        assertTrue(Screens.runUntil(() -> rows.getCount() == 10, 5000));
        assertEquals("泰州站公共自行车点", text(rows, 0));

        // Row 2 is chosen. The intent is kept so that its "current" extra can be compared with the
        // map's centre after the map opens.
        rows.performItemClick(null, 2, 2);
        Intent open = Screens.nextStarted();
        Activity map = Screens.open(open);
        assertEquals(BicycleListMapActivity.class, map.getClass());
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map_view_selector)).getMap();
        // At least 23 markers, one for each point over all pages. The map is then centred on the
        // chosen point: its parsed latitude and longitude match the map target to within 1e-9.
        assertTrue(Screens.runUntil(() -> baiduMap.getMarkers().size() >= 23, 5000));
        LatLng centre = baiduMap.getMapStatus().target;
        BicycleBean chosen = open.getParcelableExtra("current");
        assertEquals(text(rows, 2), chosen.name);
        assertEquals(Double.parseDouble(chosen.lat), centre.latitude, 1e-9);
        assertEquals(Double.parseDouble(chosen.lng), centre.longitude, 1e-9);

        // The map button on the list opens the map with no chosen point. It shows exactly the 23
        // markers, centred at latitude 32.506812.
        list.findViewById(R.id.bicycle_map_btn).performClick();
        BaiduMap second = ((MapView) Screens.open(Screens.nextStarted()).findViewById(R.id.map_view_selector)).getMap();
        assertTrue(Screens.runUntil(() -> second.getMarkers().size() == 23, 5000));
        assertEquals(32.506812, second.getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void bicyclePullsPageOnSayNoMoreAndStartOver() {
        Activity list = Screens.open(BicycleListActivity.class);
        ListView rows = rows(list);
        PullToRefreshListView pull = list.findViewById(R.id.list_view);
        // the screen asks for page 1 twice on open (left as found); let both land
        assertTrue(Screens.runUntil(() -> rows.getCount() == 10 && loadingDone(), 5000));
        // Each pull-up appends the next page: 10 to 20, then 20 to 23, because the last page holds
        // only three points.
        for (int expected : new int[]{20, 23}) {
            assertTrue(pull.pullUp());
            assertTrue(Screens.runUntil(() -> rows.getCount() == expected && !pull.isRefreshing(), 5000));
        }
        // A fourth page is empty. The screen toasts that there is no more data, stops refreshing
        // and keeps its 23 rows.
        assertTrue(pull.pullUp());
        assertTrue(Screens.runUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(Screens.runUntil(() -> !pull.isRefreshing(), 1000));
        assertEquals(23, rows.getCount());
        // Pulling down starts over from page 1, so the count falls back to ten rather than
        // growing.
        assertTrue(pull.pullDown());
        assertTrue(Screens.runUntil(() -> rows.getCount() == 10, 5000));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void cardPointsListPagesOn() {
        Activity list = Screens.open(CardListActivity.class);
        ListView rows = rows(list);
        assertTrue(Screens.runUntil(() -> rows.getCount() == 10 && loadingDone(), 5000)); // page 1 comes twice
        assertEquals("泰州公交IC卡服务中心", text(rows, 0));
        ((PullToRefreshListView) list.findViewById(R.id.list_view)).pullUp();
        // One pull-up adds a second page of two card points, giving twelve rows.
        assertTrue(Screens.runUntil(() -> rows.getCount() == 12, 5000));
        // Row 10 is the first row of page 2. It differs from row 0, so page 2 is not page 1
        // fetched again.
        assertFalse(text(rows, 10).equals(text(rows, 0)));
    }

    private static ListView rows(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.list_view)).getRefreshableView();
    }

    private static String text(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(android.R.id.text1)).getText().toString();
    }
}
