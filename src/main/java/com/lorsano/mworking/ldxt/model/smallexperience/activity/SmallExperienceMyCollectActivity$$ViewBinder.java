/*
 * Binds the collected-items screen's views to its fields and clears them again. `bind` looks up
 * five required views by id and casts each into the matching field on the target. It also gives
 * the back icon a click listener that calls `onViewClicked`. `unbind` nulls the same five fields.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceMyCollectActivity$$ViewBinder<T extends SmallExperienceMyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method tied to this id; ButterKnife reports it
    // when a required view is missing from the layout, so renaming an id or field means updating
    // both places.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a fast double tap reaches `onViewClicked` only once.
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

  @Override
  public void unbind(T target) {
    // Releases every view reference set in `bind`; any field later added to `bind` needs a
    // matching null here so the target holds no stale views.
    target.backIv = null;
    target.titleTv = null;
    target.mListView = null;
    target.mPtrClassicFrameLayout = null;
    target.noneResultRl = null;
  }
}
