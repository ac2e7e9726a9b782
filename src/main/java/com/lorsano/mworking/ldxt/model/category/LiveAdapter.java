/*
 * Lists live sessions under sticky headers that group them by whether each is running, upcoming or
 * finished at the moment of binding. getHeaderId and onBindHeaderViewHolder use the same start/end
 * comparison, so a header's label matches the group it heads. Each row shows the session's
 * subject, image and formatted time.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

import library.util.LogUtil;
import library.util.TimeUtil;
import library.util.ToolsUtil;
import library.util.UriUtil;
import library.widget.stickyheader.ui.StickyRecyclerHeadersAdapter;

import mvp.model.bean.category.Live;

public class LiveAdapter extends CategoryBaseAdapter implements StickyRecyclerHeadersAdapter<LiveAdapter.HeaderViewHolder> {
    public LiveAdapter(Context context, View.OnClickListener onClickListener) {
        super(context, onClickListener);
    }

    @Override
    public BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.it_livechild, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MyViewHolder itemHolder = (MyViewHolder) holder;
        // Items are cast to Live, so the list given to this adapter must hold Live objects.
        Live live = (Live) getItem(position);
        itemHolder.title.setText(live.getSubject());
        itemHolder.image.setImageURI(UriUtil.getHttpUri(live.getImg()));
        long milli = getItem(position).getTime();
        itemHolder.time.setText(TimeUtil.yyMMddhhmm(milli));
    }

    @Override
    public long getHeaderId(int position) {
        //  1:直播中   2:未开始 3:已结束 0:其它
        double start = ToolsUtil.scale6(((Live) getItem(position)).getLive_b());
        double end = ToolsUtil.scale6(((Live) getItem(position)).getLive_e());
        // The clock is converted to seconds, like live_b and live_e, and all three values pass
        // through scale6. With start 1000 and end 2000, a now of 1500 gives id 1, 900 gives 2 and
        // 2100 gives 3.
        double now = ToolsUtil.scale6(System.currentTimeMillis() / 1000.0f);

        // Id 0 can only arise when none of the comparisons holds, which for doubles means a NaN
        // value.
        return (now >= start && now <= end) ? 1 : (now < start) ? 2 : (now > end) ? 3 : 0;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.it_livegroup, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        TextView groupMsg = (TextView) holder.itemView.findViewById(R.id.group_title);
        // The rid text stays only if none of the three time conditions below applies.
        groupMsg.setText(getItem(position).getRid());


        double start = ToolsUtil.scale6(((Live) getItem(position)).getLive_b());
        double end = ToolsUtil.scale6(((Live) getItem(position)).getLive_e());
        double now = ToolsUtil.scale6(System.currentTimeMillis() / 1000.0f);

        LogUtil.l(start);
        LogUtil.l(end);
        LogUtil.l(ToolsUtil.scale6(System.currentTimeMillis() / 1000.0f));


        // Uses the same conditions as getHeaderId, so the label always agrees with the group id
        // that placed the header.
        if (now > end) {
            groupMsg.setText(R.string.live_playback); //已结束
        }
        else if (now < start) {
            groupMsg.setText(R.string.live_todo);  //未开始
        }
        else if (now >= start && now <= end) {
            groupMsg.setText(R.string.live_doing);   //直播中
        }

    }

    public static class HeaderViewHolder extends BaseViewHolder {
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.group_title);
        }
    }

    public static class MyViewHolder extends BaseViewHolder {
        ImageView type;
        TextView title;
        TextView time;
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_adapter_training_item_subject);
            time = (TextView) itemView.findViewById(R.id.tv_adapter_trainng_item_date);
            image = (ImageView) itemView.findViewById(R.id.iv_adapter_training_item_logo);
        }
    }
}
