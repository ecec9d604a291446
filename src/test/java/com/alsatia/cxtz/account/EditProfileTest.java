/*
 * Tests the profile editor: nickname, gender and avatar changes and the checks that refuse a
 * submit. An avatar is picked by tapping a menu item, then each activity the editor starts for a
 * result is answered as the camera, gallery or crop app would, writing a real JPEG where the
 * intent's output URI points. Camera (request 4097) or gallery (4098) is always followed by a crop
 * (4099) on that image; only after the crop answer does the upload toast appear. Submitting saves
 * the nickname, sex and icon on the server and in preferences, and the My tab shows them.
 */
package com.alsatia.cxtz.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.server.AppServer;
import com.alsatia.cxtz.server.Screens;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.alsatia.cxtz.ui.activity.account.EditInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileTest extends AccountTest {

    /** Taps an item of the camera / gallery menu and answers the screen it starts the way that app would. */
    private static ShadowActivity.IntentForResult pick(Activity edit, String item) {
        // Tapping the avatar shows a menu fragment tagged "EditInfoActivity"; the 100 ms run lets
        // it attach and get its view before the lookup.
        click(edit, R.id.iv_edit_avatar);
        Screens.runUntil(() -> false, 100);
        Fragment menu = ((EditInfoActivity) edit).getSupportFragmentManager().findFragmentByTag("EditInfoActivity");
        // Menu items are found by their visible text, so the layout's ids are not needed.
        tap((ViewGroup) menu.getView(), item);
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    /**
     * Searches depth-first and clicks every TextView whose text matches exactly, not just the
     * first one.
     */
    private static void tap(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                child.performClick();
            } else if (child instanceof ViewGroup) {
                tap((ViewGroup) child, text);
            }
        }
    }

    /** Writes a JPEG of that size where the started screen asked for its output. */
    private static File writeJpeg(ShadowActivity.IntentForResult started, int size) throws IOException {
        // The camera and crop intents carry EXTRA_OUTPUT as a file URI; its path is where the
        // editor reads the image back.
        File out = new File(((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The output directory may not exist yet, and the write would fail without it.
        out.getParentFile().mkdirs();
        // Writes a black square of size by size pixels; later checks read that size back, e.g. 240
        // for the cropped avatar.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out;
    }

    private static void answer(Activity edit, ShadowActivity.IntentForResult started, Intent result) {
        // Delivers RESULT_OK for that request as the started app would; camera and crop answers
        // pass a null intent because their image is in the output file.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void nicknameGenderAndAPickedAvatarAreSavedAndShown() throws IOException {
        MainActivity main = openMyTab();
        click(main, R.id.edit_info);
        Activity edit = Screens.follow(1000);
        type(edit, R.id.et_edit_nickname, "泰州大明");
        // Female is stored by the server as sex "1".
        click(edit, R.id.gender_female);

        File picked = new File(edit.getCacheDir(), "gallery.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        ShadowActivity.IntentForResult gallery = pick(edit, "从相册选择");
        assertEquals(4098, gallery.requestCode);
        // The gallery answers with the picked file's URI as its data.
        answer(edit, gallery, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(4099, crop.requestCode);
        // The crop is started on the picked image itself, not on a copy.
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // The cropped file's bytes are kept to compare with what the server received, byte for
        // byte.
        byte[] cropped = Files.readAllBytes(writeJpeg(crop, 240).toPath());
        answer(edit, crop, null);
        seeToast("头像上传成功");

        click(edit, R.id.btn_submit);
        assertTrue(Screens.runUntil(edit::isFinishing, 5000));
        Map<String, Object> user = servers.app.accounts().user(AppServer.SEED_USER_ID);
        assertEquals(Arrays.asList("泰州大明", "1"), Arrays.asList(user.get("nickname"), user.get("sex")));
        String icon = (String) user.get("headicon");
        // The server names the upload and returns that name as headicon; the stored bytes must be
        // exactly the cropped JPEG.
        assertArrayEquals(cropped, servers.app.uploadedFile(icon));
        assertEquals(icon, preferences().getString("userIcon", null));

        assertTrue(Screens.runUntil(() -> "泰州大明".equals(text(main, R.id.username)), 2000));
        ImageView avatar = main.findViewById(R.id.avatar);
        // A 240-pixel bitmap on the My tab shows the cropped upload was fetched back, not the old
        // avatar.
        assertTrue(Screens.runUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 240, 5000));
    }

    @Test
    public void refusedNicknamesUnchangedProfilesAndTheCameraPath() throws IOException {
        openMyTab();
        EditInfoActivity edit = Screens.open(EditInfoActivity.class);
        // A one-character nickname is refused with the format toast.
        type(edit, R.id.et_edit_nickname, "明");
        click(edit, R.id.btn_submit);
        seeToast("输入的昵称格式不正确！");
        // Typing back the current nickname with nothing else changed counts as no change at all.
        type(edit, R.id.et_edit_nickname, "泰州小明");
        click(edit, R.id.btn_submit);
        seeToast("您没有修改任何资料，无需提交！");

        ShadowActivity.IntentForResult camera = pick(edit, "拍照");
        assertEquals(4097, camera.requestCode);
        // The camera writes an 800-pixel photo where the intent asked, and the crop must then
        // start on that same file.
        File photo = writeJpeg(camera, 800);
        answer(edit, camera, null);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), crop.intent.getData());

        type(edit, R.id.et_edit_nickname, "泰州中明"); // a name-only edit keeps the avatar
        click(edit, R.id.btn_submit);
        // The crop is never answered, so nothing is uploaded and the old icon survives both in
        // preferences and on the server.
        assertTrue(Screens.runUntil(edit::isFinishing, 5000));
        assertEquals("泰州中明", preferences().getString("username", null));
        assertEquals("avatar_10001.png", preferences().getString("userIcon", null));
        assertEquals("avatar_10001.png", servers.app.accounts().user(AppServer.SEED_USER_ID).get("headicon"));
    }
}
