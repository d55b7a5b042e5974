package com.dradazo.cmpp.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.chat.service.XmppService;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;

/**
 * Periodic job scheduled at login: while the user is signed in and the XMPP login has been lost,
 * it logs in again with the stored account and restarts XmppService on the new connection.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        if (!Preferences.isLoginSuccess(this) || XmppUtils.getInstance().isLogin()) {
            return false;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    XmppUtils.getInstance().createConnection();
                    XmppUtils.getInstance().getConnection().login(Preferences.getAppUserId(MyJobService.this),
                            Preferences.getPassword(MyJobService.this), "test");
                    XmppUtils.getInstance().sendOnLine();
                    startService(new Intent(MyJobService.this, XmppService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jobFinished(params, false);
            }
        }.start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
