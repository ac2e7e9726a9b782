/*
 * Shows a paged, pull-to-refresh list of plans for one category type, fetched through a single
 * CategoryU request object. Pulling down resets page_num to 1, and refresh rebuilds planDataList
 * from scratch. Pulling up increments page_num, and loadMore appends to the list, undoing the
 * increment if the request fails. Both paths share mCategoryU, footerView and the toggle between
 * noneResultView and the refresh layout. Tapping a row marks it read if needed and opens
 * PlanStageActivity, whose result removes or updates the row at mClickPosition.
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

public class PlanFinishedFragment extends TrainBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Matched in onActivityResult to pick out the result coming back from the details screen.
     */
    private final static int REQUEST_DETAILS = 202;

    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultView;

    @Bind(R.id.content_lv)
    ListView contentLv;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    private PlanMainListAdapter planMainListAdapter;
    private CategoryU mCategoryU;
    private int mType;
    /**
     * Page to request next: 1 on refresh, advanced before each load-more and rolled back if that
     * load fails.
     */
    private int page_num = 1;

    private View footerView;
    /**
     * Shared with the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<Plan> planDataList = new ArrayList<>();
    /**
     * Set only by refresh responses; loadMore leaves it unchanged.
     */
    private int totalCount;
    /**
     * Index of the last tapped row, read back in onActivityResult to find the row the details
     * screen changed.
     */
    private int mClickPosition;

    /**
     * onCreate reads CATEGORY_TYPE from the arguments, so the fragment should be created through
     * this method.
     */
    public static PlanFinishedFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        PlanFinishedFragment fragment = new PlanFinishedFragment();
        bundle.putInt("CATEGORY_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("CATEGORY_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_unread, container, false);
        // Fills the @Bind fields, which stay set until onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding so initData can use contentLv and the refresh layout.
        initData();
    }

    private void initData() {
        // Inflated once and reused; it is attached only when a load-more returns an empty page.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_nomore_items_you_see_my_bottom_line, null);
        planMainListAdapter = new PlanMainListAdapter(getActivity(), planDataList);
        // BOTH enables pull-down refresh and pull-up load-more.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page advances before the request, and loadMore's onError decrements it
                // again, so the same page can be retried.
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
        // Passes false because no pull gesture is running, so there is no indicator for
        // refreshComplete to close.
        refresh(false);
    }

    private void refresh(final boolean needClose) {
        showProgressDialog();
        // Removes the "no more items" footer that an earlier load-more may have added, looping
        // until no footer remains.
        while (contentLv.getFooterViewsCount() > 0) {
            contentLv.removeFooterView(footerView);
        }
        // Turns pull-up back on after loadMore switched it off at the end of the data.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);

        // Created lazily and then reused by refresh and loadMore; setDone(1) is applied once here
        // and carries into every later page.
        if (mCategoryU == null) {
            mCategoryU = new CategoryU(mType);
            mCategoryU.setDone(1);
        }

        // Clearing before the request leaves the list empty while the first page loads.
        planDataList.clear();
        planMainListAdapter.notifyDataSetChanged();

        mCategoryU.setPageNum(page_num);
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(getActivity()) {

            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                // unbind nulls noneResultView, so a null here means the response arrived after the
                // view was destroyed, and the response is dropped.
                if (noneResultView == null) {
                    return;
                }
                totalCount = data.getTotalCount();
                List<Category> categoryList = data.getCategoryList(mType);
                for (Category category : categoryList) {
                    // Items returned for this type are cast to Plan and appended in order.
                    planDataList.add((Plan) category);
                }
                planMainListAdapter.notifyDataSetChanged();
                // An empty list swaps the refresh layout for the empty view; any rows bring the
                // list back.
                if (planDataList.size() == 0) {
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                // needClose is true only for loads started by a gesture, so only those end the
                // pull indicator; the null check covers completion after unbind.
                if (needClose && ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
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

    /**
     * Count from the last successful refresh, or 0 before any response.
     */
    public int getTotalCount() {
        return totalCount;
    }

    private void loadMore(final boolean needClose) {
        showProgressDialog();
        while (contentLv.getFooterViewsCount() > 0) {
            contentLv.removeFooterView(footerView);
        }
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);

        if (mCategoryU == null) {
            mCategoryU = new CategoryU(mType);
            mCategoryU.setDone(1);
        }

        // The pull-up handler has already advanced page_num, so this requests the next page, for
        // example 2 after the first refresh.
        mCategoryU.setPageNum(page_num);
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(getActivity()) {

            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                if (noneResultView == null) {
                    return;
                }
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
                // An empty page after existing rows marks the end of the data. For example, with
                // 20 rows and page 3 returning 0 items, the footer is added and the mode drops to
                // REFRESH, so pull-up stays off until refresh restores BOTH.
                if (needClose && planDataList.size() != 0 && categoryList.size() == 0) {
                    contentLv.addFooterView(footerView);
                    ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (needClose && ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the pull-up increment so the next pull-up asks for the same page.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; pending callbacks test noneResultView for null to detect this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the data list, such as a footer row at index size, are ignored.
        if (position >= 0 && position < planDataList.size()) {
            mClickPosition = position;
            Plan train = planDataList.get(position);
            // The mark-read request is not awaited and its success handler does nothing, so the
            // details screen opens either way.
            if (train.isUnread())
                new MarkReadU(train.getRid()).execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                    }
                });
            Intent intent = new Intent(getActivity(), PlanStageActivity.class);
            intent.putExtra("rid", train.getRid());
            startActivityForResult(intent, REQUEST_DETAILS);
            // Applies the slide transition right after the activity is launched.
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAILS && resultCode == Activity.RESULT_OK) {
            // The list may have been refreshed since the tap, so an index outside the current list
            // is skipped.
            if (mClickPosition <= -1 || mClickPosition >= planDataList.size()) {
                return;
            }
            // The details screen returns either deleted=true or an updated CategoryDetail under
            // "data".
            boolean deleted = data.getBooleanExtra("deleted", false);
            if (deleted) {
                // Only the switch to the empty view is handled here; if rows remain, the layout is
                // left as it is.
                planDataList.remove(mClickPosition);
                planMainListAdapter.notifyDataSetChanged();
                if (planDataList.size() == 0) {
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
            } else {
                CategoryDetail item = (CategoryDetail) data.getSerializableExtra("data");
                if (item != null) {
                    Plan train = planDataList.get(mClickPosition);
                    train.updateData(item);
                    // Removing and reinserting at the same index keeps the row's position; the
                    // same object, updated by updateData, goes back in.
                    planDataList.remove(mClickPosition);
                    planDataList.add(mClickPosition, train);
                    planMainListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
