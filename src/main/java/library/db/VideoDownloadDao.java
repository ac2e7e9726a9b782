/*
 * Keeps one table whose primary key is (uid, rid). insertOrUpdateInfo writes a whole
 * VideoDownloadInfo, while updateInfo and updateDownloadInfo change a single column of an existing
 * row. The selects map rows back to VideoDownloadInfo in rowid order, and counts are scoped to one
 * user. COLUMNS, the CREATE statement, insertOrUpdateInfo and select must all list the same
 * columns, and select reads them by their position in COLUMNS.
 */
package library.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded videos, one row per user (uid) and video (rid), in the order they were added.
 */
public class VideoDownloadDao extends SQLiteOpenHelper {

    private static final String TABLE = "video_download";
    /**
     * The column order here fixes the cursor indexes used in select: index 0 is uid and index 15
     * is notice_type. Adding a column means adding it here, in onCreate, in insertOrUpdateInfo and
     * in select.
     */
    private static final String[] COLUMNS = {"uid", "rid", "url", "subject", "item_cover", "cover", "time",
            "file_size", "download_size", "download_id", "is_train_base", "train_is_train", "plan_info_title",
            "plan_info_current_time_second", "plan_info_max_time_minute", "notice_type"};
    /**
     * The where clause for one row; its two placeholders take uid, then rid.
     */
    private static final String KEY = "uid = ? AND rid = ?";

    public VideoDownloadDao(Context context) {
        super(context, "video_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key columns are NOT NULL and have no default, so a record with a null uid or rid
        // cannot be stored.
        db.execSQL("CREATE TABLE " + TABLE + " (uid TEXT NOT NULL, rid TEXT NOT NULL, url TEXT, subject TEXT,"
                + " item_cover TEXT, cover TEXT, time INTEGER, file_size INTEGER, download_size INTEGER,"
                + " download_id INTEGER, is_train_base INTEGER, train_is_train INTEGER, plan_info_title TEXT,"
                + " plan_info_current_time_second INTEGER, plan_info_max_time_minute INTEGER, notice_type INTEGER,"
                + " PRIMARY KEY (uid, rid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema.
    }

    /** Stores the whole record, replacing the one with the same uid and rid. */
    public void insertOrUpdateInfo(VideoDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("uid", info.uid);
        values.put("rid", info.rid);
        values.put("url", info.url);
        values.put("subject", info.subject);
        values.put("item_cover", info.item_cover);
        values.put("cover", info.cover);
        values.put("time", info.time);
        values.put("file_size", info.file_size);
        values.put("download_size", info.download_size);
        values.put("download_id", info.downloadId);
        values.put("is_train_base", info.isTrainBase);
        values.put("train_is_train", info.trainIsTrain);
        values.put("plan_info_title", info.planInfoTitle);
        values.put("plan_info_current_time_second", info.planInfocurrentTimeSecond);
        values.put("plan_info_max_time_minute", info.planInfomaxTimeMinute);
        values.put("notice_type", info.noticeType);
        // CONFLICT_REPLACE removes the row with the same uid and rid before inserting, so nothing
        // of the old row survives. A new pair is simply inserted.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Sets the unreported watch seconds (time) of the record with info's uid and rid. */
    public void updateInfo(VideoDownloadInfo info) {
        update(info, "time", info.time);
    }

    /** Sets the downloaded bytes (download_size) of the record with info's uid and rid. */
    public void updateDownloadInfo(VideoDownloadInfo info) {
        update(info, "download_size", info.download_size);
    }

    /**
     * Matches only the row with info's uid and rid. If there is no such row, nothing changes and
     * no row is created, so insertOrUpdateInfo must have stored the record first.
     */
    private void update(VideoDownloadInfo info, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        getWritableDatabase().update(TABLE, values, KEY, new String[]{info.uid, info.rid});
    }

    /** The record of video rid for user uid, or null. */
    public VideoDownloadInfo selectInfo(String uid, String rid) {
        List<VideoDownloadInfo> infos = select(KEY, uid, rid);
        // The key allows at most one row, so the first row is the only one.
        return infos.isEmpty() ? null : infos.get(0);
    }

    /** All records of user uid. */
    public List<VideoDownloadInfo> selectTotal(String uid) {
        return select("uid = ?", uid);
    }

    public int selectTotalNum(String uid) {
        // COUNT(*) gives one row even for a uid with no records, and its value is then 0.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE uid = ?",
                new String[]{uid})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void deleteInfo(String uid, String rid) {
        getWritableDatabase().delete(TABLE, KEY, new String[]{uid, rid});
    }

    private List<VideoDownloadInfo> select(String where, String... args) {
        List<VideoDownloadInfo> infos = new ArrayList<>();
        // Ordered by rowid, which follows insertion order, so lists come back in the order the
        // records were added.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                VideoDownloadInfo info = new VideoDownloadInfo();
                // Each index is a position in COLUMNS, not in the table definition.
                info.uid = cursor.getString(0);
                info.rid = cursor.getString(1);
                info.url = cursor.getString(2);
                info.subject = cursor.getString(3);
                info.item_cover = cursor.getString(4);
                info.cover = cursor.getString(5);
                info.time = cursor.getInt(6);
                info.file_size = cursor.getInt(7);
                info.download_size = cursor.getInt(8);
                info.downloadId = cursor.getInt(9);
                info.isTrainBase = cursor.getInt(10);
                info.trainIsTrain = cursor.getInt(11);
                info.planInfoTitle = cursor.getString(12);
                info.planInfocurrentTimeSecond = cursor.getInt(13);
                info.planInfomaxTimeMinute = cursor.getInt(14);
                info.noticeType = cursor.getInt(15);
                infos.add(info);
            }
        }
        return infos;
    }
}
