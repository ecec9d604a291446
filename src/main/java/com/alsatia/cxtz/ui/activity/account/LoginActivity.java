/*
 * Login screen offering account-and-password login and third-party login through ShareSDK for
 * Weibo, WeChat and QQ. Each button first sets loginType, which later requests send as logintype.
 * Password login posts the account and the encrypted password to the login endpoint, with
 * LoginCallback handling the reply. A third-party button starts authorization with
 * ShareLoginListener. loginByPlatform and registerByPlatform take the platform's stored data and
 * use its token as login name, password source and third-party name, with ThirdPartyLoginCallback
 * and ThirdPartyRegisterCallback handling the replies.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.CipherUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText accountInput;
    private EditText passwordInput;
    // 登录方式 0-手机号 1-微博 2-微信 3-QQ
    String loginType = "0";
    LoginHandler loginHandler;

    /**
     * A null platform does nothing. A still-valid authorization is removed first, so the user
     * signs in again, and showUser(null) fetches the user's profile, reporting the outcome to
     * ShareLoginListener.
     */
    private void handleShareAuth(Platform platform) {
        if (platform != null) {
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }
            platform.SSOSetting(true);
            platform.setPlatformActionListener(new ShareLoginListener(this));
            platform.showUser(null);
        }
    }

    /**
     * The platform token serves as the login name and, once encrypted, as the password. The
     * request uses what code 2, and ThirdPartyLoginCallback also receives the platform data.
     */
    void loginByPlatform(PlatformDb platformDb) {
        Request request = NoHttp.createStringRequest(SmsUrl.buildUrl("login"), RequestMethod.POST);
        request.add("loginname", platformDb.getToken());
        try {
            request.add("pwd", CipherUtils.encrypt(platformDb.getToken(), "ENCRYPT_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // threeloginname is added only for a third-party type; with loginType "0" it is left out
        // of the request.
        if (!TextUtils.equals("0", loginType))
            request.add("threeloginname", platformDb.getToken());
        // 登录方式 0-手机号 1-微博 2-微信 3-QQ
        request.add("logintype", loginType);
        RequestManager.getInstance().add(this, 2, request, new ThirdPartyLoginCallback(this, platformDb), true, true);
    }

    /**
     * Registers an account from third-party data only when platformDb is non-null. Phone-only
     * fields are sent empty because no captcha is involved, and the loginType parameter, not the
     * field, is sent as logintype. A gender of "m" is sent as "0"; anything else, including none,
     * is sent as "1".
     */
    void registerByPlatform(String loginType, PlatformDb platformDb) {
        if (platformDb != null) {
            Request request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("register"), RequestMethod.POST);
            // 第三方注册时空
            request.add("loginname", "");
            // 手机号验证时的唯一标识(由发送验证码接口生成)
            // 第三方注册时空
            request.add("serial", "");
            // 第三方注册时空
            request.add("captcha", "");
            // A missing token becomes an empty string before encryption.
            String password = StringUtils.isEmpty(platformDb.getToken()) ? "" : platformDb.getToken();
            try {
                password = CipherUtils.encrypt(password, "ENCRYPT_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.add("pwd", password);
            request.add("nickname", platformDb.getUserName());
            // 性别 0-男 1-女
            request.add("sex", TextUtils.equals("m", platformDb.getUserGender()) ? "0" : "1");
            // 登录方式 0-手机号 1-微博 2-微信 3-QQ
            request.add("logintype", loginType);
            // 三方登录名 三方登录时传此名称
            request.add("threeloginname", platformDb.getToken());
            // 头像路径 三方登录时传此名称
            request.add("headicon", platformDb.getUserIcon());
            // 是否三方注册
            request.add("threeregister", "1");
            RequestManager.getInstance().add(self, 136, request, new ThirdPartyRegisterCallback(this, platformDb), false, false);
        }
    }

    /**
     * Checks that the account and the trimmed password are non-empty and that the password passes
     * isValidPassword, then posts with what code 1 to LoginCallback. The caller sets loginType to
     * "0" first.
     */
    private void login() {
        if (StringUtils.isEmpty(accountInput.getText().toString())) {
            ToastUtils.show(self, "请输入用户名！");
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(self, "请输入密码！");
            return;
        }
        if (!StringUtils.isValidPassword(password)) {
            ToastUtils.show(self, "密码格式不正确！");
            return;
        }

        // The password is trimmed before encryption, while the account is sent exactly as typed.
        Request request = NoHttp.createStringRequest(SmsUrl.buildUrl("login"), RequestMethod.POST);
        request.add("loginname", accountInput.getText().toString());
        try {
            request.add("pwd", CipherUtils.encrypt(password, "ENCRYPT_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 三方登录名 三方登录时传此名称
        request.add("threeloginname", "");
        // 登录方式 0-手机号 1-微博 2-微信 3-QQ
        request.add("logintype", loginType);
        RequestManager.getInstance().add(this, 1, request, new LoginCallback(this), true, true);
    }

    @Override
    protected void findViews() {
        super.findViews();
        accountInput = (EditText) findViewById(R.id.et_login_account);
        passwordInput = (EditText) findViewById(R.id.et_new_pwd);
    }

    @Override
    protected void initData() {
        setTitleResId(R.string.login);
        setToolbarBackground(android.R.color.transparent);
        // 初始化第三方SDK
        ShareSDK.initSDK(this);
        loginHandler = new LoginHandler(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.btn_forgot_password).setOnClickListener(this);
        findViewById(R.id.btn_auth_qq).setOnClickListener(this);
        findViewById(R.id.btn_auth_wechat).setOnClickListener(this);
        findViewById(R.id.btn_auth_sinawb).setOnClickListener(this);
    }

    /**
     * loginType is set before each login or authorization because the later requests read the
     * field rather than an argument. The register and forgot-password buttons open their screens
     * and leave loginType unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                loginType = "0";
                login();
                break;
            case R.id.btn_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.btn_forgot_password:
                openActivity(ForgotPwdActivity.class);
                break;
            case R.id.btn_auth_sinawb:
                loginType = "1";
                handleShareAuth(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.btn_auth_wechat:
                loginType = "2";
                handleShareAuth(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_auth_qq:
                loginType = "3";
                handleShareAuth(ShareSDK.getPlatform(QQ.NAME));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ShareSDK.initSDK in initData, so platform calls work only while this screen
        // exists.
        ShareSDK.stopSDK(this);
    }

}
