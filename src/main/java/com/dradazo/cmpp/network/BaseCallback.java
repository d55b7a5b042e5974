/*
 * A Retrofit callback base class that sorts each reply into success, expired token or error, and
 * reports errors as a short Toast. onAfter runs first on both the response path and the failure
 * path. onSuccess runs only when the HTTP status is successful and the body reports success. When
 * the body reports an invalid token, the class clears the saved LoginResp, cancels scheduled jobs
 * and broadcasts an intent instead of calling onSuccess.
 */
package com.dradazo.cmpp.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.LoginActivity;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T extends BaseResp> implements Callback<T> {
    private Context mContext;

    public BaseCallback(Context mContext) {
        this.mContext = mContext;
    }

    public abstract void onSuccess(T response);

    public abstract void onAfter();


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // It is called before any branching, so it fires once for every reply, whether the reply
        // is handled, rejected or ends in an error Toast.
        onAfter();
        if (response.isSuccessful()) {
            if (response.body().isSuccess()) {
                onSuccess(response.body());
            } else if (response.body().isTokenInvalid()) {
                if (mContext != null) {
                    Intent intent = new Intent("com.dradazo.cmpp.service.UnionWalkReceiver.access_token_invalid");
                    if (mContext instanceof Activity) {
                        intent.putExtra("classname", "from_invalid_token");
                    } else {
                        intent.putExtra("classname", "from_invalid_token");
                    }
                    // JobScheduler exists only from Lollipop on, so the check keeps older devices
                    // off this call; cancelAll removes every job this app has scheduled.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && LoginActivity.mJobScheduler != null) {
                        LoginActivity.mJobScheduler.cancelAll();
                    }
                    // The stored login is removed before the broadcast goes out, so any receiver
                    // that acts on it finds no saved LoginResp.
                    Preferences.deleteObject(mContext, LoginResp.class);
                    mContext.sendBroadcast(intent);
                }
            } else {
                // The server's own message for a failed business result is shown as it arrives.
                onToastErrorMsg(response.body().getMsg());
            }
        } else {
            // This branch covers HTTP statuses outside the successful range, where no body is
            // parsed.
            onToastErrorMsg("服务器响应失败");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onAfter();
        String msg = null;
        // SocketTimeoutException and ConnectException are both IOException subclasses, so they
        // must be tested before the IOException branch; moved after it, they would be silently
        // swallowed.
        if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
            msg = "请求超时";
        } else if (t instanceof ConnectException) {
            msg = "网络异常，请检查网络";
        } else if (t instanceof IOException) {
            // other I/O failures are not reported to the user
        } else if (t instanceof JsonParseException) {
            msg = "数据解析错误";
        } else {
            msg = "网络异常,未知错误";
        }
        // msg stays null for other I/O failures, so no Toast is shown for them.
        if (!TextUtils.isEmpty(msg)) {
            onToastErrorMsg(msg);
        }
    }

    private void onToastErrorMsg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

}
