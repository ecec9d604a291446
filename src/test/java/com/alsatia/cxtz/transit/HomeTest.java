/*
 * Checks the home screen of MainActivity: the function banner and the grid of shortcut cells. Each
 * test clicks a view, then reads Screens.nextStarted() to see which intent the click produced, so
 * the target screens are inspected rather than run, except where Screens.open is called on that
 * intent. The first test logs in the seeded user first and the second does so partway through,
 * because grid cells 0 and 1 behave differently for a guest. clickGrid is the shared way to press
 * a cell and collect its intent.
 */
package com.alsatia.cxtz.transit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alsatia.cxtz.AppTest;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.WebViewActivity;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;
import com.alsatia.cxtz.ui.activity.common.BTravelTabActivity;
import com.alsatia.cxtz.ui.activity.common.BicycleListActivity;
import com.alsatia.cxtz.ui.activity.common.CardListActivity;
import com.alsatia.cxtz.ui.activity.common.SpecialTrainActivity;
import com.alsatia.cxtz.ui.activity.common.TaxiActivity;
import com.alsatia.cxtz.ui.activity.common.TravelNoticeActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    @Test
    public void bannerOpensItsPageAndTheGridOpensEachScreen() {
        // Without a logged-in user, cells 0 and 1 would start LoginActivity instead of their
        // screens, as the second test shows, so the table below would not match.
        logInSeededUser();
        MainActivity main = Screens.open(MainActivity.class);
        ViewPager pages = ((ConvenientBanner<?>) main.findViewById(R.id.cbFunctionBanner)).getViewPager();
        // Banner pages appear only after the banner data arrives, so the test waits for the pager
        // to have child views before counting pages.
        assertTrue(Screens.runUntil(() -> pages.getChildCount() > 0, 5000));
        assertEquals(3, pages.getAdapter().getCount());
        TextView title = main.findViewById(R.id.tvBannerTitle);
        assertEquals("畅行泰州，让出行更便捷", title.getText().toString()); // the page shown, not a preloaded one
        // Moving the pager must rewrite the shared title view: page 1 shows its own headline in
        // the same TextView.
        pages.setCurrentItem(1);
        assertEquals("凤城河夜游专线开通", title.getText().toString());
        pages.setCurrentItem(0);

        // The click on the banner page starts WebViewActivity, and opening that intent lets the
        // test read the URL the WebView actually loaded.
        pages.getChildAt(0).performClick();
        Activity web = Screens.open(Screens.nextStarted());
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("http://203.0.113.10:8090/sms/bannerView/1",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Indexed by grid position. A null entry marks a cell that does not start a named screen:
        // positions 2 to 4 start browser VIEW intents and position 8 shows a dial dialog, as the
        // third test checks.
        Class<?>[] screens = {BTravelTabActivity.class, TaxiActivity.class, null, null, null, BicycleListActivity.class,
                CardListActivity.class, TravelNoticeActivity.class, null, SpecialTrainActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                // Null entries are skipped because their intents have no component, so
                // getComponent() would give null and the chained call would fail.
                assertEquals(screens[i].getName(), clickGrid(main, i).getComponent().getClassName());
            }
        }
    }

    @Test
    public void busTravelAndTaxiAskForLoginAndTaxiForAPhone() {
        MainActivity main = Screens.open(MainActivity.class);
        // As a guest, both cell 0 and cell 1 are redirected to LoginActivity.
        assertEquals(LoginActivity.class.getName(), clickGrid(main, 0).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), clickGrid(main, 1).getComponent().getClassName());

        logInSeededUser();
        // After login, an empty phone number makes cell 1 start nothing and show the bind-phone
        // toast instead.
        preferences().putString("phone", "");
        assertEquals(null, clickGrid(main, 1));
        assertEquals("您的账户未绑定手机号，请到我的模块绑定手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotlineDialsAfterConfirmAndTicketItemsOpenTheBrowser() {
        MainActivity main = Screens.open(MainActivity.class);
        String[] sites = {"http://m.chebada.com/", "http://touch.qunar.com/h5/train/", "http://touch.qunar.com/h5/flight/"};
        for (int i = 0; i < sites.length; i++) {
            // Cells 2, 3 and 4 map to sites[0..2]: for example i = 0 presses position 2 and
            // expects a VIEW intent whose data is the first URL.
            Intent view = clickGrid(main, 2 + i);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(sites[i], view.getDataString());
        }

        // Cell 8 starts nothing directly. It shows a dialog fragment tagged "CommonFragment",
        // whose AlertDialog is read from the fragment manager.
        assertEquals(null, clickGrid(main, 8));
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("CommonFragment")).getDialog();
        // confirmDial is given the dialog and the message it should show, and the intent it
        // returns must dial the hotline number.
        assertEquals("tel:0123-45678", confirmDial(dialog, "您确认要拨打0123-45678吗？").getDataString());
    }

    /**
     * The view is null and the id equals the position, which is all the grid's item listener is
     * given here. The runUntil call with an always-true condition gives queued work a turn before
     * reading the next started intent. The result is null when the cell only showed a toast or a
     * dialog.
     */
    static Intent clickGrid(Activity main, int position) {
        GridView grid = main.findViewById(R.id.gvCommonGrid);
        grid.performItemClick(null, position, position);
        Screens.runUntil(() -> true, 1000);
        return Screens.nextStarted();
    }
}
