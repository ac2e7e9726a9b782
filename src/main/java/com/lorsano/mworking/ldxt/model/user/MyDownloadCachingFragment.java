/*
 * Shows the current user's unfinished video downloads in a swipeable list and controls them
 * through the FileDownloader library. Rows come from VideoDownloadDao, are filtered by their live
 * download status and are shown through MyDownloadCachingAdapter. The fragment shares mDataList
 * and mSelectedList with that adapter, so each add or remove here is followed by
 * notifyDataSetChanged. isDownloadIng tracks whether any task is running and decides whether the
 * status row pauses everything or starts everything. The hosting MyDownloadActivity receives the
 * selection, delete, select-all and row-count state, and every such call casts getActivity() to
 * that type.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.zipow.videobox.confapp.ConfMgr;

import java.util.ArrayList;
import java.util.List;

import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.util.FileUtil1;
import library.util.FileUtil2;
import library.util.ToolsUtil;

import mvp.model.database.SPHelper;

/**
 * The fragment handles list item clicks itself: tapping a row toggles that row's download between
 * paused and running.
 */
public class MyDownloadCachingFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    @Bind(R.id.listView)
    SwipeMenuListView mListView;
    @Bind(R.id.none_result_ll)
    LinearLayout noneResultLl;
    @Bind(R.id.space_tv)
    TextView spaceTv;
    @Bind(R.id.status_iv)
    ImageView statusIv;
    @Bind(R.id.status_tv)
    TextView statusTv;
    @Bind(R.id.status_rl)
    RelativeLayout statusRl;
    @Bind(R.id.download_show_rl)
    RelativeLayout downloadShowRl;
    private MyDownloadCachingAdapter mAdapter;
    /**
     * Holds the unfinished downloads shown in the list. The adapter is given this same list
     * object, so it is changed in place and never replaced after initData.
     */
    private List<VideoDownloadInfo> mDataList;
    private VideoDownloadDao videoDownloadDao;
    /**
     * Holds the rows ticked in edit mode, always taken from mDataList and looked up with contains
     * and remove. It is shared with the adapter.
     */
    private List<VideoDownloadInfo> mSelectedList;
    /**
     * True while the list has at least one row that can be edited. It is set false whenever the
     * list is found empty.
     */
    public boolean isEditAble = false;

    /**
     * Whether downloads are believed to be running. It picks the status row's icon and text, and
     * whether a click on that row pauses or starts.
     */
    public boolean isDownloadIng=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_download_caching,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData uses the bound views, so it runs here, after onCreateView has bound them.
        initData();
    }

    /**
     * The row shows the action a click will take: the pause icon and text while downloads run, and
     * the start icon and text otherwise.
     */
    private void setDownloadStatus(boolean isDownload){
        if (isDownload){
            statusIv.setImageResource(R.drawable.video_download_status_pause);
            statusTv.setText("全部暂停");
        }else{
            statusIv.setImageResource(R.drawable.video_download_status_start);
            statusTv.setText("全部开始");
        }
    }

    private void initData() {
        refreshMemoryData();
        mDataList=new ArrayList<>();
        mSelectedList=new ArrayList<>();
        // The adapter keeps these exact list instances, which is why they are filled in place
        // below rather than rebuilt.
        mAdapter=new MyDownloadCachingAdapter(mContext,mDataList,mSelectedList);
        videoDownloadDao=new VideoDownloadDao(getActivity());

        mListView.setAdapter(mAdapter);
        initSwipeMenu();
        mListView.setOnItemClickListener(this);
        int downloadingNum = 0;

        // Loads every stored download record for the logged-in user. The status check below
        // decides which records still belong in this list.
        List<VideoDownloadInfo> infoList=videoDownloadDao.selectTotal(SPHelper.getUserInfo().getUid());
        if (infoList!=null&&infoList.size()>0){
            for (VideoDownloadInfo info:infoList){
                // The status is looked up by the record's download id and by the per-user target
                // file built from its rid. The same path is used wherever tasks are created in
                // this class.
                byte status= FileDownloader.getImpl().getStatus(info.getDownloadId(), FileUtil2.getDownloadCacheFile(getActivity(), SPHelper.getUserInfo().getUid(), info.getRid()));
                // Any status other than completed, including paused or failed, keeps the record in
                // the list. Completed records are left out here.
                if (status!=FileDownloadStatus.completed){
                    mDataList.add(info);
                    isEditAble=true;
                }
                // Only these four states count as active. Example: records with the statuses
                // progress, paused and completed give two rows and downloadingNum 1, so
                // isDownloadIng becomes true and the row offers pause-all.
                if (status==FileDownloadStatus.progress||status==FileDownloadStatus.connected||status==FileDownloadStatus.pending||status==FileDownloadStatus.started){
                    downloadingNum++;
                }
            }
        }
        // With no unfinished rows, the empty placeholder replaces the list and the bottom bar is
        // hidden.
        if (mDataList==null||mDataList.size()==0){
            isEditAble=false;
            mListView.setVisibility(View.GONE);
            noneResultLl.setVisibility(View.VISIBLE);
            setBottomViewVisible(false);
        }
        if (downloadingNum==0){
            isDownloadIng=false;
            setDownloadStatus(isDownloadIng);
        }else {
            isDownloadIng=true;
            setDownloadStatus(isDownloadIng);
        }
        // Tapping a row's select control toggles that row in mSelectedList and then recomputes the
        // activity's flags from the counts. Example: 2 of 3 rows selected turns delete on and
        // select-all off.
        mAdapter.setOnSelectClickListener(new MyDownloadCachingAdapter.onSelectClickListener() {
            @Override
            public void onSelectClick(int position) {
                VideoDownloadInfo info=mDataList.get(position);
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
                if (mSelectedList.size()==mDataList.size()){
                    ((MyDownloadActivity)getActivity()).setSelectAll(true);
                }else {
                    ((MyDownloadActivity)getActivity()).setSelectAll(false);
                }
            }
        });
        // The adapter reports a finished download, and removeData moves it out of this list.
        mAdapter.setOnCompleteListener(new MyDownloadCachingAdapter.onCompleteListener() {
            @Override
            public void onComplete(VideoDownloadInfo item) {
                removeData(item);
            }
        });
        // The count sent to the activity is mDataList.size(), which covers unfinished rows only.
        mAdapter.notifyDataSetChanged();
        ((MyDownloadActivity)getActivity()).setCachingNum(mDataList.size());
    }

    public void setBottomViewVisible(boolean isVisible){
        if (isVisible){
            downloadShowRl.setVisibility(View.VISIBLE);
        }else {
            downloadShowRl.setVisibility(View.GONE);
        }
    }

    /**
     * Entering or leaving edit mode always starts with an empty selection, so the activity's
     * delete and select-all flags are reset before the adapter redraws.
     */
    public void setEdit(boolean b) {
        mSelectedList.clear();
        ((MyDownloadActivity)getActivity()).setDeleteAble(false);
        ((MyDownloadActivity)getActivity()).setSelectAll(false);
        mAdapter.setEdit(b);
    }

    /**
     * Rebuilds the selection from scratch rather than toggling it. If mDataList is empty, both
     * sizes are 0, so delete is turned off but select-all is reported as true.
     */
    public void setSelectAll(boolean selectAll){
        mSelectedList.clear();
        if (selectAll){
            mSelectedList.addAll(mDataList);
        }
        if (mSelectedList.size()>0){
            ((MyDownloadActivity)getActivity()).setDeleteAble(true);
        }else {
            ((MyDownloadActivity)getActivity()).setDeleteAble(false);
        }
        if (mSelectedList.size()==mDataList.size()){
            ((MyDownloadActivity)getActivity()).setSelectAll(true);
        }else {
            ((MyDownloadActivity)getActivity()).setSelectAll(false);
        }
        mAdapter.notifyDataSetChanged();
    }


    public void onDeleteClick() {
        // With nothing selected, no dialog is shown.
        if(mSelectedList==null||mSelectedList.size()==0){
            return;
        }
        String message="确认要删除已选中的"+mSelectedList.size()+"个项目么?";
        // Only the confirm callback acts. The cancel callback does nothing, so cancelling leaves
        // the selection and edit mode as they were.
        DialogUtil.d(mContext, message, false, R.string.confirm, R.string.cancel, new OnButtonClick() {
            @Override
            public void buttonClick() {
                // deleteData removes each item from mSelectedList, so i-- keeps i at 0 and the
                // loop empties the list from the front.
                for (int i=0;i<mSelectedList.size();i++){
                    VideoDownloadInfo item=mSelectedList.get(i);
                    deleteData(item);
                    i--;
                }
                ((MyDownloadActivity)getActivity()).setDeleteAble(false);
                ((MyDownloadActivity)getActivity()).setSelectAll(false);
                // Storage figures are refreshed after the files are cleared, and then the
                // activity's onEditClick is called.
                refreshMemoryData();
                ((MyDownloadActivity)getActivity()).onEditClick();
            }
        }, new OnButtonClick() {
            @Override
            public void buttonClick() {

            }
        },true,false,mContext.getResources().getColor(R.color.text3),mContext.getResources().getColor(R.color.text3));
    }

    public void refreshMemoryData(){
        // Free and total internal storage are formatted and shown together, total first and free
        // second.
        long emptySpace= FileUtil1.getAvailableInternalMemorySize();
        long totalSpace=FileUtil1.getInternalMemorySize();
        spaceTv.setText("总空间"+FileUtil1.formatFileSize(totalSpace)+"/剩余"+FileUtil1.formatFileSize(emptySpace));
    }

    @OnClick({R.id.status_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.status_rl:
                // pauseAll acts on every task the library holds, not only the rows in this list.
                if (isDownloadIng){
                    FileDownloader.getImpl().pauseAll();
                    isDownloadIng=false;
                    setDownloadStatus(isDownloadIng);
                }else {

                    // Start-all walks every stored record for the user, not just mDataList, so
                    // records with no in-memory task are also started.
                    List<VideoDownloadInfo> infoList=videoDownloadDao.selectTotal(SPHelper.getUserInfo().getUid());
                    if (infoList!=null&&infoList.size()>0){
                        for (VideoDownloadInfo info:infoList){
                            BaseDownloadTask.IRunningTask iRunningTask=FileDownloadList.getImpl().get(info.getDownloadId());
                            // When the library holds no task for this id, a new task is created
                            // from the record's URL with the same per-user path used for status
                            // lookups.
                            if (iRunningTask==null){
                                FileDownloader.getImpl().create(info.getUrl())
                                        .setPath(FileUtil2.getDownloadCacheFile(getActivity(),SPHelper.getUserInfo().getUid(),info.getRid()))
                                        .start();
                                isEditAble=true;
                                isDownloadIng=true;
                                setDownloadStatus(isDownloadIng);
                                mListView.setVisibility(View.VISIBLE);
                                noneResultLl.setVisibility(View.GONE);
                                setBottomViewVisible(true);
                                // The code below reads iRunningTask, so a record that has just
                                // been created must skip it.
                                continue;
                            }
                            BaseDownloadTask downloadTask=iRunningTask.getOrigin();
                            // Completed tasks are skipped. Any other task is started and the list
                            // is shown again.
                            if (downloadTask.getStatus()!=FileDownloadStatus.completed){
                                downloadTask.start();
                                isEditAble=true;
                                isDownloadIng=true;
                                setDownloadStatus(isDownloadIng);
                                mListView.setVisibility(View.VISIBLE);
                                noneResultLl.setVisibility(View.GONE);
                                setBottomViewVisible(true);
                            }
                        }
                    }else {
                        // With no stored records, the empty placeholder is shown and the row falls
                        // back to start-all.
                        isEditAble=false;
                        setDownloadStatus(false);
                        mListView.setVisibility(View.GONE);
                        noneResultLl.setVisibility(View.VISIBLE);
                        setBottomViewVisible(false);
                    }
                }
                // Runs after both branches so that row states redraw after a pause-all or a
                // start-all.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initSwipeMenu() {
        // Each row's swipe menu gets a single red delete item, 60dp wide.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        ConfMgr.getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources()
                        .getColor(R.color.btn_text_red)));
                // set item width
                deleteItem.setWidth(ToolsUtil.dp2px(mContext, 60));
                // set a icon
                deleteItem.setIcon(R.drawable.my_download_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);
        // Swiping left reveals the menu.
        mListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        // listener item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // The menu has only one item, so index 0 is delete. It deletes at once, without
                // the confirm dialog that onDeleteClick shows.
                VideoDownloadInfo item = mDataList.get(position);
                switch (index) {
                    case 0:
                        deleteData(item);
                        refreshMemoryData();
                        break;
                }
                // Returning false lets the list close the open swipe menu after the click.
                return false;
            }
        });
    }

    /**
     * Clears the library's task record and file, deletes the database row, then drops the item
     * from both shared lists and updates the activity's count. Removing it from mSelectedList is
     * what lets the loop in onDeleteClick end. Callers refresh the storage figures themselves.
     */
    public void deleteData(VideoDownloadInfo item) {
        FileDownloader.getImpl().clear(item.getDownloadId(),FileUtil2.getDownloadCacheFile(mContext, SPHelper.getUserInfo().getUid(), item.getRid()));
        videoDownloadDao.deleteInfo(SPHelper.getUserInfo().getUid(),item.getRid());
        if (mSelectedList.contains(item)){
            mSelectedList.remove(item);
        }
        mDataList.remove(item);
        mAdapter.notifyDataSetChanged();
        ((MyDownloadActivity)getActivity()).setCachingNum(mDataList.size());
    }

    /**
     * Called when a download finishes. It hands the item to the activity's completed list rather
     * than deleting anything, then removes it from this fragment's lists. The guard returns before
     * any activity call when the fragment is detached or the item is null.
     */
    public void removeData(VideoDownloadInfo item) {
        if (getActivity()==null||item==null){
            return;
        }
        ((MyDownloadActivity)getActivity()).addToComplete(item);
        if (mSelectedList.contains(item)){
            mSelectedList.remove(item);
        }
        mDataList.remove(item);
        mAdapter.notifyDataSetChanged();
        ((MyDownloadActivity)getActivity()).setCachingNum(mDataList.size());

        // Re-reads every stored record. Any record that is not completed, a paused one included,
        // sets isDownloadIng true. This loop only ever raises the flag and never clears it.
        List<VideoDownloadInfo> infoList=videoDownloadDao.selectTotal(SPHelper.getUserInfo().getUid());
        if (infoList!=null&&infoList.size()>0){
            for (VideoDownloadInfo info:infoList) {
                byte status=FileDownloader.getImpl().getStatus(info.getDownloadId(), FileUtil2.getDownloadCacheFile(getActivity(), SPHelper.getUserInfo().getUid(), info.getRid()));
                if (status!=FileDownloadStatus.completed){
                    isDownloadIng=true;
                    setDownloadStatus(isDownloadIng);
                }
            }
        }
        // Once the last row is gone, the empty state is shown and the activity is told that
        // editing is no longer available.
        if (mDataList.size()==0){
            isEditAble=false;
            mListView.setVisibility(View.GONE);
            noneResultLl.setVisibility(View.VISIBLE);
            setBottomViewVisible(false);
            ((MyDownloadActivity)getActivity()).setEditAble(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into mDataList.
        VideoDownloadInfo item=mDataList.get(position);
        // A task returned here is one the library still holds in memory for this download id.
        BaseDownloadTask.IRunningTask runningTask = FileDownloadList.getImpl().get(item.getDownloadId());
        if(runningTask!=null){
            BaseDownloadTask downloadTask= runningTask.getOrigin();

            //过滤暂停状态
            if (downloadTask.getStatus()>0){
                // In FileDownloadStatus, the active states are positive, while paused, error and
                // completed are not. So a running row is paused here and any other row is started.
                downloadTask.pause();

                // After a pause, activity is recounted across the visible rows with the same four
                // states that initData uses. Pausing the last running row therefore switches the
                // status row to start-all.
                if (mDataList!=null&&mDataList.size()>0){
                    int downloadingNum=0;
                    for (VideoDownloadInfo info:mDataList){
                        byte status= FileDownloader.getImpl().getStatus(info.getDownloadId(), FileUtil2.getDownloadCacheFile(getActivity(), SPHelper.getUserInfo().getUid(), info.getRid()));
                        if (status==FileDownloadStatus.progress||status==FileDownloadStatus.connected||status==FileDownloadStatus.pending||status==FileDownloadStatus.started){
                            downloadingNum++;
                        }
                    }
                    if (downloadingNum==0){
                        isDownloadIng=false;
                        setDownloadStatus(isDownloadIng);
                    }else {
                        isDownloadIng=true;
                        setDownloadStatus(isDownloadIng);
                    }
                }
            }else {
                downloadTask.start();
                isDownloadIng=true;
                setDownloadStatus(isDownloadIng);
                mAdapter.notifyDataSetChanged();
            }
        }else {
            // With no in-memory task, a new one is created from the URL and the same per-user path
            // used elsewhere, then started.
            FileDownloader.getImpl().create(item.getUrl())
                    .setPath(FileUtil2.getDownloadCacheFile(mContext, SPHelper.getUserInfo().getUid(), item.getRid()))
                    .start();
            isDownloadIng=true;
            setDownloadStatus(isDownloadIng);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder, so no view is used after this
        // point.
        ButterKnife.unbind(this);
    }
}
