/*
 * Handles JPush broadcasts only when the app is not in cloud mode, reading every payload from the
 * JSON string under JPushInterface.EXTRA_EXTRA as a MessageCenter. When a notification arrives,
 * the message is stored with the local receipt time and turned into a local broadcast or the
 * meeting call screen. When the user opens a notification, the same JSON is parsed again and a
 * screen matching its type is started. getPushType and getPushAdd parse the JSON on every call, so
 * one dispatch can parse it many times. Registration, custom-message and rich-push actions are
 * received but do nothing.
 */
package com.lorsano.mworking.ldxt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.ask.AskDetail;
import com.lorsano.mworking.ldxt.model.attend.ZanShangBoth;
import com.lorsano.mworking.ldxt.model.chatter.ChatterDetail;
import com.lorsano.mworking.ldxt.model.live.activity.LiveOrderActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LivePlayActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveReplayActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveShowDataTrafficDialogActivity;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.meet.MeetingCall;
import com.lorsano.mworking.ldxt.model.performance.shenpi.ApprovalActivity;
import com.lorsano.mworking.ldxt.model.performance.shenpi.MessageListActivity;
import com.lorsano.mworking.ldxt.model.user.AuditBoth;

import library.util.GsonUtil;
import library.util.LogUtil;

