/*
 * Keeps the current page number and drives a VBaseList view. attachView shows any cached first
 * page, refresh and loadMore request pages through the subclass's use case, and setList applies
 * each page to the view and updates the cache, the empty view and pull-up. mPage advances only
 * when a page arrives, so a failed loadMore is retried with the same page number. attachView must
 * come before any load, because every callback writes to mVBaseL.
 */
package com.lorsano.mworking.ldxt.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorsano.mworking.ldxt.view.VBaseList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mvp.usecase.net.UseCase;

/**
 * Presenter of a paged list: refresh loads page 1, loadMore the next page, each through the use
 * case that getRefreshUseCase gives for that page. A subclass with a cache key has its first page
 * kept as JSON (read back with getType) and shown at once when the view attaches.
 */
public abstract class PresenterList<T> extends Presenter {

    /**
     * Passed from load to setData and setList to tell a replacement of the rows from an addition
     * to them.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    /**
     * One preferences file holds every list's cache, each under its subclass's key, so the keys of
     * different lists must differ.
     */
    private static final String CACHE_PREFERENCES = "list_cache";

    protected VBaseList<T> mVBaseL;
    /**
     * The last page shown; it starts at 1, and a refresh sets it back to 1 once page 1 arrives.
     */
    private int mPage = 1;

    public PresenterList(Context context) {
        super(context);
    }

    /**
     * The list type, for example new TypeToken<List<Item>>(){}.getType(); it is used both to read
     * the cache and to convert bare list answers.
     */
    protected abstract Type getType();

    /**
     * Returning null turns caching off.
     */
    protected abstract String getCacheKey();

    protected abstract UseCase getRefreshUseCase(int page);

    public abstract void toDetailPage(T data);

    public void attachView(VBaseList<T> view) {
        mVBaseL = view;
        String key = getCacheKey();
        if (key != null) {
            String json = cache().getString(key, null);
            if (json != null) {
                List<T> list = new Gson().fromJson(json, getType());
                // Cached rows go through the normal refresh path, so they also set the empty view
                // and pull-up state, and the next refresh replaces them.
                setList(list, TYPE_REFRESH);
            }
        }
    }

    public void refresh() {
        load(1, TYPE_REFRESH);
    }

    public void loadMore() {
        // For example, once pages 1 and 2 have arrived, mPage is 2 and this asks for page 3.
        load(mPage + 1, TYPE_LOAD_MORE);
    }

    private void load(final int page, final int type) {
        // BaseSubscriber<Object> receives data either as the raw JsonElement or as whatever object
        // the use case emitted already converted.
        getRefreshUseCase(page).execute(new BaseSubscriber<Object>(mContext) {
            @Override
            public void onResponseSuccess(Object data) {
                // Set only on success, so page numbers never skip after a failure.
                mPage = page;
                // A bare list answer arrives as JSON and becomes the rows; a wrapped answer is
                // converted by its use case and unpacked by the subclass's setData.
                if (data instanceof JsonElement && ((JsonElement) data).isJsonArray()) {
                    data = new Gson().fromJson((JsonElement) data, getType());
                }
                setData(data, type);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Ends the refresh or load-more indicator after both a success and an error code.
                mVBaseL.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Reached on transport or parse failures; mPage keeps its value, so the next
                // loadMore asks for the same page again.
                super.onError(e);
                mVBaseL.refreshComplete();
            }
        });
    }

    /**
     * Hands the server's answer to the list; a subclass whose answer wraps the list unpacks it here.
     */
    @SuppressWarnings("unchecked")
    protected boolean setData(Object data, int type) {
        // A subclass whose answer is not a List<T> must override this, or the cast fails here.
        return setList((List<T>) data, type);
    }

    /**
     * Shows one page: a refresh replaces the rows (and fills the cache), a later page adds to them.
     * Returns whether the page held rows; an empty page ends pulling up for more.
     */
    protected boolean setList(List<T> list, int type) {
        // A null page and an empty page both count as having no rows.
        boolean hasRows = list != null && !list.isEmpty();
        if (type == TYPE_REFRESH) {
            // A null refresh clears the list rather than keeping the old rows.
            mVBaseL.setData(list != null ? list : new ArrayList<T>());
            String key = getCacheKey();
            // An empty list is cached too, while a null one is not.
            if (key != null && list != null) {
                cache().edit().putString(key, new Gson().toJson(list, getType())).apply();
            }
        } else if (hasRows) {
            // An empty later page adds nothing and only turns pull-up off.
            mVBaseL.addData(list);
        }
        // Judged on the whole list after the change, so an empty later page does not show the
        // empty view while earlier rows remain.
        if (mVBaseL.getDataCount() == 0) {
            mVBaseL.showNoneResult();
        } else {
            mVBaseL.hideNoneResult();
        }
        // A page of 20 rows keeps pull-up on even if it was the last page; the next page, which is
        // empty, turns it off.
        if (hasRows) {
            mVBaseL.enablePullUp();
        } else {
            mVBaseL.disablePullUp();
        }
        return hasRows;
    }

    private SharedPreferences cache() {
        // MODE_PRIVATE makes the cache readable by this app only.
        return mContext.getSharedPreferences(CACHE_PREFERENCES, Context.MODE_PRIVATE);
    }
}
