/*
 * Tests the taxi screen against the in-test taxi socket server, reading the screen's private
 * client thread (taxiClient) and map by reflection. A full order logs in, sends a query, picks the
 * station, submits and checks the encoded order, the ack and the taxi markers. Other tests cover
 * the validation order of a submit, a refused login and a dropped connection followed by a
 * reconnect, locating and the connection tied to the screen's lifecycle, and the hotline dialog.
 */
package com.alsatia.cxtz.taxi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.MyApplication;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.protocol.SocketHandlerThread;
import com.alsatia.cxtz.protocol.TextPacket;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.server.TaxiCodec;
import com.alsatia.cxtz.server.TaxiServer;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.common.TaxiActivity;
import com.alsatia.cxtz.ui.activity.common.TaxiTakingShowActivity;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaxiTest extends AppTest {

    @Test
    public void orderFromHereToTheStationShowsTheNearestFreeTaxi() throws Exception {
        logInSeededUser();
        GridView grid = Screens.open(MainActivity.class).findViewById(R.id.gvCommonGrid);
        // Grid item 1 on the main screen opens the taxi screen.
        grid.performItemClick(null, 1, 1);
        TaxiActivity taxi = (TaxiActivity) Screens.follow(2000);
        // The query is only sent once the client reports ready, i.e. after it has logged in.
        assertTrue(Screens.runUntil(() -> client(taxi).isReady(), 5000));
        client(taxi).sendQuery();
        // Waits up to 5 s for the server to record a heartbeat packet.
        assertTrue(servers.taxi.awaitReceived(TaxiCodec.HEARTBEAT, 1, 5000));

        taxi.findViewById(R.id.input_taxi_query).performClick();
        Intent pickIntent = Screens.nextStarted();
        Activity pick = Screens.open(pickIntent);
        ((TextView) pick.findViewById(R.id.input_poi_query)).setText("泰州站");
        Screens.runUntil(() -> false, 200);
        pick.findViewById(R.id.btn_poi_query).performClick();
        Screens.runUntil(() -> false, 200);
        clickRow(pick.findViewById(R.id.list_view_poi_pick), "泰州站");
        // The picker's result is handed back to the taxi screen by hand, as Robolectric does not
        // deliver it.
        shadowOf(taxi).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("泰州站", ((TextView) taxi.findViewById(R.id.input_taxi_query)).getText().toString());

        taxi.findViewById(R.id.btn_taxi_submit).performClick();
        Activity shown = Screens.follow(5000);
        assertEquals(TaxiTakingShowActivity.class, shown.getClass());
        assertTrue(ShadowToast.showedToast("发送订单成功！"));
        TaxiServer.Order order = servers.taxi.orders().get(0);
        assertEquals("泰州小明 13800000000 泰州站", order.name + " " + order.phone + " " + order.endAddress);
        // Coordinates travel as integers, degrees times 600000 truncated: 32.4555 gives 19473300
        // and 32.5049 gives 19502940.
        assertEquals((int) (32.4555 * 600000), order.startLat);
        assertEquals((int) (32.5049 * 600000), order.endLat);
        assertEquals("苏MT3306", order.taxiPlate);
        // The server must then see the client's ack of its reply.
        assertTrue(servers.taxi.awaitReceived(TaxiCodec.ACK, 1, 5000));

        // Marker 0 is the assigned taxi at its reported position, marker 1 the order's start
        // point.
        BaiduMap map = ReflectionHelpers.getField(shown, "baiduMap");
        Marker car = map.getMarkers().get(0);
        assertEquals("苏MT3306", car.getTitle());
        assertEquals(32.460155, car.getPosition().latitude, 1e-6);
        assertEquals(119.9255433, car.getPosition().longitude, 1e-6);
        assertEquals(32.4555, map.getMarkers().get(1).getPosition().latitude, 1e-9);
        map.performMarkerClick(car);
        assertEquals("手机号:13705260306\n证件号：321283198911020512 ",
                ((TextView) map.getInfoWindow().getView()).getText().toString());
    }

    @Test
    public void missingNameThenPhoneThenLocationThenDestinationAreRefused() {
        System.setProperty("location.type", "167");
        TaxiActivity taxi = Screens.open(TaxiActivity.class);
        assertEquals("请输入用户姓名", submit(taxi));
        preferences().putString("username", "泰州小明");
        assertEquals("请输入用户电话", submit(taxi));
        preferences().putString("phone", "13800000000");
        assertEquals("获取当前位置失败！", submit(taxi));
        System.clearProperty("location.type");
        // Advancing the main looper 3 s after the failing fix is removed lets a fix arrive, so the
        // next submit gets past the location check.
        shadowOf(taxi.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("请选择目的地", submit(taxi));
        // No refused submit may send an order packet.
        assertEquals(0, servers.taxi.received(TaxiCodec.ORDER));
    }

    @Test
    public void refusedLoginAndLostConnectionAreShownAndTheClientReconnects() throws Exception {
        // With other driver keys on the server the client's login is refused.
        servers.taxi.setDriverKeys("654321");
        TaxiActivity taxi = Screens.open(TaxiActivity.class);
        assertTrue(Screens.runUntil(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(client(taxi).isReady());

        servers.taxi.setDriverKeys(TaxiServer.DRIVER_APP_KEY);
        servers.taxi.dropConnections();
        assertTrue(Screens.runUntil(() -> "连接异常！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Idling 10 s passes the client's reconnect delay, and the second login, with the right
        // keys, succeeds.
        shadowOf(taxi.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Screens.runUntil(() -> client(taxi).isReady(), 5000));
        assertEquals(2, servers.taxi.received(TaxiCodec.LOGIN));
        // An encoded packet without text decodes back to the empty string, not null.
        assertEquals("", TextPacket.decode(new TextPacket().encode()).text); // a reply with no text
    }

    @Test
    public void theScreenLocatesOnlyWhileShownAndClosesItsConnectionWhenLeft() throws Exception {
        // A screen without a fix keeps locating, which makes the start and stop checks below
        // meaningful.
        System.setProperty("location.type", "167"); // no fix yet: the screen goes on locating
        ActivityController<TaxiActivity> screen = Robolectric.buildActivity(TaxiActivity.class).setup();
        TaxiActivity taxi = screen.get();
        SocketHandlerThread socket = client(taxi);
        assertTrue(Screens.runUntil(socket::isReady, 5000));
        // Reaches the LocationClient inside the application's shared location service.
        LocationClient device = ReflectionHelpers.getField(((MyApplication) taxi.getApplication()).locationService, "client");
        screen.pause().stop();
        assertFalse(device.isStarted());
        screen.restart().resume();
        assertTrue(device.isStarted());

        screen.pause().stop().destroy();
        assertFalse(device.isStarted());
        // Destroying the screen also removes its listener from the shared client.
        assertTrue(ReflectionHelpers.<List<?>>getField(device, "listeners").isEmpty());
        // The socket thread must end once the screen is gone.
        socket.join(5000);
        assertFalse(socket.isAlive());
    }

    @Test
    public void theHotlineIsDialledFromTheConfirmDialog() {
        TaxiActivity taxi = Screens.open(TaxiActivity.class);
        taxi.findViewById(R.id.btn_taxi_call).performClick();
        Screens.runUntil(() -> ShadowDialog.getLatestDialog() != null, 1000);
        Intent dial = confirmDial((AlertDialog) ShadowDialog.getLatestDialog(), "您确认要拨打0523-96520叫车吗？");
        assertEquals("tel:0523-96520", dial.getData().toString());
    }

    private static SocketHandlerThread client(TaxiActivity taxi) {
        return ReflectionHelpers.getField(taxi, "taxiClient");
    }

    /**
     * Returns the latest toast text, which is the previous toast if this click showed none.
     */
    private static String submit(TaxiActivity taxi) {
        taxi.findViewById(R.id.btn_taxi_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Clicks the first PoiInfo row with the given name, skipping rows of other types, and fails
     * when none matches.
     */
    private static void clickRow(PullToRefreshListView list, String name) {
        ListView rows = list.getRefreshableView();
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            if (item instanceof PoiInfo && name.equals(((PoiInfo) item).name)) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
