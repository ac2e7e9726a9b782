/*
 * Builds the Intent that opens the detail screen for an item, chosen by its numeric type.
 * getIntent uses one numbering (0–9, 29, 31) and getIntentNew uses another (1–13, 29). Before
 * building the Intent, both send an asynchronous mark-read request for certain types and can also
 * lower the cached unread count. Plan info, when given, travels as a JSON string extra or is
 * passed to the target screen's own factory. Both methods can return null, so callers must check
 * before starting an activity.
 */
package com.lorsano.mworking.ldxt.receiver;

import android.content.Context;
import android.content.Intent;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.ask.AskDetail;
import com.lorsano.mworking.ldxt.model.category.ExamBase;
import com.lorsano.mworking.ldxt.model.category.LiveBase;
import com.lorsano.mworking.ldxt.model.category.PlanStageActivity;
import com.lorsano.mworking.ldxt.model.category.QianDao;
import com.lorsano.mworking.ldxt.model.category.SurveyBase;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveActivity;
import com.lorsano.mworking.ldxt.model.meet.MeetingDetail;
import com.lorsano.mworking.ldxt.model.user.WebActivity;

import library.util.GsonUtil;
import library.util.ToastUtil;

import mvp.model.bean.category.PlanInfo;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.category.MarkReadU;
import mvp.usecase.net.BSubscriber3;

public class CategoryIntentFactory {

    /**
     * Shortcut that leaves the unread count unchanged and passes no plan info.
     */
    public static Intent getIntent(Context context, int cType, String nid){
        return getIntent(context,cType,nid,false,null);
    }

    /**
     *
     * @param context 上下文
     * @param cType   类型
     * @param nid     nid
     * @param unread  是否未读，未读时减少未读数
     * @return 详情intent
     */
    public static Intent getIntent(Context context, int cType, String nid, boolean unread,
                                   PlanInfo planInfo) {
        // Only types 0, 1, 2, 3, 4 and 7 are marked read. The request's result is ignored, so the
        // Intent is built without waiting for it.
        if(cType == 0 || cType == 1
                || cType == 4 || cType == 7
                || cType == 2 || cType == 3){
            // The local unread counter for this type drops by one before the server call, whatever
            // that call's outcome.
            if(unread) SPHelper.reduceUnreadNumberByOne(cType);
            new MarkReadU(nid).execute(new BSubscriber3(context) {
                @Override public void onResponseSuccess() {

                }
            });
        }
        // Stays null for unsupported types.
        Intent intent = null;

        if (cType == 0) {
            // Notices open the same detail activity as training. The cType extra tells them apart
            // there.
            intent = new Intent(context, TrainDetailActivity.class);
            intent.putExtra("rid", nid);
            intent.putExtra("cType",0);
            if(planInfo != null) intent.putExtra("planInfo", GsonUtil.toJson(planInfo));
        } else if (cType == 1 ||
                cType == 4) {
            intent = new Intent(context, TrainDetailActivity.class);
            intent.putExtra("rid", nid);
            if (cType == 1) {
                intent.putExtra("cType", 1);
            } else {
                intent.putExtra("cType", 4);
            }
            if(planInfo != null) intent.putExtra("planInfo", GsonUtil.toJson(planInfo));
        } else if (cType == 2) {
            intent = ExamBase.getIntent(context , nid,planInfo);
        } else if (cType == 3) {
            intent = QianDao.getIntent(context , nid,planInfo);
        } else if (cType == 6) {
            intent = new Intent(context, PlanStageActivity.class);
            intent.putExtra("rid", nid);
        } else if (cType == 7) {
            intent = SurveyBase.getIntent(context, nid,planInfo);
        } else if (cType == 8) {
            intent = LiveBase.getIntent(context, nid,planInfo,8);
        } else if (cType == 9) {
            intent = MeetingDetail.getIntent(context, nid);
        } else if (cType == 31) {
            // The live list screen gets no extras at all.
            intent = new Intent(context, LiveActivity.class);
        } else if (cType == 29) {
            // The web page path is built from the user id and the item id. For example, uid u1 and
            // nid n2 end the path with /stagePage/u1/n2.
            String url = "http://web.example/app/webpc/webview/examgame/#/stagePage/"
                    + SPHelper.getUserInfo().getUid() + "/" + nid;
            intent = WebActivity.getIntent(context, context.getString(R.string.QUWEIKAOSHI), url);
        } else {
            // Any other type, such as 5, shows a toast and returns null.
            ToastUtil.s(context, R.string.category_unsupport_type, 2);
        }

        return intent;
    }

    /**
     * 获取详情intent
     * 针对计划的id 和type
     * @param cType  计划里的类型
     * @param kid    id
     */
    public static Intent getIntentForPlan(Context context, int cType, String kid, PlanInfo planInfo) {
        // Plan entries pass their kid as the item id and never lower the unread count.
        return getIntent(context,cType,kid,false,planInfo);
    }


    /** 获取详情intent
     */
    public static Intent getIntentNew(Context context, int ctype, String kid, boolean unread,PlanInfo planInfo){
        // In this numbering, types 1, 2, 3, 4, 9 and 12 are marked read. The same ctype value is
        // passed to reduceUnreadNumberByOne.
        if(ctype == 1 || ctype == 2
                || ctype == 9 || ctype == 12
                || ctype == 3 || ctype == 4){
            if(unread) SPHelper.reduceUnreadNumberByOne(ctype);
            new MarkReadU(kid).execute(new BSubscriber3(context) {
                @Override public void onResponseSuccess() {

                }
            });
        }
        Intent intent = null;
        // The new codes map onto the older screens: 1 is a notice (detail cType 0), 2 is training
        // (cType 1), 9 is cType 4, 3 is an exam, 4 is sign-in, 11 is a plan, 12 is a survey, 13 is
        // live and 5 is an ask detail.
        switch (ctype) {

            case 1:
                intent = new Intent(context, TrainDetailActivity.class);
                intent.putExtra("rid", kid);
                intent.putExtra("cType", 0);
                if(planInfo != null) intent.putExtra("planInfo", GsonUtil.toJson(planInfo));
                break;
            case 2:
                intent = new Intent(context, TrainDetailActivity.class);
                intent.putExtra("rid", kid);
                intent.putExtra("cType", 1);
                if(planInfo != null) intent.putExtra("planInfo", GsonUtil.toJson(planInfo));
                break;
            case 3:
                intent = ExamBase.getIntent(context , kid,planInfo);
                break;
            case 4:
                intent = QianDao.getIntent(context , kid,planInfo);
                break;
            case 5:
                intent = AskDetail.getIntent(context,kid);
                break;
            case 9:
                intent = new Intent(context, TrainDetailActivity.class);
                intent.putExtra("rid", kid);
                intent.putExtra("cType", 4);
                if(planInfo != null) intent.putExtra("planInfo", GsonUtil.toJson(planInfo));
                break;
            //计划详情
            case 11:
                intent = new Intent(context, PlanStageActivity.class);
                intent.putExtra("rid", kid);
                break;
            //问卷调查
            case 12:
                intent = SurveyBase.getIntent(context, kid,planInfo);
                break;
            case 13:
                intent = LiveBase.getIntent(context, kid, planInfo, 8);
                break;
            case 29:
                String url = "http://web.example/app/webpc/webview/examgame/#/stagePage/"
                        + SPHelper.getUserInfo().getUid() + "/" + kid;
                intent = WebActivity.getIntent(context, context.getString(R.string.QUWEIKAOSHI), url);
                break;
            // Unknown types return null here without the toast that getIntent shows.
            default:
                break;
        }

        return intent;

    }
}
