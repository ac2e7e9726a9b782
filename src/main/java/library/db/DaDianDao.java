/*
 * Keeps one table keyed by (date, class_name). addInfo upserts today's row for a screen by
 * inserting an empty row if none exists and then incrementing it. The select methods read rows
 * back as DaDianInfo sorted by class name, and clearTable deletes all rows. Dates come from the
 * device clock in local time, formatted so that text order is date order.
 */
package library.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Local usage records: per date ("yyyy-MM-dd") and screen class, the number of opens and the
 * seconds shown. They wait here until they are uploaded, then clearTable empties the table.
 * Creating one touches no storage, so an activity may create it before it is attached.
 */
public class DaDianDao extends SQLiteOpenHelper {

    private static final String TABLE = "dadian";

    public DaDianDao(Context context) {
        // The schema is version 1. Raising the version would call onUpgrade, which leaves the
        // table as it is.
        super(context, "dadian.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per screen per day, which the
        // ignore-then-update in addInfo relies on.
        db.execSQL("CREATE TABLE " + TABLE + " (date TEXT NOT NULL, class_name TEXT NOT NULL,"
                + " count INTEGER NOT NULL DEFAULT 0, view_time INTEGER NOT NULL DEFAULT 0,"
                + " PRIMARY KEY (date, class_name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema.
    }

    /**
     * Counts one open of the screen className today and adds viewTime seconds to its stay.
     */
    public void addInfo(String className, int viewTime) {
        // Takes the local date at the moment of the call. Locale.US keeps the digits ASCII, so
        // dates sort and compare as text. A stay that crosses midnight counts on the day it is
        // recorded.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("class_name", className);
        // CONFLICT_IGNORE leaves an existing row alone, so this only creates a zeroed row the
        // first time a screen is seen that day.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        // The update raises both counters of the row, old or new. For example, a row at count 2
        // and view_time 40, given a viewTime of 15, becomes count 3 and view_time 55.
        db.execSQL("UPDATE " + TABLE + " SET count = count + 1, view_time = view_time + ?"
                + " WHERE date = ? AND class_name = ?", new Object[]{viewTime, date, className});
    }

    /** The dates that have records, oldest first. */
    public List<String> selectDate() {
        List<String> dates = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT DISTINCT date FROM " + TABLE + " ORDER BY date", null)) {
            while (cursor.moveToNext()) {
                dates.add(cursor.getString(0));
            }
        }
        return dates;
    }

    /**
     * The record of className on date; with none, an empty one (no opens), as DaDianService reads its
     * count unchecked for every date, and a date's later screens can outlive its splash record.
     */
    public DaDianInfo selectInfo(String date, String className) {
        List<DaDianInfo> infos = select("date = ? AND class_name = ?", date, className);
        // count and view_time of this empty record stay 0, their Java defaults.
        DaDianInfo none = new DaDianInfo();
        none.class_name = className;
        // The primary key allows at most one match.
        return infos.isEmpty() ? none : infos.get(0);
    }

    /** Every screen's record on date. */
    public List<DaDianInfo> selectDayDaDianInfo(String date) {
        return select("date = ?", date);
    }

    public void clearTable() {
        // Deletes every row of every date; the table itself stays.
        getWritableDatabase().delete(TABLE, null, null);
    }

    private List<DaDianInfo> select(String where, String... args) {
        List<DaDianInfo> infos = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"class_name", "count", "view_time"}, where, args, null, null, "class_name")) {
            while (cursor.moveToNext()) {
                DaDianInfo info = new DaDianInfo();
                info.class_name = cursor.getString(0);
                info.count = cursor.getInt(1);
                info.view_time = cursor.getInt(2);
                infos.add(info);
            }
        }
        return infos;
    }
}
