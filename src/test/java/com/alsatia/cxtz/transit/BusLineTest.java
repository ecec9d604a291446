/*
 * Tests the bus line list and the real-time line screen against the in-test app server. The list
 * screen fills from the server, later opens read a cache, and a suggestion or row opens the line's
 * detail with its busLineId. The detail screen is a two-page pager, one page per direction, whose
 * start page polls the server: each answer marks the stations with a bus, and a poll timer
 * (message 100 on a private handler) schedules the next poll 10 s later. The helpers read that
 * timer by reflection and advance the looper to release polls one at a time.
 */
package com.alsatia.cxtz.transit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.common.BRealTimeTabActivity;
import com.alsatia.cxtz.ui.activity.common.BTravelTabActivity;
import com.baoyz.actionsheet.ActionSheet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusLineTest extends AppTest {

    @Test
    public void searchFillsTheListAndSuggestionsAndAChosenLineOpensItsDetail() {
        Activity travel = Screens.open(BTravelTabActivity.class);
        ListView lines = travel.findViewById(R.id.lvBusLineList);
        // The server offers five lines, with "1路" first.
        assertTrue(Screens.runUntil(() -> lines.getCount() == 5, 5000));
        assertEquals("1路", ((TextView) lines.getAdapter().getView(0, null, lines).findViewById(R.id.tvLineName)).getText());

        AutoCompleteTextView input = travel.findViewById(R.id.actvBusLine);
        input.setText("5");
        // Typing "5" narrows the suggestions to a single line.
        assertTrue(Screens.runUntil(() -> input.getAdapter().getCount() == 1, 5000));
        input.performClick();
        assertTrue(input.isPopupShowing());
        Screens.runUntil(() -> true, 1000);
        input.setListSelection(0);
        // Completing the suggestion fills in "5路" and opens that line's detail directly.
        input.performCompletion();
        assertEquals("5路", input.getText().toString());
        Intent detail = Screens.nextStarted();
        assertEquals(BRealTimeTabActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("busLineId"));

        lines.performItemClick(null, 3, 3);
        assertEquals("8", Screens.nextStarted().getStringExtra("busLineId"));
    }

    @Test
    public void laterVisitsReadTheCachedLines() {
        Activity first = Screens.open(BTravelTabActivity.class);
        ListView lines = first.findViewById(R.id.lvBusLineList);
        assertTrue(Screens.runUntil(() -> lines.getCount() == 5, 5000));
        // With the server stopped, the second screen can only get its five lines from the cache.
        servers.app.stop();
        Activity later = Screens.open(BTravelTabActivity.class);
        assertEquals(5, ((ListView) later.findViewById(R.id.lvBusLineList)).getCount());
    }

    @Test
    public void detailShowsBothDirectionsBusesEvery10sAndAStationsForecast() {
        FragmentActivity detail = openLine("1");
        // The end tab shows the reverse direction.
        assertEquals("天德湖公园→泰州站", ((TextView) detail.findViewById(R.id.b_real_end_station_tv)).getText());
        ListView start = stations(detail, 0);
        ListView end = stations(detail, 1);
        assertEquals(9, start.getAdapter().getCount());
        assertEquals("天德湖公园", name(end, 0));
        assertEquals("12", ((Map<?, ?>) end.getAdapter().getItem(0)).get("SegmentID")); // the reverse segment's
        assertTrue(Screens.runUntil(() -> marked(start).equals(List.of("坡子街", "泰州中学")), 3000));
        assertTrue(Screens.runUntil(() -> marked(end).equals(List.of("泰州中学")), 3000));

        View row = tap(start, 2);
        // Tapping a station row shows the forecast for the nearest bus coming to it: plate,
        // stations away and time.
        assertTrue(Screens.runUntil(() -> text(row, R.id.forecast_bus_name).equals("苏MB0101"), 3000));
        assertEquals("1", text(row, R.id.end_battery));
        assertEquals("约1分钟", text(row, R.id.forecast_info2));
        assertEquals(View.VISIBLE, row.findViewById(R.id.forecast).getVisibility());

        View first = tap(start, 0);
        // Before the first station no bus can be coming, so a tip replaces the count.
        assertTrue(Screens.runUntil(() -> first.findViewById(R.id.end_battery_tip).getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.end_battery).getVisibility());

        servers.app.transit().placeBus("苏MB0101", 0, 6.5);
        // Moving the bus on the server changes nothing on screen until the next poll is let out.
        assertEquals(List.of("坡子街", "泰州中学"), marked(start));
        nextPoll(polls(detail));
        // After that poll each marker has moved one station on.
        assertTrue(Screens.runUntil(() -> marked(start).equals(List.of("泰州中学", "泰州市政府")), 3000));
    }

    @Test
    public void pollingStopsWhileTheScreenIsAwayAndGoesOnWhenItReturns() {
        ActivityController<BRealTimeTabActivity> screen = Robolectric.buildActivity(BRealTimeTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BRealTimeTabActivity.class).putExtra("busLineId", "1")).setup();
        Handler polls = polls(screen.get());
        // Lets one poll go out so an answer is pending when the screen goes away.
        nextPoll(polls);
        screen.pause().stop();
        Screens.runUntil(() -> false, 500); // the last poll is answered while away
        // An answer received while away must not schedule the next poll.
        assertFalse(polls.hasMessages(100));
        screen.restart().resume();
        // Resuming schedules polling again.
        assertTrue(Screens.runUntil(() -> polls.hasMessages(100), 5000));
    }

    @Test
    public void aOneWayLineShowsItsOneDirection() {
        FragmentActivity detail = (FragmentActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(),
                BRealTimeTabActivity.class).putExtra("busLineId", "101"));
        TextView startTab = detail.findViewById(R.id.b_real_start_station_tv);
        assertTrue(Screens.runUntil(() -> startTab.getText().toString().equals("凤城河→坡子街"), 5000));
        assertEquals(4, stations(detail, 0).getAdapter().getCount());
        // A one-way line leaves the reverse page empty.
        assertEquals(0, stations(detail, 1).getAdapter().getCount());
    }

    @Test
    public void unknownLineShowsTheNoLineText() {
        Activity detail = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BRealTimeTabActivity.class)
                .putExtra("busLineId", "99"));
        assertTrue(Screens.runUntil(() -> detail.findViewById(R.id.b_realtime_title_tv).getVisibility() == View.VISIBLE, 5000));
        // An unknown line shows the no-line title and hides the pager.
        assertEquals(View.GONE, detail.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void reminderFiresWhenABusComesWithinTheChosenStations() {
        FragmentActivity detail = openLine("1");
        ListView start = stations(detail, 0);
        assertTrue(Screens.runUntil(() -> marked(start).equals(List.of("坡子街", "泰州中学")), 3000));
        View row = tap(start, 4);
        row.findViewById(R.id.btn_arrival_remind).performClick();
        Screens.runUntil(() -> true, 1000);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ArrivalRemindDialog");
        // The close button dismisses the reminder dialog without choosing anything.
        dialog.getDialog().findViewById(R.id.btn_close_alert).performClick();
        Screens.runUntil(() -> true, 1000);
        assertFalse(dialog.isAdded());
        // Action-sheet index 1 picks the second choice in each sheet.
        choose(detail, row, R.id.btn_sound_alert, 1);          // 震动
        choose(detail, row, R.id.btn_station_alert, 1);        // 提前一站提醒

        Handler polls = polls(detail);
        nextPoll(polls);
        assertTrue(Screens.runUntil(() -> polls.hasMessages(100), 5000)); // answered while the bus is still far
        // While the bus is still far no arrival toast may appear.
        assertFalse("鼓楼路：车辆即将到站".equals(ShadowToast.getTextOfLatestToast()));
        servers.app.transit().placeBus("苏MB0101", 0, 2.5);
        nextPoll(polls);
        assertTrue(Screens.runUntil(() -> "鼓楼路：车辆即将到站".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Vibrator vibrator = (Vibrator) detail.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrate choice made above makes the alert vibrate for 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
    }

    /**
     * Reopens the reminder dialog from the row, taps one of its option buttons and picks an entry
     * by index in the ActionSheet found under its tag.
     */
    private static void choose(FragmentActivity detail, View row, int button, int index) {
        row.findViewById(R.id.btn_arrival_remind).performClick();
        Screens.runUntil(() -> true, 1000);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ArrivalRemindDialog");
        dialog.getDialog().findViewById(button).performClick();
        Screens.runUntil(() -> true, 1000);
        ((ActionSheet) detail.getSupportFragmentManager().findFragmentByTag(ActionSheet.TAG)).clickOtherButton(index);
        Screens.runUntil(() -> true, 1000);
    }

    /** The start stations' poll timer: it holds the next poll (message 100) once the last poll is answered. */
    private static Handler polls(FragmentActivity detail) {
        // "android:switcher:<pager id>:0" is the tag FragmentPagerAdapter gives page 0; its
        // private handler field is read by reflection.
        return ReflectionHelpers.getField(detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0"), "handler");
    }

    /** Waits until the last poll is answered, then lets the next one (due 10 s later) go out. */
    private static void nextPoll(Handler polls) {
        // Waiting for the queued poll first matters: idling before it is scheduled would pass the
        // 10 s without releasing anything.
        assertTrue(Screens.runUntil(() -> polls.hasMessages(100), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static FragmentActivity openLine(String routeId) {
        FragmentActivity detail = (FragmentActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(),
                BRealTimeTabActivity.class).putExtra("busLineId", routeId));
        TextView startTab = detail.findViewById(R.id.b_real_start_station_tv);
        assertTrue(Screens.runUntil(() -> startTab.getText().toString().equals("泰州站→天德湖公园"), 5000));
        return detail;
    }

    /**
     * Page 0 holds the start direction and page 1 the reverse one; each page's list has the
     * android.R.id.list id.
     */
    private static ListView stations(FragmentActivity detail, int page) {
        Fragment fragment = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
        return fragment.getView().findViewById(android.R.id.list);
    }

    /** Taps the row at a position and returns its view. */
    private static View tap(ListView list, int position) {
        // getChildAt counts only attached rows, so the first visible position is subtracted, and a
        // position off screen gives a null row.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, position);
        Screens.runUntil(() -> true, 1000);
        return row;
    }

    private static String name(ListView list, int position) {
        // Builds a fresh row from the adapter, so it works for rows that are not on screen.
        return text(list.getAdapter().getView(position, null, list), R.id.station_name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The stations whose row shows the bus marker. */
    private static List<String> marked(ListView list) {
        // Every row is rebuilt from the adapter, so the result reflects the current data for all
        // stations, not just the attached views.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.station_bus).getVisibility() == View.VISIBLE) {
                names.add(text(row, R.id.station_name));
            }
        }
        return names;
    }
}
