/*
 * Shows the current user's finished video downloads in a swipeable list and handles selecting,
 * deleting and opening them. When the view is created, the DAO's records for the user are kept
 * only if the downloader reports them completed, and addInfo appends more rows later. mDataList
 * backs the adapter and mSelectedList is shared with it, and changes to them are reported to the
 * hosting MyDownloadActivity through its count, delete-enabled and select-all setters. Deleting,
 * from the swipe menu or the edit-mode button, clears the downloader record and file, the database
 * row and both lists.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.util.FileUtil2;
import library.util.GsonUtil;
import library.util.ToolsUtil;

import mvp.model.bean.category.PlanInfo;
import mvp.model.database.SPHelper;

/**
 *  缓存列表
 */

public class MyDownloadCachedFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    @Bind(R.id.listView)
    SwipeMenuListView mListView;

    @Bind(R.id.none_result_ll)
    LinearLayout noneResultLl;

    /**
     * Rows currently shown; the adapter holds this same instance, so it is changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<VideoDownloadInfo> mDataList;
    /**
     * Items ticked in edit mode, handed to the adapter as well; entries come only from mDataList
     * and are removed again when deleted.
     */
    private List<VideoDownloadInfo> mSelectedList;
    private MyDownloadCachedAdapter mAdapter;

    /**
     * True while at least one row exists to edit; set by loading, adding and deleting, and public
     * so the host activity can read it.
     */
    public boolean isEditAble = false;

    private VideoDownloadDao videoDownloadDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_my_download_cached, container, false);
        // Binding has to happen here because onViewCreated then runs initData, which uses
        // mListView and noneResultLl right away.
        ButterKnife.bind(this, layout);
        return layout;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        mDataList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        // The adapter gets the same list objects, so later adds and removals on them are what it
        // displays.
        mAdapter = new MyDownloadCachedAdapter(getActivity(), mDataList, mSelectedList);
        videoDownloadDao = new VideoDownloadDao(getActivity());
        mListView.setAdapter(mAdapter);
        initSwipeMenu();
        mListView.setOnItemClickListener(this);

        List<VideoDownloadInfo> infoList = videoDownloadDao.selectTotal(SPHelper.getUserInfo().getUid());

        if (infoList!=null&&infoList.size()>0) {
            for (VideoDownloadInfo info: infoList){
                // Status is looked up by download id together with the cache path built from the
                // user's uid and the rid, so records whose files are not completed are left out.
                int status = FileDownloader.getImpl().getStatus(info.getDownloadId(), FileUtil2.getDownloadCacheFile(getActivity(),SPHelper.getUserInfo().getUid(),info.getRid()));

                // 展示已缓存成功的列表
                if (status == FileDownloadStatus.completed){
                    mDataList.add(info);
                    isEditAble = true;
                }
            }
        }else {
            // The empty view appears only when the DAO returns null or no records; records that
            // exist but are all unfinished leave the list visible with no rows.
            isEditAble = false;
            mListView.setVisibility(View.GONE);
            noneResultLl.setVisibility(View.VISIBLE);
        }

        mAdapter.setOnSelectClickListener(new MyDownloadCachedAdapter.onSelectClickListener() {
            @Override
            public void onSelectClick(int position) {
                // Toggles the tapped row, so a second tap on the same item removes it from the
                // selection again.
                VideoDownloadInfo info = mDataList.get(position);
                if (mSelectedList.contains(info)){
                    mSelectedList.remove(info);
                }else {
                    mSelectedList.add(info);
                }

                if (mSelectedList.size()>0){
                    ((MyDownloadActivity)getActivity()).setDeleteAble(true);
                }else {
                    ((MyDownloadActivity)getActivity()).setDeleteAble(false);
                }

                // Select-all is reported only when every row is selected: 3 of 3 sets it, 2 of 3
                // clears it.
                if (mSelectedList.size() == mDataList.size()){
                    ((MyDownloadActivity)getActivity()).setSelectAll(true);
                }else {
                    ((MyDownloadActivity)getActivity()).setSelectAll(false);
                }

            }
        });

        // Rows were added to the backing list without notice during the loop, so one refresh
        // covers them all.
        mAdapter.notifyDataSetChanged();

        ((MyDownloadActivity)getActivity()).setCachedNum(mDataList.size());
    }

    // 切换编辑状态
    public void setEdit(boolean isEdit) {
        // Entering or leaving edit mode drops any selection and resets the host's delete and
        // select-all flags before the adapter redraws.
        mSelectedList.clear();
        ((MyDownloadActivity)getActivity()).setDeleteAble(false);
        ((MyDownloadActivity)getActivity()).setSelectAll(false);
        mAdapter.setEdit(isEdit);
    }

    // 添加
    public void addInfo(VideoDownloadInfo item) {

        // Adding a row undoes any empty state left by an earlier load or delete.
        isEditAble = true;
        mListView.setVisibility(View.VISIBLE);
        noneResultLl.setVisibility(View.GONE);
        // 展示已缓存成功的列表
        mDataList.add(item);

        mAdapter.notifyDataSetChanged();

        ((MyDownloadActivity)getActivity()).setEditAble(true);

        ((MyDownloadActivity)getActivity()).setCachedNum(mDataList.size());
    }

    // 全选
    public void setSelectAll(boolean selectAll) {

        // Rebuilds the selection from scratch: true selects every row, false selects none.
        mSelectedList.clear();

        if (selectAll){
            mSelectedList.addAll(mDataList);
        }

        if (mSelectedList.size()>0){
            ((MyDownloadActivity)getActivity()).setDeleteAble(true);
        }else {
            ((MyDownloadActivity)getActivity()).setDeleteAble(false);
        }

        // With an empty list, 0 equals 0, so the host is told everything is selected even when
        // selectAll is false.
        if (mSelectedList.size() == mDataList.size()){
            ((MyDownloadActivity)getActivity()).setSelectAll(true);
        }else {
            ((MyDownloadActivity)getActivity()).setSelectAll(false);
        }

        mAdapter.notifyDataSetChanged();
    }

    // 删除
    public void onDeleteClick() {
        // With nothing selected no dialog is shown.
        if (mSelectedList == null || mSelectedList.size() == 0) {
            return;
        }
        // Only the confirm button deletes; the message shows the number of selected items and the
        // cancel button does nothing.
        DialogUtil.d(mContext,
                "确认要删除已选中的" + mSelectedList.size() + "个项目么?",
                false,
                R.string.confirm,
                R.string.cancel,
                new OnButtonClick() {
                    @Override
                    public void buttonClick() {
                        int i = 0;
                        // deleteData removes each item from mSelectedList, so i stays 0 and
                        // reading index 0 on every pass walks through the selection until it is
                        // empty.
                        while (mSelectedList.size() > 0) {
                            VideoDownloadInfo item = mSelectedList.get(i);
                            deleteData(item);
                            i--;
                            i++;
                        }
                        ((MyDownloadActivity) getActivity()).setDeleteAble(false);
                        ((MyDownloadActivity) getActivity()).setSelectAll(false);
                        ((MyDownloadActivity) getActivity()).refreshMemoryData();

                        ((MyDownloadActivity) getActivity()).onEditClick();
                    }
                }, new OnButtonClick() {
                    @Override
                    public void buttonClick() {
                    }
                },
                true,
                false,
                mContext.getResources().getColor(R.color.text3),
                mContext.getResources().getColor(R.color.text3));

    }

    // 设置删除
    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // A single red delete item, 60 dp wide, is built for each row's menu.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity().getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.btn_text_red)));
                // set item width
                deleteItem.setWidth(ToolsUtil.dp2px(mContext,60));
                // set a icon
                deleteItem.setIcon(R.drawable.my_download_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);
        // Rows swipe left to reveal the delete item built by the creator above.
        mListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // The swipe position indexes mDataList, the list the adapter shows.
                VideoDownloadInfo item = mDataList.get(position);

                // Index 0 is the only item the creator adds, the delete button; any other index
                // does nothing.
                switch (index) {
                    case 0:
                        // delete
                        deleteData(item);
                        ((MyDownloadActivity)getActivity()).refreshMemoryData();
                        break;
                    default:
                        break;
                }
                // false : close the menu
                // true : not close the menu
                return false;
            }
        });
    }

    /**
     * Storage goes first: the downloader entry and cached file are cleared, then the database row,
     * then both in-memory lists. The host's count and isEditAble then follow the remaining size;
     * deleting the last of 1 rows leaves 0 and sets isEditAble false.
     */
    private void deleteData(VideoDownloadInfo item) {
        FileDownloader.getImpl().clear(item.getDownloadId(), FileUtil2.getDownloadCacheFile(mContext,SPHelper.getUserInfo().getUid(),item.getRid()));
        videoDownloadDao.deleteInfo(SPHelper.getUserInfo().getUid(),item.getRid());
        if (mSelectedList.contains(item)){
            mSelectedList.remove(item);
        }

        mDataList.remove(item);

        mAdapter.notifyDataSetChanged();

        ((MyDownloadActivity)getActivity()).setCachedNum(mDataList.size());

        if (mDataList.size() == 0){
            isEditAble = false;
        }else {
            isEditAble = true;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoDownloadInfo info = mDataList.get(position);

        // Online, the detail screen is opened by rid; offline, the whole record goes to the local
        // player instead.
        if(NetworkUtils.isConnected(mContext)){
            Intent intent = new Intent(getActivity(), TrainDetailActivity.class);

            intent.putExtra("rid",info.getRid());

            // cType is 1 when both train flags are 1, 4 when only the base flag is 1, and 0
            // otherwise.
            if (info.getIsTrainBase() == 1){
                if (info.getTrainIsTrain() == 1){
                    intent.putExtra("cType",1);
                }else {
                    intent.putExtra("cType",4);
                }
            }else {
                intent.putExtra("cType",0);
            }

            // Plan info is attached as JSON if any of its three fields is set; an empty title with
            // 0 seconds and 30 minutes still sends it.
            if (!TextUtils.isEmpty(info.getPlanInfoTitle())||info.getPlanInfocurrentTimeSecond()!=0||info.getPlanInfomaxTimeMinute()!=0){
                intent.putExtra("planInfo",GsonUtil.toJson(new PlanInfo(info.getPlanInfoTitle(),info.getPlanInfocurrentTimeSecond(),info.getPlanInfomaxTimeMinute())));
            }

            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(),MyDownloadPlayerActivity.class);
            // The record itself travels as an extra, which the Intent API accepts only for
            // Serializable or Parcelable types.
            intent.putExtra("INFO",info);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder so the fragment does not keep
        // the destroyed views.
        ButterKnife.unbind(this);
    }
}
