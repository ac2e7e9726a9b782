/*
 * Shows a paged, pull-to-refresh list of trainings for one classification passed in the intent, in
 * either an image or a list presentation. Both presentations are backed by one shared data list.
 * onCreate reads the classification, category type and tag, then initData picks the mode, shows or
 * hides the reward button, builds both adapters, installs the pull handler and starts the first
 * load. refresh clears the list and reloads from page_num, while loadMore appends the next page;
 * after a non-empty result both call loadCommentInfo to attach comment info to every loaded item.
 * page_num is shared: a pull-down resets it to 1, a pull-up increments it, and a failed load-more
 * decrements it. Tapping an item marks it read if needed and opens its details, and the returned
 * result updates that item in place.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import library.util.ToastUtil;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.CategoryWrapper;
import mvp.model.bean.category.Classification;
import mvp.model.bean.category.Train;
import mvp.model.bean.category.TrainMainCreditConfigBean;
import mvp.model.bean.user.UserDetail;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.category.CategoryU;
import mvp.usecase.domain.category.MarkReadU;
import mvp.usecase.domain.category.TrainingCU;
import mvp.usecase.domain.category.TrainingMainCreditU;
import mvp.usecase.net.BSubscriber3;

/**
 * @desc: (单独某种类型的训练列表)
 */
