/*
 * Drives a verification-code button through a countdown. While the timer ticks, the button shows
 * the seconds left, takes the countdown background and ignores clicks. When it finishes or is
 * reset, it shows the retry text, takes the normal background and becomes clickable again. Every
 * button update is skipped when no button was given, as with the two-argument constructor.
 */
package com.alsatia.cxtz.helper;

import android.os.CountDownTimer;
import android.widget.Button;

// 获取验证码倒计时类
public class CodeCountDownTimer extends CountDownTimer {
    private Button button;
    private int normalBackground;
    private int countdownBackground;

    /**
     * millisInFuture    总时长，毫秒
     * countDownInterval 间隔时间，毫秒
     */
    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, Button button, int normalBackground, int countdownBackground) {
        this(millisInFuture, countDownInterval);
        this.button = button;
        this.normalBackground = normalBackground;
        this.countdownBackground = countdownBackground;
    }

    public void resetButton() {
        if (button != null) {
            // Cancel runs first so that no later tick can overwrite the state restored below.
            cancel();
            button.setText("重新获取");
            button.setBackgroundResource(normalBackground);
            button.setClickable(true);
        }
    }

    @Override
    public void onFinish() {
        if (button != null) {
            button.setText("重新获取");
            button.setBackgroundResource(normalBackground);
            button.setClickable(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            // Integer division truncates the remaining time, so with 59,400 ms left the label
            // shows 59.
            button.setText(String.format("%1$s秒后重新获取", String.valueOf(millisUntilFinished / 1000)));
            button.setBackgroundResource(countdownBackground);
            button.setClickable(false);
        }
    }
}
