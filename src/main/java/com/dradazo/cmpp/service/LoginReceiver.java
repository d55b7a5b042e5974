/*
 * Handles the broadcast sent when the access token is invalid by opening the login screen and
 * passing on the sender's "classname" extra. Broadcasts with any other action are ignored.
 */
package com.dradazo.cmpp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradazo.cmpp.ui.activity.LoginActivity;

public class LoginReceiver extends BroadcastReceiver {

    public static final String ACTION_ACCESS_TOKEN_INVALID = "com.dradazo.cmpp.service.UnionWalkReceiver.access_token_invalid";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 广播通知重登
        if( intent.getAction().equals(LoginReceiver.ACTION_ACCESS_TOKEN_INVALID)) {

            Intent intent_login = new Intent(context,LoginActivity.class);
            intent_login.putExtra("classname",intent.getStringExtra("classname"));
            // Required because the activity is started from a receiver context, not from an
            // activity.
            intent_login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent_login);

        }
    }
}
