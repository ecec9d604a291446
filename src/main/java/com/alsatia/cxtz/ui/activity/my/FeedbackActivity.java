package com.alsatia.cxtz.ui.activity.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    private EditText feedbackInput;
    private Button submitButton;

    /**
     * Package-visible so the submit click listener can call it. Empty text shows a toast and sends
     * nothing.
     */
    final void submitFeedback() {
        String feedback = feedbackInput.getText().toString();
        if (StringUtils.isEmpty(feedback)) {
            ToastUtils.show(self, "请输入您的建议或意见！");
        } else {
            Request request = NoHttp.createJsonObjectRequest(SmsUrl.buildUrl("userFeedback"), RequestMethod.POST);
            // The user id falls back to an empty string, so feedback is still sent when no id is
            // stored.
            request.add("userid", Preferences.getInstance(this).getString("userId", ""));
            request.add("feedback", feedback);
            RequestManager.getInstance().add(this, 136, request, new FeedbackCallback(this), true, true);
        }
    }

    /**
     * 初始化布局Views
     */
    @Override
    protected void initViews() {
        super.initViews();
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        submitButton = (Button) findViewById(R.id.btn_submit_feedback);
    }

    /**
     * 执行数据初始化操作
     */
    @Override
    protected void initData() {
        super.initData();
        setTitleResId(R.string.title_feedback);
        setupNavigation();
    }

    /**
     * 设置点击事件监听器
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        // The listener is given this activity so it can call submitFeedback.
        submitButton.setOnClickListener(new SubmitFeedbackClickListener(this));
    }

    /**
     * 创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

}
