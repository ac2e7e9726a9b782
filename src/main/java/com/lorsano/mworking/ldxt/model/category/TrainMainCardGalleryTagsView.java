/*
 * A tag chip that inflates its own layout into itself, binds the label and its background
 * container, and switches between a normal and a selected look. The selected flag set through
 * setAdapter only changes text colour and background. setData stores a Classification and shows
 * its name, and getName reads the label text back.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import mvp.model.bean.category.Classification;

public class TrainMainCardGalleryTagsView extends RelativeLayout {
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.tag_name_tv)
    TextView tagNameTv;
    Context mContext;
    private boolean isAdapter = false;
    Classification detail;

    public TrainMainCardGalleryTagsView(Context context) {
        super(context);
        initialize(context);
    }

    public TrainMainCardGalleryTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.wg_train_main_card_gallery_tags, this, true);
        // Binding has to come after the inflate with attach set to true, because the bound views
        // exist as children of this layout only once inflation is done.
        ButterKnife.bind(this, this);

        tagNameTv.setTextColor(context.getResources().getColor(R.color.text6));
        tagNameTv.setTextSize(12);
        ll.setBackgroundResource(R.drawable.bg_train_main_card_gallery_tags_normal);
    }

    public void setAdapter(boolean isAdapter) {

        this.isAdapter = isAdapter;
        if (isAdapter) {
            tagNameTv.setTextColor(mContext.getResources().getColor(R.color.white));
            tagNameTv.setTextSize(12);
            ll.setBackgroundResource(R.drawable.bg_train_main_card_gallery_tags_selected);
        } else {
            tagNameTv.setTextColor(mContext.getResources().getColor(R.color.text6));
            tagNameTv.setTextSize(12);
            ll.setBackgroundResource(R.drawable.bg_train_main_card_gallery_tags_normal);
        }
    }

    public boolean isAdapter() {
        return isAdapter;
    }

    /**
     * A null argument throws a NullPointerException when its name is read; getData returns
     * whatever was stored last, or null before the first call.
     */
    public void setData(Classification data) {
        this.detail = data;
        tagNameTv.setText(data.getName());
    }

    public String getName() {
        return tagNameTv.getText().toString();
    }

    public Classification getData() {
        return detail;
    }
}
