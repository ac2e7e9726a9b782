/*
 * A presenter for a single resource screen. attachView stores the view, shows progress and loads
 * the detail by rid. It then pushes the data, the comment and rating counts, the rated state and,
 * outside a plan only, the collected state into the view. The loaded CategoryDetail is kept in
 * mDetail, so store and the comments result can update it and the view together. onCommentClicked
 * starts Comments for a result, which onActivityResult reads back as the new count, and the save
 * and restore methods carry the view's timing flag across recreation.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.base.Presenter;

import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.PlanInfo;
import mvp.model.bean.user.Store;
import mvp.usecase.domain.category.CategoryDetailU;
import mvp.usecase.domain.category.StoreU;
import mvp.usecase.net.BSubscriber3;

/**
 * Loads one resource (CategoryDetailU) into a CategoryBase screen and handles its comments and
 * collecting. type is the resource's category number.
 */
public class PresenterCategoryBase extends Presenter {
    private static final int REQUEST_COMMENT = 0xC2;
    private final int mType;
    private final String mRid;
    private final PlanInfo mPlanInfo;
    private CategoryBase mView;
    private CategoryDetail mDetail;

    public PresenterCategoryBase(Context context, int type, String rid, PlanInfo planInfo) {
        super(context);
        mType = type;
        mRid = rid;
        mPlanInfo = planInfo;
    }

    /**
     * Loads the resource; an error code closes the screen.
     */
    public void attachView(CategoryBase view) {
        mView = view;
        // Hidden again by onError or onCompleted, whichever ends the request.
        mView.showProgressDialog();
        new CategoryDetailU(mRid).execute(new BaseSubscriber<CategoryDetail>(mContext) {
            @Override
            public void onResponseSuccess(CategoryDetail data) {
                mDetail = data;
                mView.setData(mRid, data, mPlanInfo);
                mView.setCommentNumber(data.getCcnt());
                mView.setRatingNumber(data.getEcnt());
                // Only a rating above 0 counts as rated, so 0 or a negative value shows the
                // unrated state.
                mView.setRated(data.getRating() > 0);
                // Inside a plan the collected state is left as the view already shows it.
                if (mPlanInfo == null) {
                    mView.setStore(data.isStore());
                }
            }

            @Override
            public void onErrorCode(int code) {
                super.onErrorCode(code);
                mView.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgressDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.hideProgressDialog();
            }
        });
    }

    public void onCommentClicked() {
        ((Activity) mContext).startActivityForResult(Comments.getIntent(mContext, mRid), REQUEST_COMMENT);
    }

    /**
     * Adds the resource to the favorites, or removes it.
     */
    void store(final boolean add) {
        StoreU storeU = new StoreU(mRid, Store.getStoreStringFromCategory(mType));
        storeU.setIsAdd(add);
        storeU.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                // The cached detail is updated together with the view, so both agree without
                // reloading.
                mDetail.setStore(add);
                mView.setStore(add);
                mView.showToast(add ? R.string.store_add_success : R.string.store_cancel_success, 1);
            }
        });
    }

    /**
     * The comments screen returns the current count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each check guards a step: other requests and cancelled results are ignored, a null
        // intent has no extra to read, and before the detail loads there is no count to update.
        // When the extra is absent the old count is kept, e.g. 5 stays 5.
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK && data != null && mDetail != null) {
            mDetail.setCcnt(data.getIntExtra(Comments.RESPONSE_COUNT, mDetail.getCcnt()));
            mView.setCommentNumber(mDetail.getCcnt());
        }
    }

    /**
     * Keeps whether the reading time was being counted, which a restored screen takes up again.
     */
    public void onSaveInstanceState(Bundle outState) {
        // mView is read directly, so this must only run after attachView.
        outState.putBoolean("timing", mView.mTiming);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.getBoolean("timing")) {
            // Timing restarts only if it was on when the state was saved.
            mView.startTiming();
        }
    }
}
