/*
 * Turns a numeric category type into a new list adapter for that category's items. There are three
 * variants, each with its own fallback. getAdapter and getAdapterHot handle types 0–4, 6 and 7.
 * They differ only in that getAdapterHot builds TrainAdapter with an extra true argument for types
 * 1 and 4. Any other type gives a NoticeAdapter. The four-argument getAdapter handles only types 1
 * and 2 and passes the my flag on to those adapters.
 */
package com.lorsano.mworking.ldxt.receiver;

import android.content.Context;
import android.view.View;

import com.lorsano.mworking.ldxt.model.category.CategoryBaseAdapter;
import com.lorsano.mworking.ldxt.model.category.ExamAdapter;
import com.lorsano.mworking.ldxt.model.category.NoticeAdapter;
import com.lorsano.mworking.ldxt.model.category.QianDaoAdapter;
import com.lorsano.mworking.ldxt.model.category.SurveyAdapter;
import com.lorsano.mworking.ldxt.model.category.TrainAdapter;
import com.lorsano.mworking.ldxt.model.plan.PlanAdapter;

public class CategoryAdapterFactory {

    /**
     * Each call builds a fresh adapter from the given context and click listener, so callers don't
     * share adapter instances.
     */
    public static CategoryBaseAdapter getAdapter(Context context, int cType,
                                                 View.OnClickListener listener) {
        CategoryBaseAdapter adapter;

        switch (cType) {
            case 0:
                // 通知公告
                adapter = new NoticeAdapter(context, listener);
                break;
            case 1:
                // 培训
                adapter = new TrainAdapter(context, listener);
                break;
            case 2:
                // 考试
                adapter = new ExamAdapter(context, listener);
                break;
            case 3:
                // 签到
                adapter = new QianDaoAdapter(context, listener);
                break;
            // Type 4 is shown with the same training adapter as type 1.
            case 4:
                adapter = new TrainAdapter(context, listener);
                break;
            case 6:
                // 学习计划
                adapter = new PlanAdapter(context, listener);
                break;
            case 7:
                // 问卷调查
                adapter = new SurveyAdapter(context, listener);
                break;
            // Type 5 and any value not listed, such as 8, are shown with the notice adapter.
            default:
                adapter = new NoticeAdapter(context, listener);
                break;
        }
        return adapter;
    }

    /**
     * Same mapping as the three-argument getAdapter, except that both training types pass true as
     * the extra TrainAdapter argument.
     */
    public static CategoryBaseAdapter getAdapterHot(Context context, int cType,
                                                 View.OnClickListener listener) {
        CategoryBaseAdapter adapter;

        switch (cType) {
            case 0:
                // 通知公告
                adapter = new NoticeAdapter(context, listener);
                break;
            case 1:
                // 培训
                adapter = new TrainAdapter(context, true,listener);
                break;
            case 2:
                // 考试
                adapter = new ExamAdapter(context, listener);
                break;
            case 3:
                // 签到
                adapter = new QianDaoAdapter(context, listener);
                break;
            case 4:
                // Like type 1, type 4 gets the TrainAdapter variant built with true.
                adapter = new TrainAdapter(context, true,listener);
                break;
            case 6:
                // 学习计划
                adapter = new PlanAdapter(context, listener);
                break;
            case 7:
                // 问卷调查
                adapter = new SurveyAdapter(context, listener);
                break;
            default:
                adapter = new NoticeAdapter(context, listener);
                break;
        }
        return adapter;
    }

    /**
     * Only training and exam adapters receive the my flag. Every other type, for example 0, falls
     * back to an ExamAdapter without the flag, not to a notice adapter.
     */
    public static CategoryBaseAdapter getAdapter(Context context, int cType,
            View.OnClickListener listener, boolean my) {
        CategoryBaseAdapter adapter;

        switch (cType) {
            case 1:
                // 培训
                adapter = new TrainAdapter(context, listener, my);
                break;
            case 2:
                // 考试
                adapter = new ExamAdapter(context, listener, my);
                break;
            default:
                // The my flag is dropped in this fallback.
                adapter = new ExamAdapter(context, listener);
                break;
        }
        return adapter;
    }
}
