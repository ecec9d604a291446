/*
 * Binds a phone number to the signed-in user in two steps. requestCaptcha checks the number,
 * starts a 45-second countdown on the code button, and posts a captcha request. bindPhone then
 * checks the number and the code and posts them with the stored user id and serial. Both requests
 * go through RequestManager with what 136 and callbacks that receive this activity. serial is
 * package-visible and not assigned in this class; bindPhone sends whatever value it holds at that
 * moment.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.helper.CodeCountDownTimer;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

/**
 * 绑定手机号码
 */
public class BoundPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText captchaInput;
    private Button captchaButton;

    /**
     * Built in initData with a 45000 ms total and 1000 ms ticks, which gives 45 one-second steps
     * on captchaButton.
     */
    CodeCountDownTimer countDownTimer;
    String serial; // 串号

    /**
     * 请求验证码
     */
    private void requestCaptcha() {
        String phone = phoneInput.getText().toString();
        // An empty or badly formatted number only shows a toast; no countdown starts and no
        // request is sent.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(self, "请输入手机号码！");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(self, "手机号码格式不正确！");
        } else {
            // The countdown starts before the request is queued, so the button counts down even if
            // the request later fails.
            countDownTimer.start();
            Request request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("captcha"), RequestMethod.POST);
            request.add("phone", phone);
            request.add("isregister", "1");
            // The two trailing flags are false here but true in bindPhone.
            RequestManager.getInstance().add(this, 136, request, new VerifyCodeCallback(this), false, false);
        }
    }

    /**
     * 绑定手机号码
     */
    private void bindPhone() {
        String phone = phoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(self, "请输入手机号码！");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(self, "手机号码格式不正确！");
        } else {
            String code = captchaInput.getText().toString();
            // A missing captcha stops the request, but the number is checked first.
            if (StringUtils.isEmpty(code)) {
                ToastUtils.show(self, "请输入验证码！");
            } else {
                Request request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("bandphone"), RequestMethod.POST);
                // Read with a null default, so if no user id is stored, null is sent.
                request.add("userid", Preferences.getInstance(this).getString("userId", null));
                request.add("phone", phone);
                request.add("serial", serial);
                request.add("captcha", code);
                // The phone is handed to the callback so the bound number can be used after a
                // successful reply.
                RequestManager.getInstance().add(this, 136, request, new BindPhoneCallback(this, phone), true, true);
            }
        }
    }

    /**
     * 初始化布局Views
     */
    @Override
    protected void initViews() {
        super.initViews();
        phoneInput = (EditText) findViewById(R.id.phone_input);
        captchaInput = (EditText) findViewById(R.id.code_input);
        captchaButton = (Button) findViewById(R.id.get_code_button);
    }

    /**
     * 执行数据初始化操作
     */
    @Override
    protected void initData() {
        setTitleResId(R.string.title_bound_my_phone);
        setToolbarBackground(android.R.color.transparent);
        setupNavigation();
        // Needs captchaButton from initViews, so initViews must run before this.
        countDownTimer = new CodeCountDownTimer(45000, 1000, captchaButton, 0, 0);
    }

    /**
     * 设置点击事件监听器
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        captchaButton.setOnClickListener(this);
        findViewById(R.id.btn_bound_phone_submit).setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_button:
                requestCaptcha();
                break;
            case R.id.btn_bound_phone_submit:
                bindPhone();
                break;
        }
    }

    /**
     * 创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_phone);
    }

}
