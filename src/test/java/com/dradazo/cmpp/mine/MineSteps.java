package com.dradazo.cmpp.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the tests of the publishing and my-lists screens share. */
final class MineSteps {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
    }

    /** A bound click, then the looper idles past ButterKnife's debounce. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Certifies the user as a reviewer would: on the server and in the stored login. */
    static void certify(LoginResp login) {
        TestHost.server().users.get(login.getData().getAppuser_id()).ca_status = 2;
        login.getData().setCa_status(2);
        Preferences.saveObject(app(), login);
    }

    /** Publishes an article (type 1) or topic through the app's API as login; returns its id. */
    static String publish(LoginResp login, int type, String title, String content) throws Exception {
        String token = login.getData().getAccess_token(), id = login.getData().getAppuser_id();
        if (type == 1) {
            RetrofitClient.apiService().article_new(RequestParameters.article_new(title, token, id, content, "养生", "0", null, null)).execute();
        } else {
            RetrofitClient.apiService().topic_new(RequestParameters.topic_new(title, token, id, content, "养生", "0", null, null)).execute();
        }
        return TestHost.server().store.posts.get(0).id;
    }

    static String text(String s) {
        return "[{\"type\":1,\"content\":\"" + s + "\",\"positin\":0}]";
    }

    /** The texts each row of list shows, rows made by its adapter (headers and footers left out). */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The view in the dialog that shows text. */
    static View inDialog(Dialog dialog, String text) {
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no " + text + " in " + texts(dialog.getWindow().getDecorView()));
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
