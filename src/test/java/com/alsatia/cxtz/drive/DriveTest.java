/*
 * Tests the drive tab and the node picker it opens, with the device location faked through the
 * system property "location.type". One test picks the station as destination, chooses a route mode
 * and checks the nodes and mode handed to the navigation manager. Another checks the picker's
 * empty search, paging and its extra my-location row. The last checks the refusals for a missing
 * start or destination and that locating stops and starts with the tab.
 */
package com.alsatia.cxtz.drive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.drive.Location;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.drive.DriveGuideActivity;
import com.alsatia.cxtz.ui.activity.drive.PickNodeActivity;
import com.alsatia.cxtz.ui.fragment.drive.DriveFragment;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DriveTest extends AppTest {

    @Test
    public void fromMyLocationToTheStationByLeastTimeOpensTheGuide() {
        MainActivity main = driveTab();
        // Focusing the end field starts the picker; that intent is opened by hand, and the
        // picker's result is fed back to main through receiveResult, because Robolectric does not
        // pass results between activities itself.
        Intent pickIntent = focus(main, R.id.drive_address_end);
        PickNodeActivity pick = (PickNodeActivity) Screens.open(pickIntent);
        search(pick, "泰州站");
        ListView rows = rows(pick);
        // Row 0 is the my-location row placed before the search results, so row 1 is the first
        // real result.
        assertEquals("我的位置", ((PoiInfo) rows.getItemAtPosition(0)).name);
        rows.performItemClick(null, 1, 1);
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("泰州站", ((TextView) main.findViewById(R.id.drive_address_end)).getText().toString());

        // Picking a destination brings up the route-mode dialog; its second option is what leads
        // to route mode 2 being asserted below.
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.mode_pick_option_2).performClick();
        assertFalse(modes.isShowing());
        main.findViewById(R.id.drive_nav_btn).performClick();
        Activity guide = Screens.follow(2000);

        assertEquals(DriveGuideActivity.class, guide.getClass());
        List<BNRoutePlanNode> nodes = BaiduNaviManager.getInstance().getLastNodes();
        // Node 0 is the start at the device's faked fix (latitude 32.4555) and node 1 the station
        // (32.5049).
        assertEquals(32.4555, nodes.get(0).getLatitude(), 1e-9);
        assertEquals(32.5049, nodes.get(1).getLatitude(), 1e-9);
        assertEquals(2, BaiduNaviManager.getInstance().getLastRouteMode());
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void thePickerSearchesPagesAndOffersMyLocation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickNodeActivity.class)
                .putExtra("extra_type_pick_node", 1).putExtra("extra_address", "");
        PickNodeActivity pick = (PickNodeActivity) Screens.open(intent);
        pick.findViewById(R.id.search_btn).performClick();
        // An empty keyword is refused with a toast before any search runs.
        assertEquals(pick.getString(R.string.drive_tip_empty_search), ShadowToast.getTextOfLatestToast());

        search(pick, "泰州");
        // Eleven rows are ten search results plus the my-location row.
        assertEquals(11, rows(pick).getCount());
        ((PullToRefreshListView) pick.findViewById(R.id.list_view)).pullUp();
        // A condition that never holds makes runUntil wait out its full 200 ms, giving the next
        // page time to load.
        Screens.runUntil(() -> false, 200);
        assertTrue(rows(pick).getCount() > 12);

        // Picking the my-location row returns the device's address, and the pick type sent in is
        // echoed back unchanged.
        rows(pick).performItemClick(null, 0, 0);
        Location mine = shadowOf(pick).getResultIntent().getParcelableExtra("extra_pick_node");
        assertEquals("江苏省泰州市海陵区凤凰西路", mine.getAddress());
        assertEquals(1, shadowOf(pick).getResultIntent().getIntExtra("extra_type_pick_node", 0));

        System.setProperty("location.type", "62"); // a failed fix other than a server error
        pick = (PickNodeActivity) Screens.open(intent);
        search(pick, "泰州");
        assertEquals(10, rows(pick).getCount()); // no 我的位置 row
    }

    /**
     * With no location fix the nav button is refused at once; switching tabs is checked to stop
     * and restart locating.
     */
    @Test
    public void missingPointsAreRefused() {
        System.setProperty("location.type", "167");
        MainActivity main = driveTab();
        // Resetting the toasts makes sure the next read sees only the toast from this click.
        ShadowToast.reset();
        main.findViewById(R.id.drive_nav_btn).performClick();
        assertEquals(main.getString(R.string.get_loc_failed_hint), ShadowToast.getTextOfLatestToast());
        DriveFragment drive = (DriveFragment) main.getSupportFragmentManager().findFragmentByTag("drive");
        main.findViewById(R.id.home_tab_radio).performClick(); // another tab: the drive tab stops locating
        Screens.runUntil(() -> false, 200);
        assertFalse(drive.locationClient.isStarted());
        main.findViewById(R.id.finance_tab_radio).performClick();
        Screens.runUntil(() -> false, 200);
        assertTrue(drive.locationClient.isStarted());
        ((TextView) main.findViewById(R.id.drive_address_start)).setText("泰州站");
        main.findViewById(R.id.drive_nav_btn).performClick();
        assertEquals(main.getString(R.string.get_start_loction_failed), ShadowToast.getTextOfLatestToast());
        // With the failing fix removed and 1.2 s waited, a fix arrives, so the empty start is
        // allowed and the click fails on the missing destination.
        System.clearProperty("location.type");
        ((TextView) main.findViewById(R.id.drive_address_start)).setText("");
        Screens.runUntil(() -> false, 1200);
        main.findViewById(R.id.drive_nav_btn).performClick();
        assertEquals(main.getString(R.string.get_dest_location_failed), ShadowToast.getTextOfLatestToast());
        // None of the refused clicks reached the navigation manager.
        assertEquals(null, BaiduNaviManager.getInstance().getLastNodes());
    }

    /**
     * Marks external storage as mounted before main opens, then clicks finance_tab_radio, which in
     * these tests brings up the drive tab.
     */
    private static MainActivity driveTab() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.finance_tab_radio).performClick();
        Screens.runUntil(() -> false, 200);
        return main;
    }

    /**
     * Focusing an address field must start the picker; the started intent is returned after its
     * target class is checked.
     */
    private static Intent focus(Activity main, int field) {
        main.findViewById(field).requestFocus();
        Intent next = Screens.nextStarted();
        assertEquals(PickNodeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void search(Activity pick, String keyword) {
        ((TextView) pick.findViewById(R.id.keyword_input)).setText(keyword);
        pick.findViewById(R.id.search_btn).performClick();
        Screens.runUntil(() -> false, 200);
    }

    /**
     * The pull-to-refresh wrapper holds the real ListView, whose positions are the ones clicked
     * and counted.
     */
    private static ListView rows(Activity pick) {
        return ((PullToRefreshListView) pick.findViewById(R.id.list_view)).getRefreshableView();
    }
}
