/*
 * Static helpers that take the SearchKeyword DAO from DBManager's DAO session on each call, then
 * add, delete, clear or read stored search keywords.
 */
package com.dradazo.cmpp.database.helpers;

import android.content.Context;

import com.dradazo.cmpp.database.DBManager;
import com.dradazo.cmpp.database.entities.SearchKeyword;
import com.dradazo.cmpp.greendao.gen.SearchKeywordDao;

import java.util.List;

public class SearchKeywordHelper {

    public static long add(Context mContext, SearchKeyword searchKeyword) {
        SearchKeywordDao dao = DBManager.getInstance(mContext).getDaoSession().getSearchKeywordDao();
        return dao.insertOrReplace(searchKeyword);
    }

    public static void clear(Context mContext) {
        SearchKeywordDao dao = DBManager.getInstance(mContext).getDaoSession().getSearchKeywordDao();
        dao.deleteAll();
    }

    public static void delete(Context mContext, String key) {
        SearchKeywordDao dao = DBManager.getInstance(mContext).getDaoSession().getSearchKeywordDao();
        dao.deleteByKey(key);
    }

    public static List<SearchKeyword> getAll(Context mContext) {
        SearchKeywordDao dao = DBManager.getInstance(mContext).getDaoSession().getSearchKeywordDao();
        return dao.queryRaw("");
    }
}
