/*
 * Base of the performance list pages. onCreate reads the kind and name from the arguments and
 * makes the use case, so getUseCase runs before any view exists. onCreateView inflates the search
 * list and asks the subclass for its adapter. It routes row taps, search edits and pull gestures
 * to the abstract methods, then loads the first page. Refresh resets currentPage to 1 and load
 * more increments it, each before loadData runs, so loadData reads currentPage to know which page
 * to request.
 */
package com.lorsano.mworking.ldxt.model.performance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.widget.filter.FilterChildEntity;
import com.lorsano.mworking.ldxt.widget.filter.PopupFilterWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import library.widget.NoneResultView;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.usecase.net.UseCase;

/**
 * A performance list page with a search field, a filter popup and pull to refresh or load more.
 * The subclass gives the use case, the adapter over mData and the filter, loads page currentPage,
 * and opens a tapped row. Its kind ("BaseFilterFragmentType") and name come in the arguments.
 */
public abstract class BaseFilterFragment<T, U extends UseCase> extends BaseFragment {
    protected List<T> mData = new ArrayList<>();
    protected BaseItemClickableAdapter mAdapter;
    protected U mUseCase;
    /**
     * 1-based page to load. For example, a refresh followed by two load-mores requests page 3.
     */
    protected int currentPage = 1;
    /**
     * Read from the arguments in onCreate; it is 0 when the key is absent.
     */
    protected int fragmentType;
    protected LinkedHashMap<String, List<FilterChildEntity>> filterHashMap;
    protected PopupFilterWindow popupFilterWindow;
    protected EditText query;
    protected NoneResultView noneResultView;
    protected PtrClassicFrameLayout ptrClassicFrameLayout;
    private String mFragmentName;

    /**
     * Called after every edit of the search field with its full text, including an empty string
     * when the field is cleared.
     */
    protected abstract void onSearchTextChange(String s);

    /**
     * isRefresh is true for the first load and for pull-down, and false for load more; currentPage
     * is already set when this runs.
     */
    protected abstract void loadData(boolean isRefresh);

    /**
     * Returns the popup the host shows, as ApprovalActivity does from its title bar.
     */
    public abstract PopupFilterWindow showFilter();

    protected abstract BaseItemClickableAdapter getAdapter();

    protected abstract U getUseCase();

    public abstract void onItemClick(View v, int position);

    /**
     * onCreate reads the name from the arguments again, so a name set before onCreate is replaced,
     * and becomes null if the argument is missing.
     */
    public void setFragmentName(String name) {
        mFragmentName = name;
    }

    public String getFragmentName() {
        return mFragmentName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null; a fragment made without arguments fails here.
        fragmentType = getArguments().getInt("BaseFilterFragmentType");
        mFragmentName = getArguments().getString("BaseFilterFragmentName");
        // Made here, before onCreateView, so that loadData can use mUseCase at the first load.
        mUseCase = getUseCase();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_list, container, false);
        query = (EditText) view.findViewById(R.id.search_et);
        noneResultView = (NoneResultView) view.findViewById(R.id.none_result_view);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_frame_layout);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.content_list_view);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is made for each view, and its item listener forwards taps to onItemClick.
        mAdapter = getAdapter();
        mAdapter.setOnItemListener(this::onItemClick);
        listView.setAdapter(mAdapter);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchTextChange(s.toString());
            }
        });
        // BOTH enables both pull-down refresh and pull-up load more.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before loadData reads it.
                currentPage++;
                loadData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 1;
                loadData(true);
            }
        });
        // The first page loads as soon as the view exists, before any pull.
        loadData(true);
        return view;
    }
}
