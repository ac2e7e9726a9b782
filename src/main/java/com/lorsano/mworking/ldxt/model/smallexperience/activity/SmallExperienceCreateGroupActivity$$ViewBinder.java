/*
 * Attaches the create-group activity's ten view fields to the views with the matching ids in
 * source. It routes taps on four of them (back, next, icon and cover) to the activity's single
 * onViewClicked handler, which tells them apart by view id. bind must run before the activity
 * touches any of these fields. unbind clears the same ten fields afterwards.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SmallExperienceCreateGroupActivity$$ViewBinder<T extends SmallExperienceCreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = (TextView) finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The debouncing listener drops repeat taps that arrive in quick succession before forwarding
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = (TextView) finder.castView(view, R.id.next_tv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv' and method 'onViewClicked'");
    target.iconIv = (SimpleDraweeView) finder.castView(view, R.id.icon_iv, "field 'iconIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = (EditText) finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = (View) finder.findRequiredView(source, R.id.content_rl, "field 'contentRl'");
    target.contentRl = (RelativeLayout) finder.castView(view, R.id.content_rl, "field 'contentRl'");
    view = (View) finder.findRequiredView(source, R.id.no_permission_rl, "field 'noPermissionRl'");
    target.noPermissionRl = (RelativeLayout) finder.castView(view, R.id.no_permission_rl, "field 'noPermissionRl'");
    // The layout id con is bound to the field flowLayout, which holds the icon item views the
    // activity builds at runtime.
    view = (View) finder.findRequiredView(source, R.id.con, "field 'flowLayout'");
    target.flowLayout = (LinearLayout) finder.castView(view, R.id.con, "field 'flowLayout'");
    // Taps on the backdrop also reach onViewClicked, where they only close the icon panel.
    view = (View) finder.findRequiredView(source, R.id.cover_rl, "field 'coverRl' and method 'onViewClicked'");
    target.coverRl = (RelativeLayout) finder.castView(view, R.id.cover_rl, "field 'coverRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.chose_ll, "field 'choseLl'");
    target.choseLl = (LinearLayout) finder.castView(view, R.id.chose_ll, "field 'choseLl'");
  }

  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.titleTv = null;
    target.nextTv = null;
    target.iconIv = null;
    target.nameEdit = null;
    target.contentRl = null;
    target.noPermissionRl = null;
    target.flowLayout = null;
    target.coverRl = null;
    target.choseLl = null;
  }
}
