/*
 * Table-creation and version-upgrade callbacks; MainApplication implements both and passes itself
 * to OperationDataBaseUtil.
 */
package com.taltalia.qinxin.interf;

import android.database.sqlite.SQLiteDatabase;

public interface OnOperationDataBase {
	public void createTable(SQLiteDatabase db);

	public void updateDataBase(SQLiteDatabase db, int oldVersion, int newVersion);
}
