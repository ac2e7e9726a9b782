/*
 * Backs a list of finished downloads in which each row shows a cover loaded with Glide, the
 * subject, a formatted file size and a select icon that appears only in edit mode. The item list
 * and the selected list belong to the caller and are held by reference, so the caller changes them
 * and then refreshes the adapter. A select click only flips the row icon and reports the position
 * through onSelectClickListener. Adding the item to or removing it from the selected list is left
 * to that listener.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import library.db.VideoDownloadInfo;
import library.util.FileUtil1;

public class MyDownloadCachedAdapter extends BaseAdapter {

    private List<VideoDownloadInfo> mList;
    /**
     * Selection is tested with contains, so it relies on VideoDownloadInfo equality.
     */
    private List<VideoDownloadInfo> mSelectedList;
    private Context mContext;
    private boolean isEdit = false;
    private onSelectClickListener onSelectClickListener;

    public MyDownloadCachedAdapter(Context context, List<VideoDownloadInfo> list, List<VideoDownloadInfo> selectedList) {
        mContext = context;
        mList = list;
        mSelectedList = selectedList;
    }

    public void setOnSelectClickListener(onSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * Redraws all rows so the select icons appear or hide at once.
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

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is reordered or shortened.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final VideoDownloadInfo info = mList.get(position);
        final MyViewHolder holder;
        // New rows get a holder stored as the view tag and recycled rows reuse it, so every field
        // below must be reset for the current item.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_my_download_cached, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final MyViewHolder selectedHolder = holder;

        Glide.with(mContext.getApplicationContext())
                .load(info.getItem_cover())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.video_playerr_cover_error)
                .error(R.drawable.video_playerr_cover_error)
                .into(holder.coverIv);
        holder.titleTv.setText(info.getSubject());
        holder.totalTv.setText(FileUtil1.formatFileSize(info.getFile_size()));
        if (mSelectedList.contains(info)) {
            holder.selectIv.setImageResource(R.drawable.video_download_selected);
        } else {
            holder.selectIv.setImageResource(R.drawable.video_download_select);
        }

        if (isEdit) {
            holder.selectIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectIv.setVisibility(View.GONE);
        }
        // A new listener replaces the one left from the row's previous item, so position and info
        // always refer to the item now shown.
        holder.selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener nothing happens, not even the icon swap. The icon is flipped
                // from current membership before the listener runs; for example, an unselected
                // item shows selected at once, and the next redraw shows whatever the list then
                // holds.
                if (onSelectClickListener != null) {
                    if (mSelectedList.contains(info)) {
                        selectedHolder.selectIv.setImageResource(R.drawable.video_download_select);
                    } else {
                        selectedHolder.selectIv.setImageResource(R.drawable.video_download_selected);
                    }
                    onSelectClickListener.onSelectClick(position);
                }
            }
        });
        return convertView;
    }

    public interface onSelectClickListener {
        void onSelectClick(int position);
    }

    class MyViewHolder {
        @Bind(R.id.select_iv)
        ImageView selectIv;
        @Bind(R.id.cover_iv)
        ImageView coverIv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.total_tv)
        TextView totalTv;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
