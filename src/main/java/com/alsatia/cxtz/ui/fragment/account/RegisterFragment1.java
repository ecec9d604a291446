/*
 * Phone registration screen. It checks the phone number, starts a 45-second countdown and asks the
 * server for a captcha; RegisterCaptchaCallback stores the returned serial. The submit path checks
 * the captcha, password and nickname in order, encrypts the password and posts everything with the
 * stored serial. PhoneRegisterCallback closes the activity on success. The countdown timer is
 * shared with the captcha callback, which resets it on failure, and it is cancelled when the
 * fragment is destroyed.
 */
package com.alsatia.cxtz.ui.fragment.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.CipherUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.CodeCountDownTimer;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.fragment.BaseFragment;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

/**
 * 手机号注册：获取验证码，填写密码、昵称和性别后提交
 */
public class RegisterFragment1 extends BaseFragment implements View.OnClickListener {

    static final String TAG = RegisterFragment1.class.getSimpleName();

    private EditText phoneInput;
    private EditText captchaInput;
    private Button captchaButton;
    private EditText passwordInput;
    private EditText nicknameInput;
    private RadioGroup genderGroup;

    /**
     * Stays null until a captcha request succeeds, and is written by RegisterCaptchaCallback.
     * register sends it whatever its value.
     */
    String serial;
    /**
     * Package-visible so the captcha callback can reset the button after a failed request.
     */
    CodeCountDownTimer countDownTimer;

    public static RegisterFragment1 newInstance() {
        return new RegisterFragment1();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is set in onCreate, before the base class inflates the view and calls
        // initView, initData and setListeners.
        setLayoutId(R.layout.fragment_register);
    }

    @Override
    protected void initView() {
        super.initView();
        phoneInput = (EditText) rootView.findViewById(R.id.et_register_phone);
        captchaInput = (EditText) rootView.findViewById(R.id.et_register_captcha);
        captchaButton = (Button) rootView.findViewById(R.id.btn_register_get_captcha);
        passwordInput = (EditText) rootView.findViewById(R.id.et_register_pwd);
        nicknameInput = (EditText) rootView.findViewById(R.id.et_register_nickname);
        genderGroup = (RadioGroup) rootView.findViewById(R.id.rg_register_gender);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs for 45000 ms and ticks every 1000 ms, so the captcha button stays in countdown for
        // 45 seconds.
        countDownTimer = new CodeCountDownTimer(45000L, 1000L, captchaButton, 0, 0);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        captchaButton.setOnClickListener(this);
        rootView.findViewById(R.id.btn_register_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only these two buttons are registered with this listener. Other ids fall through and
            // are ignored.
            case R.id.btn_register_get_captcha:
                sendCaptcha();
                break;
            case R.id.btn_register_submit:
                register();
                break;
        }
    }

    /**
     * 检查手机号，不合格时提示并返回null
     */
    private String checkedPhone() {
        // The phone number is trimmed before any check, so spaces around it are not sent.
        String phone = phoneInput.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(getActivity(), "请输入手机号码！");
            return null;
        }
        // A non-empty number must still pass StringUtils.isMobileNumber. Either failure shows its
        // own toast and returns null.
        if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show(getActivity(), "手机号码格式不正确！");
            return null;
        }
        return phone;
    }

    private void sendCaptcha() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // The countdown starts before the request is sent, so a second tap is blocked at once. The
        // callback resets it if the request fails.
        countDownTimer.start();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("captcha"), RequestMethod.POST);
        request.add("phone", phone);
        // 1-注册或绑定：手机号必须未注册
        request.add("isregister", "1");
        // The captcha reply is routed to RegisterCaptchaCallback, which writes serial back into
        // this fragment.
        RequestManager.getInstance().add(getActivity(), 136, request, new RegisterCaptchaCallback(this), false, false);
    }

    private void register() {
        // Fields are checked in screen order: phone, captcha, password, nickname. The first
        // failing field stops submission with its own toast.
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String captchaCode = captchaInput.getText().toString().trim();
        if (StringUtils.isEmpty(captchaCode)) {
            ToastUtils.show(getActivity(), "请输入验证码！");
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(getActivity(), "请输入密码！");
            return;
        }
        // After the empty check, the password must also pass StringUtils.isValidPassword.
        if (!StringUtils.isValidPassword(password)) {
            ToastUtils.show(getActivity(), "密码格式不正确！");
            return;
        }
        String nickname = nicknameInput.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.show(getActivity(), "请输入昵称");
            return;
        }
        // The nickname must be 2 to 16 characters inclusive after trimming. A single character is
        // rejected; 16 characters pass. length counts UTF-16 units.
        if (nickname.length() < 2 || nickname.length() > 16) {
            ToastUtils.show(getActivity(), "输入的昵称格式不正确！");
            return;
        }
        try {
            // The trimmed password is encrypted before it is added to the request.
            password = CipherUtils.encrypt(password, "ENCRYPT_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request<JSONObject> request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("register"), RequestMethod.POST);
        // The phone number doubles as the login name, which PhoneRegisterCallback relies on when
        // it sends the user back to log in.
        request.add("loginname", phone);
        request.add("serial", serial);
        request.add("captcha", captchaCode);
        request.add("pwd", password);
        request.add("nickname", nickname);
        // 性别 0-男 1-女
        request.add("sex", genderGroup.getCheckedRadioButtonId() == R.id.rb_register_female ? "1" : "0");
        // 登录方式 0-手机号
        request.add("logintype", "0");
        // The third-party login fields are sent empty, and threeregister is "0", because this is a
        // phone-number registration.
        request.add("threeloginname", "");
        request.add("headicon", "");
        request.add("threeregister", "0");
        // This request goes out with both trailing flags true, unlike the captcha request, which
        // sends them false.
        RequestManager.getInstance().add(getActivity(), 136, request, new PhoneRegisterCallback(this), true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData created the timer. Cancelling
        // stops ticks on a destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
