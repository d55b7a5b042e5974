package com.dradazo.cmpp.posts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;

import cmppserver.StubServer;
import cmppserver.Store;
import cmppserver.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the article and topic tests share. */
final class PostSteps {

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

    /** Leaves the stand-in with no article or topic from earlier tests. */
    static void noPosts() {
        TestHost.server().store.posts.removeIf(post -> post.type != Store.KNOWLEDGE);
    }

    /** A post by another user, as if they had published it through the app. */
    static Store.Post post(int type, String title, String text, String... tags) {
        User author = new User();
        author.appuser_id = StubServer.newId();
        author.name = "李医生";
        author.telephone = author.appuser_id;
        TestHost.server().users.put(author.appuser_id, author);
        Store.Post post = new Store.Post();
        post.type = type;
        post.title = title;
        post.content = "[{\"type\":1,\"content\":\"" + text + "\",\"positin\":0}]";
        post.tags.addAll(Arrays.asList(tags));
        post.author = author;
        TestHost.server().store.posts.add(0, post);
        return post;
    }

    static void toast(String text) {
        TestHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps item in the action sheet that is showing. */
    static void sheet(String item) {
        click(must(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
    }

    /** Taps item in the comment popup that is showing. */
    static void popup(String item) {
        click(must(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item));
    }

    static void menu(Activity activity, String item) {
        click(activity.findViewById(R.id.layout_title_right1));
        sheet(item);
    }

    /** The row views the list shows, headers and footers left out. */
    static List<View> rows(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static int count(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View must(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no " + text + " shown");
        return found;
    }
}
