package com.dradazo.cmpp.knowledge;

import android.widget.ListView;

import com.dradazo.cmpp.TestHost;

import cmppserver.Store;

import java.util.ArrayList;
import java.util.List;

/** Steps the knowledge and prescription tests share. */
final class Steps {

    /** The knowledge entry (a stand-in post) with title. */
    static Store.Post entry(String title) {
        for (Store.Post p : TestHost.server().store.posts(Store.KNOWLEDGE)) {
            if (p.title.equals(title)) return p;
        }
        throw new AssertionError(title);
    }

    /** Adds a knowledge entry to the stand-in; the caller removes it again. */
    static Store.Post addEntry(String title, String pinyin, String content) {
        Store.Post added = new Store.Post();
        added.type = Store.KNOWLEDGE;
        added.title = title;
        added.pinyin = pinyin;
        added.content = content;
        TestHost.server().store.posts.add(added);
        return added;
    }

    /** The texts each row of list shows, trimmed (headers and footers left out). */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (String row : TestHost.rows(list)) rows.add(row.trim());
        return rows;
    }
}
