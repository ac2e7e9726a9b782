/*
 * Appends one push message row to the current account's table in MainDBHelper, reading the account
 * name from SPHelper at each call.
 */
package mvp.model.database;

import android.content.ContentValues;

import mvp.model.bean.home.MessageCenter;

/**
 * Keeps received push messages (MessageCenter) in the signed-in account's table of
 * MainDBHelper.
 */
public class ResourseMangerMC {

    /**
     * Stores the message for the stored account. Without a stored account nothing is kept.
     */
    public static void insertItem(MessageCenter item) {
        String account = SPHelper.getUserAccount();
        if (account == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MainDBHelper.COLUMN_TYPE, item.getType());
        values.put(MainDBHelper.COLUMN_ADD, item.getAdd());
        values.put(MainDBHelper.COLUMN_TIMESTAMP, item.getTimestamp());
        // MainDBHelper.init and createUserTable for this account must have run first;
        // SQLiteDatabase.insert reports a failed write by returning -1 rather than throwing.
        MainDBHelper.getMTrainingDBHelper().getWritableDatabase()
                .insert(MainDBHelper.getUserTableName(account), null, values);
    }

}
