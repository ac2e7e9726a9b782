/*
 * Fills the message-list rows with Audit2 items. Every row of one adapter shares one status,
 * chosen by the type passed to the constructor.
 */
package com.lorsano.mworking.ldxt.model.performance.shenpi;

import android.content.Context;
import android.view.View;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.performance.BaseItemClickableAdapter;

import java.util.List;

import mvp.model.bean.attend.Audit2;

/**
 * Approval rows, in the message rows' layout: the kind of approval, its number, the applicant, and
 * whether it waits (type 0) or is done (type 1).
 */
public class ApprovalListAdapter extends BaseItemClickableAdapter<Audit2, MessageListAdapter.ViewHolder> {
    /**
     * APPROVAL_TYPE_DONE shows approval_done; any other value shows approval_todo.
     */
    private final int mType;

    public ApprovalListAdapter(Context context, List<Audit2> dataList, int type) {
        super(context, dataList);
        mType = type;
    }

    @Override
    protected MessageListAdapter.ViewHolder initHolder(View view) {
        return new MessageListAdapter.ViewHolder(view);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_message_list;
    }

    @Override
    public void initData(Audit2 data, MessageListAdapter.ViewHolder holder) {
        holder.tvTipMsg.setText(getCategoryName(data.getCategory()));
        holder.tvCheckName.setText(data.getPara());
        holder.tvOtherTypeKey.setText(R.string.applicant);
        // The applicant row shows the eid as it is.
        holder.tvOtherTypeValue.setText(data.getEid());
        holder.tvAdditionMsg.setText(mType == ApprovalListFragment.APPROVAL_TYPE_DONE ? R.string.approval_done
                : R.string.approval_todo);
    }

    /**
     * The names the approval filter gives the categories.
     */
    static int getCategoryName(int category) {
        // For example, 104 gives approval_score, 105 and 106 give approval_appeal, and every other
        // code, 0 included, gives approval_plan. ShenPiDetail uses this for its title.
        switch (category) {
            case 104:
                return R.string.approval_score;
            case 105:
            case 106:
                return R.string.approval_appeal;
            default:
                return R.string.approval_plan;
        }
    }
}
