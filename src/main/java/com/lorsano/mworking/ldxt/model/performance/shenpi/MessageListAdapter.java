/*
 * Renders each UpMess as one row of item_message_list by supplying the layout, holder and per-row
 * text to BaseItemClickableAdapter. initData fills three of the holder's five text views:
 * description, plan title and formatted time.
 */
package com.lorsano.mworking.ldxt.model.performance.shenpi;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.performance.BaseItemClickableAdapter;

import java.util.List;

import library.util.TimeUtil;

import mvp.model.bean.home.UpMess;

public class MessageListAdapter extends BaseItemClickableAdapter<UpMess,MessageListAdapter.ViewHolder> {


    public MessageListAdapter(Context mContext, List<UpMess> dataList) {
        super(mContext, dataList);
    }

    @Override
    protected ViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_message_list;
    }

    @Override
    public void initData(UpMess data, ViewHolder holder) {
        holder.tvTipMsg.setText(data.getDesc());
        holder.tvCheckName.setText(data.getPlan_title());
        // ts is taken as seconds and scaled to milliseconds before formatting; the long literal
        // keeps the product in long, so a ts of 1 becomes 1000L.
        holder.tvAdditionMsg.setText(TimeUtil.dateTimeSplitWithPlash(data.getTs() * 1000L));

    }

    public static class ViewHolder extends BaseItemClickableAdapter.ViewHolder {

        @Bind(R.id.tv_addition_msg)
        TextView tvAdditionMsg;
        @Bind(R.id.tv_tip_msg)
        TextView tvTipMsg;
        @Bind(R.id.tv_check_name)
        TextView tvCheckName;
        @Bind(R.id.tv_other_type_key)
        TextView tvOtherTypeKey;
        @Bind(R.id.tv_other_type_value)
        TextView tvOtherTypeValue;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
