/*
 * Inserts one User through the UserDao from DBManager's session and returns the row id of the new
 * row.
 */
package com.dradazo.cmpp.database.helpers;

import android.content.Context;

import com.dradazo.cmpp.database.DBManager;
import com.dradazo.cmpp.database.entities.User;
import com.dradazo.cmpp.greendao.gen.UserDao;

public class UserDaoHelper {
    public static long add(Context mContext,User user){
        UserDao userDao = DBManager.getInstance(mContext).getDaoSession().getUserDao();
        return userDao.insert(user);
    }
}
