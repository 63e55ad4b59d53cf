/*
 * Reads the sign-in flag and the user name from the user info preferences. When both are present,
 * it loads that user's tb_user row from the app database into a UserInfoBean. Each call opens the
 * preferences again, and getUserInfo closes the database before it returns.
 */
package com.taltalia.qinxin.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.taltalia.R;
import com.taltalia.qinxin.bean.UserInfoBean;
import com.taltalia.qinxin.interf.MainApplication;

/**
 * Who is signed in to the chat part. The sign-in keeps the flag and the user name in the user
 * info preferences (spkey_file_userinfo) and the user's row in tb_user.
 */
public class UserInfoUtil {

    /**
     * The file name comes from a string resource, so MainApplication.context must be set first.
     */
    private static SharedPreferences preferences() {
        Context context = MainApplication.context;
        return context.getSharedPreferences(context.getString(R.string.spkey_file_userinfo), Activity.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        // A missing key counts as signed out, as before any sign-in.
        return preferences().getBoolean(MainApplication.context.getString(R.string.spkey_value_islogin), false);
    }

    /**
     * The signed-in user as stored in tb_user, or null when nobody is signed in or the row is
     * missing.
     */
    public static UserInfoBean getUserInfo() {
        if (!isLogin()) {
            return null;
        }
        // A flag set without a stored name is treated as signed out.
        String userName = preferences().getString(MainApplication.context.getString(R.string.spkey_value_username), null);
        if (userName == null) {
            return null;
        }
        OperationDataBaseUtil db = MainApplication.getOperationDataBaseUtil();
        // Ordering by id with limit "1" picks the lowest id when several rows share the name.
        Cursor cursor = db.select("tb_user", null, "username = ?", new String[]{userName}, null, null, "id asc", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserInfoBean user = new UserInfoBean();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // tb_user lacking any of these columns fails here rather than giving null fields.
            // Every column is read as a String.
            user.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
            user.setUser_id(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
            user.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("username")));
            user.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("password")));
            user.setNick(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
            user.setPortrait(cursor.getString(cursor.getColumnIndexOrThrow("portrait")));
            user.setBirthday(cursor.getString(cursor.getColumnIndexOrThrow("birthday")));
            user.setSignature(cursor.getString(cursor.getColumnIndexOrThrow("signature")));
            user.setSex(cursor.getString(cursor.getColumnIndexOrThrow("sex")));
            user.setTel(cursor.getString(cursor.getColumnIndexOrThrow("phone_num")));
            user.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
            return user;
        } finally {
            // The finally block also runs for the null returns, so the cursor is closed before the
            // database on every path.
            cursor.close();
            db.close();
        }
    }
}
