/*
 * A list presenter for one category. PresenterList asks getRefreshUseCase for a page, runs the
 * shared CategoryU with that page number and passes the JSON response to setData, which parses a
 * CategoryWrapper and hands this category's items to setList. Because the same CategoryU is
 * reused, filters set through getCategoryU persist across pages and refreshes. toDetailPage
 * remembers the opened item and starts its detail screen for a result, and onActivityResult then
 * finds that same object in the view's data to remove or update its row.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorsano.mworking.ldxt.base.PresenterList;
import com.lorsano.mworking.ldxt.receiver.CategoryIntentFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.CategoryWrapper;
import mvp.usecase.domain.category.CategoryU;
import mvp.usecase.net.UseCase;

/**
 * Loads one category's list (CategoryU, a CategoryWrapper per page) into its view and opens an
 * item's detail screen. The screen that hosts the list hands its results back through
 * onActivityResult, which brings the opened row up to date.
 */
public class PresenterCategoryList extends PresenterList<Category> {
    public static final int REQUEST_DETAIL = 0xC1;
    protected final int mCategoryId;
    private final CategoryU mCategoryU;
    private Category mOpened;

    public PresenterCategoryList(Context context, int categoryId) {
        super(context);
        mCategoryId = categoryId;
        mCategoryU = new CategoryU(categoryId);
    }

    /**
     * The list's query, for the list kind (done, hot) and the filter tag.
     */
    public CategoryU getCategoryU() {
        return mCategoryU;
    }

    @Override
    protected Type getType() {
        return CategoryWrapper.class;
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected UseCase getRefreshUseCase(int page) {
        mCategoryU.setPageNum(page);
        return mCategoryU;
    }

    @Override
    protected boolean setData(Object data, int type) {
        CategoryWrapper wrapper = new Gson().fromJson((JsonElement) data, CategoryWrapper.class);
        // A null parse gives an empty list instead of null, and the wrapper selects the items for
        // mCategoryId.
        return setList(wrapper == null ? new ArrayList<>() : wrapper.getCategoryList(mCategoryId), type);
    }

    @Override
    public void toDetailPage(Category category) {
        Intent intent = CategoryIntentFactory.getIntent(mContext, category.getCategoryType(), category.getRid(),
                category.isUnread(), null);
        // The factory can return null; then the tap does nothing and mOpened keeps the item opened
        // before.
        if (intent != null) {
            mOpened = category;
            ((Activity) mContext).startActivityForResult(intent, REQUEST_DETAIL);
        }
    }

    /**
     * A detail screen that returns RESULT_OK either reports the item deleted, which drops its row,
     * or hands back its CategoryDetail, which updates the row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_DETAIL || resultCode != Activity.RESULT_OK || data == null || mOpened == null) {
            return;
        }
        for (int i = 0; i < mVBaseL.getDataCount(); i++) {
            // Items are compared by identity, so if a refresh replaced the data with new objects,
            // the result updates nothing.
            if (mVBaseL.getItem(i) == mOpened) {
                CategoryDetail detail = (CategoryDetail) data.getSerializableExtra("data");
                // A deletion flag takes precedence over a returned detail.
                if (data.getBooleanExtra("deleted", false)) {
                    mVBaseL.removeItem(i);
                } else if (detail != null) {
                    mOpened.updateData(detail);
                    mVBaseL.setItem(i, mOpened);
                }
                return;
            }
        }
    }
}
