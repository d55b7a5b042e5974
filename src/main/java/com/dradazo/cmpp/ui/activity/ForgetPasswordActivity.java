/*
 * Lets a user reset a password: they enter a mobile number, request an SMS code, then submit the
 * code with a new password typed twice. Four text watchers call changeButton after every edit,
 * which enables or disables the complete button from all fields together, while clicks reach
 * onTvSendCodeClick and onBtnCompeleteClick through the generated binding. A successful code
 * request records the time in the static getCodeTime and starts a countdown on the send button; a
 * successful reset closes the screen. Each request shows a loading dialog keyed by its URL and
 * dismisses it by the same key in onAfter.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.login.VerifyCodeResp;
import com.dradazo.cmpp.utils.TimeCount;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.TitleBar;

import retrofit2.Call;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_send_code)
    Button sendCode;
    @BindView(R.id.btn_compelete)
    Button compelete;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;

    /**
     * Countdown given the send-code button with a 60000 ms span and 1000 ms step; built in
     * onCreate, which therefore must run before onDestroy cancels it.
     */
    private TimeCount mTimeCount;
    /**
     * Static, so it outlives the activity: 0 until a code is sent successfully, then the
     * wall-clock milliseconds of the latest success.
     */
    public static long getCodeTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this screen's button after it closed.
        mTimeCount.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        ButterKnife.bind(this);
        // Created after ButterKnife.bind because sendCode is null until the binding fills it.
        mTimeCount = new TimeCount(sendCode, 60000L, 1000L);

        // Sets the button from the fields' initial contents; with empty fields the phone check
        // fails, so it starts disabled.
        changeButton();
        setEditTextChanaged();

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPasswordActivity.this.onBackPressed();
            }
        });
    }

    /**
     * 编辑框改变监听
     */
    private void setEditTextChanaged() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when the length becomes exactly 11, e.g. on typing the 11th digit; a 12th
                // character does not hide the keyboard again.
                if (s.length() == 11) hideSoftKey(etUsername);   //隐藏键盘
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every watcher re-checks the whole form, since enabling depends on all four
                // fields at once.
                changeButton();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same idea for the code: hides the keyboard when it reaches exactly 6 characters.
                if (s.length() == 6) hideSoftKey(etCode);   //隐藏键盘
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeButton();
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeButton();
            }
        });

        etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeButton();
            }
        });
    }

    /**
     * 改变按钮的显示状态
     */
    public void changeButton() {
        // All four values are trimmed, so surrounding spaces never count toward lengths or the
        // password match.
        String vertify_code = etCode.getText().toString().trim();
        String mPhone = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String passwordConfirm = etPasswordConfirm.getText().toString().trim();
        // This gate is looser than the click handler: a 12-digit phone or a 1-character password
        // enables the button here but is rejected with a toast on tap.
        if (mPhone.length() >= 11 &&
                TextUtils.isDigitsOnly(mPhone) &&
                vertify_code.length() == 6 &&
                password.length() > 0 &&
                password.equals(passwordConfirm)) {
            compelete.setBackgroundResource(R.drawable.btn_login_enable);
            compelete.setClickable(true);
        } else {
            compelete.setBackgroundResource(R.drawable.btn_login_disable);
            // While unclickable, taps never reach onBtnCompeleteClick.
            compelete.setClickable(false);
        }
    }


    @OnClick(R.id.tv_send_code)
    void onTvSendCodeClick() {
        String mPhone = etUsername.getText().toString().trim();
        // Checks run empty, length, then digits, stopping at the first failure with one toast;
        // e.g. "1234567890a" passes the length check and fails on digits.
        if (mPhone.length() == 0) {
            ToastUtils.showToast(this, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (mPhone.length() != 11) {
            ToastUtils.showToast(this, "\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
            return;
        }

        if (!TextUtils.isDigitsOnly(mPhone)) {
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }

        Call<VerifyCodeResp> call = RetrofitClient.apiService().send_sms(RequestParameters.send_sms(mPhone, Config.SEND_MESSAGE_TYPE_FORGET));
        // The call is built before the dialog so its URL can key it; onAfter passes the same URL
        // to dismiss that dialog.
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<VerifyCodeResp>(getApplicationContext()) {
            @Override
            public void onSuccess(VerifyCodeResp verifyCodeResp) {
                // Only a reported success stamps getCodeTime and starts the countdown; a failed
                // send leaves the countdown idle.
                if (verifyCodeResp.isSuccess()) {
                    getCodeTime = System.currentTimeMillis();
                    ToastUtils.showToast(ForgetPasswordActivity.this, "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f\uff0c\u8bf7\u67e5\u770b\u77ed\u4fe1");
                    mTimeCount.start();
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    @OnClick(R.id.btn_compelete)
    void onBtnCompeleteClick() {
        String mobile = etUsername.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String passwordConfirm = etPasswordConfirm.getText().toString().trim();

        // Phone checks repeat those of onTvSendCodeClick in the same order, then come the code and
        // password checks; the first failing check toasts and returns.
        if (mobile.length() == 0) {
            ToastUtils.showToast(this, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (mobile.length() != 11) {
            ToastUtils.showToast(this, "\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
            return;
        }

        if (!TextUtils.isDigitsOnly(mobile)) {
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }

        // The code is only checked for being non-empty here; its 6-character length is enforced
        // solely by changeButton.
        if (code.length() == 0) {
            ToastUtils.showToast(this, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        // Example: password "12345" with matching confirmation enables the button but stops here,
        // since 5 is less than 6.
        if (password.length() < 6) {
            ToastUtils.showToast(this, "\u5bc6\u7801\u4e0d\u80fd\u5c11\u4e8e6\u4f4d");
            return;
        }

        if (!password.equals(passwordConfirm)) {
            ToastUtils.showToast(this, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        }

        Call<BaseResp> call = RetrofitClient.apiService().forget_password(RequestParameters.forget_password(mobile, code, password));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // The screen closes only on reported success, so on failure the filled form stays
                // for another try.
                if (baseResp.isSuccess()) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "\u91cd\u7f6e\u5bc6\u7801\u6210\u529f");
                    finish();
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    /**
     * 强制隐藏输入法键盘
     */
    private void hideSoftKey(EditText editText) {
        // The EditText's window token picks the window whose keyboard is hidden; flags 0 means no
        // restriction on how it was shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
    }

}
