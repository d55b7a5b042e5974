/*
 * Settings screen that keeps two switches in step with stored preferences, opens the
 * reset-password screen and logs the user out. Each switch starts from its stored value and writes
 * every later change straight back through Preferences. Logout cancels scheduled jobs, drops the
 * saved login reply, closes the XMPP connection and service, and then starts LoginActivity in a
 * fresh task.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.service.XmppService;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.view.SwitchButton;
import com.dradazo.cmpp.view.TitleBar;

import org.jivesoftware.smack.XMPPConnection;

public class SettingActivity extends BaseActivity {

    private TitleBar titleBar;
//    修改密码
    private LinearLayout resetPassword;
//    消息通知
    private SwitchButton sbMessageNotification;
//    夜间模式
    private SwitchButton sbNomessage;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        resetPassword = (LinearLayout) findViewById(R.id.reset_password);
        sbMessageNotification = (SwitchButton) findViewById(R.id.sb_message_notification);
        sbNomessage = (SwitchButton) findViewById(R.id.sb_nomessage);

        // The switches are set from stored values before their listeners are attached, so this
        // first setChecked does not write the same value back.
        sbMessageNotification.setChecked(Preferences.isNotification(this));
        sbNomessage.setChecked(Preferences.isNight(this));

        sbMessageNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Preferences.saveNotificationMode(SettingActivity.this,isChecked);
            }
        });
        sbNomessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Preferences.saveNightMode(SettingActivity.this,isChecked);
            }
        });
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this,ResetPasswordActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // JobScheduler exists only from Lollipop on, so earlier devices skip this step;
                // cancelAll removes every job this app scheduled through that scheduler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (LoginActivity.mJobScheduler != null) {
                        LoginActivity.mJobScheduler.cancelAll();
                    }
                }
                // Removing the stored LoginResp ends the local session. It runs before the XMPP
                // teardown, so a failure there cannot leave the login saved.
                Preferences.deleteObject(SettingActivity.this, LoginResp.class);
                try {
                    XMPPConnection connection = XmppUtils.getInstance().getConnection();
                    if (connection != null && connection.isConnected()) {
                        connection.disconnect();// 断开XMPP的长连接
                    }
                    stopService(new Intent(SettingActivity.this, XmppService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent it = new Intent(SettingActivity.this, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the existing task,
                // so pressing back on the login screen cannot return to signed-in screens.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                finish();
            }
        });

    }

}
