/*
 * Binds LiveOrderActivity's cover image and watcher count views to its fields when ButterKnife
 * binds the activity. It routes back-button clicks to onViewClicked, and unbind clears the two
 * fields again.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveOrderActivity$$ViewBinder<T extends LiveOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover_sdv, "field 'coverSdv'");
    target.coverSdv = finder.castView(view, R.id.cover_sdv, "field 'coverSdv'");
    view = finder.findRequiredView(source, R.id.watcher_num_text, "field 'watcherNumText'");
    target.watcherNumText = finder.castView(view, R.id.watcher_num_text, "field 'watcherNumText'");
    // The back button is only looked up to attach the listener and is not stored in any field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the two view fields are nulled, and the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.coverSdv = null;
    target.watcherNumText = null;
  }
}
