/*
 * Keeps one process-wide connection to a prebuilt SQLite database, and the helper that opened it,
 * in static fields. Constructing a helper registers it. openDataBase opens the file under the
 * app's database directory and caches the handle until CloseMyDataBase, CloseMyDbHelper or close
 * clears it. isInitialized checks the file's schema version beforehand, since the create and
 * upgrade callbacks refuse to build the schema.
 */
package privelio.dbintegra;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

/**
 * Base class for SQLite Database helpers
 *
 */
public class IntegraDBHelper extends SQLiteOpenHelper {

    private final String _DBPath;

    private final Context mContext;
    /**
     * Shared by every instance, so a handle opened through one helper is reused by the others and
     * returned by getDataBase.
     */
    static private SQLiteDatabase mDataBase;
    private static IntegraDBHelper mDbHelper;
    private static final String LOG_TAG = SQLiteOpenHelper.class.getName();

    public IntegraDBHelper(Context context, String dbPath, SQLiteDatabase.CursorFactory factory, int version) {

        super(context, dbPath, factory, version);
        mDbHelper = this;
        mContext = context;
        _DBPath = dbPath;
    }

    public static IntegraDBHelper getDbHelper() {
        return mDbHelper;
    }

    public static void setDbHelper(Context context, String dbPath, SQLiteDatabase.CursorFactory factory, int version) {
        mDbHelper = new IntegraDBHelper(context, dbPath, factory, version);
    }

    public static SQLiteDatabase getDataBase() {
        return mDataBase;
    }

    public static boolean isInitialized(String dbPath, int VersionNo) {
        SQLiteDatabase checkDB = null;
        Boolean isOk = false;

        try {
            // A read-only open never creates or changes the file; a missing or unreadable file
            // throws and the result stays false.
            checkDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            int dbVersion = checkDB.getVersion();
            // Only an exact match counts: version 3 on disk against an expected 4 gives false.
            isOk = (dbVersion == VersionNo) ;
            checkDB.close();

            isOk = (checkDB == null) ? false : isOk;
        } catch (SQLiteException e) {
            Log.w(LOG_TAG, e.getMessage());

            if (checkDB != null)
                checkDB.close();

        } finally {
            isOk = (checkDB == null) ? false : isOk;
        }

        return isOk;
    }

    public SQLiteDatabase openDataBase() throws SQLException {

        // Opening the file directly skips SQLiteOpenHelper's own open path, so onCreate and
        // onUpgrade are not reached here.
        if (mDataBase == null || !mDataBase.isOpen()) {
            File dbFile = mContext.getDatabasePath(_DBPath);
            mDataBase = SQLiteDatabase.openDatabase(dbFile.toString(), null, SQLiteDatabase.OPEN_READWRITE);
            // use 8 KB database pages
            mDataBase.setPageSize(8*1024);
        }

        return mDataBase;
    }

    public SQLiteDatabase openDataBaseToRead() throws SQLException {

        if (mDataBase == null || !mDataBase.isOpen()) {
            File dbFile = mContext.getDatabasePath(_DBPath);
            mDataBase = SQLiteDatabase.openDatabase(dbFile.toString(), null, SQLiteDatabase.OPEN_READWRITE);
            // use 8 KB database pages
            mDataBase.setPageSize(8*1024);
        }

        return mDataBase;
    }

    public static void CloseMyDataBase() {
        if (mDataBase != null && mDataBase.isOpen()) mDataBase.close();
        mDataBase = null;
    }

    /**
     * Also drops the registered helper, so getDbHelper returns null until a new one is built.
     */
    public static void CloseMyDbHelper() {
        if (mDataBase != null && mDataBase.isOpen()) mDataBase.close();
        mDataBase = null;
        mDbHelper = null;
    }

    /**
     * Throws whenever SQLiteOpenHelper would have to create the schema, so the file must already
     * exist when opened through the superclass.
     */
    public void onCreate(SQLiteDatabase db) {
        mDbHelper = this;
        throw new SQLiteException("Call IntegraDBConnector.Initialize first. This method should never be called.");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        mDbHelper = this;
        throw new SQLiteException("Call IntegraDBConnector.Initialize first. This method should never be called.");
    }

    @Override
    public synchronized void close() {
        // Static state is cleared first so the next openDataBase opens a fresh handle.
        CloseMyDataBase();
        mDbHelper = null;

        super.close();
    }

}
