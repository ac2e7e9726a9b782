/*
 * Builds the launch intent for an exam screen: NoticeBase's intent with category 2, retargeted
 * with setClass so the same extras open ExamBase.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.content.Intent;

import mvp.model.bean.category.PlanInfo;

/**
 * An exam (category 2), opened by its rid from a push, a plan, a favourite or a related task; shown
 * as NoticeBase shows a resource.
 */
public class ExamBase extends NoticeBase {

    public static Intent getIntent(Context context, String id, PlanInfo planInfo) {
        return NoticeBase.getIntent(context, id, planInfo, 2).setClass(context, ExamBase.class);
    }
}
