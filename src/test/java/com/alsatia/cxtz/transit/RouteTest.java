/*
 * Covers public-transit route search: picking a start and an end in the place picker, the route
 * list and its policy switches, the route map, and the refusals for missing ends, empty or unknown
 * keywords, and places too close together. pick and search drive the place picker, and routeMap
 * and routeType read the route list. Picker results always put "我的位置" first on page 1, so a row
 * index n picks the n-th search hit.
 */
package com.alsatia.cxtz.transit;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.common.BTransferTabActivity;
import com.alsatia.cxtz.ui.activity.common.BTravelTabActivity;
import com.alsatia.cxtz.ui.activity.common.TransitPoiPickActivity;
import com.alsatia.cxtz.ui.activity.common.TransitRouteMapActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RouteTest extends AppTest {

    @Test
    public void pickedPlacesGiveRoutesByPolicyAndARouteOnTheMap() {
        Activity travel = Screens.open(BTravelTabActivity.class);
        // This radio button moves the pager to page 1, the route-search page checked below.
        travel.findViewById(R.id.b_arrive_end_rb).performClick();
        assertEquals(1, ((ViewPager) travel.findViewById(R.id.viewPager)).getCurrentItem());
        TextView from = travel.findViewById(R.id.btnFrom);
        // The start field shows "我的位置" once the current location is known. The picks below
        // overwrite it.
        assertTrue(Screens.runUntil(() -> from.getText().toString().equals("我的位置"), 3000));
        // Row 1 is the first real hit for "泰州站", because row 0 is always "我的位置".
        pick(travel, R.id.btnFrom, "泰州站", 1);
        Intent pick = pick(travel, R.id.btnTo, "泰州市人民", 2);
        // The end button opens the picker with pick-node type 2. The picker test below opens it
        // with type 1.
        assertEquals(2, pick.getIntExtra("extra_type_pick_node", 0));
        assertEquals("泰州站", from.getText().toString());
        assertEquals("泰州市人民医院", ((TextView) travel.findViewById(R.id.btnTo)).getText().toString());

        // With both ends set, this button starts BTransferTabActivity, which lists three routes
        // that run from the chosen start to the chosen end.
        travel.findViewById(R.id.ibSwitch).performClick();
        Activity routes = Screens.open(Screens.nextStarted());
        assertEquals(BTransferTabActivity.class, routes.getClass());
        ListView list = routes.findViewById(R.id.b_route_lv);
        assertTrue(Screens.runUntil(() -> list.getAdapter().getCount() == 3, 3000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("泰州站", ((TextView) row.findViewById(R.id.startStation)).getText().toString());
        assertEquals("泰州市人民医院", ((TextView) row.findViewById(R.id.endStation)).getText().toString());
        // After this policy switch, route 0 becomes a single bus line with no "->" while route 2
        // still transfers. The wait covers the new search.
        routes.findViewById(R.id.b_transfer_route_tv).performClick();
        assertTrue(Screens.runUntil(() -> !routeType(list, 0).contains("->") && routeType(list, 2).contains("->"), 3000));
        // The route type must read "方案0：" followed by a line number and "路". The actual text is
        // passed as the message so a failure shows it.
        assertTrue(routeType(list, 0), routeType(list, 0).matches("方案0：\\d+路"));
        // The walking policy makes route 0 a multi-leg route again.
        routes.findViewById(R.id.b_walk_route_tv).performClick();
        assertTrue(Screens.runUntil(() -> routeType(list, 0).contains("->"), 3000));

        BaiduMap baiduMap = routeMap(list, 0);
        List<Marker> markers = baiduMap.getMarkers();
        List<TransitRouteLine.TransitStep> steps = ((TransitRouteLine) list.getAdapter().getItem(0)).getAllStep();
        assertEquals(5, steps.size());
        // The map draws one marker for each step plus one before and one after, so step i pairs
        // with marker i + 1: five steps give seven markers.
        assertEquals(steps.size() + 2, markers.size());
        for (int i = 0; i < steps.size(); i++) {
            assertEquals(steps.get(i).getInstructions(), markers.get(i + 1).getTitle());
            assertEquals(steps.get(i).getWayPoints().get(0), markers.get(i + 1).getPosition());
        }
        // The map centres on the route, near latitude 32.49 to within 0.02.
        assertEquals(32.49, baiduMap.getMapStatus().target.latitude, 0.02);
        List<Marker> other = routeMap(list, 2).getMarkers();
        // Route 2 draws five markers, so it has three steps. Its marker 2 shows a different
        // instruction from route 0's.
        assertEquals(5, other.size());
        assertNotEquals(markers.get(2).getTitle(), other.get(2).getTitle());
    }

    private static BaiduMap routeMap(ListView list, int position) {
        // The row is built fresh, and the click on its routeMap view starts the map screen for
        // that route, which is then opened so its MapView can be read.
        list.getAdapter().getView(position, null, list).findViewById(R.id.routeMap).performClick();
        Activity map = Screens.open(Screens.nextStarted());
        assertEquals(TransitRouteMapActivity.class, map.getClass());
        return ((MapView) map.findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void searchAsksForAStartThenAnEnd() {
        // With this property set, the start is not filled in within the 300 wait, so the search
        // button refuses with a toast asking for a start.
        System.setProperty("location.type", "167");
        Activity travel = Screens.open(BTravelTabActivity.class);
        Screens.runUntil(() -> false, 300);
        travel.findViewById(R.id.ibSwitch).performClick();
        assertEquals("请选择出发地", ShadowToast.getTextOfLatestToast());

        // Once the property is cleared, the location resolves to "我的位置". The button then asks for
        // a destination and starts no screen.
        System.clearProperty("location.type");
        TextView from = travel.findViewById(R.id.btnFrom);
        assertTrue(Screens.runUntil(() -> from.getText().toString().equals("我的位置"), 5000));
        travel.findViewById(R.id.ibSwitch).performClick();
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.nextStarted());
    }

    @Test
    public void placeSearchPagesAndRefusesEmptyOrUnknownKeywords() {
        Activity picker = Screens.open(new Intent(RuntimeEnvironment.getApplication(), TransitPoiPickActivity.class)
                .putExtra("extra_type_pick_node", 1));
        // An empty query is refused at once with a toast, before any search runs.
        picker.findViewById(R.id.btn_poi_query).performClick();
        assertEquals("请输入要查找的地点", ShadowToast.getTextOfLatestToast());
        search(picker, "火星");
        assertTrue(Screens.runUntil(() -> "未找到与“火星”相关的地点".equals(ShadowToast.getTextOfLatestToast()), 3000));

        ListView results = search(picker, "泰州");
        // Eleven rows: "我的位置" plus ten hits on page 1.
        assertTrue(Screens.runUntil(() -> results.getCount() == 11, 3000));
        ((PullToRefreshListView) picker.findViewById(R.id.list_view_poi_pick)).pullUp();
        // Page 2 is appended after the eleven rows, so position 11 holds its first hit.
        assertTrue(Screens.runUntil(() -> results.getCount() > 11, 3000));
        assertEquals("梅兰芳纪念馆", ((PoiInfo) results.getItemAtPosition(11)).name); // 我的位置 heads page 1 only

        // A new search of the same keyword starts from page 1 again: eleven rows, with "泰州站" right
        // after "我的位置".
        search(picker, "泰州");
        assertTrue(Screens.runUntil(() -> results.getCount() == 11, 3000));
        assertEquals("泰州站", ((PoiInfo) results.getItemAtPosition(1)).name);
    }

    @Test
    public void placesTooCloseGiveNoRoute() {
        // The start node and the end node are the same point, so the search finds no route. The
        // empty text is shown and the route list is hidden.
        PlanNode node = PlanNode.withLocation(new LatLng(32.4555, 119.9229));
        Activity routes = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BTransferTabActivity.class)
                .putExtra("StartNode", node).putExtra("EndNode", node));
        assertTrue(Screens.runUntil(() -> routes.findViewById(R.id.b_empty_tv).getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.GONE, routes.findViewById(R.id.b_route_lv).getVisibility());
    }

    /** Opens the place picker from a button, searches and picks the row; returns the picker's intent. */
    private static Intent pick(Activity travel, int button, String keyword, int row) {
        travel.findViewById(button).performClick();
        Intent pick = Screens.nextStarted();
        Activity picker = Screens.open(pick);
        ListView results = search(picker, keyword);
        // Waits until the wanted row exists. Row 0 must be "我的位置", so row indexes count from the
        // first hit.
        assertTrue(Screens.runUntil(() -> results.getCount() > row, 3000));
        assertEquals("我的位置", ((PoiInfo) results.getItemAtPosition(0)).name);
        // Choosing a row finishes the picker with a result. The result is handed to the travel
        // screen by hand through its shadow, because the picker was opened outside that screen.
        results.performItemClick(null, row, row);
        assertTrue(picker.isFinishing());
        shadowOf(travel).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Gives the travel screen time to write the picked name into the button.
        Screens.runUntil(() -> false, 300);
        return pick;
    }

    /** Types the keyword (suggestions come while typing) and presses search. */
    private static ListView search(Activity picker, String keyword) {
        ((TextView) picker.findViewById(R.id.input_poi_query)).setText(keyword);
        // Typing triggers suggestions. The 300 wait lets them arrive before the search click, so a
        // late suggestion does not overwrite the results.
        Screens.runUntil(() -> false, 300);
        picker.findViewById(R.id.btn_poi_query).performClick();
        return ((PullToRefreshListView) picker.findViewById(R.id.list_view_poi_pick)).getRefreshableView();
    }

    private static String routeType(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.routeType)).getText().toString();
    }
}
