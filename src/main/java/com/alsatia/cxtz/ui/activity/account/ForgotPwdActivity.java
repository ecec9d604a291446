/*
 * Password-reset screen. The captcha button checks the phone number, starts a countdown on the
 * button and asks the server to send a code. CaptchaCallback then stores the returned serial in
 * this activity, or resets the button on error. Submit validates the phone, code and new password,
 * encrypts the password and posts them with that serial, and ForgotPwdCallback handles the reply.
 * A captcha must be requested successfully before submit, or serial is still unset.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.CipherUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.CodeCountDownTimer;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText captchaInput;
    private Button captchaButton;
    private EditText newPasswordInput;

    /**
     * Set only by CaptchaCallback on a successful reply; it is null until then and is sent with
     * the reset request as it stands.
     */
    String serial;
    /**
     * Shared with CaptchaCallback, which resets the button when the captcha request fails.
     */
    CodeCountDownTimer countDownTimer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_captcha:
                sendCaptcha();
                break;
            case R.id.btn_submit:
                resetPassword();
                break;
        }
    }

    private void sendCaptcha() {
        String phone = phoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(self, "请输入手机号码！");
            return;
        }
        // The phone is checked for emptiness first, so an empty field gets its own message rather
        // than the format message.
        if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show(self, "手机号码格式不正确！");
            return;
        }
        // The countdown starts before the request is sent, holding the button while the reply is
        // pending; the callback resets it on failure.
        countDownTimer.start();
        Request request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("captcha"), RequestMethod.POST);
        request.add("phone", phone);
        request.add("isregister", "2");
        RequestManager.getInstance().add(this, 136, request, new CaptchaCallback(this), false, false);
    }

    private void resetPassword() {
        String phone = phoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(self, "请输入手机号码！");
            return;
        }
        if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show(self, "手机号码格式不正确！");
            return;
        }
        String captchaCode = captchaInput.getText().toString();
        if (StringUtils.isEmpty(captchaCode)) {
            ToastUtils.show(self, "请输入验证码！");
            return;
        }
        // Only the new password is trimmed; the phone number and captcha code are used as typed.
        String password = newPasswordInput.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(self, "请输入新密码！");
            return;
        }
        if (!StringUtils.isValidPassword(password)) {
            ToastUtils.show(self, "新密码格式不正确！");
            return;
        }
        try {
            password = CipherUtils.encrypt(password, "ENCRYPT_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("resetpwd"), RequestMethod.POST);
        request.add("phone", phone);
        // serial ties this reset to the captcha sent earlier; it is null if no captcha reply has
        // succeeded.
        request.add("serial", serial);
        request.add("captcha", captchaCode);
        request.add("pwd", password);
        // R-重置密码
        request.add("type", "R");
        RequestManager.getInstance().add(this, 136, request, new ForgotPwdCallback(this), true, true);
    }

    @Override
    protected void findViews() {
        super.findViews();
        phoneInput = (EditText) findViewById(R.id.et_phone_num);
        captchaInput = (EditText) findViewById(R.id.et_captcha);
        captchaButton = (Button) findViewById(R.id.btn_get_captcha);
        newPasswordInput = (EditText) findViewById(R.id.et_new_pwd);
    }

    @Override
    protected void initData() {
        setTitleResId(R.string.forgot_password);
        setToolbarBackground(android.R.color.transparent);

        // 45000 ms with 1000 ms steps gives the captcha button a 45-second countdown that updates
        // once a second.
        countDownTimer = new CodeCountDownTimer(45000L, 1000L, captchaButton, 0, 0);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        captchaButton.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
    }

}
