/*
 * List view of CategorySearch results with focus and clear calls.
 */
package com.lorsano.mworking.ldxt.view;

import mvp.model.bean.category.CategorySearch;

public interface VSearch extends VBaseList<CategorySearch> {
    void hideFocus();

    void setFocus();

    void clear();
}
