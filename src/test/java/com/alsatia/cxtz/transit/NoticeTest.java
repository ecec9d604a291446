/*
 * Checks two list screens: the special-train lines and the travel notices. Rows are read through
 * the text helper, which builds each row from the adapter. Clicks are checked through the intents
 * they start. The notice test changes the default time zone, because the shown times depend on it,
 * and restoreZone puts the earlier zone back after every test.
 */
package com.alsatia.cxtz.transit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.WebViewActivity;
import com.alsatia.cxtz.ui.activity.common.SpecialTrainActivity;
import com.alsatia.cxtz.ui.activity.common.TravelNoticeActivity;
import com.alsatia.cxtz.ui.activity.common.TravelNoticeDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NoticeTest extends AppTest {
    /**
     * Captured when the test instance is created, before any test changes the zone, so that
     * restoreZone can reset it. Without this, later tests in the same JVM would format times in
     * Asia/Shanghai.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void specialTrainsOpenTheirPageAndTheButtonDialsAfterConfirm() {
        FragmentActivity trains = (FragmentActivity) Screens.open(SpecialTrainActivity.class);
        ListView rows = trains.findViewById(R.id.list_view_train);
        // The list fills in after its data arrives. The test waits for exactly four rows, and the
        // assert fails if they do not appear within the 5000 budget.
        assertTrue(Screens.runUntil(() -> rows.getCount() == 4, 5000));
        assertEquals("泰州—南京禄口机场专线", text(rows, 0, android.R.id.text1));
        rows.performItemClick(null, 0, 0);
        Intent page = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("专车线路", page.getStringExtra("title"));
        assertEquals("http://203.0.113.10:8090/sms/specialCarInfo/1", page.getStringExtra("url"));

        // The call button shows a dialog fragment tagged "SpecialTrainActivity". The runUntil lets
        // the fragment transaction run before the tag is looked up.
        trains.findViewById(R.id.btn_call_train).performClick();
        Screens.runUntil(() -> true, 1000);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) trains.getSupportFragmentManager()
                .findFragmentByTag("SpecialTrainActivity")).getDialog();
        assertEquals("tel:0123-45678", confirmDial(dialog, "您确认要拨打0123-45678吗？").getDataString());
    }

    @Test
    public void noticesNewestFirstPullBothWaysAndOpenTheirDetail() {
        // Notice times are formatted in the default zone, so fixing it makes the row for the
        // newest notice read "2016-06-07 09:00" on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Activity notices = Screens.open(TravelNoticeActivity.class);
        PullToRefreshListView pull = notices.findViewById(R.id.refresh_list);
        ListView rows = pull.getRefreshableView();
        // Waits until all eight rows are in and the pull view has stopped refreshing, so the pulls
        // below start from an idle state.
        assertTrue(Screens.runUntil(() -> rows.getCount() == 8 && !pull.isRefreshing(), 5000));
        assertEquals("端午节期间公交线路延时运营", text(rows, 0, R.id.title));
        assertEquals("2016-06-07 09:00", text(rows, 0, R.id.time));
        assertEquals("2路公交延伸至中国医药城", text(rows, 7, R.id.title));
        // Each pull must be accepted, and it must finish before the next one. Afterwards the list
        // still holds exactly eight rows.
        assertTrue(pull.pullUp());
        assertTrue(Screens.runUntil(() -> !pull.isRefreshing(), 5000));
        assertTrue(pull.pullDown());
        assertTrue(Screens.runUntil(() -> !pull.isRefreshing(), 5000));
        assertEquals(8, rows.getCount());

        // Position 1 is the second-newest notice. Its detail screen repeats that notice's title
        // and time and has non-empty content.
        rows.performItemClick(null, 1, 1);
        Activity detail = Screens.open(Screens.nextStarted());
        assertEquals(TravelNoticeDetailActivity.class, detail.getClass());
        assertEquals("高考期间考点周边交通管制", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("2016-06-05 16:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.content)).getText().length() > 0);
    }

    /**
     * Builds a fresh row view with no convertView, so rows outside the visible range can be read
     * as well.
     */
    private static String text(ListView rows, int position, int id) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }
}
