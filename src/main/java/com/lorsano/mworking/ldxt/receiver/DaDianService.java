/*
 * Uploads the locally recorded usage statistics. For each stored date, it counts rows for the
 * splash screen class as app opens and collects view times per class. It then sends the whole
 * date-keyed map through DoActU. Only when the server reports success does it clear the local
 * table and the related preferences and stop itself; otherwise nothing here removes the data.
 */
package com.lorsano.mworking.ldxt.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import library.db.DaDianDao;
import library.db.DaDianInfo;

import mvp.model.bean.home.DoActStay;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.main.DoActU;
import mvp.usecase.net.BaseNetEntity3;

public class DaDianService extends Service {
    public DaDianService(){
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Q_M:","启动打点服务");
        final DaDianDao dao = new DaDianDao(this);
        List<String> datelist = dao.selectDate();
        // LinkedHashMap keeps the dates in the order selectDate returned them.
        final Map<String,DoActStay> paramMap = new LinkedHashMap<>();
        final DoActU useCase = new DoActU();
        for(String date : datelist){
            DoActStay doActStay =new DoActStay();
            // The number of rows recorded for the splash screen on this date is taken as that
            // day's open count.
            int open = dao.selectInfo(date, "com.lorsano.mworking.ldxt.model.login.Splashs")
                    .getCount();
            doActStay.setOpen(open);
            List<DaDianInfo> list =dao.selectDayDaDianInfo(date);
            Map<String, Integer> stayins = new LinkedHashMap<>();
            for(DaDianInfo info : list){
                // If a date has several rows for the same class name, the later row's view time
                // overwrites the earlier one.
                stayins.put(info.getClass_name(),info.getView_time());
            }
            doActStay.setStay(stayins);
            paramMap.put(date,doActStay);
        }
        useCase.setMap(paramMap);
        useCase.execute(new BaseSubscriber<BaseNetEntity3>(this) {
            @Override public void onResponseSuccess(BaseNetEntity3 data) {
                // Local data is removed only after a successful upload, so it is not lost before
                // the server has it.
                dao.clearTable();
                SPHelper.clearDadian();
                SPHelper.setDadianFirstToday();
                Log.d("Q_M:","打点完成");
                stopSelf();
            }
        });
        // START_STICKY asks the system to restart the service if it is killed. The service ends
        // only through stopSelf after a successful upload.
        return Service.START_STICKY;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
