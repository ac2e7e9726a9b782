/*
 * Connects MicroClassActivity's fields to views in its layout by id and routes clicks on
 * made_micro_class_iv to the activity's onClick. unbind clears the five view fields.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class MicroClassActivity$$ViewBinder<T extends MicroClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names do not follow the ids: root1 fills mIvButtonHotList and root2 fills
    // mIvButtonChatterEdit.
    view = finder.findRequiredView(source, R.id.root1, "field 'mIvButtonHotList'");
    target.mIvButtonHotList = finder.castView(view, R.id.root1, "field 'mIvButtonHotList'");
    view = finder.findRequiredView(source, R.id.root2, "field 'mIvButtonChatterEdit'");
    target.mIvButtonChatterEdit = finder.castView(view, R.id.root2, "field 'mIvButtonChatterEdit'");
    view = finder.findRequiredView(source, R.id.iv_actionbar_right, "field 'iv_actionbar_right'");
    target.iv_actionbar_right = finder.castView(view, R.id.iv_actionbar_right, "field 'iv_actionbar_right'");
    view = finder.findRequiredView(source, R.id.fragment_images_tab_smart, "field 'mSmartTabLayout'");
    target.mSmartTabLayout = finder.castView(view, R.id.fragment_images_tab_smart, "field 'mSmartTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // This view is looked up only to attach the listener and is kept in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.made_micro_class_iv, "method 'onClick'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a quick double tap opens the picker once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvButtonHotList = null;
    target.mIvButtonChatterEdit = null;
    target.iv_actionbar_right = null;
    target.mSmartTabLayout = null;
    target.mViewPager = null;
  }
}
