/*
 * Search screen for category items that shows server hot keywords and a saved keyword history as
 * tappable tags, runs a paged keyword search, and lists the results in a pull-to-refresh list.
 * onCreate reads the category type and tag from the intent, and initData then loads the saved
 * history, requests hot words, wires the listeners, and creates the adapter and the CategoryU
 * search use case. Every search runs through searchKeyWords, which shares mPageNum, mDataList and
 * mCategoryAdapter with the pull handlers, the item click listener and onActivityResult. Any
 * change to the history is written through to SPUtils under keys chosen by categoryType.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.ximalayamusic.utils.SPUtils;
import com.lorsano.mworking.ldxt.receiver.CategoryAdapterFactory;
import com.lorsano.mworking.ldxt.receiver.CategoryIntentFactory;
import com.lorsano.mworking.ldxt.widget.MusicSearchHistoryKeyWordsTextView;

import java.util.ArrayList;
import java.util.List;

import library.widget.FlowLayout;
import library.widget.NoneResultView;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.CategoryWrapper;
import mvp.usecase.domain.category.CategoryU;
import mvp.usecase.domain.category.GetTrainAndShelfSearchHotKeyU;

public class TrainAndShelfSearchActivity extends BaseActivity {

    @Bind(R.id.title_left_iv)
    ImageView titleLeftIv;
    @Bind(R.id.clear_edit_iv)
    ImageView clearEditIv;
    @Bind(R.id.title_search_edit)
    EditText titleSearchEdit;
    @Bind(R.id.title_right_tv)
    TextView titleLeftTv;

    @Bind(R.id.clear_search_history)
    TextView clearSearchHistory;
    @Bind(R.id.search_history_fl)
    FlowLayout searchHistoryFl;
    @Bind(R.id.search_history_ll)
    LinearLayout searchHistoryLl;
    @Bind(R.id.search_hot_ll)
    LinearLayout searchHotLl;
    @Bind(R.id.search_hot_fl)
    FlowLayout searchHotFl;
    @Bind(R.id.search_info_ll)
    LinearLayout searchInfoLl;
    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultRl;
    @Bind(R.id.content_list_view)
    RecyclerView mContentRV;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.none_result_view)
    NoneResultView noneResultView;

    /**
     * Kept oldest first: getListSizeLimited drops entries from index 0, and the list is mirrored
     * to SPUtils.
     */
    private List<String> historyKeyWords;
    private List<String> hotSearchWords;
    /**
     * Only used as the cap on the history list's length, in getListSizeLimited.
     */
    private int hotSearchWordsNum = 10;
    /**
     * One-based page index for paged search. A new search or a refresh resets it to 1, and
     * load-more increments it before requesting.
     */
    private int mPageNum = 1;
    /**
     * onActivityResult reads RESULT_DELETED as a boolean extra from the detail screen's result
     * intent.
     */
    protected static final String RESULT_DATA = "data";
    protected static final String RESULT_DELETED = "deleted";
    /**
     * Request code for the detail screen, checked in onActivityResult.
     */
    private static final int REQUEST_DETAIL = 212;
    CategoryBaseAdapter mCategoryAdapter = null;
    /**
     * The single list handed to the adapter: it is cleared by a new search, appended to by
     * load-more, and indexed by mPosition.
     */
    List<Category> mDataList = new ArrayList<>();

    /**
     * mPosition holds the index of the last tapped item, so onActivityResult can remove that item
     * when the detail screen reports it deleted.
     */
    int categoryType, mPosition;
    private int mTag;
    private CategoryU mCategoryU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_and_shelf_search);
        ButterKnife.bind(this);
        // categoryType is 0 when the extra is absent, and it selects the adapter, the use cases
        // and the SPUtils key prefix.
        categoryType = getIntent().getIntExtra("cType", 0);
        mTag = getIntent().getIntExtra("tag", 0);
        // initData touches the bound views, so it has to run after ButterKnife.bind.
        initData();
    }

    private void initData() {
        historyKeyWords = new ArrayList<>();
        hotSearchWords = new ArrayList<>();
        // The history has to be loaded before setHistoryFlowView renders it, while the hot words
        // arrive asynchronously later.
        selectListFromSP();
        setHotSearchFlowView();
        setHistoryFlowView();
        setListeners();
        // BOTH enables pull-down refresh and pull-up load-more.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page number is raised before the request, and onError lowers it again, so a
                // failed load-more retries the same page.
                mPageNum++;
                String key = titleSearchEdit.getText().toString();
                // Passing needHide true makes onCompleted stop the pull indicator once the request
                // ends.
                searchKeyWords(key, true, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageNum = 1;
                String key = titleSearchEdit.getText().toString();
                searchKeyWords(key, true);
            }

        });
        // The adapter is created once here, and searchKeyWords has the same fallback in case it is
        // still null.
        if (mCategoryAdapter == null) {
            mCategoryAdapter = CategoryAdapterFactory.getAdapter(mContext, categoryType, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This relies on the adapter tagging each clicked view with its Integer
                    // position in mDataList.
                    mPosition = (int) view.getTag();
                    Category category = mDataList.get(mPosition);
                    // The result comes back through onActivityResult under REQUEST_DETAIL.
                    startActivityForResult(CategoryIntentFactory.getIntent(mContext,
                            category.getCategoryType(), category.getRid(), category.isUnread(), null), REQUEST_DETAIL);
                }
            });
        }
        mContentRV.setLayoutManager(new LinearLayoutManager(mContext));
        mContentRV.setHasFixedSize(true);
        mContentRV.setAdapter(mCategoryAdapter);
        // The empty view uses the same image and text whatever the categoryType is.
        int emptyViewResId = R.drawable.none_result_training;
        int emptyTips = R.string.empty_train_all;
        noneResultView.setImageResource(emptyViewResId);
        noneResultView.setTextResource(emptyTips);
        // CategoryU is built once with the type and the tag, and searchKeyWords sets the key and
        // page number for each call.
        mCategoryU = new CategoryU(categoryType);
        mCategoryU.setTag(mTag);
    }


    private void setListeners() {
        titleSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after every change, including the setText calls made
                // when a tag is tapped.
                titleSearchEdit.setSelection(s.length());
            }
        });

        clearEditIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared only when it has text, so an empty field gets no extra
                // change event.
                if (!TextUtils.isEmpty(titleSearchEdit.getText()))
                    titleSearchEdit.setText("");
            }
        });

    }

    private void setHotSearchFlowView() {
        GetTrainAndShelfSearchHotKeyU hotKeyU = new GetTrainAndShelfSearchHotKeyU(categoryType);
        // The request is asynchronous, so the hot tags appear only when the response arrives,
        // independently of the history tags.
        hotKeyU.execute(new BaseSubscriber<List<GetTrainAndShelfSearchHotKeyU.Response>>(mContext) {

            @Override
            public void onResponseSuccess(List<GetTrainAndShelfSearchHotKeyU.Response> data) {
                // The list is cleared before the empty check so no old words remain, and a null or
                // empty response hides the whole hot section.
                hotSearchWords.clear();
                if (data == null || data.size() == 0) {
                    searchHotLl.setVisibility(View.GONE);
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    hotSearchWords.add(data.get(i).getContent());
                }
                searchHotLl.setVisibility(View.VISIBLE);
                searchHotFl.removeAllViews();

                // One params object is shared by all tags, and setMargins takes pixel values.
                ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                p.setMargins(30, 30, 20, 15);
                for (int i = 0; i < hotSearchWords.size(); i++) {
                    MusicSearchHistoryKeyWordsTextView tagTv = new MusicSearchHistoryKeyWordsTextView(mContext);
                    // The final copy lets each listener capture its own tag's word.
                    final String key = hotSearchWords.get(i);
                    tagTv.setLayoutParams(p);
                    tagTv.setData(key);
                    searchHotFl.addView(tagTv);
                    tagTv.setOnItemListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            titleSearchEdit.setText(key);
                            // needHide is false because a tag tap does not start the pull
                            // indicator, so there is nothing to stop.
                            searchKeyWords(key, false);
                            // A keyword already in the history is neither re-added nor moved,
                            // while a new one is appended and trimmed to the cap, which also saves
                            // it.
                            if (!historyKeyWords.contains(key)) {
                                historyKeyWords.add(key);
                                getListSizeLimited();
                            }
                            // The history is redrawn on every tap so that a newly added keyword
                            // shows up as a tag.
                            setHistoryFlowView();
                        }
                    });
                }

            }
        });

    }

    private void setHistoryFlowView() {
        // Removing all views before re-adding them stops tags from being duplicated on each
        // redraw.
        if (historyKeyWords.size() > 0) {
            searchHistoryLl.setVisibility(View.VISIBLE);
            // Each history tag's listener repeats the hot-tag flow: fill the field, search from
            // page 1, record the keyword and redraw.
            searchHistoryFl.removeAllViews();
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            p.setMargins(30, 30, 20, 15);
            for (int i = 0; i < historyKeyWords.size(); i++) {
                MusicSearchHistoryKeyWordsTextView tagTv = new MusicSearchHistoryKeyWordsTextView(mContext);
                final String key = historyKeyWords.get(i);
                tagTv.setLayoutParams(p);
                tagTv.setData(key);
                searchHistoryFl.addView(tagTv);
                tagTv.setOnItemListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        titleSearchEdit.setText(key);
                        searchKeyWords(key, false);
                        if (!historyKeyWords.contains(key)) {
                            historyKeyWords.add(key);
                            getListSizeLimited();
                        }
                        setHistoryFlowView();
                    }
                });
            }
        } else {
            searchHistoryLl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_left_iv, R.id.title_right_tv, R.id.clear_search_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // The field's text is searched as it is and then recorded in the history under the
                // same cap.
                String key = titleSearchEdit.getText().toString();
                searchKeyWords(key, false);
                if (!historyKeyWords.contains(key)) {
                    historyKeyWords.add(key);
                    getListSizeLimited();
                }
                break;
            case R.id.clear_search_history:
                // Saving after the clear stores a count of 0, so selectListFromSP loads nothing on
                // the next start.
                historyKeyWords.clear();
                saveListToSP();
                setHistoryFlowView();
                break;

        }

    }

    /**
     * Recursively drops the oldest entry until the size is at most hotSearchWordsNum, and saves
     * only on the final pass; for example, 11 entries lose index 0, leaving 10, and then
     * saveListToSP runs.
     */
    private void getListSizeLimited() {
        if (historyKeyWords.size() > hotSearchWordsNum) {
            historyKeyWords.remove(0);
            getListSizeLimited();
        } else {
            saveListToSP();
        }
    }


    private void saveListToSP() {
        // A categoryType of 4 uses the Shelf-prefixed keys, and every other type uses the
        // Train-prefixed keys, matching selectListFromSP.
        if (categoryType == 4) {
            SPUtils.put("ShelfHistoryKeyWordNum", historyKeyWords.size());
        } else {
            SPUtils.put("TrainHistoryKeyWordNum", historyKeyWords.size());
        }
        // Items are stored as prefix plus a 0-based index, the same scheme the read loop uses.
        for (int i = 0; i < historyKeyWords.size(); i++) {
            if (categoryType == 4) {
                SPUtils.put("ShelfHistoryKeyWordItem_" + i, historyKeyWords.get(i));
            } else {
                SPUtils.put("TrainHistoryKeyWordItem_" + i, historyKeyWords.get(i));
            }
        }

    }

    private void selectListFromSP() {
        int historyKeyWordNum;
        if (categoryType == 4) {
            // The cast relies on SPUtils.get returning a value of the default's type, and
            // saveListToSP stores the count as an int.
            historyKeyWordNum = (int) SPUtils.get("ShelfHistoryKeyWordNum", 0);
        } else {
            historyKeyWordNum = (int) SPUtils.get("TrainHistoryKeyWordNum", 0);
        }

        if (historyKeyWordNum != 0) {
            for (int i = 0; i < historyKeyWordNum; i++) {
                String keyWordsItem;

                if (categoryType == 4) {
                    keyWordsItem = (String) SPUtils.get("ShelfHistoryKeyWordItem_" + i, "");
                } else {
                    keyWordsItem = (String) SPUtils.get("TrainHistoryKeyWordItem_" + i, "");
                }

                // Missing or empty items are skipped, so the loaded list can be shorter than the
                // stored count.
                if (keyWordsItem != null && keyWordsItem.length() != 0) {
                    historyKeyWords.add(keyWordsItem);
                }
            }
        }

    }


    /**
     * The overload for fresh searches: isLoadMore is false, so the page is reset to 1 and the
     * results replace the list.
     */
    private void searchKeyWords(String key, boolean needHide) {
        searchKeyWords(key, needHide, false);
    }

    private void searchKeyWords(String key, final boolean needHide, final boolean isLoadMore) {
        if (mCategoryU == null) {
            mCategoryU = new CategoryU(categoryType);
            mCategoryU.setTag(mTag);
        }
        mCategoryU.setKey(key);
        // Every search that is not a load-more starts again at page 1, so a refresh and a new
        // keyword both replace the results.
        if (!isLoadMore)
            mPageNum = 1;
        mCategoryU.setPageNum(mPageNum);
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(mContext) {
            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                // A load-more appends to the current rows, while any other search replaces them.
                if (!isLoadMore)
                    mDataList.clear();
                // A null response adds nothing, so on a fresh search the list stays empty and the
                // no-result panel is shown.
                if (data != null)
                    mDataList.addAll(data.getCategoryList(categoryType));
                if (mCategoryAdapter == null) {
                    mCategoryAdapter = CategoryAdapterFactory.getAdapter(mContext, categoryType, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPosition = (int) view.getTag();
                            Category category = mDataList.get(mPosition);
                            startActivityForResult(CategoryIntentFactory.getIntent(mContext,
                                    category.getCategoryType(), category.getRid(), category.isUnread(), null), REQUEST_DETAIL);
                        }
                    });
                }
                // searchInfoLl is hidden in both branches; only the choice between the no-result
                // panel and the list depends on whether rows exist.
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);
                    searchInfoLl.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    searchInfoLl.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    noneResultRl.setVisibility(View.GONE);
                }

                // The adapter is given the same list instance every time.
                mCategoryAdapter.setList(mDataList);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Only searches started by a pull gesture end the refresh indicator.
                if (needHide)
                    ptrClassicFrameLayout.refreshComplete();
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This undoes the increment from onLoadMoreBegin: if page 2 fails, mPageNum goes
                // back to 1, and the next pull asks for 2 again.
                if (isLoadMore)
                    mPageNum--;
                // Rows that are already loaded stay visible after an error, and the no-result
                // panel appears only when nothing has been loaded.
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);
                    searchInfoLl.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //详情页面返回来的结果
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            // The bounds check guards against mPosition being outside the list's current range by
            // the time the detail screen returns.
            if (mPosition >= 0 && mPosition < mDataList.size() &&
                    data.getBooleanExtra(RESULT_DELETED, false)) {
                // The tapped row is removed locally and the adapter gets the shortened list, with
                // no new request.
                mDataList.remove(mPosition);
                mCategoryAdapter.setList(mDataList);
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);
                    searchInfoLl.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
