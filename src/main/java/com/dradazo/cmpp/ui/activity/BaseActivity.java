/*
 * Base for the app's activities. It registers each instance with ExitAppUtils for its lifetime,
 * forwards lifecycle and touch events to Bugtags, and tracks Retrofit calls so that onDestroy
 * cancels them. Subclasses send requests through enqueue, which keys each call by URL plus HTTP
 * method. The loading-dialog helpers show and remove one LoadingDialog per caller-chosen tag, so
 * callers pair showLoadingDialog with dismissLoadingDialog on the same tag.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.dradazo.cmpp.ui.fragment.LoadingDialog;
import com.dradazo.cmpp.utils.CommonUtils;
import com.dradazo.cmpp.utils.ExitAppUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;

public class BaseActivity extends AppCompatActivity {



    /**
     * Pending calls keyed by the request URL string followed by the method name, for example the
     * URL then "POST". Only the newest call for each key is kept.
     */
    private Map<String, Call<?>> mCalls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is created here, so enqueue may be called only after super.onCreate has run in
        // the subclass.
        mCalls = new HashMap<>();
        ExitAppUtils.getInstance().addActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }


    /**
     * Bugtags 触摸事件回调
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllHttpCall();//在onDestroy中取消当前activity中所有的请求
        // Unregisters what onCreate registered, after cancelling this activity's tracked calls.
        ExitAppUtils.getInstance().delActivity(this);
    }

    public <T> void enqueue(Call<T> call, Callback<T> callback) {
        // Defaults to cancelling an earlier call that has the same URL and method.
        enqueue(call, callback, true);
    }

    /**
     * 发送一个请求，并保存请求的tag和Call
     */
    public <T> void enqueue(Call<T> call, Callback<T> callback, boolean cancelBefore) {
        // Two requests to the same URL with the same method get the same tag, even when their
        // bodies differ.
        String tag = call.request().url().toString() + call.request().method();

        // With cancelBefore true, the earlier call under this key is cancelled. With false it
        // keeps running but leaves the map, so cancelAllHttpCall no longer reaches it.
        if (mCalls.get(tag) != null) {
            if (cancelBefore)
                mCalls.get(tag).cancel();

            mCalls.remove(tag);
        }
        mCalls.put(tag, call);

        call.enqueue(callback);
    }

    /**
     * 取消所有的请求Call
     */
    private void cancelAllHttpCall() {
        // Cancels only the calls still in the map, one per key, then empties it.
        Set<String> keys = mCalls.keySet();
        for (String key : keys) {
            mCalls.get(key).cancel();
        }

        mCalls.clear();
    }

    /**
     * 使用url作为LoadingDialog的tag
     */
    public void showLoadingDialog(String tag) {
        showLoadingDialog(tag, "正在加载...");
    }

    public void showLoadingDialog(String tag, String content) {
        // An existing fragment under this tag means a dialog is already shown, so nothing is added
        // and an error is logged.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (null == fragment) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(LoadingDialog.newInstance(content), tag)
                    .commitAllowingStateLoss();
        } else {
            Logger.e("the DialogFragment which tag is " + tag + " has exist");
        }

        // Applies the add at once, so a second call with the same tag right after this one finds
        // the fragment and does not add a duplicate dialog.
        boolean b = getSupportFragmentManager().executePendingTransactions();
        Logger.d("executePendingTransactions = " + b);
    }

    public void dismissLoadingDialog(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (null != fragment) {
            // A missing tag is a no-op, and a fragment under the tag that is not a DialogFragment
            // is left in place.
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(dialogFragment)
                        .commitAllowingStateLoss();
            }

        }
    }

    public String getTextNoSpace(TextView tv) {
        // Trims only leading and trailing whitespace: " a b " gives "a b".
        return tv.getText().toString().trim();
    }

    protected int getScreenWidth() {
        return CommonUtils.getScreenWidth(this);
    }

    protected int getScreenHeight() {
        return CommonUtils.getScreenHeight(this);
    }

}
