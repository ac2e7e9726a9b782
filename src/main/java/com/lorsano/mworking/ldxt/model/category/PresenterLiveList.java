/*
 * Supplies the live-item details to the category list presenter it extends: the Gson element type,
 * the use case that fetches each page, and how a tapped item opens. An OK result from the opened
 * page reloads the list.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.Live;
import mvp.usecase.domain.category.CategoryU;
import mvp.usecase.net.UseCase;

public class PresenterLiveList extends PresenterCategoryList {

    /**
     * Built on the first refresh and reused afterwards, so each page request only updates its page
     * number and item count.
     */
    CategoryU mAskListUseCase;


    public PresenterLiveList(Context mContext, int categoryId) {
        super(mContext, categoryId);
    }

    @Override
    protected Type getType() {
        // The anonymous subclass keeps the generic List<Live> type at runtime.
        return new TypeToken<List<Live>>() {}.getType();
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected UseCase getRefreshUseCase(int pageIndex) {
        if (mAskListUseCase == null) {
            mAskListUseCase = new CategoryU(8);
        }
        mAskListUseCase.setPageNum(pageIndex);
        mAskListUseCase.setItemNum(300);
        return mAskListUseCase;
    }

    @Override
    public void toDetailPage(Category other) {
        mContext.startActivity(LiveBase.getIntent(mContext, other.getRid(), other.getUrl(), null, 8));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code is passed to the parent's handling.
        if (Activity.RESULT_OK == resultCode)
            mVBaseL.startRefreshing();
        else
            super.onActivityResult(requestCode, resultCode, data);
    }
}
