/*
 * Tests the offline map list from the My tab: finding a city, downloading it while another
 * downloads too, refusing a repeat click during a download, opening a downloaded city on the map,
 * and keeping its status on a new list screen. Status texts are read from rows built straight from
 * the adapter, so no layout is needed.
 */
package com.alsatia.cxtz.account;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.my.OfflineListActivity;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OfflineMapsTest extends AccountTest {

    /**
     * Builds a fresh row for the position and reads its status label.
     */
    private static String status(ListView list, int position) {
        TextView status = list.getAdapter().getView(position, null, list).findViewById(R.id.city_status_text);
        return status.getText().toString();
    }

    @Test
    public void aCityDownloadsToTheEndAndOpensOnTheMap() {
        click(openMyTab(), R.id.offline_packages);
        Activity offline = Screens.follow(1000);
        ListView list = offline.findViewById(R.id.list_view);
        // The list is ready once all 13 cities have loaded.
        assertTrue(Screens.runUntil(() -> list.getAdapter().getCount() == 13, 5000));
        int taizhou = 0;
        // Scans the row maps for the city by name, so the test doesn't depend on the list's order.
        while (!"泰州市".equals(((Map<?, ?>) list.getAdapter().getItem(taizhou)).get("cityName"))) {
            taizhou++;
        }
        // A copy that stays fixed, for use inside the lambdas below.
        int row = taizhou;
        assertEquals("点击下载", status(list, row));

        // Clicks with no view; the position and id are both the row index.
        list.performItemClick(null, row, row);
        seeToast("开始下载泰州市地图");
        assertTrue(Screens.runUntil(() -> status(list, row).startsWith("正在下载："), 5000));
        // The row just above belongs to the second city, which downloads alongside the first.
        list.performItemClick(null, row - 1, row - 1); // a second city while the first downloads
        seeToast("开始下载镇江市地图");
        // Clicking a city while it downloads only reports the download in progress; it doesn't
        // start another.
        list.performItemClick(null, row, row);
        seeToast("泰州市地图正在下载中...");
        assertTrue(Screens.runUntil(() -> "已下载".equals(status(list, row)), 5000));
        assertTrue(Screens.runUntil(() -> "已下载".equals(status(list, row - 1)), 5000));

        // Once downloaded, clicking the city opens it on a map instead of downloading.
        list.performItemClick(null, row, row);
        Activity map = Screens.follow(1000);
        assertTrue(Screens.visibleTexts(map).contains("泰州市"));
        ViewGroup container = map.findViewById(R.id.activity_offline_map_root_container);
        // The map view is the container's first child; its centre must sit on the city's
        // coordinates.
        LatLng target = ((MapView) container.getChildAt(0)).getMap().getMapStatus().target;
        assertEquals(32.4555, target.latitude, 1e-6);
        assertEquals(119.9229, target.longitude, 1e-6);

        // A new list screen shows the city as downloaded, so the status outlives the first screen.
        ListView again = Screens.open(OfflineListActivity.class).findViewById(R.id.list_view);
        assertTrue(Screens.runUntil(() -> again.getAdapter().getCount() == 13, 5000));
        assertEquals("已下载", status(again, row));
    }
}
