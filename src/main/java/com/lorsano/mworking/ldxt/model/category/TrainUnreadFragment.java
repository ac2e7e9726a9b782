package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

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

/**
 * Page 1 of TrainMainActivity: the paged list of trainings not yet studied, in image or list
 * mode like its sibling TrainHotFragment. Both adapters wrap the same trainDataList.
 */
public class TrainUnreadFragment extends TrainBaseFragment implements AdapterView.OnItemClickListener {
    private static final int REQUEST_DETAILS = 202;
    private ListView contentLv;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private View noneResultView;
    private TrainListAdapter trainListAdapter;
    private TrainListImageAdapter imageAdapter;
    private int page_num = 1;
    private List<Train> trainDataList = new ArrayList<>();
    private int mType;
    private CategoryU mCategoryU;
    /**
     * The server's count of unread items, set by each first-page load.
     */
    private int totalCount;
    // 0 shows the image adapter, anything else the plain list adapter
    private int mMode = 0;
    private TrainingCU mCommentU;
    private int mClickPosition;

    public static TrainUnreadFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        TrainUnreadFragment fragment = new TrainUnreadFragment();
        bundle.putInt("CATEGORY_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Switches the presentation over the same rows, then reloads the first page.
     */
    public void setMode(int mode) {
        mMode = mode;
        contentLv.setAdapter(currentAdapter());
        page_num = 1;
        load(true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("CATEGORY_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_unread, container, false);
        contentLv = (ListView) view.findViewById(R.id.content_lv);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_frame_layout);
        noneResultView = view.findViewById(R.id.none_result_rl);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trainListAdapter = new TrainListAdapter(getActivity(), trainDataList, false);
        imageAdapter = new TrainListImageAdapter(getActivity(), trainDataList, false);
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page_num++;
                load(false, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page_num = 1;
                load(true, true);
            }
        });
        contentLv.setOnItemClickListener(this);
        // The host must be TrainMainActivity; the first presentation follows its mode.
        setMode(((TrainMainActivity) getActivity()).getMode());
    }

    private BaseAdapter currentAdapter() {
        return mMode == 0 ? imageAdapter : trainListAdapter;
    }

    /**
     * Loads page page_num with done 0 (not studied); a refresh replaces the rows, otherwise the
     * page is appended.
     */
    private void load(final boolean refresh, final boolean needClose) {
        showProgressDialog();
        if (mCategoryU == null) {
            mCategoryU = new CategoryU(mType);
            mCategoryU.setDone(0);
        }
        if (refresh) {
            trainDataList.clear();
            currentAdapter().notifyDataSetChanged();
        }
        mCategoryU.setPageNum(page_num);
        mCategoryU.execute(new BaseSubscriber<CategoryWrapper>(getActivity()) {
            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                if (refresh) {
                    totalCount = data.getTotalCount();
                }
                for (Category category : data.getCategoryList(mType)) {
                    trainDataList.add((Train) category);
                }
                currentAdapter().notifyDataSetChanged();
                showEmpty();
                if (trainDataList.size() > 0) {
                    loadCommentInfo();
                }
                ((TrainMainActivity) getActivity()).setTitleTvUnread();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                TrainUnreadFragment.this.hideProgressDialog();
                if (needClose) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                TrainUnreadFragment.this.hideProgressDialog();
                if (!refresh) {
                    page_num--;
                }
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        boolean empty = trainDataList.size() == 0;
        noneResultView.setVisibility(empty ? View.VISIBLE : View.GONE);
        ptrClassicFrameLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills each row's comment info, matched by rid.
     */
    private void loadCommentInfo() {
        if (mCommentU == null) {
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
                for (Train.TrainingCommentInfo commentInfo : data) {
                    for (Train train : trainDataList) {
                        if (train.getRid().equals(commentInfo.getRid())) {
                            train.setCommentInfo(commentInfo);
                        }
                    }
                }
                currentAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < trainDataList.size()) {
            mClickPosition = position;
            Train train = trainDataList.get(position);
            if (train.isUnread()) {
                new MarkReadU(train.getRid()).execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                    }
                });
            }
            Intent intent = new Intent(getActivity(), TrainDetailActivity.class);
            intent.putExtra("rid", train.getRid());
            intent.putExtra("cType", mType);
            startActivityForResult(intent, REQUEST_DETAILS);
        }
    }

    /**
     * Copies what the detail screen returns into the clicked row, as TrainHotFragment does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAILS && resultCode == Activity.RESULT_OK
                && mClickPosition >= 0 && mClickPosition < trainDataList.size()) {
            CategoryDetail item = (CategoryDetail) data.getSerializableExtra("data");
            if (item != null) {
                trainDataList.get(mClickPosition).updateData(item);
                currentAdapter().notifyDataSetChanged();
            }
        }
    }
}
