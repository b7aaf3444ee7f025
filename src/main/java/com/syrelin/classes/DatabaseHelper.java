/*
 * Manages a read-only SQLite database that ships as an app asset and is copied into the app's
 * database directory under the same file name. Call prepareDatabase first to do the copy, then
 * openDatabase to open the copied file into the shared database field. queryTable and
 * refreshCounts both read through that field, so they need openDatabase to have run. refreshCounts
 * writes a row count into each entry of HomeFragment.chapters.
 */
package com.syrelin.classes;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrelin.fragments.HomeFragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper{
    private Context context;
    private SQLiteDatabase database;
    /**
     * Holds the database directory with a trailing slash, so appending the file name gives the
     * full path.
     */
    String databasePath = null;
    /**
     * One name serves as both the asset to read and the destination file to write.
     */
    private static String databaseName = "VuBYvcheU2V4CjQL3eVvA==.db";
    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
        this.context = context;

        this.databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }

    /**
     * Opening the file read-only is the test: a missing or unreadable file throws SQLiteException,
     * which is swallowed and leaves the result false. Once the open succeeds, the null check
     * inside the finally block always holds, so the method returns true exactly when the open
     * worked.
     */
    private boolean databaseExists() {
        SQLiteDatabase mDatabase = null;
        boolean databaseExists = false;
        try {
            String databaseFullName = databasePath + databaseName;
            mDatabase = SQLiteDatabase.openDatabase(databaseFullName, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        } finally {
            if (mDatabase != null) {
                mDatabase.close();
                databaseExists = mDatabase != null;
            }
        }

        return databaseExists;
    }

    /**
     * Streams the asset into the destination in 1024-byte chunks and overwrites any file already
     * there. A read of 0 or -1 ends the loop.
     */
    private void copyDatabase() throws IOException {
        InputStream myInput = this.context.getAssets().open(databaseName);
        String outFileName = databasePath + databaseName;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;

        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public synchronized void close() {
        if (database != null) database.close();
        super.close();
    }



    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Turns off write-ahead logging on each connection this helper opens, so the database
        // stays in its single main file.
        db.disableWriteAheadLogging();
    }


    // Copies the bundled database from assets, whether or not one already exists
    public void prepareDatabase() {
        boolean dbExists = databaseExists();
        // Opening the database through the helper first creates the database file and its
        // directory, so the FileOutputStream in copyDatabase has a place to write. Since onCreate
        // is empty, that file is then replaced by the asset.
        getReadableDatabase();
        if (dbExists) {
            try {
                copyDatabase();
            } catch (Exception e) {
                throw new Error("Error while copying database");
            }
        } else {
            try {
                copyDatabase();
            } catch (Exception e) {
                throw new Error("Error copying database");
            }
        }
    }

    public String refreshCounts() {
        String tableName;
        for(int i = 0; i < HomeFragment.chapters.size();  i++){
            tableName = HomeFragment.chapters.get(i).getTableName();
            // queryNumEntries runs a row count on each chapter's table through the field set by
            // openDatabase. The long result is cast to int.
            long count = DatabaseUtils.queryNumEntries(database, tableName);
            HomeFragment.chapters.get(i).setCount((int) count);
        }
        // Counts are returned only as a side effect on the chapters list, and the method always
        // returns null.
        return null;
    }

    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
    }

    public Cursor queryTable(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return database.query(table, projection, selection, selectionArgs, groupBy, having, orderBy);
    }


}
