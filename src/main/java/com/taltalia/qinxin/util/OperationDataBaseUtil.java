/*
 * Lets callers read and write one SQLite file without handling SQLiteOpenHelper themselves. The
 * file is opened lazily by the first getReadableDatabase or getWritableDatabase, and onCreate or
 * onUpgrade runs then. select leaves the database open, because its Cursor still reads from it.
 * After close, the next call on this helper reopens the file.
 */
package com.taltalia.qinxin.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltalia.qinxin.interf.OnOperationDataBase;

/**
 * Opens one SQLite database of the chat part. The tables come from the OnOperationDataBase given
 * (MainApplication for the app database, DataBaseManagerUtil for a user's own). The write helpers
 * take the columns and their values as two parallel arrays; with isClose true the database is
 * closed after the write.
 */
public class OperationDataBaseUtil extends SQLiteOpenHelper {

    /**
     * This is null when the four-argument constructor is used; onCreate and onUpgrade then do
     * nothing, so a new file gets no tables and a version bump changes nothing.
     */
    private final OnOperationDataBase onOperationDataBase;

    public OperationDataBaseUtil(Context context, String name, CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public OperationDataBaseUtil(Context context, String name, CursorFactory factory, int version,
                                 OnOperationDataBase onOperationDataBase) {
        // SQLiteOpenHelper rejects a version below 1 with IllegalArgumentException.
        super(context, name, factory, version);
        this.onOperationDataBase = onOperationDataBase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (onOperationDataBase != null) {
            onOperationDataBase.createTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (onOperationDataBase != null) {
            onOperationDataBase.updateDataBase(db, oldVersion, newVersion);
        }
    }

    public SQLiteDatabase getRead() {
        return getReadableDatabase();
    }

    public SQLiteDatabase getWrite() {
        return getWritableDatabase();
    }

    /**
     * The caller owns the returned Cursor and must close it. limit is text, for example "1" for at
     * most one row.
     */
    public Cursor select(String table, String[] columns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy, String limit) {
        return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public long insert(boolean isClose, String table, String[] titles, String[] values) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long id = getWritableDatabase().insert(table, null, toValues(titles, values));
        closeIf(isClose);
        return id;
    }

    public int update(boolean isClose, String table, String[] titles, String[] values, String whereClause,
                      String[] whereArgs) {
        // Returns the count of rows changed; a null whereClause changes every row.
        int count = getWritableDatabase().update(table, toValues(titles, values), whereClause, whereArgs);
        closeIf(isClose);
        return count;
    }

    public int delete(boolean isClose, String table, String whereClause, String[] whereArgs) {
        int count = getWritableDatabase().delete(table, whereClause, whereArgs);
        closeIf(isClose);
        return count;
    }

    /**
     * Deletes every row of table.
     */
    public int clear(boolean isClose, String table) {
        return delete(isClose, table, null, null);
    }

    /**
     * The loop runs over titles, so values must be at least as long: titles {"a","b"} with values
     * {"1","2"} store a=1 and b=2. Extra values are ignored, and a shorter values array throws
     * ArrayIndexOutOfBoundsException. Every value is stored as a string.
     */
    private static ContentValues toValues(String[] titles, String[] values) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < titles.length; i++) {
            contentValues.put(titles[i], values[i]);
        }
        return contentValues;
    }

    /**
     * Closing only costs a reopen on the next call, but a Cursor from select still in use reads
     * from the database this closes.
     */
    private void closeIf(boolean isClose) {
        if (isClose) {
            close();
        }
    }
}
