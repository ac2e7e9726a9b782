/*
 * A fragment that shows training content in two modes: a two-column grid of classifications (mode
 * 0) and a paged, tag-filtered list of trainings (any other mode). Classifications load once, are
 * sorted by descending priority, and feed three consumers: the grid, a row of tag views in the
 * list header, and the card gallery dialog. Choosing a tag, either by clicking it or through the
 * dialog, resets to page 1 and calls loadData. loadData fills CategoryU with the page and the
 * filter, appends the results, and then loadCommentInfo attaches comment info by rid. The views
 * must be bound before initData runs, and initListData must run before setMode, because setMode
 * uses the list adapter.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.CategoryWrapper;
import mvp.model.bean.category.Classification;
import mvp.model.bean.category.Train;
import mvp.usecase.domain.category.CategoryU;
import mvp.usecase.domain.category.ClassificationU;
import mvp.usecase.domain.category.MarkReadU;
import mvp.usecase.domain.category.TrainingCU;
import mvp.usecase.net.BSubscriber3;

public class TrainDirFragment extends TrainBaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Request code passed to startActivityForResult in onItemClick and matched in
     * onActivityResult.
     */
    private static final int REQUEST_DETAILS = 201;

    @Bind(R.id.dir_rv)
    RecyclerView dirRv;

    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultView;

    @Bind(R.id.content_lv)
    ListView contentLv;

    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Read from the hosting TrainMainActivity. The value 4 selects the "shelf" classification
     * source and cType 4 for leaf items; every other value uses "training" and cType 1.
     */
    private int catType;

    LinearLayout topTagLl;

    LinearLayout flowLayout;

    TrainDirAdapter trainDirA;

    private TrainListAdapter trainListAdapter;

    private CategoryU mCategoryU;
    private TrainingCU mCommentU;
    private TrainMainCardGalleryDialog cardGalleryDialog;

    /**
     * 1-based page. It is reset to 1 on every new query, incremented by load-more, and stepped
     * back when a load-more fails.
     */
    private int page_num = 1;

    // Counts loadData calls; a response to a request that a newer one replaced is dropped.
    private int loadSeq;

    /**
     * Index into trainDataList of the last clicked row, already shifted for the list header;
     * onActivityResult uses it to find the item to update.
     */
    private int mClickPosition;

    // 0：目录模式，其他：列表模式
    private int mMode = 0;

    /**
     * Single-tag filter, used only while mSelectedTags is empty. setTags sets it to the first
     * classification's tag.
     */
    private int mSelectedKeyWordTag;

    /**
     * Shared by the grid adapter, the tag row and the gallery dialog. A successful load replaces
     * this reference with the response list.
     */
    List<Classification> mKeyWordsList = new ArrayList<>();

    /**
     * Non-empty means multi-select, which overrides mSelectedKeyWordTag and makes loadData send
     * tag 0 with a comma-joined tags string.
     */
    private List<Integer> mSelectedTags = new ArrayList<>();

    /**
     * Backing list of trainListAdapter. loadData appends to it and each new query clears it.
     */
    private List<Train> trainDataList = new ArrayList<>();


    public int getMode() {
        return mMode;
    }

    /**
     * Mode 0 shows only the grid. Any other mode shows the list and restarts it from page 1, which
     * requires trainListAdapter to exist already.
     */
    public void setMode(int mode) {
        this.mMode = mode;
        if (mMode == 0) {
            noneResultView.setVisibility(View.GONE);
            dirRv.setVisibility(View.VISIBLE);
            ptrClassicFrameLayout.setVisibility(View.GONE);
        } else {
            noneResultView.setVisibility(View.GONE);
            dirRv.setVisibility(View.GONE);
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);

            page_num = 1;
            trainDataList.clear();
            trainListAdapter.notifyDataSetChanged();
            loadData(false);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_dir,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData(){
        // The casts here and elsewhere assume the host activity is a TrainMainActivity.
        catType = ((TrainMainActivity)getActivity()).getCategoryType();
        initDirData();
        initListData();
        // Called last, because a list mode immediately calls loadData and uses the adapter created
        // by initListData.
        setMode(((TrainMainActivity)getActivity()).getMode());
    }

    /**
     * With select-all, mSelectedList must be non-empty; its first tag becomes the single filter. A
     * reload happens when the filter changes, and on every multi-select with at least one tag.
     */
    private TrainMainCardGalleryDialog.onConfirmListener onConfirmListener = new TrainMainCardGalleryDialog.onConfirmListener() {
        @Override
        public void onConfirm(boolean isSelectAll, List<Classification> mSelectedList) {
            // wasMulti is captured before the clear so that leaving multi-select always reloads.
            // For example, with tags [3,5] selected and a select-all whose first tag is 3 while
            // mSelectedKeyWordTag is already 3, a reload still happens.
            boolean wasMulti = mSelectedTags.size() != 0;
            mSelectedTags.clear();
            if (isSelectAll) {
                if (wasMulti || mSelectedKeyWordTag != mSelectedList.get(0).getTag()) {
                    mSelectedKeyWordTag = mSelectedList.get(0).getTag();
                    notifyFlowLayoutData();
                }
            } else {
                for (final Classification item : mSelectedList) {
                    mSelectedTags.add(item.getTag());
                }
                // A multi-select confirmed with nothing chosen, while not previously in
                // multi-select, changes no filter and skips the reload.
                if (mSelectedTags.size() != 0 || wasMulti) {
                    notifyFlowLayoutData();
                }
            }

            // Clears the dialog's selection so that the next opening starts empty.
            if (cardGalleryDialog!=null){
                cardGalleryDialog.clearSelectedData();
            }
        }
    };

    /**
     * Creates the dialog lazily with the current mKeyWordsList if setTags has not built one yet,
     * then opens it at the given card position.
     */
    public void showCardGallery(int pos) {
        if (cardGalleryDialog == null) {
            cardGalleryDialog = new TrainMainCardGalleryDialog(getActivity(), R.style.dialog_white_style3, onConfirmListener);
            cardGalleryDialog.setCardGalleryData(mKeyWordsList);
        }

        cardGalleryDialog.clearSelectedData();
        cardGalleryDialog.setCardGalleryPosition(pos);
        cardGalleryDialog.show();
    }


    private void initDirData() {
        dirRv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        trainDirA = new TrainDirAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item view's tag is read as an Integer position into trainDirA.
                int pos = (int)v.getTag();
                Classification x = trainDirA.getItem(pos);
                // A classification with children opens the side panel. Its subtitle counts son
                // size minus one, so 5 sons give 4 in the category count.
                if(x.hasSon()){
                    //有子类处理
                    ((TrainMainActivity)getActivity()).setSlideData(x.getSon());
                    ((TrainMainActivity)getActivity()).openSlide(
                            x.getName(),"共"+x.getNums()+"个课件，"+(x.getSon().size()-1)+"个分类");
                }else {
                    Intent intent = new Intent(mContext, TrainSingleActivity.class);
                    intent.putExtra("data",x);
                    // A leaf opens TrainSingleActivity with the classification, its tag and cType
                    // 4 or 1, depending on catType.
                    if (catType== 4) {
                        intent.putExtra("cType",4);
                        intent.putExtra("tag",x.getTag());
                        startActivity(intent);
                    }else {
                        intent.putExtra("cType",1);
                        intent.putExtra("tag",x.getTag());
                        startActivity(intent);
                    }
                }
            }
        });
        dirRv.setAdapter(trainDirA);
        loadDirData();
    }

    private void loadDirData(){
        // Clears the list at once; on success the field is replaced with the sorted response.
        mKeyWordsList.clear();
        if (((TrainMainActivity)getActivity()).getCategoryType()== 4){
            new ClassificationU("shelf").execute(new BaseSubscriber<List<Classification>>(mContext) {
                @Override
                public void onResponseSuccess(List<Classification> data) {
                    //按优先级降序排序
                    Collections.sort(data, new Comparator<Classification>() {
                        @Override
                        public int compare(Classification lhs, Classification rhs) {
                            // Negating compareTo reverses the order, so priorities 1, 3, 2 sort as
                            // 3, 2, 1.
                            return -Integer.valueOf(lhs.getPriority()).compareTo(Integer.valueOf(rhs.getPriority()));
                        }
                    });

                    if (trainDirA!=null) {
                        mKeyWordsList = data;
                        trainDirA.setList(mKeyWordsList);
                        setTags();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // An error shows the empty-result view. The null checks cover a response that
                    // arrives after onDestroyView has unbound the views.
                    if (noneResultView!=null&&dirRv!=null&&ptrClassicFrameLayout!=null) {
                        noneResultView.setVisibility(View.VISIBLE);
                        dirRv.setVisibility(View.GONE);
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            new ClassificationU("training").execute(new BaseSubscriber<List<Classification>>(mContext) {
                @Override
                public void onResponseSuccess(List<Classification> data) {
                    //按优先级降序排序
                    Collections.sort(data, new Comparator<Classification>() {
                        @Override
                        public int compare(Classification lhs, Classification rhs) {
                            return -Integer.valueOf(lhs.getPriority()).compareTo(Integer.valueOf(rhs.getPriority()));
                        }
                    });
                    mKeyWordsList = data;
                    if (trainDirA!=null) {
                        trainDirA.setList(mKeyWordsList);
                        setTags();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (noneResultView!=null&&dirRv!=null&&ptrClassicFrameLayout!=null) {
                        noneResultView.setVisibility(View.VISIBLE);
                        dirRv.setVisibility(View.GONE);
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void initListData(){
        // The header is the list's position 0, which is why onItemClick subtracts one.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.header_train_dir_tags, null);
        topTagLl = (LinearLayout) headView.findViewById(R.id.top_tags_ll);
        flowLayout = (LinearLayout) headView.findViewById(R.id.tags_ll);
        contentLv.addHeaderView(headView);

        // Only load-more is wired up; onRefreshBegin does nothing.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advances the page before loading; onError rolls it back if the load fails.
                page_num++;
                loadData(true);
            }
        });

        contentLv.setOnItemClickListener(this);
        trainListAdapter = new TrainListAdapter(getActivity(),trainDataList,false);
        contentLv.setAdapter(trainListAdapter);
        trainListAdapter.notifyDataSetChanged();

    }

    private void loadData(final boolean needClose) {
        showProgressDialog();
        // seq identifies this call. A success whose seq no longer equals loadSeq is ignored, so an
        // older page cannot land in a list that a newer query has cleared.
        final int seq = ++loadSeq;

        // Created once with the catType current at that moment and reused; setDone(-1) is applied
        // only on creation.
        if (mCategoryU == null) {
            mCategoryU = new CategoryU(catType);
            mCategoryU.setDone(-1);
        }
        mCategoryU.setPageNum(page_num);
        // Single mode sends tag and empty tags. Multi-select sends tag 0 and joined tags, so
        // [3,7,9] becomes "3,7,9".
        if (mSelectedTags.size() == 0) {// 单选
            mCategoryU.setTag(mSelectedKeyWordTag);
            mCategoryU.setTags("");
        } else {
            mCategoryU.setTag(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectedTags.size(); i++) {
                if (i == 0) {
                    sb.append(String.valueOf(mSelectedTags.get(i)));
                } else {
                    sb.append(",");
                    sb.append(String.valueOf(mSelectedTags.get(i)));
                }
            }

            mCategoryU.setTags(sb.toString());
        }
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(getActivity()) {
            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                if(seq==loadSeq&&trainDataList!=null&&trainListAdapter!=null) {

                    List<Category> categoryList = data.getCategoryList(catType);
                    for (Category category : categoryList) {
                        // Casts each Category to Train, so getCategoryList must return Train
                        // instances for this catType.
                        trainDataList.add((Train)category);
                    }
                    trainListAdapter.notifyDataSetChanged();
                    // Refreshes comment info for the whole accumulated list, not only the page
                    // just added.
                    loadCommentInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(needClose) {
                    // Only load-more rolls the page back. For example, a failed page 3 returns to
                    // 2, so the next pull asks for page 3 again.
                    if (page_num > 1) {
                        page_num--;
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Hides the progress dialog. Only load-more calls end the footer's loading state,
                // since a new query never started one.
                hideProgressDialog();
                if(needClose) {
                    if(ptrClassicFrameLayout!=null) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }
            }
        });
    }
    /**
     * 加载评论数
     */
    private void loadCommentInfo() {
        if (mCommentU == null) {
            // Created lazily and reused, with its rids reset before each execute.
            mCommentU = new TrainingCU();
        }
        List<String> rids = new ArrayList<>();
        for (Train item : trainDataList) {
            rids.add(item.getRid());
        }
        mCommentU.setRids(rids);
        mCommentU.execute(new BaseSubscriber<List<Train.TrainingCommentInfo>>(mContext) {
            @Override
            public void onResponseSuccess(List<Train.TrainingCommentInfo> data) {
                // Matches by rid across the whole list, so each comment info is set on every train
                // that shares its rid.
                for (Train.TrainingCommentInfo commentInfo : data) {
                    for (Train item : trainDataList) {
                        if (item.getRid().equals(commentInfo.getRid())) {
                            item.setCommentInfo(commentInfo);
                        }
                    }
                }
                trainListAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Runs after classifications load. It takes the first tag as the default single filter and
     * rebuilds the gallery dialog with the new list. In list mode without multi-select it reloads
     * only if that default changed; for example, an old tag 0 and a new first tag 12 trigger
     * notifyFlowLayoutData. It then rebuilds the tag row.
     */
    final void setTags() {
        if (mKeyWordsList.size() > 0) {
            topTagLl.setVisibility(View.VISIBLE);
            int oldTag = mSelectedKeyWordTag;
            mSelectedKeyWordTag = mKeyWordsList.get(0).getTag();
            cardGalleryDialog = new TrainMainCardGalleryDialog(getActivity(), R.style.dialog_white_style3, onConfirmListener);
            cardGalleryDialog.setCardGalleryData(mKeyWordsList);
            if (mMode != 0 && mSelectedTags.size() == 0 && oldTag != mSelectedKeyWordTag) {
                notifyFlowLayoutData();
            }
        }

        // The row is cleared on every call, so an empty list leaves no tag views.
        flowLayout.removeAllViews();
        ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mKeyWordsList.size(); i++) {
            final Classification tag = mKeyWordsList.get(i);
            final TrainTagsItemView tagTv = new TrainTagsItemView(mContext);
            if (i == 0) {
                p.setMargins(12, 20, 8, 5);
            } else {
                p.setMargins(0, 20, 8, 5);
            }
            tagTv.setLayoutParams(p);
            tagTv.setData(tag);
            tagTv.setPosition(i);
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Classification details = tagTv.getData();
                    // A tag with children opens the gallery dialog at that tag's position. A leaf
                    // tag drops any multi-select and reloads only if the filter changes.
                    if (details.hasSon()) {
                        showCardGallery(tagTv.getPosition());
                    } else {
                        boolean wasMulti = mSelectedTags.size() != 0;
                        mSelectedTags.clear();
                        if (wasMulti || mSelectedKeyWordTag != details.getTag()) {
                            mSelectedKeyWordTag = details.getTag();
                            notifyFlowLayoutData();
                        }
                    }
                }
            });

            flowLayout.addView(tagTv);
        }
    }

    private void notifyFlowLayoutData() {
        // Starts a new query: page 1, an empty list, and needClose false, because no load-more
        // footer is active.
        page_num = 1;
        trainDataList.clear();
        trainListAdapter.notifyDataSetChanged();
        loadData(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the async callbacks check before touching
        // views.
        ButterKnife.unbind(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Shifts for the header. Row 1 maps to index 0, and a click on the header gives -1 and is
        // ignored.
        mClickPosition = position-1;
        if ((mClickPosition>=0)&&mClickPosition<trainDataList.size()) {
            Train train = trainDataList.get(mClickPosition);
            if (train.isUnread()) {
                // Marks the item read without waiting; the success callback does nothing.
                new MarkReadU(train.getRid()).execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {}
                });
            }

            Intent intent = new Intent(getActivity(), TrainDetailActivity.class);
            intent.putExtra("rid",train.getRid());
            intent.putExtra("cType",catType);
            startActivityForResult(intent, REQUEST_DETAILS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_DETAILS updates the item at mClickPosition, using the
        // CategoryDetail returned under "data".
        if (requestCode==REQUEST_DETAILS&&resultCode == Activity.RESULT_OK) {
            if ((mClickPosition >= 0)&&mClickPosition<trainDataList.size()) {
                CategoryDetail item = (CategoryDetail) data.getSerializableExtra("data");
                if(item!=null){
                    Train train = trainDataList.get(mClickPosition);
                    train.updateData(item);
                    trainDataList.remove(mClickPosition);
                    trainDataList.add(mClickPosition,train);
                    trainListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
