/*
 * A horizontal row built in code: updateProgress clears it, adds up to five avatar images, then
 * adds a horizontal progress bar that takes the rest of the width.
 */
package com.lorsano.mworking.ldxt.widget.chatter;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import mvp.model.bean.user.TagBean;

/**
 * How many people endorsed a tag: the first avatars of those people, then a bar filled to their
 * number out of the largest number among the tags.
 */
public class AvatarProgressBar extends LinearLayout {

    private static final int MAX_AVATARS = 5;

    public AvatarProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void updateProgress(int max, List<TagBean> users) {
        removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        for (int i = 0; i < users.size() && i < MAX_AVATARS; i++) {
            SimpleDraweeView avatar = new SimpleDraweeView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // A quarter of the 24 dp avatar, 6 dp, is left between avatars.
            params.rightMargin = size / 4;
            String img = users.get(i).getImg();
            // Anonymous people, and those with no image, get an avatar with no image set.
            if (users.get(i).getAnonymous() != 1 && img != null) {
                avatar.setImageURI(Uri.parse(img));
            }
            addView(avatar, params);
        }
        ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // The maximum is at least the number of users, so the bar never overflows: with max 3 and
        // 4 users it is set to 4 and shown full.
        bar.setMax(Math.max(max, users.size()));
        bar.setProgress(users.size());
        // Zero width with weight 1 gives the bar whatever width the avatars leave.
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
