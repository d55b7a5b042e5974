package com.dradazo.cmpp.posts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dradazo.cmpp.TestHost;

import cmppserver.StubServer;
import cmppserver.Store;
import cmppserver.User;

import java.util.ArrayList;
import java.util.List;

/** Steps the article and topic tests share. */
final class PostSteps {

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
        return TestHost.post(type, author, title, text, tags);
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
}
