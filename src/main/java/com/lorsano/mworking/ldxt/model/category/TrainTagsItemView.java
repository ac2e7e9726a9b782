/*
 * A relative-layout tile that shows one classification's name and count over a background chosen
 * by its position. Both constructors inflate the layout into the tile itself and bind its
 * children, so setData and setPosition work as soon as the tile is built. setData keeps the
 * classification for getData, and setPosition stores the index and picks one of nine backgrounds
 * in rotation.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import mvp.model.bean.category.Classification;

public class TrainTagsItemView extends RelativeLayout {

    @Bind(R.id.tag_name_tv)
    TextView tagNameTv;
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.iv)
    ImageView mBg;
    @Bind(R.id.ll)
    View ll;


    Context mContext;
    Classification detail;
    int position = 0;

    public TrainTagsItemView(Context context) {
        super(context);
        initialize(context);
    }

    public TrainTagsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root and attach true makes the inflated children direct content
        // of this view, which ButterKnife.bind then searches.
        inflater.inflate(R.layout.wg_train_tags_main, this, true);
        ButterKnife.bind(this, this);
    }

    public Classification getData() {
        return detail;
    }

    public void setData(Classification train) {
        detail = train;
        tagNameTv.setText(train.getName());
        // The count is converted to a String so setText shows the number instead of treating the
        // int as a resource id.
        numTv.setText(String.valueOf(train.getNums()));
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        mBg.setImageResource(getImg(position));
    }

    /**
     * Cycles through nine backgrounds by pos % 9, so position 10 gives remainder 1 and train1. A
     * negative position leaves a negative remainder, for example -1, which matches no case and
     * keeps the default train0.
     */
    private int getImg(int pos) {
        int img = R.drawable.train0;
        switch (pos % 9) {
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
}