public class TrainSingleActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.content_lv)
    ListView contentLv;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultView;
    @Bind(R.id.reward_tv)
    TextView rewardTv;

    /**
     * Page sent with the next request; starts at 1.
     */
    private int page_num = 1;
    private static final int REQUEST_DETAILS = 205;
    /**
     * Index of the last tapped row, used to match the detail screen's result back to its item.
     */
    private int mClickPosition;
    /**
     * Created lazily by refresh or loadMore and then reused, so the page number is set on it again
     * before every execute.
     */
    private CategoryU mCategoryU;
    /**
     * Read from the "cType" extra, default 0. It selects which category list is taken from each
     * response and which stored preference decides the initial mode.
     */
    private int categoryType;
    private Classification cla;
    private TrainingCU mCommentU;
    private int mTag;

    private TrainMainCreditDialog creditDialog;
    private TrainingMainCreditU creditU;
    @Bind(R.id.toggle_layout_tv)
    TextView toggleLayoutTv;
    @Bind(R.id.toggle_layout_iv)
    ImageView toggleLayoutIv;
    @Bind(R.id.toggle_layout_rl)
    RelativeLayout toggleLayoutRl;

    /**
     * Decides which of the two adapters is attached and which one gets notified after every change
     * to trainDataList.
     */
    private int mMode = 0;// 0：图片，1：列表
    private TrainListImageAdapter imageAdapter;
    private TrainListAdapter trainListAdapter;
    /**
     * Backs both adapters, so each mutation must be followed by notifyDataSetChanged on the active
     * one.
     */
    private List<Train> trainDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_single);
        ButterKnife.bind(this);
        // A missing "data" extra leaves cla null, which initData handles by showing a toast and
        // finishing.
        cla = getIntent().getParcelableExtra("data");
        categoryType = getIntent().getIntExtra("cType", 0);
        mTag = getIntent().getIntExtra("tag", 0);
        initData();
    }

    private void initData() {
        if (cla == null) {
            ToastUtil.s(mContext, "页面信息获取失败，请退出重试。");
            finish();
        } else {
            titleTv.setText(cla.getName());

            // Image mode is chosen only for type 1 with the train-dir preference true, or type 4
            // with the shelf-dir preference true. For example, type 4 with getShelfDir() true
            // gives mode 0, while type 2 always gives list mode.
            if (categoryType == 1 && SPHelper.getTrainDir()) {
                mMode = 0;
                toggleLayoutIv.setImageResource(R.drawable.train_main_image_type);
                toggleLayoutTv.setText("图片模式");
            } else if (categoryType == 4 && SPHelper.getShelfDir()) {
                mMode = 0;
                toggleLayoutIv.setImageResource(R.drawable.train_main_image_type);
                toggleLayoutTv.setText("图片模式");
            } else {
                mMode = 1;
                toggleLayoutIv.setImageResource(R.drawable.train_main_list_type);
                toggleLayoutTv.setText("列表模式");
            }
        }

        // The reward button shows only when a stored user has mall_status 1. In every other case,
        // including no stored user, it is hidden and the toggle label is re-anchored to the
        // parent's left edge.
        UserDetail userDetail = SPHelper.getUserDetail();
        if (userDetail != null) {
            if (userDetail.getMall_status() == 1) {
                rewardTv.setVisibility(View.VISIBLE);
            } else {
                rewardTv.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toggleLayoutTv.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                toggleLayoutTv.setLayoutParams(layoutParams);
            }
        } else {
            rewardTv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toggleLayoutTv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            toggleLayoutTv.setLayoutParams(layoutParams);
        }

        // Both adapters wrap the same list, so switching modes swaps the adapter without copying
        // any data.
        trainListAdapter = new TrainListAdapter(mContext, trainDataList, false);
        imageAdapter = new TrainListImageAdapter(mContext, trainDataList, false);

        if (mMode == 0)
            contentLv.setAdapter(imageAdapter);
        else
            contentLv.setAdapter(trainListAdapter);
        contentLv.setOnItemClickListener(this);

        // BOTH enables pull-down to refresh and pull-up to load more.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request; loadMore's error handler rolls it back.
                page_num++;
                loadMore(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page_num = 1;
                refresh(true);
            }
        });

        // The first load passes false because no pull gesture is in progress that would need
        // refreshComplete.
        refresh(false);
    }

    /**
     * Clears the list, then reloads from page_num and fills the list from the response. needClose
     * is true only for a pull-down, so that onCompleted calls refreshComplete to end the pull
     * indicator.
     */
    private void refresh(final boolean needClose) {
        showProgressDialog();
        // The use case is built once with done -1 and the intent's tag; later calls only change
        // its page number.
        if (mCategoryU == null) {
            mCategoryU = new CategoryU(categoryType);
            mCategoryU.setDone(-1);
            mCategoryU.setTag(mTag);
        }
        // The list is emptied and the active adapter notified before the request, so the screen
        // shows no stale rows while loading.
        trainDataList.clear();
        if (mMode == 0)
            imageAdapter.notifyDataSetChanged();
        else
            trainListAdapter.notifyDataSetChanged();

        mCategoryU.setPageNum(page_num);

        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(mContext) {
            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                // Each entry is cast to Train, so a list for categoryType holding any other
                // Category type throws ClassCastException here.
                List<Category> categoryList = data.getCategoryList(categoryType);
                for(Category category : categoryList){
                    trainDataList.add((Train)category);
                }
                if (mMode == 0)
                    imageAdapter.notifyDataSetChanged();
                else
                    trainListAdapter.notifyDataSetChanged();

                // An empty result hides the refresh layout and shows the empty view; otherwise
                // comment info is fetched for the loaded items.
                if (trainDataList.size() == 0) {
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    loadCommentInfo();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The progress dialog is hidden in onCompleted, and the pull indicator is closed
                // only when a gesture started this load.
                hideProgressDialog();
                if (needClose) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (trainDataList.size() == 0) {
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
     * Works like refresh but keeps the loaded items and appends the requested page to them.
     */
    private void loadMore(final boolean needClose) {
        showProgressDialog();
        if (mCategoryU == null){
            mCategoryU = new CategoryU(categoryType);
            mCategoryU.setDone(-1);
            mCategoryU.setTag(mTag);
        }
        mCategoryU.setPageNum(page_num);

        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(mContext) {
            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                List<Category> categoryList = data.getCategoryList(categoryType);
                for(Category category : categoryList){
                    trainDataList.add((Train)category);
                }

                if (mMode == 0)
                    imageAdapter.notifyDataSetChanged();
                else
                    trainListAdapter.notifyDataSetChanged();

                if (trainDataList.size() == 0) {
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    // loadCommentInfo requests comments for every loaded item, not only the newly
                    // appended page.
                    loadCommentInfo();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (needClose) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failed page is requested again on the next pull-up.
                page_num--;
                if (trainDataList.size() == 0) {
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
     * Collects the rid of every loaded train and requests their comment info. Each returned entry
     * is then attached to every train with an equal rid, so duplicate rids all receive it.
     */
    private void loadCommentInfo() {
        if (mCommentU == null)
            mCommentU = new TrainingCU();
        List<String> rids = new ArrayList<String>();
        for (Train item : trainDataList)
            rids.add(item.getRid());
        mCommentU.setRids(rids);
        mCommentU.execute(new BaseSubscriber<List<Train.TrainingCommentInfo>>(mContext) {
            @Override
            public void onResponseSuccess(List<Train.TrainingCommentInfo> data) {
                for (Train.TrainingCommentInfo commentInfo : data) {
                    for (Train train : trainDataList) {
                        // getRid() is called on the list item, so a train with a null rid throws
                        // here.
                        if (train.getRid().equals(commentInfo.getRid())) {
                            train.setCommentInfo(commentInfo);
                        }
                    }
                }
                if (mMode == 0)
                    imageAdapter.notifyDataSetChanged();
                else
                    trainListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the four views wired by the view binder, dispatching on the clicked view's id.
     */
    @OnClick({R.id.back_iv, R.id.reward_tv, R.id.search_iv, R.id.toggle_layout_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.reward_tv:
                showCreditDialog();
                break;
            case R.id.search_iv:
                // Search opens with the same category type and tag, so it searches within this
                // category.
                Intent intent = new Intent(mContext, TrainAndShelfSearchActivity.class);
                intent.putExtra("cType", categoryType);
                intent.putExtra("tag", mTag);
                startActivity(intent);
                break;
            case R.id.toggle_layout_iv:
                // Toggling flips between image and list mode, swaps the adapter, then reloads from
                // page 1. Any pages loaded beyond the first are dropped.
                if (mMode == 0) {
                    mMode = 1;
                    toggleLayoutIv.setImageResource(R.drawable.train_main_list_type);
                    toggleLayoutTv.setText("列表模式");
                } else {
                    mMode = 0;
                    toggleLayoutIv.setImageResource(R.drawable.train_main_image_type);
                    toggleLayoutTv.setText("图片模式");
                }
                if (mMode == 0)
                    contentLv.setAdapter(imageAdapter);
                else
                    contentLv.setAdapter(trainListAdapter);
                page_num = 1;
                refresh(false);
                break;
        }
    }

    /**
     * Shows the progress dialog and lazily creates the credit use case and the dialog, both reused
     * on later taps. The dialog is filled and shown only when the response carries a train config;
     * otherwise the progress dialog just hides.
     */
    private void showCreditDialog() {
        showProgressDialog();
        if (creditU == null)
            creditU = new TrainingMainCreditU(10001);
        if (creditDialog == null)
            creditDialog = new TrainMainCreditDialog(mContext, R.style.dialog_white_style3);

        creditU.execute(new BaseSubscriber<TrainingMainCreditU.Response>(mContext) {
            @Override
            public void onResponseSuccess(TrainingMainCreditU.Response data) {
                hideProgressDialog();
                if (data != null && data.getCfg() != null && data.getCfg().getTrainConfig() != null) {
                    TrainMainCreditConfigBean config = data.getCfg().getTrainConfig();
                    // A nonzero status shows the reward text, for example score 5 and cnt 3 give
                    // "单次学习课件获得5积分奖励\n今日可获得3次", with true. Status 0 shows the daily-limit message
                    // with false.
                    if (config.getStatus() != 0) {
                        creditDialog.setData("单次学习课件获得" + config.getScore() + "积分奖励\n今日可获得" + config.getCnt() + "次", true);
                    } else {
                        creditDialog.setData("今日学习积分已领取完~", false);
                    }
                    creditDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is kept so onActivityResult can update the same item.
        mClickPosition = position;
        Train train = trainDataList.get(position);
        // Marking as read runs in the background with an empty success handler; the detail screen
        // opens without waiting for it.
        if (train.isUnread()) {
            new MarkReadU(train.getRid()).execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {
                }
            });
        }
        Intent intent = new Intent(mContext, TrainDetailActivity.class);
        intent.putExtra("rid", train.getRid());
        intent.putExtra("cType", categoryType);
        startActivityForResult(intent, REQUEST_DETAILS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only for this request code, RESULT_OK, and a position still inside
        // the list, which a refresh may have shortened meanwhile.
        if (requestCode == REQUEST_DETAILS && resultCode == RESULT_OK
                && mClickPosition >= 0 && mClickPosition < trainDataList.size()) {
            CategoryDetail item = (CategoryDetail) data.getSerializableExtra("data");
            if (item != null) {
                Train train = trainDataList.get(mClickPosition);
                // The train is updated from the returned detail and re-inserted at the same index,
                // keeping the list order, before the active adapter is notified.
                train.updateData(item);
                trainDataList.remove(mClickPosition);
                trainDataList.add(mClickPosition, train);
                if (mMode == 0)
                    imageAdapter.notifyDataSetChanged();
                else
                    trainListAdapter.notifyDataSetChanged();
            }
        }
    }
}
