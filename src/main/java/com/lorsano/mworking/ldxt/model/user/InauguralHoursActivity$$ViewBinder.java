/*
 * Wires the InauguralHoursActivity view fields to the views in its content layout and hooks the
 * back and right icons to the activity's onViewClicked. bind looks up every id in a fixed order
 * and assigns each field; two of the ids also get a click listener. unbind sets every field it
 * assigned back to null, so the activity must not touch these views after unbinding.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.widget.MyGridView;
import library.widget.MyObserveScrollView;

public class InauguralHoursActivity$$ViewBinder<T extends InauguralHoursActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView and then castView to the field's type, so a layout
   * missing any of these ids, or holding a view of an incompatible type, makes binding fail before
   * the activity uses the fields. target is final because the anonymous click listeners below
   * capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_sdv, "field 'headSdv'");
    target.headSdv = finder.castView(view, R.id.head_sdv, "field 'headSdv'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.entry_time_text, "field 'entryTimeText'");
    target.entryTimeText = finder.castView(view, R.id.entry_time_text, "field 'entryTimeText'");
    view = finder.findRequiredView(source, R.id.work_time_text, "field 'workTimeText'");
    target.workTimeText = finder.castView(view, R.id.work_time_text, "field 'workTimeText'");
    view = finder.findRequiredView(source, R.id.need_time_text, "field 'needTimeText'");
    target.needTimeText = finder.castView(view, R.id.need_time_text, "field 'needTimeText'");
    // The level views looked up here are shown or hidden together by the activity, depending on
    // whether level-up data is present.
    view = finder.findRequiredView(source, R.id.left_level_sdv, "field 'leftLevelSdv'");
    target.leftLevelSdv = finder.castView(view, R.id.left_level_sdv, "field 'leftLevelSdv'");
    view = finder.findRequiredView(source, R.id.left_level_text, "field 'leftLevelText'");
    target.leftLevelText = finder.castView(view, R.id.left_level_text, "field 'leftLevelText'");
    view = finder.findRequiredView(source, R.id.right_level_sdv, "field 'rightLevelSdv'");
    target.rightLevelSdv = finder.castView(view, R.id.right_level_sdv, "field 'rightLevelSdv'");
    view = finder.findRequiredView(source, R.id.right_level_text, "field 'rightLevelText'");
    target.rightLevelText = finder.castView(view, R.id.right_level_text, "field 'rightLevelText'");
    view = finder.findRequiredView(source, R.id.get_num_text, "field 'getNumText'");
    target.getNumText = finder.castView(view, R.id.get_num_text, "field 'getNumText'");
    // contentMgv is the grid the activity later fills with honor items through its adapter.
    view = finder.findRequiredView(source, R.id.content_mgv, "field 'contentMgv'");
    target.contentMgv = finder.castView(view, R.id.content_mgv, "field 'contentMgv'");
    view = finder.findRequiredView(source, R.id.level_info_ll, "field 'levelInfoLl'");
    target.levelInfoLl = finder.castView(view, R.id.level_info_ll, "field 'levelInfoLl'");
    view = finder.findRequiredView(source, R.id.need_time_rl, "field 'needTimeRl'");
    target.needTimeRl = finder.castView(view, R.id.need_time_rl, "field 'needTimeRl'");
    // progress is declared as a plain View, so the found view is assigned directly without a cast;
    // the same holds for divider further down.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.progress_ll, "field 'progressLl'");
    target.progressLl = finder.castView(view, R.id.progress_ll, "field 'progressLl'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    target.titleRl = finder.castView(view, R.id.title_rl, "field 'titleRl'");
    // The description names both the field and the click method, so a failed lookup reports both.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a double
    // tap from calling onViewClicked twice. The listener passes the clicked view on, so the
    // activity tells the icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.header_ll, "field 'headerLl'");
    target.headerLl = finder.castView(view, R.id.header_ll, "field 'headerLl'");
    // right_iv shares the same callback as back_iv; onViewClicked separates the two by the view
    // id.
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views and still hold
   * a reference to target.
   */
  @Override public void unbind(T target) {
    target.headSdv = null;
    target.nameText = null;
    target.entryTimeText = null;
    target.workTimeText = null;
    target.needTimeText = null;
    target.leftLevelSdv = null;
    target.leftLevelText = null;
    target.rightLevelSdv = null;
    target.rightLevelText = null;
    target.getNumText = null;
    target.contentMgv = null;
    target.levelInfoLl = null;
    target.needTimeRl = null;
    target.progress = null;
    target.progressLl = null;
    target.scrollView = null;
    target.titleRl = null;
    target.backIv = null;
    target.titleTv = null;
    target.headerLl = null;
    target.rightIv = null;
    target.divider = null;
  }
}
