/*
 * Looks up the four row views of a message list item by id, stores them in the matching
 * MyViewHolder fields, and clears those fields again on unbind.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SmallExperienceMyMsgListAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceMyMsgListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the row. castView converts each view to the
   * field's declared type. So the row layout must hold icon_iv, name_tv, time_tv and title_tv with
   * compatible view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.icon_iv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
  }

  /**
   * Dropping the references leaves the holder no longer pointing at the row views.
   */
  @Override public void unbind(T target) {
    target.iconIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.titleTv = null;
  }
}
