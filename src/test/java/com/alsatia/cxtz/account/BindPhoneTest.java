/*
 * Tests binding, changing and unbinding the seeded user's phone, from the My tab and from the bind
 * screen. A code is requested for a phone, read from the server's record of sent codes and typed
 * back, and the server decides whether it matches. The server's user record and the My tab's phone
 * row are both checked after each step.
 */
package com.alsatia.cxtz.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.AppServer;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.my.BoundPhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BindPhoneTest extends AccountTest {

    private static final String NEW_PHONE = "13700000003";

    /**
     * On this screen the activity itself holds the serial, so it is passed as both screen and
     * holder.
     */
    private String askCode(Activity bind, String phone) {
        return askCode(bind, bind, R.id.phone_input, R.id.get_code_button, phone);
    }

    /**
     * Tapping the phone row while a phone is bound shows a dialog; the 100 ms run gives it time to
     * appear before it is fetched.
     */
    private static AlertDialog tapPhone(MainActivity main) {
        click(main, R.id.phone_value);
        Screens.runUntil(() -> false, 100);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Reads the phone from the server's stored user, not from the app, so each check proves the
     * request reached the server.
     */
    private String serverPhone() {
        return (String) servers.app.accounts().user(AppServer.SEED_USER_ID).get("phone");
    }

    @Test
    public void bindChangeAndUnbindFromTheMyTab() {
        MainActivity main = openMyTab();
        // The negative button unbinds; the server then keeps an empty string and the row shows the
        // unbound label.
        tapPhone(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        seeToast("手机号解绑成功！");
        assertEquals("", serverPhone());
        assertEquals("未绑定", text(main, R.id.phone_value));

        click(main, R.id.phone_value);
        // With no phone bound, the same tap opens the bind screen directly instead of the dialog.
        Activity bind = Screens.follow(1000);
        type(bind, R.id.code_input, askCode(bind, NEW_PHONE));
        click(bind, R.id.btn_bound_phone_submit);
        seeToast("手机号绑定成功！");
        assertTrue(bind.isFinishing());
        assertEquals(NEW_PHONE, serverPhone());
        assertEquals(NEW_PHONE, text(main, R.id.phone_value));

        // With a phone bound again, the positive button leads to the bind screen for a change of
        // number.
        tapPhone(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BoundPhoneActivity.class, Screens.follow(1000).getClass());
    }

    @Test
    public void aWrongCodeOrAnotherUsersPhoneIsRefused() {
        logInSeededUser();
        Activity bind = Screens.open(BoundPhoneActivity.class);
        // Appending a digit makes the code wrong whatever the server sent.
        type(bind, R.id.code_input, askCode(bind, NEW_PHONE) + "1");
        click(bind, R.id.btn_bound_phone_submit);
        seeToast("验证码错误或已过期"); // the server checks the code; the app never sees it
        assertFalse(bind.isFinishing());
        // This number is already held by another user, so the server refuses to send a code for
        // it.
        type(bind, R.id.phone_input, "13900000000");
        click(bind, R.id.get_code_button);
        seeToast("该手机号已被注册或绑定");
        // Both refusals leave the seeded phone untouched on the server.
        assertEquals(AppServer.SEED_PHONE, serverPhone());
    }
}
