/*
 * Keeps a single ORMLite SQLite helper for doitem.db with four tables: task details, search
 * history, tracks and albums. Each table's DAO is created on first request and then reused.
 * getInstance builds the helper from the Context of its first call, and later calls ignore their
 * argument. On upgrade only the track and album tables are dropped before all tables are created
 * again if missing, so task and search rows survive a version change while tracks and albums start
 * empty.
 */
package com.lorsano.mworking.ldxt.receiver;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorsano.mworking.ldxt.model.ximalayamusic.bean.Album2;
import com.lorsano.mworking.ldxt.model.ximalayamusic.bean.Track2;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import mvp.model.bean.category.DoItem;
import mvp.model.bean.category.SearchHot;
import mvp.model.bean.task.TaskDetail2;

public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "doitem.db";
    /**
     * Raising this value makes SQLite call onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 6;
    private Dao<TaskDetail2, Integer> mUserDao;
    private Dao<SearchHot, Integer> mUserDao2;

    private Dao<Track2, Integer> mUserDao3;
    private Dao<Album2, Integer> mUserDao4;
    private static DBHelper mDbHelper;

    public static DBHelper getInstance(Context context) {
        if (mDbHelper == null) {
            mDbHelper = new DBHelper(context);
        }
        return mDbHelper;
    }

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase arg0, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, TaskDetail2.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchHot.class);
            TableUtils.createTableIfNotExists(connectionSource, Track2.class);
            TableUtils.createTableIfNotExists(connectionSource, Album2.class);
        } catch (SQLException e) {
            // Table creation errors are only printed, so a failed table shows up later as query
            // errors.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors, so the drop also works when the table does not
            // exist yet.
            TableUtils.dropTable(connectionSource, Track2.class, true);
            TableUtils.dropTable(connectionSource, Album2.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao<DoItem, Integer> getDoItems() throws SQLException {
        return null;
    }

    public Dao<Track2, Integer> getTracks() throws SQLException {
        // The DAO is created once and then shared by every caller of this helper.
        if (mUserDao3 == null) {
            mUserDao3 = getDao(Track2.class);
        }
        return mUserDao3;
    }

    public Dao<Album2, Integer> getAlbums() throws SQLException {
        if (mUserDao4 == null) {
            mUserDao4 = getDao(Album2.class);
        }
        return mUserDao4;
    }

    public Dao<TaskDetail2, Integer> getTaskDetails() throws SQLException {
        // AlertService reads reminders through this cached DAO.
        if (mUserDao == null) {
            mUserDao = getDao(TaskDetail2.class);
        }
        return mUserDao;
    }

    public Dao<SearchHot, Integer> getSearchHis() throws SQLException {
        if (mUserDao2 == null) {
            mUserDao2 = getDao(SearchHot.class);
        }
        return mUserDao2;
    }
}