import mvp.model.bean.home.MessageCenter;
import mvp.model.database.ResourseMangerMC;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.live.CheckLiveRoomInfoU;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private static final boolean DEBUG = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // This check comes first, so in cloud mode no message is stored, counted, broadcast or
        // opened.
        if (SPHelper.getIsCloud()) {///不处理云模式下的推送
            return;
        }
        Bundle bundle = intent.getExtras();
        // Every branch below reads the EXTRA_EXTRA JSON from this bundle, so an intent without
        // extras stops here.
        if (null == bundle)
            return;
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // registration id is not handled here
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // custom messages are not handled here
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Runs on notification arrival rather than on ACTION_MESSAGE_RECEIVED, so a
            // notification is stored even if the user never taps it.
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // A null or empty type opens nothing; toMessageCenter is only reached with a non-empty
            // type.
            if (!TextUtils.isEmpty(getPushType(bundle))) {
                toMessageCenter(context, bundle);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // rich push callback is not handled
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // The notification id is read with getInt and every other key with getString, giving one
        // "key, value" line per extra.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        MessageCenter msg = GsonUtil.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), MessageCenter.class);
        LogUtil.l(msg.toString());

        // The timestamp is overwritten before insertItem, so the stored entry carries the device
        // arrival time, not any time sent in the JSON.
        msg.setTimestamp(System.currentTimeMillis());
        ResourseMangerMC.insertItem(msg);

        // For "post" the flag "30005" is set and counter "5" is advanced up to a cap of 4; only
        // the increment that reaches 4 calls setGameHot(25). For example, 3 becomes 4 and triggers
        // setGameHot(25), while at 4 nothing changes.
        if (msg.getMessageType().equals("post")) {
            SPHelper.setJifenFinish("30005",true);
            if (SPHelper.getGameFinish("5") < 4) {
                SPHelper.setGameFinish("5", SPHelper.getGameFinish("5") + 1);
                if (SPHelper.getGameFinish("5") == 4) {
                    SPHelper.setGameHot(25);
                }
            }
            // The action string equals the type and the "type" extra repeats it, so listeners
            // registered for "chatter" can refresh.
            Intent intent = new Intent("chatter");
            intent.putExtra("type", "chatter");
            context.sendBroadcast(intent);
        } else if (msg.getMessageType().equals("topic")) {
            Intent intent = new Intent("topic");
            intent.putExtra("type", "topic");
            context.sendBroadcast(intent);
        } else if (msg.getMessageType().equals("meeting")) {
            // A receiver context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
            // an activity from here.
            Intent mintent = new Intent(context, MeetingCall.class);
            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mintent.putExtra("type", "meeting");
            // "mid" carries the message's add field as the meeting id.
            mintent.putExtra("mid", msg.getAdd());
            context.startActivity(mintent);
        } else if (msg.getMessageType().equals("process_todo")) {
            Intent intent = new Intent("process_todo");
            intent.putExtra("type", "process_todo");
            context.sendBroadcast(intent);
        } else if (msg.getMessageType().equals("process_done")) {
            Intent intent = new Intent("process_done");
            intent.putExtra("type", "process_done");
            context.sendBroadcast(intent);
        }else if (msg.getMessageType().equals("reward")) {
            Intent intent = new Intent("reward");
            intent.putExtra("type", "reward");
            context.sendBroadcast(intent);
        } else if (msg.getMessageType().equals("praise")) {
            Intent intent = new Intent("praise");
            intent.putExtra("type", "praise");
            context.sendBroadcast(intent);
        }  else {
            // Any other message type, including "ask" or "live", falls back to action "message"
            // with type "home".
            Intent intent = new Intent("message");
            intent.putExtra("type", "home");
            context.sendBroadcast(intent);
        }
    }

    /**
     * 跳转到消息页面
     * @param context
     * @param bundle
     */
    private void toMessageCenter(Context context, Bundle bundle) {
        // Dispatch here uses getType, while processCustomMessage switches on getMessageType, so
        // arrival and opening may key on different fields of the same JSON. Each comparison
        // re-parses the bundle.
        if (getPushType(bundle).equals("post")) {
            // -2 is passed as the third argument, where ResourceIntentF passes -1 or the chatter's
            // reply count.
            Intent intent = ChatterDetail.getIntent(context, getPushAdd(bundle), -2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (getPushType(bundle).equals("ask")) {
            Intent intent = AskDetail.getIntent(context, getPushAdd(bundle));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if (getPushType(bundle).equals("live")) {
            // The intent is built with the room id "rid" before the asynchronous check and
            // captured by the callback; its target class is set only once the response decides
            // which screen fits.
            Intent intent = new Intent();
            intent.putExtra("rid", getPushAdd(bundle));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CheckLiveRoomInfoU enterLiveRoom = new CheckLiveRoomInfoU(getPushAdd(bundle));
            enterLiveRoom.execute(new BaseSubscriber<CheckLiveRoomInfoU.Response>(context) {

                @Override
                public void onResponseSuccess(CheckLiveRoomInfoU.Response data) {
                    // With balance 1, live_status 0 to 3 chooses the dialog (DIALOG_TYPE 0),
                    // order, play or replay screen, and any other status starts nothing. Any
                    // balance other than 1 opens the same dialog activity with DIALOG_TYPE 1. For
                    // example, balance 1 and status 2 start LivePlayActivity with "rid".
                    if (data.getBalance() == 1) {
                        if (data.getLive_status() == 0) {
                            intent.putExtra("DIALOG_TYPE", 0);
                            intent.setClass(context, LiveShowDataTrafficDialogActivity.class);
                            context.startActivity(intent);
                        } else if (data.getLive_status() == 1) {
                            //观看预约页面
                            intent.setClass(context, LiveOrderActivity.class);
                            context.startActivity(intent);
                        } else if (data.getLive_status() == 2) {
                            //进入直播页面
                            intent.setClass(context, LivePlayActivity.class);
                            context.startActivity(intent);
                        } else if (data.getLive_status() == 3) {
                            //进入回看页面
                            intent.setClass(context, LiveReplayActivity.class);
                            context.startActivity(intent);
                        }
                    } else {
                        //进入提示余额不足页面
                        intent.putExtra("DIALOG_TYPE", 1);
                        intent.setClass(context, LiveShowDataTrafficDialogActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

        }
        else if (getPushType(bundle).equals("process_todo") || getPushType(bundle).equals("process_done")) {
            // For process items, the add field picks the screen: "payroll" and "kaoqin" both open
            // AuditBoth with that value as "type", "perf" opens ApprovalActivity, and any other
            // add value opens nothing.
            if (getPushAdd(bundle).equals("payroll")) {
                Intent intent = new Intent(context, AuditBoth.class).putExtra("type", "payroll");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (getPushAdd(bundle).equals("perf")) {
                Intent intent = new Intent(context, ApprovalActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (getPushAdd(bundle).equals("kaoqin")) {
                Intent intent = new Intent(context, AuditBoth.class).putExtra("type", "kaoqin");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (getPushType(bundle).equals("perf")) {
            // "perf" as a push type, not as an add value, leads to MessageListActivity instead.
            Intent intent = new Intent(context, MessageListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (getPushType(bundle).equals("praise") || getPushType(bundle).equals("reward")) {
            // "praise" and "reward" share the ZanShangBoth screen.
            Intent intent = new Intent(context, ZanShangBoth.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }  else if (getPushType(bundle).equals("meeting")) {
            // Mirrors the meeting branch of processCustomMessage, opening MeetingCall with "mid"
            // from the add field.
            MessageCenter msg = GsonUtil.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), MessageCenter.class);
            Intent mintent = new Intent(context, MeetingCall.class);
            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mintent.putExtra("type", "meeting");
            mintent.putExtra("mid", msg.getAdd());
            context.startActivity(mintent);
        } else if (getPushType(bundle).equals("notice") ||
                getPushType(bundle).equals("training") ||
                getPushType(bundle).equals("exam") ||
                getPushType(bundle).equals("task") ||
                getPushType(bundle).equals("shelf") ||
                getPushType(bundle).equals("entry") ||
                getPushType(bundle).equals("survey")
                ) {
            MessageCenter msg = GsonUtil.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), MessageCenter.class);
            // The factory gets the category type and add field; if it yields no intent, the type
            // string is handed to MainTabs instead.
            Intent intent = CategoryIntentFactory.getIntent(context, msg.getCategoryType(), msg.getAdd(), true, null);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent1 = MainTabs.getIntent(context, getPushType(bundle));
                context.startActivity(intent1);
            }
        } else {
            // Every type not matched above lands on MainTabs, keyed by the raw push type string.
            Intent intent = MainTabs.getIntent(context, getPushType(bundle));
            context.startActivity(intent);
        }
    }

    /**
     * Parses the extras JSON anew on each call and returns its type field.
     */
    private String getPushType(Bundle bundle) {
        MessageCenter msg = GsonUtil.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), MessageCenter.class);
        return msg.getType();
    }

    /**
     * Parses the extras JSON anew on each call and returns its add field, used as the item, room
     * or process id.
     */
    private String getPushAdd(Bundle bundle) {
        MessageCenter msg = GsonUtil.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), MessageCenter.class);
        return msg.getAdd();
    }
}
