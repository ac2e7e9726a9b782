package com.lorsano.mworking.ldxt.receiver;

import android.content.Context;
import android.content.Intent;

import com.lorsano.mworking.ldxt.model.ask.AskDetail;
import com.lorsano.mworking.ldxt.model.chatter.ChatterDetail;
import com.lorsano.mworking.ldxt.model.meet.MeetingDetail;

import mvp.model.bean.chatter.Chatter;
import mvp.model.bean.home.MessageCenter;
import mvp.model.bean.user.Store;

/**
 * Turns a saved Store item or a MessageCenter entry into an intent for its detail screen,
 * returning null for any type it does not map. Store types 1–4 and 9–13 go through
 * CategoryIntentFactory, 7 opens the chatter detail and 5 the ask detail.
 */
public class ResourceIntentF {
    public static Intent getIntentFromStore(Context context, Store store) {
        Intent mIntent = null;
        // store types opened through CategoryIntentFactory
        if (store.getType() == 1 ||
                store.getType() == 2 ||
                store.getType() == 3 ||
                store.getType() == 4 ||
                store.getType() == 9 ||
                store.getType() == 10 ||
                store.getType() == 11 ||
                store.getType() == 12 ||
                store.getType() == 13) {
            // The store type is first mapped to a category type by Store.getCategoryTypeFromStore,
            // then opened by id.
            mIntent = CategoryIntentFactory.getIntent(context, Store.getCategoryTypeFromStore(store.getType()), store.getSid());
        } else if (store.getType() == 7) {
            //跳职言
            Chatter c = store.getChatter();
            // A type-7 store without a Chatter yields null, since the reply count comes from it.
            if (c != null) {
                int replayNumber = c.getReplyNumber();
                mIntent = ChatterDetail.getIntent(context, store.getSid(), replayNumber);
            }
        } else if (store.getType() == 5) {
            //跳求助
            mIntent = AskDetail.getIntent(context, store.getSid());
        }
        return mIntent;
    }

    public static Intent getIntentFromMessage(Context context, MessageCenter message) {
        Intent intent = null;
        // Unlike JPushReceiver's list, this one includes "plan" and "live", so these open through
        // CategoryIntentFactory here.
        if (message.getType().equals("notice") ||
                message.getType().equals("exam") ||
                message.getType().equals("training")
                || message.getType().equals("task")
                || message.getType().equals("shelf")
                || message.getType().equals("entry")
                || message.getType().equals("plan")
                || message.getType().equals("survey")
                || message.getType().equals("live")) {
            intent = CategoryIntentFactory.getIntent(context, message.getCategoryType(), message.getAdd(), true, null);
        } else if (message.getType().equals("post")) {
            // -1 is passed where JPushReceiver passes -2 and store items pass the reply count.
            intent = ChatterDetail.getIntent(context, message.getAdd(), -1);
        } else if (message.getType().equals("ask")) {
            intent = AskDetail.getIntent(context, message.getAdd());
        } else if (message.getType().equals("meeting")) {
            // Meeting messages open MeetingDetail here, while a meeting push opens MeetingCall.
            intent = MeetingDetail.getIntent(context, message.getAdd());
        }
        return intent;
    }
}
