/*
 * Binds the input box activity's send text, edit field and reply container. Clicks on the send
 * text and on the container both go to onViewClicked, which branches on the view id. unbind clears
 * the three fields.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceInputBoxActivity$$ViewBinder<T extends SmallExperienceInputBoxActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.send_txt, "field 'mSendTxt' and method 'onViewClicked'");
        target.mSendTxt = finder.castView(view, R.id.send_txt, "field 'mSendTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.context_edit, "field 'mContentEdit'");
        target.mContentEdit = finder.castView(view, R.id.context_edit, "field 'mContentEdit'");
        // The lookup is required, so a layout without reply_rl fails here; its click goes to the
        // same handler as send, which tells them apart only by id.
        view = finder.findRequiredView(source, R.id.reply_rl, "field 'mReplyRl' and method 'onViewClicked'");
        target.mReplyRl = finder.castView(view, R.id.reply_rl, "field 'mReplyRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.mSendTxt = null;
        target.mContentEdit = null;
        target.mReplyRl = null;
    }
}
