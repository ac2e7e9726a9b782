/*
 * Binds the three views that the fragment's layout must contain to the fragment's detailPlayer,
 * flowLayout and topTagLl fields, casting each one, and sets those fields back to null on unbind.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import library.widget.FlowLayout;

public class FragmentTrainVideo$$ViewBinder<T extends FragmentTrainVideo> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field description when the id is missing from
        // source, so a layout without one of these views stops binding here instead of leaving the
        // field null.
        view = (View) finder.findRequiredView(source, R.id.detail_player, "field 'detailPlayer'");
        target.detailPlayer = (StandardGSYVideoPlayer) finder.castView(view, R.id.detail_player, "field 'detailPlayer'");
        view = (View) finder.findRequiredView(source, R.id.tags_fl, "field 'flowLayout'");
        target.flowLayout = (FlowLayout) finder.castView(view, R.id.tags_fl, "field 'flowLayout'");
        view = (View) finder.findRequiredView(source, R.id.top_tags_ll, "field 'topTagLl'");
        target.topTagLl = (LinearLayout) finder.castView(view, R.id.top_tags_ll, "field 'topTagLl'");
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields drops the fragment's references to the views of a layout that is
        // being destroyed.
        target.detailPlayer = null;
        target.flowLayout = null;
        target.topTagLl = null;
    }

}
