/*
 * Reads every task whose remind column is not "0" from the local database and sets one wake-up
 * alarm per task; each alarm later fires AlarmReciver with the task's oid, nid and title. onCreate
 * gets the AlarmManager and the task DAO once. Each start command reads the table again and sets
 * the alarms again. The PendingIntent request code is the task oid, so scheduling the same task
 * again replaces its earlier alarm.
 */
package com.lorsano.mworking.ldxt.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mvp.model.bean.task.TaskDetail2;

public class AlertService extends Service {
    public static final String ACTION = "com.lorsano.mworking.ldxt.receiver.AlertService";

    private DBHelper mDbHelper;
    private Dao<TaskDetail2, Integer> mLandDao;
    private AlarmManager manager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager= (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mDbHelper = DBHelper.getInstance(this);
        try {
            mLandDao = mDbHelper.getTaskDetails();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the query fails, the list stays empty and no alarm is set.
        List<TaskDetail2> list=new ArrayList<>();
        try {
            list= mLandDao.queryBuilder().where().ne("remind","0").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        for(TaskDetail2 task : list){
            Intent it=new Intent(AlarmReciver.action);
            it.setPackage(getPackageName());
            it.putExtra("oid",task.getOid());
            it.putExtra("nid",task.getDBNid());
            it.putExtra("name",task.getTitle());

            // FLAG_UPDATE_CURRENT with the oid as request code matches any earlier intent for this
            // task and refreshes its extras.
            PendingIntent sender=PendingIntent.getBroadcast(this,task.getOid(),it,PendingIntent.FLAG_UPDATE_CURRENT);
            // A remind value of 1 fires at the begin time itself. For example, a task that begins
            // 30 minutes from now gets its alarm at the begin time.
            if(task.getRemind()==1 && task.getBegin()>=System.currentTimeMillis()){
                manager.cancel(sender);
                manager.set(AlarmManager.RTC_WAKEUP,task.getBegin(),sender);
            } else if(task.getBegin()-System.currentTimeMillis()>=task.getRemind()*60*1000){
                // Cancelling first clears any alarm still set for this task before the new time is
                // set.
                manager.cancel(sender);
                manager.set(AlarmManager.RTC_WAKEUP,task.getBegin()-task.getRemind()*60*1000,sender);
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }
}
