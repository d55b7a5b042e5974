/*
 * Static helpers over one private SharedPreferences file that store login credentials, boolean
 * flags and objects saved as Gson JSON. saveObject and getObject are the generic path, with the
 * class name as key. A saved LoginResp feeds the token, user id, avatar and login-state readers,
 * and a saved TextSize backs the knowledge text size. Each write uses its own editor and commit,
 * so it is written synchronously.
 */
package com.dradazo.cmpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.webkit.WebSettings.TextSize;

import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.google.gson.Gson;

public class Preferences {

	private static final String FIRST_OPEN = "first_open";

	public static final String USERNAME = "USERNAME";

	public static final String PASSWORD = "PASSWORD";

	private static final String IS_NOTIFICATION = "IS_NOTIFICATION";

	private static final String IS_NIGHT = "IS_NIGHT";

	private static final String KNOWLEDGE_TEXT_SIZE = "knowledge_text_size";

	/**
	 * Every helper reads and writes this same file name.
	 */
	private static SharedPreferences getSharedPreferences(Context ctx) {
		return ctx.getSharedPreferences("cmpp_android_sp", Context.MODE_PRIVATE);
	}

	public static void saveLoginInfo(Context ctx, String username,
			String password) {
		SharedPreferences sp = getSharedPreferences(ctx);
		Editor editor = sp.edit();
		editor.putString(USERNAME, username);
		editor.putString(PASSWORD, password);
		editor.commit();
	}

	public static String getUsername(Context ctx) {
		SharedPreferences sp = getSharedPreferences(ctx);
		// Returns "" rather than null when no username was saved; getPassword does the same.
		return sp.getString(USERNAME, "");
	}

	public static String getPassword(Context ctx) {
		SharedPreferences sp = getSharedPreferences(ctx);
		return sp.getString(PASSWORD, "");
	}

	public static void saveKnowledgeTextSize(Context ctx, TextSize text_size) {
		// Stored under the TextSize class name, which is the key getKnowledgeTextSize reads back.
		saveObject(ctx, text_size);
	}
	
	public static TextSize getKnowledgeTextSize(Context ctx){
		TextSize text_size = (TextSize) getObject(ctx, TextSize.class);
		// Falls back to NORMAL when no size has been saved.
		if(text_size==null){
			text_size = TextSize.NORMAL;
		}
		return text_size;
	}

	public static void saveObject(Context context, Object obj) {
		Gson gson = new Gson();
		String json = gson.toJson(obj);
		SharedPreferences sp = getSharedPreferences(context);
		Editor editor = sp.edit();
		// Only one object per class can be kept, because the key is the runtime class name; saving
		// another object of that class replaces the first.
		editor.putString(obj.getClass().getName(), json);
		editor.commit();
	}

	/**
	 * Removes whatever saveObject stored for this class; removing LoginResp makes getAccessToken
	 * return "" and isLoginSuccess false.
	 */
	public static void deleteObject(Context ctx, Class clazz) {
		SharedPreferences localSP = getSharedPreferences(ctx);
		Editor editor = localSP.edit();
		editor.remove(clazz.getName());
		editor.commit();
	}

	public static Object getObject(Context ctx, Class clazz) {
		SharedPreferences sp = getSharedPreferences(ctx);
		// A null default lets an absent entry be told apart from a stored one.
		String strResult = sp.getString(clazz.getName(), null);
		if (strResult != null) {
			Gson gson = new Gson();

			return gson.fromJson(strResult, clazz);
		}
		return null;
	}

	public static String getAccessToken(Context ctx) {
		LoginResp resp = (LoginResp) getObject(ctx, LoginResp.class);
		// Returns "" when no LoginResp has been saved.
		return resp != null ? resp.getData().getAccess_token() : "";
	}

	public static String getAppUserId(Context ctx) {
		LoginResp resp = (LoginResp) getObject(ctx, LoginResp.class);
		return resp != null ? resp.getData().getAppuser_id() : "";
	}
	
	public static String getUserAvatar(Context ctx){
		LoginResp resp = (LoginResp) getObject(ctx, LoginResp.class);
		// Unlike the token and user id readers, this returns null rather than "" when nothing is
		// saved.
		return resp!=null ? resp.getData().getAvatar():null;
	}

	public static boolean isLoginSuccess(Context ctx) {
		// Login counts as done only when a saved LoginResp holds a non-empty access token.
		return !TextUtils.isEmpty(getAccessToken(ctx));
	}

	public static boolean isFirstOpen(Context ctx) {
		SharedPreferences sp = getSharedPreferences(ctx);
		// Reports true until setFirstOpen stores false.
		return sp.getBoolean(FIRST_OPEN, true);
	}

	public static boolean isNotification(Context ctx) {
		SharedPreferences sp = getSharedPreferences(ctx);
		return sp.getBoolean(IS_NOTIFICATION, false);
	}

	public static boolean isNight(Context ctx) {
		SharedPreferences sp = getSharedPreferences(ctx);
		return sp.getBoolean(IS_NIGHT, false);
	}

	public static void saveNotificationMode(Context ctx, boolean isNotification) {
		SharedPreferences sp = getSharedPreferences(ctx);
		Editor editor = sp.edit();
		editor.putBoolean(IS_NOTIFICATION, isNotification);
		editor.commit();
	}

	public static void saveNightMode(Context ctx, boolean isNight) {
		SharedPreferences sp = getSharedPreferences(ctx);
		Editor editor = sp.edit();
		editor.putBoolean(IS_NIGHT, isNight);
		editor.commit();
	}

	public static void setFirstOpen(Context ctx, boolean value) {
		SharedPreferences sp = getSharedPreferences(ctx);
		Editor editor = sp.edit();
		editor.putBoolean(FIRST_OPEN, value);
		editor.commit();
	}
}
