/*
 * List view of Category items with action bar calls, a menu that can be shown or hidden,
 * classification lists and an unread flag.
 */
package com.lorsano.mworking.ldxt.view;

import java.util.List;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.Classification;

public interface VCategoryList extends VBaseList<Category>, VBaseActionBar {
    void hideMenu();

    void showMenu();

    void notifyDataSetChanged();

    void setMainClassification(List<Classification> list);

    void setMoreClassification(String name, List<Classification> list);

    void setUnread(boolean isUnread);
}
