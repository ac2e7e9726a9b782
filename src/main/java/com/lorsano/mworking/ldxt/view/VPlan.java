/*
 * Category view extended with a stage title, a swipe toggle and a selected position.
 */
package com.lorsano.mworking.ldxt.view;

public interface VPlan extends VCategoryBase {
    void setStageTitle(String title);

    void setSwipeEnable(boolean enable);

    void setSelect(int position);
}
