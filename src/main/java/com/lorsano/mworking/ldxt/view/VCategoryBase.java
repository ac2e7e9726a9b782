/*
 * Category detail view that receives an id with detail and plan data, plus a title, rating,
 * comment and period values.
 */
package com.lorsano.mworking.ldxt.view;

import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.PlanInfo;

public interface VCategoryBase extends VBaseView, VStoreIt {
    void setActionbarTitle(String title);

    void setData(String id, CategoryDetail categoryDetail, PlanInfo planInfo);

    /**
     * The signature matches VStoreIt's setStore, so one method implements both interfaces.
     */
    void setStore(boolean isStore);

    void showTimingView();

    void setRated(boolean isRated);

    void setRatingNumber(int num);

    void setCommentNumber(int num);

    void setMaxPeriod(int max);

    void setCurrentPeriod(int period);
}
