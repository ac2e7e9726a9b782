/*
 * Binds a list of video download records to rows showing cover, title, status and byte progress,
 * and keeps each row in step with its FileDownloader task. For every row, getView either reuses
 * the running task found by the record's download id or creates one for the record's URL and a
 * per-user cache path. It then attaches a listener whose callbacks update the row through
 * MyViewHolder. Rows are recycled, so each task carries its holder as a tag, and holderFor drops
 * callbacks for a holder that now shows another task. On pause or error the downloaded byte count
 * goes to VideoDownloadDao whether or not the row is still visible, and selection is read from a
 * list the caller owns.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.text.DecimalFormat;
import java.util.List;

import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import library.util.FileUtil1;
import library.util.FileUtil2;

import mvp.model.database.SPHelper;

public class MyDownloadCachingAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount and getView read it live, so the caller's changes
     * appear only after notifyDataSetChanged.
     */
    private List<VideoDownloadInfo> mList;
    private Context mContext;
    /**
     * When true, every row shows its select icon; it changes only through setEdit.
     */
    private boolean isEdit = false;
    private onSelectClickListener onSelectClickListener;
    private onCompleteListener onCompleteListener;
    private onStatusListener onStatusListener;
    /**
     * Built once from the constructor's context, and used by saveDownloadSize for every persisted
     * byte count.
     */
    private final VideoDownloadDao videoDownloadDao;
    /**
     * The caller's list of selected records; this adapter only tests membership with contains, so
     * matching depends on VideoDownloadInfo's equals.
     */
    private List<VideoDownloadInfo> mSelectedList;
    /**
     * Formats percentages with one decimal digit, so 33.333 becomes "33.3".
     */
    private DecimalFormat df;

    public MyDownloadCachingAdapter(Context mContext, List<VideoDownloadInfo> mList, List<VideoDownloadInfo> mSelectedList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mSelectedList = mSelectedList;
        videoDownloadDao = new VideoDownloadDao(mContext);
        df = new DecimalFormat("0.0");

    }

    public void setOnSelectClickListener(MyDownloadCachingAdapter.onSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public void setOnCompleteListener(MyDownloadCachingAdapter.onCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setOnStatusListener(MyDownloadCachingAdapter.onStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }

    /**
     * Redraws all rows, so getView applies the new visibility to every select icon.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public VideoDownloadInfo getItem(int position) {
        return mList.get(position);
    }

    /**
     * Row ids are positions, so an item's id shifts when items before it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;
        // Captured by the listener and the click handler below, so their callbacks keep referring
        // to the record this row showed when they were created.
        final VideoDownloadInfo info = mList.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_my_download_caching, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        BaseDownloadTask task;
        // A task already in FileDownloader's running list is reused, so its live status and byte
        // counts drive the row. Otherwise a new task, not started here, is created for the
        // record's URL, with a path built from the current user's uid and the record's rid.
        final BaseDownloadTask.IRunningTask downloaderTask = FileDownloadList.getImpl().get(info.getDownloadId());
        if (null != downloaderTask) {
            task = downloaderTask.getOrigin();
        } else {
            final String path = FileUtil2.getDownloadCacheFile(mContext, SPHelper.getUserInfo().getUid(), info.getRid());
            task = FileDownloader.getImpl().create(info.getUrl()).setPath(path);
        }

        // setCallbackProgressTimes caps the number of progress callbacks at about 300, and
        // setMinIntervalUpdateSpeed sets the speed sampling interval to 400 ms. The tag and
        // listener are set again each time the row is bound, and every callback reaches the UI
        // through task.getTag(). So updates go to the holder that last displayed this item, and
        // are skipped once that holder has been bound to another task.
        viewHolder.taskId = task.getId();
        task.setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(viewHolder)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        final MyViewHolder holder = holderFor(task);
                        if (holder != null) {
                            holder.updatePending();
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        final MyViewHolder holder = holderFor(task);
                        if (holder != null) {
                            holder.updateProgress(soFarBytes, totalBytes);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        // Either branch persists the byte count: updateError saves it itself, and
                        // the else branch saves it when no holder shows this task any more.
                        final MyViewHolder holder = holderFor(task);
                        if (holder != null) {
                            holder.updateError(task, e, info.getRid());
                        } else {
                            saveDownloadSize(info.getRid(), task.getSoFarBytes());
                        }
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        final MyViewHolder holder = holderFor(task);
                        if (holder != null) {
                            holder.updateConnected();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        // As with errors, the paused byte count is stored whether or not a holder
                        // still shows this task.
                        final MyViewHolder holder = holderFor(task);
                        if (holder != null) {
                            holder.updatePaused(soFarBytes, totalBytes, info.getRid());
                        } else {
                            saveDownloadSize(info.getRid(), soFarBytes);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // Reported before the holder check, so completion reaches the listener
                        // even after the row has been recycled to another item.
                        if (onCompleteListener != null) {
                            onCompleteListener.onComplete(info);
                        }
                        final MyViewHolder holder = holderFor(task);
                        if (holder != null) {
                            holder.updateCompleted(task);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                        final MyViewHolder holder = holderFor(task);
                        if (holder != null) {
                            holder.updateWarn();
                        }
                    }
                });

        // Uses the application context, so the image request follows the application's lifecycle
        // rather than a screen's; one drawable covers both loading and failure.
        Glide.with(mContext.getApplicationContext()).load(info.getItem_cover())
                .fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.video_playerr_cover_error)
                .error(R.drawable.video_playerr_cover_error)
                .into(viewHolder.coverIv);
        viewHolder.titleTv.setText(info.getSubject());

        // -2: paused
        if (task.getStatus() == -2) {
            if (viewHolder.waitingTv != null && viewHolder.waitingTv.getVisibility() == View.VISIBLE) {
                viewHolder.waitingTv.setVisibility(View.GONE);
            }
            if (viewHolder.statusIv != null) {
                viewHolder.statusIv.setVisibility(View.VISIBLE);
                viewHolder.statusIv.setImageResource(R.drawable.video_download_paused);
            }
            if (viewHolder.statusTv != null) {
                viewHolder.statusTv.setText("已暂停");
            }
            if (viewHolder.totalTv != null) {
                viewHolder.totalTv.setText(FileUtil1.formatFileSize(task.getTotalBytes()));
            }
            if (viewHolder.currentTv != null) {
                viewHolder.currentTv.setText(FileUtil1.formatFileSize(task.getSoFarBytes()));
            }
            if (viewHolder.progressBar != null) {
                viewHolder.progressBar.setMax(task.getTotalBytes());
                viewHolder.progressBar.setProgress(task.getSoFarBytes());
            }
        // 1: pending
        } else if (task.getStatus() == 1) {
            if (viewHolder.statusIv != null) {
                viewHolder.statusIv.setVisibility(View.GONE);
            }
            if (viewHolder.waitingTv != null) {
                viewHolder.waitingTv.setVisibility(View.VISIBLE);
            }
            if (viewHolder.statusTv != null) {
                viewHolder.statusTv.setText("等待下载");
            }
            if (viewHolder.totalTv != null) {
                // The total label uses the record's stored file_size, while the bar takes its max
                // from the task's own total bytes.
                viewHolder.totalTv.setText(FileUtil1.formatFileSize(info.getFile_size()));
            }
            if (viewHolder.currentTv != null) {
                viewHolder.currentTv.setText(FileUtil1.formatFileSize(task.getSoFarBytes()));
            }
            if (viewHolder.progressBar != null) {
                viewHolder.progressBar.setMax(task.getTotalBytes());
                viewHolder.progressBar.setProgress(task.getSoFarBytes());
            }
        // 0: not started in this session, show the stored progress
        } else if (task.getStatus() == 0) {
            if (viewHolder.waitingTv != null && viewHolder.waitingTv.getVisibility() == View.VISIBLE) {
                viewHolder.waitingTv.setVisibility(View.GONE);
            }
            if (viewHolder.statusIv != null) {
                viewHolder.statusIv.setVisibility(View.VISIBLE);
                viewHolder.statusIv.setImageResource(R.drawable.video_download_paused);
            }
            if (viewHolder.statusTv != null) {
                viewHolder.statusTv.setText("已暂停");
            }
            if (viewHolder.totalTv != null) {
                viewHolder.totalTv.setText(FileUtil1.formatFileSize(info.getFile_size()));
            }
            if (viewHolder.currentTv != null) {
                viewHolder.currentTv.setText(FileUtil1.formatFileSize(info.getDownload_size()));
            }
            if (viewHolder.progressBar != null) {
                // Progress comes from the stored sizes on a 0 to 100 scale: download_size 30 and
                // file_size 120 give 3000 / 120 = 25.
                viewHolder.progressBar.setMax(100);
                viewHolder.progressBar.setProgress((int) ((info.getDownload_size() * 100L) / info.getFile_size()));
            }
        } else {
            if (viewHolder.statusIv != null) {
                viewHolder.statusIv.setVisibility(View.VISIBLE);
                viewHolder.statusIv.setImageResource(R.drawable.video_download_caching);
            }
            if (viewHolder.waitingTv != null) {
                viewHolder.waitingTv.setVisibility(View.GONE);
            }
            if (viewHolder.statusTv != null) {
                // Casting so-far bytes to float before dividing avoids integer division: 512 of
                // 2048 bytes gives 25.0, shown as "25.0%".
                float percent = (float) task.getSoFarBytes() / task.getTotalBytes() * 100;
                viewHolder.statusTv.setText("已缓存" + df.format(percent) + "%");
            }
            if (viewHolder.totalTv != null) {
                viewHolder.totalTv.setText(FileUtil1.formatFileSize(task.getTotalBytes()));
            }
            if (viewHolder.currentTv != null) {
                viewHolder.currentTv.setText(FileUtil1.formatFileSize(task.getSoFarBytes()));
            }
            if (viewHolder.progressBar != null) {
                viewHolder.progressBar.setMax(task.getTotalBytes());
                viewHolder.progressBar.setProgress(task.getSoFarBytes());
            }
        }

        // The mark is reset from list membership each time the row is bound, so a recycled row
        // never keeps the previous item's mark.
        if (mSelectedList.contains(info)) {
            viewHolder.selectIv.setImageResource(R.drawable.video_download_selected);
        } else {
            viewHolder.selectIv.setImageResource(R.drawable.video_download_select);
        }
        if (isEdit) {
            viewHolder.selectIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIv.setVisibility(View.GONE);
        }

        // Flips the icon at once from the list's current membership, then reports the position.
        // The adapter itself never changes mSelectedList, and without a listener the click does
        // nothing.
        viewHolder.selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectClickListener != null) {
                    if (mSelectedList.contains(info)) {
                        viewHolder.selectIv.setImageResource(R.drawable.video_download_select);
                    } else {
                        viewHolder.selectIv.setImageResource(R.drawable.video_download_selected);
                    }
                    onSelectClickListener.onSelectClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Accepts a callback only when the task's tagged holder still shows that task. Example: holder
     * A showed task 5, then was rebound to task 9, so its taskId is 9; a callback from task 5
     * finds 9 != 5 and gets null.
     */
    private MyViewHolder holderFor(BaseDownloadTask task) {
        final MyViewHolder holder = (MyViewHolder) task.getTag();
        return holder != null && holder.taskId == task.getId() ? holder : null;
    }

    /**
     * Builds a record holding only the current user's uid, the rid and the byte count, and passes
     * it to the DAO's update method.
     */
    private void saveDownloadSize(String rid, int soFarBytes) {
        VideoDownloadInfo info = new VideoDownloadInfo();
        info.setUid(SPHelper.getUserInfo().getUid());
        info.setRid(rid);
        info.setDownload_size(soFarBytes);
        videoDownloadDao.updateDownloadInfo(info);
    }

    /**
     * Per-row view cache stored in the row's tag. It is an inner class so that its update methods
     * can use the adapter's df and saveDownloadSize.
     */
    class MyViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.cover_iv)
        ImageView coverIv;
        @Bind(R.id.status_iv)
        ImageView statusIv;
        @Bind(R.id.waiting_tv)
        TextView waitingTv;
        @Bind(R.id.select_iv)
        ImageView selectIv;
        @Bind(R.id.progressBar)
        ProgressBar progressBar;
        @Bind(R.id.status_tv)
        TextView statusTv;

        @Bind(R.id.current_tv)
        TextView currentTv;

        @Bind(R.id.total_tv)
        TextView totalTv;

        /**
         * Id of the task this holder last displayed, set in getView before the listener is
         * attached; holderFor compares it with each callback's task id.
         */
        int taskId;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * A total of -1 switches the bar to indeterminate. Otherwise, for example, 300 of 1200
         * bytes sets max 1200 and progress 300, and the text shows "25.0%".
         */
        public void updateProgress(int sofar, int total) {
            if (progressBar != null) {
                if (total == -1) {
                    progressBar.setIndeterminate(true);
                } else {
                    progressBar.setMax(total);
                    progressBar.setProgress(sofar);
                }
            }
            if (statusTv != null) {
                float percent = (float) sofar / total * 100;
                statusTv.setText("已缓存" + df.format(percent) + "%");
            }
            if (currentTv != null) {
                currentTv.setText(FileUtil1.formatFileSize(sofar));
            }
            if (totalTv != null) {
                totalTv.setText(FileUtil1.formatFileSize(total));
            }
        }

        public void updatePending() {
            if (statusIv != null) {
                statusIv.setVisibility(View.GONE);
            }
            if (waitingTv != null) {
                waitingTv.setVisibility(View.VISIBLE);
            }
            if (statusTv != null) {
                statusTv.setText("等待下载");
            }
        }

        /**
         * Persists soFarBytes under the record's rid, then shows the paused icon, text and byte
         * counts; a total of -1 makes the bar indeterminate instead.
         */
        public void updatePaused(int soFarBytes, int totalBytes, String rid) {
            saveDownloadSize(rid, soFarBytes);
            if (waitingTv != null && waitingTv.getVisibility() == View.VISIBLE) {
                waitingTv.setVisibility(View.GONE);
            }
            if (statusIv != null) {
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.drawable.video_download_paused);
            }
            if (statusTv != null) {
                statusTv.setText("已暂停");
            }
            if (progressBar != null) {
                if (totalBytes == -1) {
                    progressBar.setIndeterminate(true);
                } else {
                    progressBar.setMax(totalBytes);
                    progressBar.setProgress(soFarBytes);
                }
            }
            if (currentTv != null) {
                currentTv.setText(FileUtil1.formatFileSize(soFarBytes));
            }
            if (totalTv != null) {
                totalTv.setText(FileUtil1.formatFileSize(totalBytes));
            }
        }

        /**
         * Moves the row out of waiting: the caching icon is shown and the waiting label hidden.
         */
        public void updateConnected() {
            if (statusIv != null) {
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.drawable.video_download_caching);
            }
            if (waitingTv != null) {
                waitingTv.setVisibility(View.GONE);
            }
            if (statusTv != null) {
                statusTv.setText("已连接");
            }
        }

        public void updateWarn() {
            if (statusTv != null) {
                statusTv.setText("警告");
            }
        }

        /**
         * Drawn like a pause, but with byte counts read from the task rather than passed in, and
         * persisted before drawing; the exception is only printed.
         */
        public void updateError(BaseDownloadTask task, Throwable ex, String rid) {
            saveDownloadSize(rid, task.getSoFarBytes());
            if (waitingTv != null && waitingTv.getVisibility() == View.VISIBLE) {
                waitingTv.setVisibility(View.GONE);
            }
            if (statusIv != null) {
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.drawable.video_download_paused);
            }
            if (statusTv != null) {
                statusTv.setText("已暂停");
            }
            if (progressBar != null) {
                if (task.getTotalBytes() == -1) {
                    progressBar.setIndeterminate(true);
                } else {
                    progressBar.setMax(task.getTotalBytes());
                    progressBar.setProgress(task.getSoFarBytes());
                }
            }
            if (currentTv != null) {
                currentTv.setText(FileUtil1.formatFileSize(task.getSoFarBytes()));
            }
            if (totalTv != null) {
                totalTv.setText(FileUtil1.formatFileSize(task.getTotalBytes()));
            }
            ex.printStackTrace();
        }

        /**
         * Only the waiting label, the icon image and the status text change; the bar and the byte
         * labels keep their last values.
         */
        public void updateCompleted(BaseDownloadTask task) {
            if (waitingTv != null && waitingTv.getVisibility() == View.VISIBLE) {
                waitingTv.setVisibility(View.GONE);
            }
            if (statusIv != null) {
                statusIv.setImageResource(R.drawable.video_download_paused);
            }
            if (statusTv != null) {
                statusTv.setText("下载完成");
            }
        }

    }

    /**
     * Receives the record whose download finished, captured when its row was bound.
     */
    public interface onCompleteListener {
        void onComplete(VideoDownloadInfo info);
    }

    /**
     * Receives the adapter position of the clicked row, as captured when that row was bound.
     */
    public interface onSelectClickListener {
        void onSelectClick(int position);
    }

    public interface onStatusListener {
        void onStatus(VideoDownloadInfo info);
    }
}
