/*
 * Binds the views that NoticeBase needs. bind looks up each required view by id in the source,
 * casts it where the field has a specific widget type, and stores it on the target; unbind clears
 * the same three fields.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.BottomRatingComment;

public class NoticeBase$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.category.NoticeBase> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
        target.mContentContainer = (FrameLayout) finder.castView(view, R.id.content_container, "field 'mContentContainer'");
        view = finder.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
        target.mBottomView = (BottomRatingComment) finder.castView(view, R.id.bottom_view, "field 'mBottomView'");
        // The next view is stored without a cast because its field is a plain View.
        view = finder.findRequiredView(source, R.id.next, "field 'next'");
        target.next = view;
    }

    @Override public void unbind(T target) {
        target.mContentContainer = null;
        target.mBottomView = null;
        target.next = null;
    }
}
