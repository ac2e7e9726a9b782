/*
 * Shows a paged list of plans filtered by classification tags, with a row of tag views in a list
 * header. When the view is created, initData builds the header and the load-more handler, fetches
 * the classifications (sorted by descending priority) to make the tags, and loads page 1. Tag
 * clicks and the multi-select dialog set either the single tag mSelectedKeyWordTag or the list
 * mSelectedTags, then notifyFlowLayoutData resets paging and reloads. loadData sends one or the
 * other to the shared CategoryU. Item clicks mark unread plans as read and open the plan stage
 * screen, whose result removes or updates the clicked row.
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

import library.util.ToolsUtil;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.CategoryWrapper;
import mvp.model.bean.category.Classification;
import mvp.model.bean.category.Plan;
import mvp.usecase.domain.category.CategoryU;
import mvp.usecase.domain.category.ClassificationU;
import mvp.usecase.domain.category.MarkReadU;
import mvp.usecase.net.BSubscriber3;

public class PlanAllFragment extends TrainBaseFragment implements AdapterView.OnItemClickListener {


    /**
     * The 1-based page to request. Load-more increments it, a failed load-more decrements it back,
     * and a filter change resets it to 1.
     */
    private int page_num = 1;
    private static final int REQUEST_DETAILS = 201;

    private int catType;//栏目类型
    LinearLayout topTagLl; //顶部标签集LinearLayout
    LinearLayout flowLayout;//标签集LinearLayout

    private List<Classification> mKeyWordsList = new ArrayList<>();
    /**
     * The single tag that is sent while mSelectedTags is empty. setTags sets it to the first,
     * highest-priority classification.
     */
    private int mSelectedKeyWordTag;
    /**
     * Tags picked in the multi-select dialog. While this list is non-empty it is sent as a comma
     * list and the single tag is sent as 0.
     */
    private List<Integer> mSelectedTags = new ArrayList<>();
    private TrainMainCardGalleryDialog cardGalleryDialog;

    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultView;
    @Bind(R.id.content_lv)
    ListView contentLv;
    /**
     * Empty-result view inside the list header. It is separate from noneResultView, which replaces
     * the whole list area.
     */
    RelativeLayout headerNoneResultRl;

    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private View footerView;

    private PlanMainListAdapter planMainListAdapter;

    private List<Plan> planDataList = new ArrayList<>();
    /**
     * Created once and reused. Its page, tag and tags are overwritten before each request.
     */
    private CategoryU mCategoryU;
    /**
     * Index into planDataList of the last clicked row (the list position minus the header).
     * onActivityResult reads it again.
     */
    private int mClickPosition;
    private int headerNoneResultHeight = 0;

    private void initData() {
        headerNoneResultHeight = ToolsUtil.getHeight(getActivity()) - ToolsUtil.dp2px(getActivity(), 220);
        // The host activity must be a PlanMainActivity, or this cast throws ClassCastException.
        catType = ((PlanMainActivity) getActivity()).getCategoryType();
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_nomore_items_you_see_my_bottom_line, null);

        // Must run before the loads, because setTags and loadData use the header views, adapter
        // and load-more handler that it creates.
        initListData();
        loadDirData();
        // The list area starts visible. The classification error path and a delete that empties
        // the list switch these two views back.
        noneResultView.setVisibility(View.GONE);
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);

        page_num = 1;
        planDataList.clear();
        // false because no load-more indicator is running that would need closing.
        loadData(false);
    }


    /**
     * 显示多关键字选择框
     */
    public void showCardGallery(int pos) {
        // Created here only if setTags has not already built one. setTags replaces it each time a
        // non-empty classification list arrives.
        if (cardGalleryDialog == null) {
            cardGalleryDialog = new TrainMainCardGalleryDialog(getActivity(), R.style.dialog_white_style3, onConfirmListener);
            cardGalleryDialog.setCardGalleryData(mKeyWordsList);
        }
        // Earlier choices are cleared, so the dialog opens empty at the given tag.
        cardGalleryDialog.clearSelectedData();
        cardGalleryDialog.setCardGalleryPosition(pos);
        cardGalleryDialog.show();
    }

    private TrainMainCardGalleryDialog.onConfirmListener onConfirmListener = new TrainMainCardGalleryDialog.onConfirmListener() {
        @Override
        public void onConfirm(boolean isSelectAll, List<Classification> mSelectedList) {
            // Captured before clearing, so that leaving a multi-selection reloads even when the
            // single tag stays the same. Example: tags [3,5] were selected and select-all returns
            // tag 3, the current tag, so the list reloads with tag 3 alone.
            boolean hadSelectedTags = !mSelectedTags.isEmpty();
            mSelectedTags.clear();
            //是否选择了全部
            if (isSelectAll) {
                // With "select all", only the first returned item's tag is used. The list is
                // reloaded when that tag differs from the current one or replaces a multi-selection.
                if (mSelectedKeyWordTag != mSelectedList.get(0).getTag() || hadSelectedTags) {
                    // Requires the dialog to return at least one item when isSelectAll is true,
                    // since get(0) is read.
                    mSelectedKeyWordTag = mSelectedList.get(0).getTag();
                    notifyFlowLayoutData();//回调加载数据
                }
            } else {
                //多选关键字集合
                for (Classification item : mSelectedList) {
                    // Tags keep the dialog's order, which is the order in which loadData joins
                    // them.
                    mSelectedTags.add(item.getTag());
                }

                // An empty multi-select reloads only when it replaces an earlier multi-selection.
                // Later loads then fall back to the single selected tag.
                if (mSelectedTags.size() != 0 || hadSelectedTags) {
                    notifyFlowLayoutData();//回调加载数据
                }
            }
            if (cardGalleryDialog != null) {
                cardGalleryDialog.clearSelectedData();
            }
        }
    };


    /**
     * 获取类型
     */
    private void loadDirData() {
        // Emptied before the request, then replaced by the sorted response on success.
        mKeyWordsList.clear();
        ClassificationU classificationU = new ClassificationU("plan");
        classificationU.execute(new BaseSubscriber<List<Classification>>(mContext) {
            @Override
            public void onResponseSuccess(List<Classification> data) {
                //数据排序 从大到小
                Collections.sort(data, new Comparator<Classification>() {
                    @Override
                    public int compare(Classification lhs, Classification rhs) {
                        // Negating compareTo sorts by descending priority. Example: priorities
                        // 1,5,3 become 5,3,1. Collections.sort is stable, so equal priorities keep
                        // the server's order.
                        return -Integer.valueOf(lhs.getPriority()).compareTo(rhs.getPriority());
                    }
                });
                mKeyWordsList = data;
                setTags();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Null checks are needed because the response may arrive after onDestroyView has
                // unbound these fields.
                if (noneResultView != null && ptrClassicFrameLayout != null) {
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载分类列表
     */
    private void initListData() {
        // Inflated without a parent. It holds the top tag row, the tag container and the in-list
        // empty view.
        View headHeader = LayoutInflater.from(mContext).inflate(R.layout.header_train_dir_tags, null);
        topTagLl = (LinearLayout) headHeader.findViewById(R.id.top_tags_ll);
        flowLayout = (LinearLayout) headHeader.findViewById(R.id.tags_ll);
        headerNoneResultRl = (RelativeLayout) headHeader.findViewById(R.id.none_result_rl);

        // The header takes list position 0, which is why onItemClick subtracts 1.
        contentLv.addHeaderView(headHeader);
        headerNoneResultRl.setMinimumHeight(headerNoneResultHeight);
        // Only load-more is enabled, so onRefreshBegin is left empty.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page moves forward before the request. onError steps it back if the request
                // fails.
                page_num++;
                loadData(true);
            }
        });
        contentLv.setOnItemClickListener(this);
        planMainListAdapter = new PlanMainListAdapter(getActivity(), planDataList);
        contentLv.setAdapter(planMainListAdapter);
        planMainListAdapter.notifyDataSetChanged();

    }

    /**
     * 加载相应数据
     *
     * @param needClose 加载完成后是否结束上拉加载状态
     */
    private void loadData(final boolean needClose) {
        showProgressDialog();
        // Drops the "no more items" footer and turns load-more back on, since an earlier load may
        // have reached the end.
        while (contentLv.getFooterViewsCount() > 0) {
            contentLv.removeFooterView(footerView);
        }
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);

        if (mCategoryU == null) {
            mCategoryU = new CategoryU(catType);
            mCategoryU.setDone(-1);
        }
        mCategoryU.setPageNum(page_num);
        // Example: mSelectedTags [4,7,9] sends tag 0 and tags "4,7,9". An empty list sends
        // mSelectedKeyWordTag and "".
        if (mSelectedTags.size() == 0) {
            mCategoryU.setTag(mSelectedKeyWordTag);
            mCategoryU.setTags("");
        } else {
            mCategoryU.setTag(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectedTags.size(); i++) {
                if (i == 0) {
                    sb.append(String.valueOf(mSelectedTags.get(i)));
                } else {
                    sb.append(",").append(String.valueOf(mSelectedTags.get(i)));
                }
            }
            mCategoryU.setTags(sb.toString());
        }
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(getActivity()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (needClose && ptrClassicFrameLayout != null) {
                    // Only load-more calls pass needClose, and only they have a running indicator
                    // to end.
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (needClose) {
                    // Undoing the increment makes the next load-more retry the same page.
                    page_num--;
                }
            }

            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                // Returns quietly when the views were unbound while the request was running.
                if (planDataList == null || planMainListAdapter == null || contentLv == null || ptrClassicFrameLayout == null) {
                    return;
                }
                List<Category> categoryList = data.getCategoryList(catType);
                for (Category category : categoryList) {
                    // Every Category returned for this catType must be a Plan, or the cast throws.
                    planDataList.add((Plan) category);
                }
                // Looks at the whole accumulated list, not just this page, so an empty later page
                // does not show the empty view.
                if (planDataList.size() == 0) {
                    headerNoneResultRl.setVisibility(View.VISIBLE);
                } else {
                    headerNoneResultRl.setVisibility(View.GONE);
                }
                planMainListAdapter.notifyDataSetChanged();
                // End of data: a load-more that returns nothing while rows exist adds the footer
                // and turns paging off. Example: page 3 returns 0 items with 40 rows shown. A
                // first-page load never adds the footer.
                if (needClose && planDataList.size() != 0 && categoryList.size() == 0) {
                    contentLv.addFooterView(footerView);
                    ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                }
            }
        });
    }


    private void setTags() {
        // Only a non-empty result resets the default tag and rebuilds the dialog with the new
        // data.
        if (mKeyWordsList.size() > 0) {
            topTagLl.setVisibility(View.VISIBLE);
            mSelectedKeyWordTag = mKeyWordsList.get(0).getTag();
            cardGalleryDialog = new TrainMainCardGalleryDialog(getActivity(), R.style.dialog_white_style3, onConfirmListener);
            cardGalleryDialog.setCardGalleryData(mKeyWordsList);
        }
        // Old tag views are removed so that a second classification load does not duplicate them.
        flowLayout.removeAllViews();
        ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mKeyWordsList.size(); i++) {
            final Classification tag = mKeyWordsList.get(i);
            final TrainTagsItemView tagTv = new TrainTagsItemView(mContext);
            if (i == 0) {
                p.setMargins(12, 20, 8, 20);
            } else {
                p.setMargins(0, 20, 8, 20);
            }
            tagTv.setLayoutParams(p);
            tagTv.setData(tag);
            // The position lets a tag with children open the dialog at that index of
            // mKeyWordsList.
            tagTv.setPosition(i);
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Classification details = tagTv.getData();
                    // Tags with children open the multi-select dialog at that tag. Any other tag
                    // replaces the multi-selection and reloads if the tag changed or a
                    // multi-selection was active.
                    if (details.hasSon()) {
                        showCardGallery(tagTv.getPosition());
                    } else {
                        boolean hadSelectedTags = !mSelectedTags.isEmpty();
                        mSelectedTags.clear();
                        if (mSelectedKeyWordTag != details.getTag() || hadSelectedTags) {
                            mSelectedKeyWordTag = details.getTag();
                            notifyFlowLayoutData();//回调加载数据
                        }
                    }
                }
            });

            flowLayout.addView(tagTv);
        }
    }

    /**
     * 版块切换或自定义选择的标签更新，统一回调请求数据
     */
    private void notifyFlowLayoutData() {
        // Clears the list and notifies the adapter before the request, so the old rows disappear
        // at once. loadData(false) is used because no load-more indicator is open.
        page_num = 1;
        planDataList.clear();
        planMainListAdapter.notifyDataSetChanged();
        loadData(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header. A header click gives -1 and a footer click gives
        // planDataList.size(), and the check rejects both.
        mClickPosition = position - 1;
        if (mClickPosition < 0 || mClickPosition >= planDataList.size()) {
            return;
        }
        Plan train = planDataList.get(mClickPosition);
        // Marks the plan read without waiting for a result. The local unread flag is not changed
        // here.
        if (train.isUnread()) {
            MarkReadU markReadU = new MarkReadU(train.getRid());
            markReadU.execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {
                    // 调而不接
                }
            });
        }

        Intent intent = new Intent(getActivity(), PlanStageActivity.class);
        intent.putExtra("rid", train.getRid());
        startActivityForResult(intent, REQUEST_DETAILS);
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAILS && resultCode == Activity.RESULT_OK) {
            // The bounds are checked again because the list may have been reloaded while the
            // detail screen was open.
            if (mClickPosition < 0 || mClickPosition >= planDataList.size()) {
                return;
            }
            // With RESULT_OK, data is expected to be non-null.
            boolean deleted = data.getBooleanExtra("deleted", false);
            if (deleted) {
                planDataList.remove(mClickPosition);
                planMainListAdapter.notifyDataSetChanged();
                if (planDataList.size() == 0) {
                    // Deleting the last row swaps the list for the full-area empty view.
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                return;
            }

            CategoryDetail item = (CategoryDetail) data.getSerializableExtra("data");
            if (null != item) {
                Plan train = planDataList.get(mClickPosition);
                train.updateData(item);
                // Removing and re-adding at the same index keeps the updated plan in its row.
                planDataList.remove(mClickPosition);
                planDataList.add(mClickPosition, train);
                planMainListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_all, container, false);
        // Fills the @Bind fields through the view binder. initData relies on them in
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is why the asynchronous callbacks check them for null.
        ButterKnife.unbind(this);
    }

}
