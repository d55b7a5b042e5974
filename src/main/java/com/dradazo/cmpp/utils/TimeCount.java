/*
 * Countdown that locks a verification-code button while it runs. Each tick disables the button,
 * sets the disabled background and shows the seconds left. onFinish restores the button. Nothing
 * happens until start() is called.
 */
package com.dradazo.cmpp.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.dradazo.cmpp.R;

public class TimeCount extends CountDownTimer {
    private Button mTextView;

    public TimeCount(Button tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);// 总时长,计时的时间间隔
        mTextView = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程
        mTextView.setClickable(false);// 防止重复点击
        mTextView.setBackgroundResource(R.drawable.btn_login_disable);
        // Integer division drops the fraction: 59,400 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {// 计时完毕的方法
        mTextView.setClickable(true);//重新获得点击
        mTextView.setBackgroundResource(R.drawable.btn_login_enable);
        mTextView.setText("获取验证码");
    }
}
