/*
 * Connects the comment list screen's fields to the views in its layout and sends clicks from three
 * of those views to the screen's click handler. bind looks up each id in the given source, casts
 * the view to the field's type and stores it on the target. For the back icon, the send text and
 * the input box, bind also attaches a listener that calls onViewClicked with the tapped view.
 * unbind clears the same seven fields.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

import library.widget.refreshview.core.PtrClassicFrameLayout;

public class SmallExperienceCommentListActivity$$ViewBinder<T extends SmallExperienceCommentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if the id is missing from the source, ButterKnife fails here
        // and puts the quoted description in its error message. The layout ids must therefore stay
        // in step with these fields.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        // The debouncing listener collapses rapid repeat taps into one call, so a double tap on
        // back or send reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.data_xrv, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.data_xrv, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
        target.mPtrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
        // The send text and the input box share the back icon's handler, and onViewClicked tells
        // them apart by the view id.
        view = finder.findRequiredView(source, R.id.send_txt, "field 'mSendTxt' and method 'onViewClicked'");
        target.mSendTxt = finder.castView(view, R.id.send_txt, "field 'mSendTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.context_edit, "field 'mContentEdit' and method 'onViewClicked'");
        target.mContentEdit = finder.castView(view, R.id.context_edit, "field 'mContentEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultRl'");
        target.noneResultRl = finder.castView(view, R.id.none_result_rl, "field 'noneResultRl'");
    }

    @Override
    public void unbind(T target) {
        // Call unbind once the views are no longer in use; after it, any access to these fields
        // yields null.
        target.backIv = null;
        target.titleTv = null;
        target.mListView = null;
        target.mPtrClassicFrameLayout = null;
        target.mSendTxt = null;
        target.mContentEdit = null;
        target.noneResultRl = null;
    }
}
