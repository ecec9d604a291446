/*
 * Screen for editing the signed-in user's nickname, gender and avatar. initData fills the form
 * from stored preferences, and GenderCheckListener keeps gender as "0" or "1". The avatar passes
 * from the image menu, through a camera or gallery result, to a crop and an upload, and the
 * uploaded file name lands in avatarUrl through AvatarUploadCallback. submit() validates the
 * nickname, skips the request when nothing changed, and posts the profile. ProfileUpdateCallback
 * then writes the new values back to preferences.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tonghz.android.image.ImageLoaderHelper;
import com.tonghz.android.image.UriUtils;
import com.tonghz.android.image.UrlBuilder;
import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.tonghz.app.image.ImageMenu;
import com.tonghz.app.widget.CircleImageView;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.socket.upload.FileUploader;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.File;

public class EditInfoActivity extends BaseActivity {

    /**
     * Used by AvatarClickListener as the fragment tag when it shows the image menu.
     */
    static final String TAG = EditInfoActivity.class.getSimpleName();
    CircleImageView avatar;
    private EditText nicknameInput;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    ImageMenu imageMenu;
    private FileUploader uploader;
    /**
     * avatarUrl stays null until an upload succeeds, so a non-empty value means a new avatar was
     * uploaded on this screen. gender holds "0" for male or "1" for female once initData has run.
     */
    String avatarUrl, gender = null;

    /**
     * Called from SubmitClickListener. Every check runs before any network call, and each failed
     * check shows a toast and returns.
     */
    final void submit() {
        String nickname = nicknameInput.getText().toString();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.show(self, "请输入昵称");
            return;
        }
        // The nickname must be 2 to 16 characters long: "ab" passes, while a single character or
        // 17 characters are refused.
        if (nickname.length() < 2 || nickname.length() > 16) {
            ToastUtils.show(self, "输入的昵称格式不正确！");
            return;
        }

        // The stored gender defaults to "0", the same default initData uses, so an untouched form
        // compares as equal here.
        String oldName = Preferences.getInstance(this).getString("username", null),
                oldGender = Preferences.getInstance(this).getString("gender", "0");
        // 如果头像没变化，昵称没变化，性别也没变化，则不做修改！
        if (StringUtils.isEmpty(avatarUrl) && TextUtils.equals(nickname, oldName) && TextUtils.equals(gender, oldGender)) {
            ToastUtils.show(self, "您没有修改任何资料，无需提交！");
            return;
        }

        // The reply goes to ProfileUpdateCallback along with the typed and stored names, which it
        // compares to decide whether to broadcast a refresh.
        Request request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("modifyUserInfo"), RequestMethod.POST);
        request.add("userid", Preferences.getInstance(this).getString("userId", null));
        request.add("nickname", nickname);
        // 0-男 1-女
        request.add("sex", gender);
        // headicon carries the value null when no avatar was uploaded on this screen.
        request.add("headicon", avatarUrl);
        RequestManager.getInstance().add(self, 136, request, new ProfileUpdateCallback(this, nickname, oldName), false, false);
    }

    @Override
    protected void findViews() {
        super.findViews();
        avatar = (CircleImageView) findViewById(R.id.iv_edit_avatar);
        nicknameInput = (EditText) findViewById(R.id.et_edit_nickname);
        maleRadio = (RadioButton) findViewById(R.id.gender_male);
        femaleRadio = (RadioButton) findViewById(R.id.gender_female);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleResId(R.string.mine_profile);
        setToolbarBackground(android.R.color.transparent);
        setupNavigation();

        // gender is read first because both the default avatar choice and the radio selection
        // below depend on it.
        gender = Preferences.getInstance(this).getString("gender", "0");
        String userIcon = Preferences.getInstance(this).getString("userIcon", null);
        if (!StringUtils.isEmpty(userIcon)) {
            // A stored icon that already contains an http or https scheme is shown as is; any
            // other value is treated as a relative name and joined to the fixed picture host.
            if (userIcon.contains("http://") || userIcon.contains("https://"))
                ImageLoaderHelper.getInstance().displayImage(userIcon, avatar);
            else
                ImageLoaderHelper.getInstance().displayImage(UrlBuilder.concat("http://pic.example/", userIcon), avatar);
        } else {
            // With no stored icon, the default picture follows gender: "0" gives the male
            // drawable, and any other value gives the female one.
            if (TextUtils.equals(gender, "0"))
                avatar.setImageResource(R.drawable.default_male_avatar);
            else
                avatar.setImageResource(R.drawable.default_female_avatar);
        }
        nicknameInput.setText(Preferences.getInstance(this).getString("username", null));
        // Only "1" checks the female button; any other value, including the default "0", checks
        // the male button.
        if (TextUtils.equals(gender, "1"))
            femaleRadio.setChecked(true);
        else
            maleRadio.setChecked(true);

        // The image menu and uploader are created here and used later by the avatar click,
        // onActivityResult and the upload callback, so initData must run before any of them.
        imageMenu = ImageMenu.newInstance(this);
        uploader = new FileUploader(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.gender_radio_group);
        radioGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new SubmitClickListener(this));
        avatar.setOnClickListener(new AvatarClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results do nothing; only RESULT_OK reaches the request-code switch.
        if (Activity.RESULT_OK == resultCode) {
            File avatarFile;
            Uri fileUri;
            switch (requestCode) {
                // 拍照
                case 4097:
                    avatarFile = imageMenu.cameraFile;
                    // When the camera file is missing, cropping is skipped, but the menu is closed
                    // either way.
                    if (avatarFile.exists()) {
                        fileUri = Uri.fromFile(avatarFile);
                        imageMenu.cropImage(fileUri, 1, 1, 240, 240);
                    }
                    imageMenu.closeMenu();
                    break;
                // 从相册选择
                case 4098:
                    if (data != null) {
                        Uri uri = data.getData();
                        // The gallery Uri is resolved to a file path. A null intent or an empty
                        // path skips cropping, and the menu still closes.
                        String path = UriUtils.getPath(self, uri);
                        if (!StringUtils.isEmpty(path)) {
                            avatarFile = new File(path);
                            fileUri = Uri.fromFile(avatarFile);
                            imageMenu.cropImage(fileUri, 1, 1, 240, 240);
                        }
                    }
                    imageMenu.closeMenu();
                    break;
                // 裁剪完成
                case 4099:
                    avatarFile = imageMenu.cropFile;
                    if (avatarFile.exists()) {
                        // Only an existing crop file is uploaded. The preview is set at once, and
                        // on success the upload callback sets it again and records the returned
                        // name.
                        uploader.initUpload("IMAGE", imageMenu.cropFile.getAbsolutePath(), null, null, new AvatarUploadCallback(this));
                        avatar.setImageURI(Uri.fromFile(imageMenu.cropFile));
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
    }

}
