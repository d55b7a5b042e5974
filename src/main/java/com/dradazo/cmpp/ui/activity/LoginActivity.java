/*
 * Checks a phone number and password, logs in to the HTTP API through Retrofit, then logs in to
 * the XMPP chat server before leaving the screen. A successful API reply stores the credentials
 * and the whole response in Preferences. The XMPP step finishes at once when XmppUtils already
 * reports a login; otherwise it waits until loginHandler receives code 200 from an XmppRunnable.
 * Both paths end in onXmppLogin, which starts XmppService, calls sendOnLine on a background
 * thread, schedules the periodic MyJobService job and closes the screen.
 */
package com.dradazo.cmpp.ui.activity;

import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.service.XmppService;
import com.dradazo.cmpp.chat.utils.MyToast;
import com.dradazo.cmpp.chat.utils.XmppRunnable;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.service.MyJobService;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.TitleBar;

import retrofit2.Call;

/**
 * 登录界面. With a "classname" extra (other than "no_activity") it returns to the screen that
 * opened it; otherwise it opens MainActivity.
 */
public class LoginActivity extends BaseActivity {

    /**
     * The job scheduler used at the last login; logout and token loss cancel its jobs.
     */
    public static JobScheduler mJobScheduler;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Value of the "classname" extra, or null when there is none. onXmppLogin compares it to
     * "no_activity" to choose between returning a result and opening MainActivity.
     */
    private String className;

    /**
     * Progress dialog that loginHandler opens on message 0 and closes on message 1; it is null
     * when no dialog is shown.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        className = getIntent().getStringExtra("classname");

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.tv_register)
    void onTvRegisterClick() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.tv_forget_password)
    void onTvForgetPasswordClick() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @OnClick(R.id.btn_login)
    void onBtnLoginClick() {
        final String phone = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        // The checks run in order and stop at the first failure, each with its own toast. For
        // example, "1234567890" (10 digits) fails the length check, while "1234567890a" passes it
        // and fails the digits check. Both fields are trimmed first, so leading and trailing
        // spaces are never counted and never sent.
        if (phone.length() == 0) {
            ToastUtils.showToast(this, "手机号不能为空");
        } else if (phone.length() != 11) {
            ToastUtils.showToast(this, "请输入11位手机号");
        } else if (!TextUtils.isDigitsOnly(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
        } else if (password.length() == 0) {
            ToastUtils.showToast(this, "密码不能为空");
        } else {
            final Call<LoginResp> call = RetrofitClient.apiService().login(RequestParameters.login(phone, password));
            // The same URL string goes to dismissLoadingDialog in onAfter.
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<LoginResp>(getApplicationContext()) {
                @Override
                public void onSuccess(LoginResp loginResp) {
                    // If isSuccess is false, nothing more happens here and the screen stays open.
                    if (loginResp.isSuccess()) {
                        Preferences.saveLoginInfo(LoginActivity.this, phone, password);
                        Preferences.saveObject(LoginActivity.this, loginResp);
                        // When XMPP is already logged in, that login is skipped. Otherwise the
                        // user id from the reply and the typed password go to an XmppRunnable,
                        // whose results arrive on loginHandler.
                        if (!XmppUtils.getInstance().isLogin()) {
                            String[] up = {loginResp.getData().getAppuser_id(), password};
                            new XmppRunnable(loginHandler, XmppRunnable.LOGIN, up);
                        } else {
                            onXmppLogin();
                        }
                    }
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Starts the chat service, goes online, schedules the job that keeps the XMPP login, and
     * leaves the screen.
     */
    private void onXmppLogin() {
        startService(new Intent(this, XmppService.class));
        // sendOnLine runs on its own thread so the main thread does not wait for it.
        new Thread() {
            @Override
            public void run() {
                XmppUtils.getInstance().sendOnLine();
            }
        }.start();
        // JobScheduler exists only from API 21, so older devices skip the job and the login still
        // completes. The job uses id 1, so a later login replaces the earlier job. It repeats
        // every 10 * 60 * 1000 = 600000 ms, which is ten minutes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mJobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), MyJobService.class.getName()));
            builder.setPeriodic(10 * 60 * 1000);
            mJobScheduler.schedule(builder.build());
        }
        if (className != null && !className.equals("no_activity")) {
            setResult(RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Receives XmppRunnable's messages: 0 and 1 show and close the progress dialog, then the login
     * result code.
     */
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the looper of the thread that creates it, which
            // is the main thread while the activity is built, so the dialog and toasts are shown
            // from the UI thread. A code not listed here, such as 500, is ignored without any
            // feedback.
            switch (msg.what) {
                case 0:
                    dialog = new ProgressDialog(LoginActivity.this);
                    dialog.setMessage("加载中");
                    dialog.show();
                    break;
                case 1:
                    if (dialog != null) {
                        dialog.dismiss();
                        // Set to null so that a later message 1 finds nothing to dismiss.
                        dialog = null;
                    }
                    break;
                case 200:
                    MyToast.showToast(LoginActivity.this, "登录成功");
                    onXmppLogin();
                    break;
                case 401:
                    MyToast.showToast(LoginActivity.this, "密码错误");
                    break;
                case 404:
                    MyToast.showToast(LoginActivity.this, "登录失败");
                    break;
                case 409:
                    MyToast.showToast(LoginActivity.this, "重复登录");
                    break;
                case 502:
                    MyToast.showToast(LoginActivity.this, "连接服务器失败");
                    break;
            }
        }
    };
}
