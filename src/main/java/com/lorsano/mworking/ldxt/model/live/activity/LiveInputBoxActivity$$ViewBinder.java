/*
 * Looks up the send button, the edit box and the reply_rl container in the given source and stores
 * them into the target's fields. Clicks on send and on reply_rl both go to the target's
 * onViewClicked, which tells them apart by view id. unbind clears the three fields.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class LiveInputBoxActivity$$ViewBinder<T extends LiveInputBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_txt, "field 'mSendTxt' and method 'onViewClicked'");
    target.mSendTxt = (TextView) finder.castView(view, R.id.send_txt, "field 'mSendTxt'");
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit box gets no click listener; the target sets up its text handling itself.
    view = finder.findRequiredView(source, R.id.context_edit, "field 'mContentEdit'");
    target.mContentEdit = (EditText) finder.castView(view, R.id.context_edit, "field 'mContentEdit'");
    view = finder.findRequiredView(source, R.id.reply_rl, "field 'mReplyRl' and method 'onViewClicked'");
    target.mReplyRl = (RelativeLayout) finder.castView(view, R.id.reply_rl, "field 'mReplyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.mSendTxt = null;
    target.mContentEdit = null;
    target.mReplyRl = null;
  }
}
