/*
 * Shows a paged list of hot trainings for one category type, in either an image-style or a plain
 * adapter that both wrap trainDataList. setMode and pull-down go back to page 1 and reload from an
 * empty list; pull-up requests the next page and appends it. After any load that leaves rows,
 * comment info is fetched for every listed rid and attached to matching rows. Tapping a row marks
 * an unread item as read and opens the detail screen, whose OK result updates that row in place.
 * The host must be a TrainMainActivity, which supplies the starting mode and whose title is
 * updated after each successful refresh.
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
import mvp.model.bean.category.Train;
import mvp.usecase.domain.category.CategoryU;
import mvp.usecase.domain.category.MarkReadU;
import mvp.usecase.domain.category.TrainingCU;
import mvp.usecase.net.BSubscriber3;

public class TrainHotFragment extends TrainBaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.content_lv)
    ListView contentLv;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultView;
    /**
     * Both adapters are built over the same trainDataList, so every change to it is followed by
     * notifying whichever adapter mMode has attached.
     */
    private TrainListAdapter trainListAdapter;
    private TrainListImageAdapter imageAdapter;
    /**
     * Page numbers start at 1. Pull-down or a mode switch resets the page to 1, and pull-up
     * increments it before loading.
     */
    private int page_num = 1;
    private List<Train> trainDataList = new ArrayList<>();
    private int mType;
    private CategoryU mCategoryU;
    /**
     * Total reported by the server on the last successful refresh; loadMore leaves it unchanged.
     * Read through getTotalCount.
     */
    private int totalCount;
    // 0 shows the image adapter, anything else the plain list adapter
    private int mMode = 0;
    /**
     * Comment-info request, created on the first loadCommentInfo call and reused afterwards.
     */
    private TrainingCU mCommentU;
    /**
     * Identifies returns from the detail screen in onActivityResult.
     */
    private static final int REQUEST_DETAILS = 203;
    /**
     * Row last opened, so onActivityResult can update it; it is range-checked before use.
     */
    private int mClickPosition;

    public int getMode() {
        return mMode;
    }

    /**
     * Attaches the adapter for the new mode and reloads from page 1. It needs the views bound and
     * initData's adapters created, or contentLv and the adapters are null. refresh(false) still
     * shows the dialog but skips refreshComplete.
     */
    public void setMode(int mode) {
        mMode = mode;
        page_num = 1;
        if (mMode == 0){
            contentLv.setAdapter(imageAdapter);
        }else {
            contentLv.setAdapter(trainListAdapter);
        }
        refresh(false);
    }

    /**
     * The type is kept in the arguments bundle under CATEGORY_TYPE for onCreate to read, so it
     * survives recreation.
     */
    public static TrainHotFragment newInstance(int type){
        Bundle bundle = new Bundle();
        TrainHotFragment fragment = new TrainHotFragment();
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
        // Uses the fragment_train_unread layout, whose ids must match the three bound fields.
        View view = inflater.inflate(R.layout.fragment_train_unread, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        trainListAdapter = new TrainListAdapter(getActivity(), trainDataList, true);
        imageAdapter = new TrainListImageAdapter(getActivity(), trainDataList, true);
        // BOTH enables pull-down, handled by onRefreshBegin, and pull-up, handled by
        // onLoadMoreBegin.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request, and loadMore's onError steps it back. A
                // failure on page 3 leaves page_num at 2, so the next pull-up asks for page 3
                // again.
                page_num ++;
                loadMore(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down always restarts from the first page, whatever pages were appended
                // before.
                page_num = 1;
                refresh(true);
            }
        });
        contentLv.setOnItemClickListener(this);
        // Casts the host to TrainMainActivity to read its current mode; setMode attaches the
        // matching adapter and runs the first load.
        setMode(((TrainMainActivity)getActivity()).getMode());
    }

    /**
     * Unlike loadMore, this clears the list before requesting, so the list shows empty while
     * loading and stays empty if the request fails, which shows the empty panel.
     */
    private void refresh(final boolean needClose){
        // Shown on every refresh and hidden in onCompleted whatever needClose is.
        showProgressDialog();
        // Built once with the hot flag and shared with loadMore; only the page number changes
        // between calls.
        if (mCategoryU == null){
            mCategoryU = new CategoryU(mType);
            mCategoryU.setHot(true);
        }
        trainDataList.clear();
        if (mMode == 0){
            // Notifying right after clearing keeps the attached adapter from drawing rows the list
            // no longer holds.
            imageAdapter.notifyDataSetChanged();
        }else {
            trainListAdapter.notifyDataSetChanged();
        }
        mCategoryU.setPageNum(page_num);
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(getActivity()) {
            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                if (noneResultView == null || contentLv == null){
                    return;
                }
                // Taken only on refresh; later pages do not update it.
                totalCount = data.getTotalCount();
                List<Category> categoryList = data.getCategoryList(mType);
                for (Category category : categoryList) {
                    // Each entry is cast to Train, so the wrapper's list for this type has to hold
                    // Train instances.
                    trainDataList.add((Train) category);
                }
                if (mMode == 0){
                    imageAdapter.notifyDataSetChanged();
                }else {
                    trainListAdapter.notifyDataSetChanged();
                }
                if (trainDataList.size() == 0){
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    // Comment info is requested only when there are rows whose rids can be sent.
                    loadCommentInfo();
                }
                ((TrainMainActivity)getActivity()).setTitleTvHot();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The dialog is hidden on every completion; refreshComplete runs only when a pull
                // started the load.
                TrainHotFragment.this.hideProgressDialog();
                if (needClose && ptrClassicFrameLayout != null){
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (noneResultView == null || contentLv == null){
                    return;
                }
                if (trainDataList.size() == 0){
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Appends page page_num to the rows already held without clearing them; the caller has already
     * advanced page_num.
     */
    private void loadMore(final boolean needClose){
        showProgressDialog();
        if (mCategoryU == null){
            mCategoryU = new CategoryU(mType);
            mCategoryU.setHot(true);
        }
        mCategoryU.setPageNum(page_num);
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(getActivity()) {
            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                if (noneResultView == null || contentLv == null){
                    return;
                }
                List<Category> categoryList = data.getCategoryList(mType);
                for (Category category : categoryList) {
                    trainDataList.add((Train) category);
                }
                if (mMode == 0){
                    imageAdapter.notifyDataSetChanged();
                }else {
                    trainListAdapter.notifyDataSetChanged();
                }
                if (trainDataList.size() == 0){
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    loadCommentInfo();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                TrainHotFragment.this.hideProgressDialog();
                if (needClose && ptrClassicFrameLayout != null){
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolled back before the view null check, so the page is restored even when the
                // views are already gone.
                page_num--;
                if (noneResultView == null || contentLv == null){
                    return;
                }
                if (trainDataList.size() == 0){
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sends the rids of every row currently held, not just the newest page, and matches each
     * result back by rid. A rid held by several rows gives each the same info, and matching costs
     * results × rows comparisons.
     */
    private void loadCommentInfo(){
        if (mCommentU == null){
            mCommentU = new TrainingCU();
        }
        List<String> rids = new ArrayList<>();
        for (Train item: trainDataList){
            rids.add(item.getRid());
        }
        mCommentU.setRids(rids);
        // Uses mContext rather than getActivity for the subscriber, unlike the list loads.
        mCommentU.execute(new BaseSubscriber<List<Train.TrainingCommentInfo>>(mContext) {
            @Override
            public void onResponseSuccess(List<Train.TrainingCommentInfo> data) {
                for (Train.TrainingCommentInfo commentInfo : data) {
                    for (Train train : trainDataList) {
                        if (train.getRid().equals(commentInfo.getRid())){
                            train.setCommentInfo(commentInfo);
                        }
                    }
                }
                if (mMode == 0){
                    imageAdapter.notifyDataSetChanged();
                }else {
                    trainListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < trainDataList.size()){
            mClickPosition = position;
            Train train = trainDataList.get(position);
            // The read mark is sent without waiting and its result ignored; the detail screen
            // opens at once either way.
            if (train.isUnread()){
                new MarkReadU(train.getRid()).execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                    }
                });
            }
            // The detail screen receives rid and cType, the same keys the history fragment uses.
            Intent intent = new Intent(getActivity(), TrainDetailActivity.class);
            intent.putExtra("rid", train.getRid());
            intent.putExtra("cType", mType);
            startActivityForResult(intent, REQUEST_DETAILS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAILS && resultCode == Activity.RESULT_OK) {
            if (mClickPosition >= 0 && mClickPosition < trainDataList.size()) {
                CategoryDetail item = (CategoryDetail) data.getSerializableExtra("data");
                if (item != null) {
                    Train train = trainDataList.get(mClickPosition);
                    // Applies the returned detail to the row object the adapter is showing.
                    train.updateData(item);
                    // Remove and re-insert at the same index leaves the order as it was; the
                    // notify below redraws the changed row in whichever adapter is attached.
                    trainDataList.remove(mClickPosition);
                    trainDataList.add(mClickPosition, train);
                    if (mMode == 0){
                        imageAdapter.notifyDataSetChanged();
                    }else {
                        trainListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
