/*
 * Builds the account page. It fills the name, registration time, avatar and phone from the
 * Preferences store, and sends each row tap to an activity, a dialog or a POST request.
 * LogoutCallback and UnbindPhoneCallback handle the replies to the logout and phone-unbind
 * requests. Those callbacks, the dialog listeners and UserInfoReceiver all hold this fragment and
 * use its package-visible views and userStore directly. The receiver is created in the
 * constructor, registered in initData and unregistered in onDestroy.
 */
package com.alsatia.cxtz.ui.fragment.my;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tonghz.android.image.ImageLoaderHelper;
import com.tonghz.android.image.UrlBuilder;
import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.StringUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.account.EditInfoActivity;
import com.alsatia.cxtz.ui.activity.my.AboutActivity;
import com.alsatia.cxtz.ui.activity.my.BoundPhoneActivity;
import com.alsatia.cxtz.ui.activity.my.FavoriteListActivity;
import com.alsatia.cxtz.ui.activity.my.FeedbackActivity;
import com.alsatia.cxtz.ui.activity.my.OfflineListActivity;
import com.alsatia.cxtz.ui.activity.my.QrCodeActivity;
import com.alsatia.cxtz.ui.fragment.BaseFragment;
import com.alsatia.cxtz.ui.fragment.dialog.ComAlertDialogFragment;
import com.alsatia.cxtz.ui.fragment.dialog.ShareDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used as the log tag by LogoutCallback and as the fragment tag when showing dialogs.
     */
    final static String TAG = MyFragment.class.getSimpleName();
    TextView usernameView, registerTimeView;
    ImageView avatarView;
    Button phoneView;
    /**
     * Assigned in initData. UnbindPhoneCallback and UserInfoReceiver read it through the fragment,
     * so they depend on initData having run.
     */
    Preferences userStore;

    /**
     * Created in the constructor so that it exists before initData registers it.
     */
    private BroadcastReceiver userInfoReceiver = null;

    public MyFragment() {
        userInfoReceiver = new UserInfoReceiver(this);

    }

    /**
     * initData and setListeners dereference these fields, so the views must be looked up here
     * before either of them runs.
     */
    @Override
    protected void initView() {
        super.initView();
        usernameView = (TextView) rootView.findViewById(R.id.username);
        registerTimeView = (TextView) rootView.findViewById(R.id.register_time);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        phoneView = (Button) rootView.findViewById(R.id.phone_value);
    }

    @Override
    protected void initData() {
        super.initData();
        userStore = Preferences.getInstance(getActivity());

        usernameView.setText(userStore.getString("username", null));
        // label_register_time is used as a format string, and the stored time fills its
        // placeholder. A missing time is requested with an empty-string default.
        registerTimeView.setText(String.format(getString(R.string.label_register_time),
                userStore.getString("registerTime", "")));

        String iconUrl = userStore.getString("userIcon", "");
        if (!StringUtils.isEmpty(iconUrl)) {
            // Uses contains rather than a prefix test, so a scheme anywhere in the value counts as
            // a full address. Any other value is treated as a path and joined onto the image host
            // base with UrlBuilder.concat.
            if (iconUrl.contains("http://") || iconUrl.contains("https://")) {
                ImageLoaderHelper.getInstance().displayImage(iconUrl, avatarView, R.mipmap.avatar_default, R.mipmap.avatar_default, R.mipmap.avatar_default);
            } else {
                ImageLoaderHelper.getInstance().displayImage(UrlBuilder.concat("http://pic.example/", iconUrl), avatarView, R.mipmap.avatar_default, R.mipmap.avatar_default, R.mipmap.avatar_default);
            }
        }

        String phone = userStore.getString("phone", "");

        // The unbound label set here is the same one UnbindPhoneCallback and UserInfoReceiver set,
        // so all three must change together.
        if (StringUtils.isEmpty(phone)) {
            phoneView.setText("未绑定");
        } else {
            phoneView.setText(phone);
        }

        // Registered on the hosting activity for the refresh action. onDestroy unregisters it from
        // the same activity.
        getActivity().registerReceiver(userInfoReceiver, new IntentFilter("com.alsatia.cxtz.action.REFRESH_USER_INFO"));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        rootView.findViewById(R.id.edit_info).setOnClickListener(this);
        rootView.findViewById(R.id.more_phone).setOnClickListener(this);
        phoneView.setOnClickListener(this);
        rootView.findViewById(R.id.my_favorite).setOnClickListener(this);
        rootView.findViewById(R.id.offline_packages).setOnClickListener(this);
        rootView.findViewById(R.id.share_app).setOnClickListener(this);
        rootView.findViewById(R.id.my_two_dimensional_code).setOnClickListener(this);
        rootView.findViewById(R.id.about).setOnClickListener(this);
        rootView.findViewById(R.id.feedback).setOnClickListener(this);
        rootView.findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_info:
                openActivity(EditInfoActivity.class);
                break;
            case R.id.my_favorite:
                openActivity(FavoriteListActivity.class);
                break;
            case R.id.offline_packages:
                openActivity(OfflineListActivity.class);
                break;
            case R.id.more_phone:
            case R.id.phone_value:


                // Decides from the stored phone, not from the button text. With a phone bound, the
                // dialog's positive button opens BoundPhoneActivity and its negative button sends
                // the unbind request. With no phone, the bind screen opens directly.
                if (!StringUtils.isEmpty(Preferences.getInstance(getActivity()).getString("phone", null))) {
                    ComAlertDialogFragment boundPhoneDialog = ComAlertDialogFragment.newInstance("提示", "您已绑定手机号，是否确认解绑或更改手机号？", "确认", "解绑");

                    boundPhoneDialog.setPositiveListener(new OpenBindPhoneListener(this));
                    boundPhoneDialog.setNegativeListener(new UnbindPhoneListener(this));
                    boundPhoneDialog.show(getFragmentManager(), TAG);
                } else {
                    openActivity(BoundPhoneActivity.class);
                }

                break;
            case R.id.share_app:
                ShareDialog.newInstance("畅行泰州APP", "向您推荐一款非常棒的交通出行软件！", "http://app.example/")
                        .show(getFragmentManager(), TAG);
                break;
            case R.id.my_two_dimensional_code:
                openActivity(QrCodeActivity.class);
                break;
            case R.id.feedback:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.about:
                openActivity(AboutActivity.class);
                break;
            case R.id.logout:
                logout();

                break;
            default:
                break;
        }
    }

    /**
     * 解绑手机号
     */
    final void unbindPhone() {

        /** 解绑或绑定手机号 */
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("bandphone"), RequestMethod.POST);
        // Posts to the "bandphone" endpoint with the stored user id and empty phone, serial and
        // captcha fields.
        request.add("userid", Preferences.getInstance(getActivity()).getString("userId", null));
        request.add("phone", "");
        request.add("serial", "");
        request.add("captcha", "");

        // Request code 136 is shared with logout. The reply goes to UnbindPhoneCallback, which
        // updates userStore and phoneView.
        RequestManager.getInstance().add(getActivity(), 136, request, new UnbindPhoneCallback(this), true, true);

    }


    /**
     * 登出
     */
    private void logout() {

        /** 登出 */
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("logout"), RequestMethod.POST);
        request.add("userid", Preferences.getInstance(getActivity()).getString("userId", null));

        // LogoutCallback clears the stored user data and switches to the login screen only when
        // the status is "1".
        RequestManager.getInstance().add(getActivity(), 136, request, new LogoutCallback(this), true, true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.fragment_my);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters against getActivity(), matching the registration in initData. Nulling the
        // field makes the check skip the call if onDestroy runs again.
        if (userInfoReceiver != null) {
            getActivity().unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
    }

}
