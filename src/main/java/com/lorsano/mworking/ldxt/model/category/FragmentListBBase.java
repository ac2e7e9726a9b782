/*
 * A list fragment over PresenterCategoryList whose arguments choose the list kind and the category
 * type. onCreate sets up the presenter's CategoryU query for the kind, takes a row adapter for the
 * category from CategoryAdapterFactory with a listener that opens the item of mData at the row's
 * tag, and starts loading the filter choices. showList copies each loaded result into the adapter.
 * showFilter builds the popup once over filterHashMap; committing a choice sets the query's tag
 * from the checked choice and refreshes the list.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.base.PresenterList;
import com.lorsano.mworking.ldxt.receiver.CategoryAdapterFactory;
import com.lorsano.mworking.ldxt.widget.filter.FilterChildEntity;
import com.lorsano.mworking.ldxt.widget.filter.PopupFilterWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.Classification;
import mvp.usecase.domain.category.ClassificationU;

/**
 * One list page of the old category screens (SwitchBoth, SwitchSingle): all items (kind 0) or the
 * unread ones (kind 1) of a category, with a filter by classification. FragmentListHotBase is its
 * hot list.
 */
public class FragmentListBBase extends PresenterListFragment<Category> {
    private int mCategoryType;
    private PresenterCategoryList mPresenter;
    private CategoryBaseAdapter mAdapter;
    private LinkedHashMap<String, List<FilterChildEntity>> filterHashMap;
    private PopupFilterWindow popupFilterWindow;

    public static FragmentListBBase newInstance(int listKind, int categoryType) {
        return withArguments(new FragmentListBBase(), listKind, categoryType);
    }

    static <F extends FragmentListBBase> F withArguments(F fragment, int listKind, int categoryType) {
        Bundle bundle = new Bundle();
        // kind 2 is the hot list of FragmentListHotBase
        bundle.putInt("LIST_KIND", listKind);
        bundle.putInt("CATEGORY_TYPE", categoryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategoryType = getArguments().getInt("CATEGORY_TYPE");
        mPresenter = new PresenterCategoryList(getActivity(), mCategoryType);
        int kind = getArguments().getInt("LIST_KIND");
        // The tag is the position that CategoryBaseAdapter set at bind time, and it indexes mData
        // because showList keeps the adapter's copy equal to mData.
        View.OnClickListener open = view -> mPresenter.toDetailPage(mData.get((int) view.getTag()));
        if (kind == 2) {
            mPresenter.getCategoryU().setHot(true);
            mAdapter = CategoryAdapterFactory.getAdapterHot(getActivity(), mCategoryType, open);
        } else {
            // Kind 1 sets done to 0 and kind 0 sets it to -1. The hot list leaves done as
            // CategoryU already has it.
            mPresenter.getCategoryU().setDone(kind == 1 ? 0 : -1);
            mAdapter = CategoryAdapterFactory.getAdapter(getActivity(), mCategoryType, open);
        }
        loadClassifications();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mListView.setAdapter(mAdapter);
        super.onViewCreated(view, savedInstanceState);
    }

    public PresenterCategoryList getmPresenter() {
        return mPresenter;
    }

    @Override
    protected PresenterList<Category> getListPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.base_list_activity;
    }

    @Override
    protected void showList() {
        mAdapter.setList(mData);
    }

    /**
     * The filter's choices: all, then each classification of this category.
     */
    private void loadClassifications() {
        filterHashMap = new LinkedHashMap<>();
        final List<FilterChildEntity> choices = new ArrayList<>();
        // The all choice carries the value "0", which the commit listener parses into the tag like
        // any other choice.
        choices.add(new FilterChildEntity(getString(R.string.text_filter_all), "0", 1));
        filterHashMap.put(getString(R.string.filter_classification), choices);
        // CATEGORY_KEY_NAMES is indexed by the category type, so the type must be within its
        // bounds. choices is the same list that is stored in the map, so entries appended when the
        // response arrives reach the popup through the map.
        new ClassificationU(Category.CATEGORY_KEY_NAMES[mCategoryType]).execute(
                new BaseSubscriber<List<Classification>>(getActivity()) {
                    @Override
                    public void onResponseSuccess(List<Classification> data) {
                        for (Classification classification : data) {
                            choices.add(new FilterChildEntity(classification.getName(),
                                    String.valueOf(classification.getTag()), 1));
                        }
                    }
                });
    }

    /**
     * The filter popup; committing a choice reloads the list with that classification's tag.
     */
    public PopupFilterWindow showFilter() {
        // Built once and reused, so the popup keeps the same choice objects and their checked
        // state every time it opens.
        if (popupFilterWindow == null) {
            popupFilterWindow = new PopupFilterWindow(mContext, filterHashMap);
            popupFilterWindow.setOnCommitListener(() -> {
                // The first checked choice wins. If none is checked, the query keeps its previous
                // tag, and the list is refreshed either way.
                for (FilterChildEntity choice : filterHashMap.get(getString(R.string.filter_classification))) {
                    if (choice.isChecked()) {
                        // The value holds the classification's tag as text, which parseInt turns
                        // back into a number, e.g. "0" for all.
                        mPresenter.getCategoryU().setTag(Integer.parseInt(choice.getValue()));
                        break;
                    }
                }
                startRefreshing();
            });
        }
        return popupFilterWindow;
    }
}
