/*
 * Lists of T items: data is appended or replaced, items are read, set or removed by position, and
 * refresh, pull-up, empty-result and progress indicators are toggled.
 */
package com.lorsano.mworking.ldxt.view;

import java.util.List;

public interface VBaseList<T> extends VBaseView {
    void addData(List<T> data);

    void setData(List<T> data);

    void setItem(int position, T object);

    void removeItem(int position);

    T getItem(int position);

    int getDataCount();

    void refreshComplete();

    void startRefreshing();

    boolean isRefreshing();

    void enablePullUp();

    void disablePullUp();

    void showNoneResult();

    void hideNoneResult();

    void showProgressBar();

    void hideProgressBar();
}
