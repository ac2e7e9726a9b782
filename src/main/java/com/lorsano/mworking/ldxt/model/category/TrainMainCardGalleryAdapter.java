/*
 * Binds each Classification in the list to a card in a horizontal gallery. A card shows the course
 * count, a rotating background image, the name, the child count and one tappable tag per child in
 * a FlowLayout. Taps toggle children in the selection list given to the constructor; the caller
 * shares that list and reads it back on confirm, and every bind re-highlights tags from it. A card
 * whose only child is a 全部 entry with the parent's tag counts as having no real children: it
 * reports 0 categories, highlights that tag and clears the selection. When set, the confirm
 * listener is attached to each bound card's confirm area.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.widget.recyclerviewcardgallery.CardAdapterHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import library.util.UriUtil;
import library.widget.FlowLayout;

import mvp.model.bean.category.Classification;

/**
 * Adapter for the card gallery.
 */
class TrainMainCardGalleryAdapter extends RecyclerView.Adapter<TrainMainCardGalleryAdapter.ViewHolder> {
    private Context mContext;
    private List<Classification> mList;
    private List<Classification> mSelectedList;
    private View.OnClickListener onConfirmClickListener;
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();

    public TrainMainCardGalleryAdapter(Context context, List<Classification> list, List<Classification> selectedList) {
        this.mContext = context;
        this.mList = list;
        this.mSelectedList = selectedList;
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_train_main_card_gallery, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Classification item = mList.get(position);
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());

        holder.mNumTv.setText("共" + String.valueOf(item.getNums()) + "个课件");

        holder.mTitleSdv.setImageURI(UriUtil.getResourceUri(getImg(position)));

        holder.mTitleTv.setText(item.getName());

        final List<Classification> itemSon = item.getSon();


        // Matches the placeholder child that TrainMainCardGalleryDialog.setCardGalleryData adds to
        // items without children. Such a card reports 共0个分类 instead of 共1个分类.
        if(item.getSon().size()==1&&(item.getSon().get(0).getTag()==item.getTag()&&item.getSon().get(0).getName().equals("全部"))){
            holder.mCountTv.setText("共0"+"个分类");
        }else {
            holder.mCountTv.setText("共" + String.valueOf(item.getSon().size()) + "个分类");
        }

        holder.mTagsFl.removeAllViews();

        // One params object is shared by all tags of this card, so each gets the same margins.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(30, 30, 20, 15);

        for (int i = 0; i < itemSon.size(); i++) {

            final TrainMainCardGalleryTagsView tagTv = new TrainMainCardGalleryTagsView(mContext);
            final Classification key = itemSon.get(i);

            tagTv.setLayoutParams(layoutParams);
            tagTv.setData(key);

            holder.mTagsFl.addView(tagTv);
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Classification data = tagTv.getData();
                    // A child carrying the parent's tag, such as the 全部 placeholder, only flips
                    // its own highlight and sets the all-courses confirm text. It is never added
                    // to the selection list.
                    if (data.getTag()==item.getTag()){

                        if (tagTv.isAdapter()){
                            tagTv.setAdapter(false);
                        }else {
                            tagTv.setAdapter(true);
                        }

                        holder.mConfirmTv.setText("查看全部课件");
                    }else {
                        // Other children toggle membership, which is found through contains and so
                        // through Classification's equals. The confirm text then depends on
                        // whether anything is selected, including children of other cards, since
                        // the list is shared.
                        if (mSelectedList.contains(data)) {
                            mSelectedList.remove(data);
                            tagTv.setAdapter(false);
                        } else {
                            mSelectedList.add(data);
                            tagTv.setAdapter(true);
                        }
                        if (mSelectedList.size() > 0) {
                            holder.mConfirmTv.setText("查看选中分类课件");
                        } else {
                            holder.mConfirmTv.setText("查看全部课件");
                        }
                    }
                }
            });
        }

        // Tags were just rebuilt for a possibly recycled holder, so highlights are restored from
        // the selection list instead of kept from earlier binds.
        for (int j = 0; j < holder.mTagsFl.getChildCount(); j++) {
            TrainMainCardGalleryTagsView view = (TrainMainCardGalleryTagsView) holder.mTagsFl.getChildAt(j);
            Classification data = view.getData();
            if (mSelectedList.contains(data)) {
                view.setAdapter(true);
            } else {
                view.setAdapter(false);
            }
        }

        // For the placeholder card the shared selection is emptied and its single tag is
        // highlighted. That tag exists because the child list has exactly one entry.
        if(item.getSon().size()==1&&(item.getSon().get(0).getTag()==item.getTag()&&item.getSon().get(0).getName().equals("全部"))){
            mSelectedList.clear();
            TrainMainCardGalleryTagsView view = (TrainMainCardGalleryTagsView) holder.mTagsFl.getChildAt(0);
            view.setAdapter(true);
        }

        // The listener is attached only when set. Holders bound before setOnConfirmClickListener
        // get none until they are bound again.
        if (onConfirmClickListener != null) {
            holder.mConfirmLl.setOnClickListener(onConfirmClickListener);
        }
    }

    /**
     * Cycles nine drawables by position: position 10 gives 10 % 9 = 1 and so train1. A negative
     * position leaves a negative remainder, matches no case and keeps train0.
     */
    public int getImg(int i){
        int i1 = i % 9;
        int img = R.drawable.train0;
        switch (i1){
            case 0:
                img = R.drawable.train0;
                break;
            case 1:
                img = R.drawable.train1;
                break;
            case 2:
                img = R.drawable.train2;
                break;
            case 3:
                img = R.drawable.train3;
                break;
            case 4:
                img = R.drawable.train4;
                break;
            case 5:
                img = R.drawable.train5;
                break;
            case 6:
                img = R.drawable.train6;
                break;
            case 7:
                img = R.drawable.train7;
                break;
            case 8:
                img = R.drawable.train8;
                break;
        }
        return img;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the card's child views once per holder by id, so onBindViewHolder does no
     * searching.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mCountTv;
        SimpleDraweeView mTitleSdv;
        TextView mTitleTv;
        TextView mConfirmTv;
        TextView mNumTv;
        FlowLayout mTagsFl;
        LinearLayout mConfirmLl;

        ViewHolder(View view) {
            super(view);
            mCountTv = (TextView) view.findViewById(R.id.count_tv);
            mTitleSdv = (SimpleDraweeView) view.findViewById(R.id.title_sdv);
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            mConfirmTv = (TextView) view.findViewById(R.id.confirm_tv);
            mNumTv = (TextView) view.findViewById(R.id.num_tv);
            mTagsFl = (FlowLayout) view.findViewById(R.id.tags_fl);
            mConfirmLl = (LinearLayout) view.findViewById(R.id.confirm_ll);
        }
    }
}
