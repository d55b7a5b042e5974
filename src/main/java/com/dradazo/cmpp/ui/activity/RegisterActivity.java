/*
 * Runs the registration screen, where the user enters a phone number, an SMS code, a password
 * twice and ticks the terms box. Every edit re-runs changeButton, which styles the register button
 * and turns its clickability on or off. The send-code action asks the server for an SMS and starts
 * a countdown on that button. A successful register call saves the credentials and the response.
 * If XMPP is not yet logged in, a background XmppRunnable logs in and reports back through
 * loginHandler on the main thread. Otherwise the chat service, the presence update and a periodic
 * job start at once. Both paths then finish the screen.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.service.XmppService;
import com.dradazo.cmpp.chat.utils.Logs;
import com.dradazo.cmpp.chat.utils.MyToast;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.network.resp.login.VerifyCodeResp;
import com.dradazo.cmpp.service.MyJobService;
import com.dradazo.cmpp.utils.TimeCount;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.TitleBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.jivesoftware.smack.XMPPException;

import retrofit2.Call;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Message `what` values that show or dismiss the progress dialog. They travel through
     * loginHandler together with the login result codes 200, 401, 404, 409 and 502, so they must
     * not equal any of those.
     */
    public static final int DIALOG_CANCLE = 1;
    public static final int DIALOG_SHOW = 0;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;

    @BindView(R.id.btn_register)
    Button register;

    @BindView(R.id.agreeLayout)
    LinearLayout agreeLayout;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_send_code)
    Button btn_sendCode;

    /**
     * Read only when the screen finishes after login. When it is null or "no_activity",
     * CompleteRegisterActivity is opened before finishing; any other value just finishes.
     */
    private String className;

    private TimeCount mTimeCount;
    /**
     * Holds the wall-clock time in milliseconds of the last SMS send that the server reported as
     * successful. It is static, so the value outlives this activity instance.
     */
    public static long getCodeTime = 0;
    /**
     * Static handle to the system job scheduler, filled in only on Lollipop and later when the
     * post-login job is scheduled.
     */
    public static JobScheduler mJobScheduler;
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this screen's button after it closed.
        mTimeCount.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to come first, because changeButton and the listeners below read the bound
        // fields and would get nulls otherwise.
        ButterKnife.bind(this);



        // The countdown is given the same send-code button that is bound as btn_sendCode, a 60000
        // ms total and a 1000 ms step. It is started only after a successful SMS response.
        mTimeCount = new TimeCount((Button) findViewById(R.id.tv_send_code), 60000, 1000);
        // Sets the register button's initial state from the still-empty fields, so it starts
        // disabled.
        changeButton();

        btn_sendCode.setBackgroundResource(R.drawable.btn_login_enable);
        setEditTextChanaged();

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, CommonWebViewActivity.class);
                intent.putExtra("title","服务条款");
                // The terms page is passed as an HTML string read from the app's assets rather
                // than as a link.
                intent.putExtra("data",getFromAssets("agreement.html"));
                startActivity(intent);
            }
        });

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere in the row toggles the box, and that fires the checkbox
                // listener, which re-evaluates the register button.
                cbAgree.setChecked(!cbAgree.isChecked());
            }
        });

    }

    /**
     * Reads a text asset whole. It returns "" if the asset cannot be opened or read.
     */
    public String getFromAssets(String fileName){

        // The reader, and with it the asset stream, is closed however the read ends.
        try(BufferedReader bufReader = new BufferedReader(new InputStreamReader( getResources().getAssets().open(fileName) ))){
            String line="";
            String Result = "";
            while((line = bufReader.readLine()) != null){
                // readLine strips line terminators and nothing adds them back, so lines "a" and
                // "b" come out as "ab". For HTML this is usually harmless.
                Result += line;
            }
            return Result;
        }catch(Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Hooks every input that changeButton depends on. The phone and code watchers also dismiss the
     * keyboard once their expected length is reached.
     */
    private void setEditTextChanaged() {

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               // This fires on every edit, so deleting back down to exactly 11 characters also
               // hides the keyboard.
               if (charSequence.length() == 11){
                   hideSoftKey(etUsername);
               }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                changeButton();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 6){
                    hideSoftKey(etCode);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                changeButton();
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                changeButton();
            }
        });

        etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                changeButton();
            }
        });

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked or unchecked, the button follows the agreement box.
                changeButton();
            }
        });
    }

    /**
     * Only changes the button's look and clickability; it shows no messages. onBtnRegisterClick
     * repeats the checks with toasts and a stricter password rule.
     */
    public void changeButton(){
        String code = etCode.getText().toString().trim();
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String confirm = etPasswordConfirm.getText().toString().trim();
        // For example "13800000000" (11 digits), a 6-character code, "abc" entered in both
        // password fields and the box ticked enables the button. The click then still rejects the
        // 3-character password.
        if (username.length() >= 11 && TextUtils.isDigitsOnly(username) && code.length() == 6 && password.length() > 0 && password.equals(confirm) && cbAgree.isChecked()){
            register.setBackgroundResource(R.drawable.btn_login_enable);
            register.setClickable(true);
        }else {
            register.setBackgroundResource(R.drawable.btn_login_disable);
            // With clickable false the view ignores taps, so onBtnRegisterClick cannot run until
            // the inputs pass this check again.
            register.setClickable(false);
        }
    }

    @OnClick(R.id.tv_send_code)
    void onTvSendCodeClick(){
        String phone = etUsername.getText().toString().trim();
        // Checks run in this order and only the first failure is shown. "1380000000" (10 chars)
        // gets the length message, while "1380000000a" (11 chars) gets the format message.
        if (phone.length() == 0){
            ToastUtils.showToast(RegisterActivity.this, "手机号不能为空");
        }else if (phone.length() != 11){
            ToastUtils.showToast(RegisterActivity.this, "请输入11位手机号");
        }else if (!TextUtils.isDigitsOnly(phone)){
            ToastUtils.showToast(RegisterActivity.this, "请输入正确的手机号");
        }else {
            // Requests an SMS code of the register type for this phone number.
            Call<VerifyCodeResp> call = RetrofitClient.apiService().send_sms(RequestParameters.send_sms(phone,Config.SEND_MESSAGE_TYPE_REGISTER));
            // The same request URL string is passed to show here and to dismiss in onAfter.
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<VerifyCodeResp>(getApplicationContext()){
                @Override
                public void onSuccess(VerifyCodeResp verifyCodeResp) {
                    // A response that arrives but reports failure leaves getCodeTime unchanged and
                    // does not start the countdown.
                    if (verifyCodeResp.isSuccess()) {
                        getCodeTime = System.currentTimeMillis();
                        ToastUtils.showToast(RegisterActivity.this, "验证码发送成功，请查看短信");
                        mTimeCount.start();
                    }
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    @OnClick(R.id.btn_register)
    void onBtnRegisterClick() {

        final String phone = etUsername.getText().toString().trim();
        final String code = etCode.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        String confirm = etPasswordConfirm.getText().toString().trim();

        // Unlike changeButton, this requires exactly 11 digits and a password of at least 6
        // characters. It only checks that the code is non-empty, not that it has 6 characters.
        if (phone.length() == 0){
            ToastUtils.showToast(RegisterActivity.this, "手机号不能为空");
        }else if (phone.length() != 11){
            ToastUtils.showToast(RegisterActivity.this, "请输入11位手机号");
        }else if (!TextUtils.isDigitsOnly(phone)){
            ToastUtils.showToast(RegisterActivity.this, "请输入正确的手机号");
        }else if (code.length() == 0){
            ToastUtils.showToast(RegisterActivity.this, "验证码不能为空");
        }else if (password.length() < 6){
            ToastUtils.showToast(RegisterActivity.this, "密码不能少于6位");
        }else if (!password.equals(confirm)){
            ToastUtils.showToast(RegisterActivity.this, "两次输入的密码不一致");

        }else if (!cbAgree.isChecked()){
            ToastUtils.showToast(RegisterActivity.this, "请同意服务条款使用手册");
        }else {
            // Sends phone, code and password, and receives a LoginResp whose data carries the app
            // user id used as the XMPP username.
            Call<LoginResp> call = RetrofitClient.apiService().register(RequestParameters.register(phone, code, password));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<LoginResp>(getApplicationContext()) {
                @Override
                public void onSuccess(LoginResp loginResp) {

                    if (loginResp.isSuccess()) {
                        // Saves the credentials and the whole response before any XMPP work, so
                        // they are stored even if the XMPP login later fails.
                        Preferences.saveLoginInfo(RegisterActivity.this, phone,
                                password);
                        Preferences.saveObject(RegisterActivity.this,
                                loginResp);

                        // A user not yet logged in to XMPP takes the asynchronous path, which
                        // later continues in loginHandler's 200 case. Otherwise the same follow-up
                        // steps run here directly.
                        if (!XmppUtils.getInstance().isLogin()) {
                            // The array order matters: XmppRunnable reads index 0 as username and
                            // index 1 as password.
                            String[] up = {loginResp.getData().getAppuser_id(), password};
                            // The constructor starts the thread itself, so calling start() again
                            // would throw IllegalThreadStateException.
                            new XmppRunnable(loginHandler, XmppRunnable.LOGIN, up);
                        } else {
                            Intent intentService = new Intent(RegisterActivity.this,
                                    XmppService.class);
                            startService(intentService);

                            // sendOnLine runs off the main thread, presumably because it talks to
                            // the XMPP connection over the network.
                            new Thread() {
                                @Override
                                public void run() {
                                    XmppUtils.getInstance()
                                            .sendOnLine();
                                }
                            }.start();

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mJobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                                // Job id 1 is fixed. Scheduling again with the same id replaces
                                // the earlier job rather than adding a second one.
                                JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), MyJobService.class.getName()));
                                // 10 * 60 * 1000 = 600000 ms, so the job repeats every 10 minutes.
                                builder.setPeriodic(10 * 60 * 1000);
                                mJobScheduler.schedule(builder.build());
                            }

                            if (className != null && !className.equals("no_activity")) {
                                finish();
                            } else {
                                startActivity(new Intent(RegisterActivity.this, CompleteRegisterActivity.class));
                                finish();
                            }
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
     * Closes the soft keyboard using the given field's window token; the 0 flags value forces no
     * special behaviour.
     */
    private void hideSoftKey(EditText editText){
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(),
                0);
    }

    /**
     * Worker thread that performs the XMPP login and reports only through handler messages, never
     * touching views directly. It must be given a Handler bound to the main looper.
     */
    public class XmppRunnable extends Thread {

        public static final int LOGIN = 1000;

        private int TYPE = 0;
        /**
         * Defaults to 200, so a login that throws nothing reports success.
         */
        private int loginCode = 200;
        private Handler loginHandler;
        private String[] up;

        public XmppRunnable(Handler loginHandler, int TYPE, String[] up) {
            this.loginHandler = loginHandler;
            this.TYPE = TYPE;
            this.up = up;
            this.start();
        }

        @Override
        public void run() {
            switch (TYPE) {
                case LOGIN: {
                    // The show message is queued before the blocking connect and login, so the
                    // dialog appears while they run.
                    loginHandler.sendEmptyMessage(DIALOG_SHOW);
                    String username = up[0];
                    String password = up[1];
                    try {
                        XmppUtils.getInstance().createConnection();
                        XmppUtils
                                .getInstance()
                                .getConnection()
                                .login(username, password,
                                        "test");
                    } catch (XMPPException e) {
                        e.printStackTrace();
                        // An XMPPException without an XMPPError leaves loginCode at 200, and the
                        // switch below then maps that to 404.
                        if (e.getXMPPError() != null) {
                            loginCode = e.getXMPPError().getCode();
                        }
                        // Known codes 401, 409 and 502 pass through unchanged, and every other
                        // code becomes 404. For example, an error code of 500 is reported as 404.
                        switch (loginCode) {
                            case 401:
                                loginCode = 401;
                                break;
                            case 409:
                                loginCode = 409;
                                break;
                            case 502:
                                loginCode = 502;
                                break;
                            default:
                                loginCode = 404;
                                break;
                        }

                    } catch (Exception e) {
                        // Any non-XMPP failure, such as a connection problem, is reported as 502.
                        loginCode = 502;
                    }
                    Logs.w(com.dradazo.cmpp.chat.utils.XmppRunnable.class, "loginCode = " + loginCode);
                    // The dismiss message is sent before the result, so the dialog is gone before
                    // the success or error branch runs.
                    loginHandler.sendEmptyMessage(DIALOG_CANCLE);
                    loginHandler.sendEmptyMessage(loginCode);
                }
                break;
            }
        }
    }

    /**
     * The progress dialog created by DIALOG_SHOW; it is null whenever no dialog is showing.
     */
    ProgressDialog dialog;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it. This field is set
     * up with the activity on the main thread, so handleMessage can safely touch dialogs and start
     * activities.
     */
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DIALOG_SHOW:
                    // A new dialog is made on each show message. The matching cancel message
                    // dismisses it and clears the field, so a second cancel does nothing.
                    dialog = new ProgressDialog(RegisterActivity.this);
                    dialog.setMessage("加载中");
                    dialog.show();
                    break;
                case DIALOG_CANCLE:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    break;
                // Mirrors the already-logged-in branch of onBtnRegisterClick: start the service,
                // send presence off-thread, schedule job 1 every 600000 ms, then finish.
                case 200:
                    MyToast.showToast(RegisterActivity.this, "登录成功");
                    Intent intentService = new Intent(RegisterActivity.this,
                            XmppService.class);
                    startService(intentService);

                new Thread() {
                    @Override
                    public void run() {
                        XmppUtils.getInstance()
                                .sendOnLine();
                    }
                }.start();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mJobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                    JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), MyJobService.class.getName()));
                    builder.setPeriodic(10 * 60 * 1000);
                    mJobScheduler.schedule(builder.build());
                }
                if (className != null && !className.equals("no_activity")) {
                    finish();
                } else {
                    startActivity(new Intent(RegisterActivity.this, CompleteRegisterActivity.class));
                    finish();
                }
                break;
                // The failure codes only show a toast and leave the user on this screen.
                case 401:
                    MyToast.showToast(RegisterActivity.this, "密码错误");
                    break;
                case 404:
                    MyToast.showToast(RegisterActivity.this, "登录失败");
                    break;
                case 409:
                    MyToast.showToast(RegisterActivity.this, "重复登录");
                    break;
                case 502:
                    MyToast.showToast(RegisterActivity.this, "连接服务器失败");
                    break;
            }
        }
    };

}
