/*
 * Binds an add-person row holder by looking up five required views by id: the divider, the
 * selection icon, the avatar, the name text and the right arrow. The divider is stored as a plain
 * View without a cast, while the other four are cast to their field types. Unbind sets all five
 * fields to null.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SmallExperienceGroupAddPersonAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceGroupAddPersonAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.select_iv, "field 'selectIv'");
    target.selectIv = (ImageView) finder.castView(view, R.id.select_iv, "field 'selectIv'");
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv'");
    target.iconIv = (SimpleDraweeView) finder.castView(view, R.id.icon_iv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.right_arrow_iv, "field 'rightArrowIv'");
    target.rightArrowIv = (ImageView) finder.castView(view, R.id.right_arrow_iv, "field 'rightArrowIv'");
  }

  @Override public void unbind(T target) {
    target.divider = null;
    target.selectIv = null;
    target.iconIv = null;
    target.nameTv = null;
    target.rightArrowIv = null;
  }
}
