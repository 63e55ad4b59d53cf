/*
 * Single callback that takes a SQLiteDatabase and returns a boolean result.
 */
package com.taltalia.qinxin.interf;

import android.database.sqlite.SQLiteDatabase;

public interface OnTransaction {
	public boolean executeTransaction(SQLiteDatabase db);
}
