/*
 * Finds five views by id in the source, stores each in the matching field of the message activity,
 * and makes the back image call onViewClicked when tapped; unbind sets those fields back to null.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceMsgActivity$$ViewBinder<T extends SmallExperienceMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted description names the field and
    // method involved. The found view is reused below for the click listener.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.data_xrv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.data_xrv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultRl'");
    target.noneResultRl = finder.castView(view, R.id.none_result_rl, "field 'noneResultRl'");
  }

  /**
   * Clears exactly the fields assigned in bind, so the activity no longer keeps its views.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.mListView = null;
    target.mPtrClassicFrameLayout = null;
    target.noneResultRl = null;
  }
}
