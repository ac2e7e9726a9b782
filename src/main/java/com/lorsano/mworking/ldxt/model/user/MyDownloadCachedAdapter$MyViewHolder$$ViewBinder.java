/*
 * Fills the four view fields of a MyDownloadCachedAdapter row holder from the row layout, failing
 * on a missing id or a view of the wrong class, and clears them again in unbind. No listeners are
 * registered here; the adapter sets the select click itself.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class MyDownloadCachedAdapter$MyViewHolder$$ViewBinder<T extends MyDownloadCachedAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_iv, "field 'selectIv'");
    target.selectIv = finder.castView(view, R.id.select_iv, "field 'selectIv'");
    view = finder.findRequiredView(source, R.id.cover_iv, "field 'coverIv'");
    target.coverIv = finder.castView(view, R.id.cover_iv, "field 'coverIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
  }

  @Override
  public void unbind(T target) {
    target.selectIv = null;
    target.coverIv = null;
    target.titleTv = null;
    target.totalTv = null;
  }
}
