/*
 * Builds launch intents for the live-session screen by taking NoticeBase's intent for the given
 * type and retargeting it to LiveBase with setClass. The overload that takes a url drops the url
 * and delegates, so both overloads produce the same extras.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.content.Intent;

import mvp.model.bean.category.PlanInfo;

/**
 * A live session's page (category 8), shown as NoticeBase shows a resource of that type: its web
 * page, without the comment bar.
 */
public class LiveBase extends NoticeBase {

    public static Intent getIntent(Context context, String id, PlanInfo planInfo, int type) {
        return NoticeBase.getIntent(context, id, planInfo, type).setClass(context, LiveBase.class);
    }

    /**
     * The url of a list row is the one the loaded detail shows as well.
     */
    public static Intent getIntent(Context context, String id, String url, PlanInfo planInfo, int type) {
        return getIntent(context, id, planInfo, type);
    }
}
