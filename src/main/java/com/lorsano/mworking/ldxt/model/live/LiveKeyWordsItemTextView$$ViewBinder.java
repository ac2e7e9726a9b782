/*
 * Binds a LiveKeyWordsItemTextView to its inflated layout by looking up the tv and ll views and
 * storing them in its fields, and clears those fields again on unbind.
 */
package com.lorsano.mworking.ldxt.model.live;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class LiveKeyWordsItemTextView$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.live.LiveKeyWordsItemTextView>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming 'tv', if the id is missing, so a layout without R.id.tv
    // fails here instead of later.
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    // ll is kept as a plain View, so no cast is done for it.
    target.ll = view;
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
    target.ll = null;
  }
}
