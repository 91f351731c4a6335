/*
 * Stores each clean as a row of a one-table SQLite database behind a static instance. init must
 * set that instance before save or load is called; CleanApplication does so in onCreate.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import static com.valvotia.spacecleanmaster.StringConstants.KEY_LAST_CLEAN_TIME;

/**
 * Keeps the clean records in a small SQLite database; the newest one is read back.
 */
public class CleanStatsStore extends SQLiteOpenHelper {

    private static final String TABLE = "clean_records";

    private static CleanStatsStore store;

    public static void init(Context context) {
        store = new CleanStatsStore(context);
    }

    private CleanStatsStore(Context context) {
        super(context, "clean_stats.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement _id orders rows by insertion, which load relies on to find the newest.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_LAST_CLEAN_TIME + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the values as the newest record.
     */
    public static void save(ContentValues values) {
        // Every key in values must be a column of the table, and the time column is NOT NULL, so
        // values must carry it.
        store.getWritableDatabase().insert(TABLE, null, values);
    }

    public static ScanRecord load() {
        // Sorted by _id descending and limited to one row; try-with-resources closes the cursor.
        try (Cursor cursor = store.getReadableDatabase().query(TABLE, new String[]{KEY_LAST_CLEAN_TIME},
                null, null, null, null, "_id DESC", "1")) {
            // An empty table has no first row, so the record reads 0.
            return new ScanRecord(cursor.moveToFirst() ? cursor.getLong(0) : 0);
        }
    }
}
