/*
 * Opens the app's SQLite database through a process-wide singleton and creates one message table
 * per account on demand; init must run before getMTrainingDBHelper returns anything, and
 * ResourseMangerMC writes rows with the table and column names defined here.
 */
package mvp.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.nio.charset.StandardCharsets;

/**
 * The app's own database, mtraining.db. Each account gets its own table of received messages,
 * created at login; ResourseMangerMC writes to it.
 */
public class MainDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "mtraining.db";
    private static final int DB_VERSION = 1;

    static final String COLUMN_TYPE = "type";
    static final String COLUMN_ADD = "item_add";
    static final String COLUMN_TIMESTAMP = "timestamp";

    private static MainDBHelper mTrainingDBHelper;

    public static void init(Context context) {
        // Keeping the application context stops the singleton from holding an Activity; calling
        // init again replaces the instance.
        mTrainingDBHelper = new MainDBHelper(context.getApplicationContext());
    }

    public static MainDBHelper getMTrainingDBHelper() {
        return mTrainingDBHelper;
    }

    private MainDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The account's table name. The account is hex-encoded, so any account gives a valid name.
     */
    static String getUserTableName(String account) {
        // For example, account "ab" is the UTF-8 bytes 0x61 0x62 and gives "mc_6162"; each byte
        // becomes two lowercase hex digits, so names are twice as long as the encoded account.
        StringBuilder name = new StringBuilder("mc_");
        for (byte b : account.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return name.toString();
    }

    /**
     * Creates the account's message table unless it already exists.
     */
    public void createUserTable(String account) {
        // The first getWritableDatabase call creates the file and runs the empty onCreate; IF NOT
        // EXISTS makes repeated logins with the same account harmless.
        getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + getUserTableName(account) + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TYPE + " TEXT, "
                + COLUMN_ADD + " TEXT, "
                + COLUMN_TIMESTAMP + " INTEGER)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The per-account tables are created by createUserTable.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
