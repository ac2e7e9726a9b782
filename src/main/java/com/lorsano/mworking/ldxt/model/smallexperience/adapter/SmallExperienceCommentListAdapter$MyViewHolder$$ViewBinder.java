/*
 * Binds a comment row holder by finding the avatar image, name, time and content views in the row
 * by id, as required views, casting each to its field type and assigning it. Unbind sets all four
 * fields back to null, so the holder no longer refers to the row's views.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SmallExperienceCommentListAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceCommentListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv'");
    target.iconIv = (SimpleDraweeView) finder.castView(view, R.id.icon_iv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.content_tv, "field 'contentTv'");
  }

  @Override public void unbind(T target) {
    target.iconIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
