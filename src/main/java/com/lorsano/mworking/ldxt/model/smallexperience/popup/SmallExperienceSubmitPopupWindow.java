/*
 * Shows a drop-down list of SmallExperienceGroupBean rows under an anchor view and reports which
 * row the user picked. The constructor sizes the popup, inflates its layout and finds the list,
 * then calls init, which attaches SmallExperienceSubmitPopupAdapter and the row click handler.
 * Callers set the item listener and call showPop. A tap passes the row position to that listener
 * and then closes the popup.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorsano.mworking.ldxt.R;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceGroupBean;

public class SmallExperienceSubmitPopupWindow extends PopupWindow{

    private Context mContext;
    private ListView mListView;
    private SmallExperienceSubmitPopupAdapter adapter;
    private List<SmallExperienceGroupBean> mDataList;
    public SmallExperienceSubmitPopupWindow(Context context, int itemWidth, int itemHeight,
                                            List<SmallExperienceGroupBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setWidth(itemWidth);
        this.setHeight(itemHeight);
        // A transparent background is set along with outside-touchable so that a touch outside the
        // popup closes it. On older platform versions a popup with no background does not close on
        // an outside touch.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setContentView((LayoutInflater.from(mContext)).inflate(R.layout.popup_small_experience_submit, null));
        // The list must be found before init runs, because init attaches the adapter and the click
        // handler to it.
        mListView = (ListView) getContentView().findViewById(R.id.title_list);
        init();
    }

    private void init(){
        adapter = new SmallExperienceSubmitPopupAdapter(mContext, mDataList);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mItemOnClickListener != null){
                    mItemOnClickListener.onItemClick(position);
                }
                // The popup closes after every tap, whether or not a listener is set. With no
                // listener, a tap only closes it.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private OnItemOnClickListener mItemOnClickListener;

    /**
     * Receives the zero-based position of the tapped row in the adapter's list.
     */
    public interface OnItemOnClickListener {
        public void onItemClick(int position);
    }

    public void setItemOnClickListener(
            OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }


    /**
     * Refreshes the adapter before showing so the rows reflect its current data, then anchors the
     * popup below the given view.
     */
    public void showPop(View view) {
        adapter.notifyDataSetChanged();
        showAsDropDown(view);
    }
}
