/*
 * Creates the hot page as a FragmentListBBase with list kind 2. That kind switches the query to
 * the hot flag and the row adapter to the hot one.
 */
package com.lorsano.mworking.ldxt.model.category;

/**
 * The hot page of SwitchBoth: a category's items ordered by heat, with the hot counts shown.
 */
public class FragmentListHotBase extends FragmentListBBase {

    public static FragmentListHotBase newInstance(int categoryType) {
        return withArguments(new FragmentListHotBase(), 2, categoryType);
    }
}
