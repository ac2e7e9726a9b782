/*
 * onCreate reads the plan from the Intent and takes the subclass's presenter; setData and setStore
 * are the view callbacks the presenter answers through. setData chooses between plan mode, which
 * shows the plan's title and timing views, and the share button, and related tasks are offered
 * whenever there are any. Reading time builds up only between startTiming or a resume and the next
 * pause, and each pause sends that stretch to the server through PeriodUpdateU.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.model.chatter.ChatterSubmit;
import com.lorsano.mworking.ldxt.receiver.CategoryIntentFactory;
import com.lorsano.mworking.ldxt.view.VCategoryBase;

import java.util.List;

import library.util.GsonUtil;

import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.PlanInfo;
import mvp.model.bean.category.Relation;
import mvp.usecase.domain.category.PeriodUpdateU;
import mvp.usecase.net.BSubscriber3;

/**
 * Base of the screens that show one resource by its "rid" extra (NoticeBase and the screens built
 * on it). Its presenter loads the resource's CategoryDetail into setData. Opened from a plan
 * ("planInfo" extra) the screen shows the plan's title and timing; otherwise it offers collecting,
 * and the reading time counted after startTiming is reported whenever the screen pauses.
 */
public abstract class CategoryBase extends BaseBackActionBar implements VCategoryBase {
    /**
     * Null unless the screen was opened with a planInfo extra; it is passed on to related tasks so
     * they open in the same plan.
     */
    protected PlanInfo mPlanInfo;
    protected PresenterCategoryBase mPresenter;
    /**
     * Stays true once startTiming has run; nothing here sets it back.
     */
    boolean mTiming;
    /**
     * The start of the current timing stretch, reset by startTiming and by every onResume.
     */
    private long mTimingSince;
    /**
     * The collect state last shown; a tap sends its opposite.
     */
    private boolean mStore;

    public static Intent getIntent(Context context, Class<? extends CategoryBase> cls, String id, PlanInfo planInfo) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("rid", id);
        if (planInfo != null) {
            // Carried as a JSON string and parsed back in onCreate.
            intent.putExtra("planInfo", GsonUtil.toJson(planInfo));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String planInfo = mReceivedIntent.getStringExtra("planInfo");
        if (planInfo != null) {
            mPlanInfo = GsonUtil.fromJson(planInfo, PlanInfo.class);
        }
        // Taken once here, so the subclass's getPresenter must return a ready presenter this
        // early, before the subclass's own onCreate code runs.
        mPresenter = getPresenter();
    }

    @Override
    public abstract PresenterCategoryBase getPresenter();

    /**
     * Whether the screen offers sharing its resource's link to the colleague circle.
     */
    protected boolean needShare() {
        return false;
    }

    @Override
    public void setData(String id, final CategoryDetail data, PlanInfo planInfo) {
        if (planInfo != null) {
            setActionbarTitle(planInfo.planTitle);
            showTimingView();
            // maxTimeMinute is in minutes while the view takes seconds, so 30 minutes gives 1800.
            setMaxPeriod(planInfo.maxTimeMinute * 60);
            setCurrentPeriod(planInfo.currentTimeSecond);
        } else if (needShare() && !TextUtils.isEmpty(data.getShareUrl())) {
            // addTitleRightView appends, so each further setData call outside plan mode adds
            // another share button.
            addTitleRightView(getDefaultTextView(mContext, R.string.share),
                    v -> startActivity(ChatterSubmit.getIntent(mContext, data.getShareUrl(), false)));
        }
        // A null relation list and an empty one both skip setNext.
        if (data.getRelation() != null && !data.getRelation().isEmpty()) {
            setNext(data.getRelation());
        }
    }

    /**
     * Offers the resource's related tasks, which nextClick opens.
     */
    protected abstract void setNext(List<Relation> relations);

    /**
     * Opens the first of the related tasks.
     */
    protected void nextClick(List<Relation> relations) {
        // Only the first relation is opened, so the list must not be empty; setData checks this
        // for its own call.
        Relation next = relations.get(0);
        // mPlanInfo is passed on so the next task opens in the same plan; a null intent means
        // nothing opens.
        Intent intent = CategoryIntentFactory.getIntentNew(mContext, next.getType(), next.getRid(), false, mPlanInfo);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The collect button in the title bar shows the state, and a tap turns it over.
     */
    @Override
    public void setStore(boolean isStore) {
        mStore = isStore;
        // Rebinds the listener on each call; a tap asks the presenter for the opposite of the
        // state last shown.
        setRightImage2(isStore ? R.drawable.collected : R.drawable.collect, v -> mPresenter.store(!mStore));
    }

    public void startTiming() {
        mTiming = true;
        // Starts the first stretch now rather than at the last onResume, so time spent before
        // startTiming is not counted.
        mTimingSince = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen starts a new stretch, so time spent away is never counted.
        mTimingSince = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Truncated to whole seconds: a stretch of 0.8 s gives 0, and nothing is sent.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mTimingSince) / 1000);
        if (mTiming && seconds > 0) {
            // Reported against the rid the screen was opened with, one update per pause; two
            // visits of 40 s each send 40 twice.
            PeriodUpdateU update = new PeriodUpdateU(mReceivedIntent.getStringExtra("rid"));
            update.setTime(seconds);
            // The success answer carries nothing that is used.
            update.execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {
                }
            });
        }
    }
}
