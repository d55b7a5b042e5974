/*
 * Lets a logged-in user change their password. The old, new and confirm fields are checked after
 * each edit to turn the confirm button on or off, and the click handler checks them again. A valid
 * form is sent to the reset endpoint together with the stored user id and access token. On a
 * successful reply, the stored login record is replaced with the username and the new password,
 * and the app restarts at the login screen in a fresh task.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.view.TitleBar;

import retrofit2.Call;

public class ResetPasswordActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields through ResetPasswordActivity_ViewBinding,
     * which assigns them directly, so they must not be private.
     */
    @BindView(R.id.activity_reset_password)
    LinearLayout activityResetPassword;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.et_new_confirm)
    EditText etNewConfirm;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // The title bar's left control acts as the back button.
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each of the three fields recomputes the button state after every edit, so the button
        // always reflects all three values, whichever field changed.
        etNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButton();
            }
        });
        etNewConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButton();
            }
        });
        etOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButton();
            }
        });
    }


    @OnClick(R.id.btn_confirm)
    void onBtnConfirmClick() {
        // All three values are trimmed first, so leading or trailing spaces count neither toward
        // the length nor in the comparisons.
        final String newStr = etNew.getText().toString().trim();
        String newConfirmStr = etNewConfirm.getText().toString().trim();
        String etOldStr = etOld.getText().toString().trim();



        // The new-password part rejects only when both new fields are short. If just one is short,
        // the two strings differ and the next branch catches it: new "abc" with confirm "abcdefg"
        // passes here and fails the match test. So any accepted new password has at least 6
        // characters.
        if (etOldStr.length() < 6 || (newStr.length() < 6 && newConfirmStr.length() < 6)) {
            Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
            return;
        } else if (!newStr.equals(newConfirmStr)) {
            Toast.makeText(this, "新密码与确认密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }else if (etOldStr.equals(newConfirmStr)){
            Toast.makeText(this, "新密码与旧密码不能一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request carries the stored app user id and access token along with the trimmed old
        // and new passwords.
        Call<BaseResp> respCall = RetrofitClient.apiService().reset_password(RequestParameters.reset_password
                (Preferences.getAppUserId(ResetPasswordActivity.this),Preferences.getAccessToken(ResetPasswordActivity.this),etOldStr,newStr));
        // The loading dialog is keyed by the request URL, and onAfter passes the same URL string,
        // so the show and dismiss calls pair up.
        showLoadingDialog(respCall.request().url().toString());
        enqueue(respCall, new BaseCallback<BaseResp>(ResetPasswordActivity.this) {
            @Override
            public void onSuccess(BaseResp baseResp) {

                // The server's message is shown whether or not the reset succeeded.
                Toast.makeText(ResetPasswordActivity.this, baseResp.getMsg(), Toast.LENGTH_SHORT).show();

                if (baseResp.isSuccess()) {
                    //清除原来的密码再保存
                    Preferences.deleteObject(ResetPasswordActivity.this, LoginResp.class);
                    // The stored username is read back and saved with the new password, so the
                    // saved credentials match the account's new state.
                    Preferences.saveLoginInfo(ResetPasswordActivity.this, Preferences.getUsername(ResetPasswordActivity.this), newStr);
                    Intent it = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                    // CLEAR_TASK works only together with NEW_TASK; combined, they drop every
                    // activity in the task, so the login screen is left alone and back cannot
                    // return here.
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                    finish();
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(respCall.request().url().toString());
            }
        });
    }

    /**
     * Enables the confirm button only when old, new and confirm each have at least 6 trimmed
     * characters, new equals confirm, and old differs from confirm; otherwise it sets the disabled
     * background and turns clicking off. This runs only after an edit, so a tap made before any
     * typing is still guarded by the click handler's own checks.
     */
    public void changeButton() {
        String newStr = etNew.getText().toString().trim();
        String newConfirmStr = etNewConfirm.getText().toString().trim();
        String etOldStr = etOld.getText().toString().trim();
        boolean buttonclick = false;
        if (etOldStr.length() >= 6 && newStr.length() >= 6 && newConfirmStr.length() >= 6&&newStr.equals(newConfirmStr)&&!etOldStr.equals(newConfirmStr)) {
            buttonclick = true;
        } else {
            buttonclick = false;
        }
        if (buttonclick) {
            btnConfirm.setBackgroundResource(R.drawable.btn_login_enable);
            btnConfirm.setClickable(true);
        } else {
            btnConfirm.setBackgroundResource(R.drawable.btn_login_disable);
            btnConfirm.setClickable(false);
        }
    }
}
