/*
 * Shows a paged list of performance approvals, either the to-do or the done set, with a category
 * filter and tap-through to detail screens. getUseCase builds the query with the fragment type as
 * its status, loadData merges each page into mData, and the filter popup changes the query's
 * category before starting a refresh. Detail screens start with request code 1, and a RESULT_OK
 * coming back reloads the list.
 */
package com.lorsano.mworking.ldxt.model.performance.shenpi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.performance.BaseFilterFragment;
import com.lorsano.mworking.ldxt.model.performance.BaseItemClickableAdapter;
import com.lorsano.mworking.ldxt.model.performance.kaohe.base.KaoHeDetailEdit;
import com.lorsano.mworking.ldxt.widget.filter.FilterChildEntity;
import com.lorsano.mworking.ldxt.widget.filter.PopupFilterWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mvp.model.bean.attend.Audit2;
import mvp.model.bean.attend.Audit2Wrapper;
import mvp.usecase.domain.setting.GetProgressU;

/**
 * 绩效考核审批列表页面
 *
 */
public class ApprovalListFragment extends BaseFilterFragment<Audit2,GetProgressU> {

    /**
     * Type values for newInstance; getUseCase sends the type as the query status, and onItemClick
     * treats 1 as the done list.
     */
    public static final int APPROVAL_TYPE_TODO = 0;
    public static final int APPROVAL_TYPE_DONE = 1;

    /**
     * Type and name go into the arguments bundle, which Android restores when it recreates the
     * fragment; the name is also set directly on the instance.
     */
    public static ApprovalListFragment newInstance(int type, String name){
        ApprovalListFragment fragment = new ApprovalListFragment();
        fragment.setFragmentName(name);
        Bundle bundle = new Bundle();
        bundle.putInt("BaseFilterFragmentType", type);
        bundle.putString("BaseFilterFragmentName", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query.setHint(R.string.hint_search_kaohe_name);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void onSearchTextChange(String s) {

    }

    @Override
    protected void loadData(final boolean isRefresh) {
        // The page number comes from currentPage on every call, so refresh and load-more differ
        // only in how the result is merged.
        mUseCase.setPage_no(currentPage);
        mUseCase.execute(new BaseSubscriber<Audit2Wrapper>(mContext) {
            @Override
            public void onResponseSuccess(Audit2Wrapper data) {
                List<Audit2> list = data.getResult();
                // Only a refresh toggles the empty view, so an empty appended page leaves the
                // views unchanged.
                if (isRefresh) {
                    mData.clear();
                    mData.addAll(list);
                    if (list.size() <= 0) {
                        noneResultView.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    } else {
                        noneResultView.setVisibility(View.GONE);
                        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    }
                } else
                    mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs after success handling; the null check skips it when the layout field is no
                // longer set.
                if (ptrClassicFrameLayout!=null)
                    ptrClassicFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * 显示顶部筛选按钮
     */
    @Override
    public PopupFilterWindow showFilter(){
        // Filter data and popup are each built once and kept in fields, so later calls return the
        // same window and entry list.
        if (filterHashMap == null) {
            filterHashMap = new LinkedHashMap<>();
            List<FilterChildEntity> list = new ArrayList<>();
            // Entry values are category codes handed to the use case as integers; "0" is the all
            // entry.
            list.add(new FilterChildEntity(getString(R.string.text_filter_all), "0", 1));
            list.add(new FilterChildEntity("方案审批", "101", 1));
            list.add(new FilterChildEntity("成绩审批", "104", 1));
            list.add(new FilterChildEntity("申诉审批", "105", 1));
            filterHashMap.put(getString(R.string.text_filter_perf_approval), list);
        }
        if (popupFilterWindow == null) {
            popupFilterWindow = new PopupFilterWindow(mContext, filterHashMap);
            popupFilterWindow.setOnCommitListener(new PopupFilterWindow.OnCommitListener() {
                @Override
                public void onCommit() {
                    List<FilterChildEntity> category = filterHashMap.get(getString(R.string.text_filter_perf_approval));
                    // Only the first checked entry counts; with none checked, the previous
                    // category stays. Checking the 104 entry, for example, calls setCategory(104).
                    for (FilterChildEntity f : category) {
                        if (f.isChecked()) {
                            mUseCase.setCategory(Integer.parseInt(f.getValue()));
                            break;
                        }
                    }
                    ptrClassicFrameLayout.autoRefresh(false);
                }
            });
        }
        return popupFilterWindow;
    }

    @Override
    protected BaseItemClickableAdapter getAdapter() {
        return new ApprovalListAdapter(mContext, mData,fragmentType);
    }

    @Override
    protected GetProgressU getUseCase() {
        GetProgressU getProgressU = new GetProgressU("perf");
        // Status follows the fragment type: 0 for the to-do list, 1 for done.
        getProgressU.setRole(2);
        getProgressU.setStatus(fragmentType);
        return getProgressU;
    }


    @Override
    public void onItemClick(View v, int position) {
        boolean shenpiDone = fragmentType == 1;
        Audit2 audit2 = (Audit2) mAdapter.getItem(position);
        // Categories 104, 105 and 106 open the approval detail with category and eid; others open
        // the plan editor flagged fromShensu. Both intents carry the pid and the done flag.
        if (audit2.getCategory() == 105 || audit2.getCategory() == 106 || audit2.getCategory() == 104) {
            startActivityForResult(ShenPiDetail.getIntent(mContext, audit2.getPara(), false,audit2.getCategory(), audit2.getEid()).putExtra("pid", audit2.getPid()).putExtra("shenpiDone",shenpiDone), 1);
        } else {
            startActivityForResult(KaoHeDetailEdit.getIntent(mContext, false, false, audit2.getPara()).putExtra("fromShensu", true).putExtra("pid", audit2.getPid()).putExtra("shenpiDone",shenpiDone), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, such as a cancelled detail screen, leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            loadData(true);
        }
    }
}
