package com.dradazo.cmpp.database;

import android.content.Context;

import com.dradazo.cmpp.greendao.gen.DaoMaster;
import com.dradazo.cmpp.greendao.gen.DaoSession;

/**
 * Holds the app's one greenDAO session on the "cmpp.db" SQLite database, opened for the
 * application context (a new application context opens it anew).
 */
public class DBManager {

    private static final String DB_NAME = "cmpp.db";

    private static DBManager mInstance;

    private final Context mContext;
    private final DaoSession mDaoSession;

    private DBManager(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DBManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.mContext != appContext) {
            mInstance = new DBManager(appContext);
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
