/*
 * Lists plans of one category type, fetched by a shared CategoryU with done set to 0, inside a
 * pull-to-refresh frame that supports both refresh and load-more. refresh clears the list and
 * fetches page page_num, which a pull resets to 1; loadMore increments the page first and appends
 * the results. Tapping a row marks an unread plan as read and opens PlanStageActivity for a
 * result. That result either removes a deleted plan or updates the tapped plan, dropping it from
 * the list once its percent reaches 100.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.CategoryWrapper;
import mvp.model.bean.category.Plan;
import mvp.usecase.domain.category.CategoryU;
import mvp.usecase.domain.category.MarkReadU;
import mvp.usecase.net.BSubscriber3;

public class PlanUnfinishedFragment extends TrainBaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.content_lv)
    ListView contentLv;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultView;
    /**
     * One-based page number: a pull-up raises it before loading, a pull-down resets it to 1, and a
     * failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int page_num = 1;
    private List<Plan> planDataList = new ArrayList<>();
    private PlanMainListAdapter planMainListAdapter;
    private CategoryU mCategoryU;
    private int mType;

    /**
     * Request code that onActivityResult checks before reading the detail result.
     */
    private static final int REQUEST_DETAILS = 0xCA;

    /**
     * Set only by a successful refresh; load-more responses leave it unchanged.
     */
    private int totalCount;

    /**
     * Index of the last tapped row; the returned result is applied to whatever plan sits at this
     * index when it arrives.
     */
    private int mClickPosition;
    /**
     * Shown under the list when a pull-up load returns no items, and removed at the start of every
     * load.
     */
    private View footerView;

    /**
     * Stores the type under CATEGORY_TYPE, which onCreate reads back, so the fragment must be
     * built through this method.
     */
    public static PlanUnfinishedFragment newInstance(int typeCategory) {
        Bundle arguments = new Bundle();
        PlanUnfinishedFragment fragment = new PlanUnfinishedFragment();
        arguments.putInt("CATEGORY_TYPE", typeCategory);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns 0 until the first successful refresh.
     */
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row's position equals planDataList.size(), so a tap on the footer fails this
        // check and does nothing.
        if (position >= 0 && position < planDataList.size()) {
            mClickPosition = position;
            Plan train = planDataList.get(position);
            if (train.isUnread()) {
                // Marking as read does not wait for the result: its success handler is empty and
                // the detail screen opens right away.
                new MarkReadU(train.getRid()).execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                    }
                });
            }
            Intent intent = new Intent(getActivity(), PlanStageActivity.class);
            intent.putExtra("rid", train.getRid());
            startActivityForResult(intent, REQUEST_DETAILS);
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_DETAILS) && (resultCode == Activity.RESULT_OK)) {
            // Rechecks the index because the list may have shrunk or been reloaded while the
            // detail screen was open.
            if (mClickPosition >= 0 && mClickPosition < planDataList.size()) {
                if (data.getBooleanExtra("deleted", false)) {
                    planDataList.remove(mClickPosition);
                    planMainListAdapter.notifyDataSetChanged();
                    if (planDataList.size() == 0) {
                        noneResultView.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }
                } else {
                    // With no "data" extra, nothing in the list changes.
                    CategoryDetail item = (CategoryDetail) data.getSerializableExtra("data");
                    if (item != null) {
                        Plan train = planDataList.get(mClickPosition);
                        train.updateData(item);
                        // The plan is removed and put back at the same index only while its
                        // percent is below 100: a plan that comes back at 100 leaves this list and
                        // the rows below it move up one.
                        planDataList.remove(mClickPosition);
                        if (train.getPercent() < 100) {
                            planDataList.add(mClickPosition, train);
                        }
                        planMainListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("CATEGORY_TYPE");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_unread, container, false);
        // Fields bound here are cleared again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so the adapter and refresh handler are rebuilt and
        // the first page is reloaded.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initData() {
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_nomore_items_you_see_my_bottom_line, null);
        planMainListAdapter = new PlanMainListAdapter(getActivity(), planDataList);
        // BOTH allows both pull-down refresh and pull-up load-more; loadMore may later narrow this
        // to REFRESH.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page_num++;
                loadMore(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page_num = 1;
                refresh(true);
            }
        });
        contentLv.setOnItemClickListener(this);
        contentLv.setAdapter(planMainListAdapter);
        // The first load passes false because no pull gesture is in progress, so refreshComplete
        // is not called.
        refresh(false);

    }

    private void loadMore(final boolean needClose) {
        showProgressDialog();
        // Removes the footer until the list reports no footers, so repeated loads never stack it.
        while (contentLv.getFooterViewsCount() > 0) {
            contentLv.removeFooterView(footerView);
        }
        // Restores load-more in case an earlier empty page switched the frame to REFRESH only.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        // Created once with the type and done 0, then shared by refresh and loadMore; only the
        // page number changes between requests.
        if (mCategoryU == null) {
            mCategoryU = new CategoryU(mType);
            mCategoryU.setDone(0);
        }
        mCategoryU.setPageNum(page_num);
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(getActivity()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (needClose && ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                // A null field means the views were unbound after onDestroyView, so the response
                // is dropped without touching the UI.
                if (noneResultView == null) {
                    return;
                }
                // Each returned Category is cast to Plan as it is appended after the rows already
                // shown.
                List<Category> categoryList = data.getCategoryList(mType);
                for (Category category : categoryList) {
                    planDataList.add((Plan) category);
                }
                planMainListAdapter.notifyDataSetChanged();

                if (planDataList.size() == 0) {
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
                // End of data: if a pull-up page comes back empty while rows are shown, for
                // example page 3 returning 0 items under 20 rows, the footer appears and load-more
                // is turned off until the next load resets the mode.
                if (needClose && planDataList.size() != 0 && categoryList.size() == 0) {
                    contentLv.addFooterView(footerView);
                    ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The page is rolled back before the view check, so the counter stays right even
                // when the views are gone.
                page_num--;
                if (noneResultView == null) {
                    return;
                }
                if (planDataList.size() == 0) {
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void refresh(final boolean needClose) {
        showProgressDialog();
        while (contentLv.getFooterViewsCount() > 0) {
            contentLv.removeFooterView(footerView);
        }
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        if (mCategoryU == null) {
            mCategoryU = new CategoryU(mType);
            mCategoryU.setDone(0);
        }
        // Clearing before the request means the list stays empty while it loads, and it stays
        // empty if the request fails.
        planDataList.clear();
        planMainListAdapter.notifyDataSetChanged();
        mCategoryU.setPageNum(page_num);
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(getActivity()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (needClose && ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                if (noneResultView == null) {
                    return;
                }
                // Only refresh records the server's total count.
                totalCount = data.getTotalCount();
                List<Category> categoryList = data.getCategoryList(mType);
                for (Category category : categoryList) {
                    planDataList.add((Plan) category);
                }
                planMainListAdapter.notifyDataSetChanged();
                if (planDataList.size() == 0) {
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (noneResultView == null) {
                    return;
                }
                // The list was cleared before the request, so unless another load added rows in
                // the meantime, a failed refresh shows the empty-result view.
                if (planDataList.size() == 0) {
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
