/*
 * Hosts the card gallery in a dialog sized from the screen, with cards laid out horizontally and
 * CardScaleHelper attached. TrainMainCardGalleryAdapter receives the dialog's own tag and
 * selection lists and reads and writes them in place. setCardGalleryData copies the incoming
 * classifications and normalises their children before the adapter rebinds, and
 * setCardGalleryPosition scrolls to a card. Scrolling to rest, clearSelectedData and an in-range
 * setCardGalleryPosition each empty the selection. Pressing confirm reports the selection, or the
 * current card when nothing is selected, to the listener and dismisses the dialog.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.widget.recyclerviewcardgallery.CardScaleHelper;
import com.lorsano.mworking.ldxt.widget.recyclerviewcardgallery.SpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import library.util.DimenUtil;
import library.util.ToolsUtil;

import mvp.model.bean.category.Classification;

/**
 * Dialog showing the card gallery.
 */
public class TrainMainCardGalleryDialog extends Dialog {

    private Context context;

    /**
     * Filled in place and never replaced, because the adapter keeps this same list instance.
     */
    private List<Classification> mTagsList;
    SpeedRecyclerView mCardGallerySrv;
    private CardScaleHelper mCardScaleHelper = null;
    private List<Classification> mSelectedList;
    private TrainMainCardGalleryAdapter cardGalleryAdapter;

    private onConfirmListener onConfirmListener;

    /**
     * Every constructor creates both lists before init, since init hands them to the adapter.
     */
    public TrainMainCardGalleryDialog(Context context) {
        super(context);
        mTagsList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        this.context = context;
        init();
    }

    public TrainMainCardGalleryDialog(Context context, int themeResId) {
        super(context, themeResId);

        mTagsList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        this.context = context;
        init();
    }

    public TrainMainCardGalleryDialog(Context context, int themeResId, onConfirmListener onConfirmListener) {
        super(context, themeResId);

        mTagsList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        this.context = context;
        this.onConfirmListener = onConfirmListener;
        init();
    }

    protected TrainMainCardGalleryDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        mTagsList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        this.context = context;
        init();
    }

    private void init() {
        View viewroot = LayoutInflater.from(context).inflate(R.layout.d_train_main_card_gallery, null);
        // Casts context to Activity to get the screen size, so the dialog must be built with an
        // Activity. The height is the screen height less ToolsUtil.dp2px(context, 140).
        setContentView(viewroot, new ViewGroup.LayoutParams(DimenUtil.getWidthInPx((Activity) context), DimenUtil.getHeightInPx((Activity) context) - ToolsUtil.dp2px(context, 140)));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // Valid only after the setContentView above, which supplies the view tree that
        // findViewById searches.
        mCardGallerySrv = (SpeedRecyclerView) findViewById(R.id.card_gallery_srv);
        setCancelable(true);

        initCardGalleryData();
    }

    private void initCardGalleryData() {

        cardGalleryAdapter = new TrainMainCardGalleryAdapter(context, mTagsList, mSelectedList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mCardGallerySrv.setLayoutManager(linearLayoutManager);
        mCardGallerySrv.setAdapter(cardGalleryAdapter);
        mCardScaleHelper = new CardScaleHelper();
        mCardScaleHelper.attachToRecyclerView(mCardGallerySrv);

        cardGalleryAdapter.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    boolean isSelectedAll = false;
                    // With nothing selected, the card CardScaleHelper reports as current is added
                    // and isSelectedAll becomes true, so the listener always gets at least one
                    // item.
                    if (mSelectedList.size() == 0) {
                        isSelectedAll = true;
                        mSelectedList.add(mTagsList.get(mCardScaleHelper.getCurrentItemPos()));
                    }

                    // The listener receives mSelectedList itself, not a copy, so later clears in
                    // this dialog also empty what it holds.
                    onConfirmListener.onConfirm(isSelectedAll, mSelectedList);
                }
                // Runs whether or not a listener is set.
                dismiss();
            }
        });

        mCardGallerySrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling stops, the selection is dropped and the cards are rebound so
                // their highlights match the emptied list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mSelectedList.clear();
                    cardGalleryAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 清除选中数据
     */
    public void clearSelectedData() {
        mSelectedList.clear();
        cardGalleryAdapter.notifyDataSetChanged();
    }

    public void setCardGalleryData(List<Classification> tagsList) {
        mTagsList.clear();
        for (int i = 0; i < tagsList.size(); i++) {
            // Works on clones so the changes below stay off the caller's objects, as far as
            // Classification.clone copies them.
            mTagsList.add(tagsList.get(i).clone());
        }

        for (int i = 0; i < mTagsList.size(); i++) {
            Classification item = mTagsList.get(i);
            // A childless item gets a single 全部 child with the parent's tag, priority and course
            // count, which is the placeholder the adapter recognises. An item with children loses
            // its first child.
            if (!item.hasSon()) {
                List<Classification> sons = new ArrayList<>();
                Classification son = new Classification();
                son.setName("全部");
                son.setTag(item.getTag());
                son.setPriority(item.getPriority());
                son.setNums(item.getNums());
                sons.add(son);

                mTagsList.get(i).setSon(sons);
            }else {
                mTagsList.get(i).getSon().remove(0);
            }
        }

        cardGalleryAdapter.notifyDataSetChanged();
    }

    public void setCardGalleryPosition(final int position) {
        // Posted so it runs later on the view's UI thread queue. The selection is cleared only for
        // a position inside the list, but the scroll is requested either way.
        mCardGallerySrv.post(new Runnable() {
            @Override
            public void run() {
                mCardGallerySrv.smoothScrollToPosition(position);
                if (position < mTagsList.size()) {
                    mSelectedList.clear();
                }
                cardGalleryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * isSelectedAll is true when confirm was pressed with no tag selected; the list then holds
     * only the current card's classification.
     */
    interface onConfirmListener {
        void onConfirm(boolean isSelectedAll, List<Classification> selectedTagsList);
    }
}
