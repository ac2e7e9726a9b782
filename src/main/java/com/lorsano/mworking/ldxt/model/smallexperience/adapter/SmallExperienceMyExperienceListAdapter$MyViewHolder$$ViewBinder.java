/*
 * Copies the views of one experience-list row into the fields of
 * SmallExperienceMyExperienceListAdapter.MyViewHolder, and clears them again. It covers the same
 * fourteen ids as the collect-list holder plus collect_tv and collect_ll, sixteen in all. bind
 * looks each one up in source, casts it to its field's type and stores it, while unbind nulls the
 * same sixteen fields.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceMyExperienceListAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceMyExperienceListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails when its id is missing from source, so the row layout must contain all
   * sixteen ids, including the two collect views. The quoted field name only labels that failure.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.icon_iv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.dpt_tv, "field 'dptTv'");
    target.dptTv = finder.castView(view, R.id.dpt_tv, "field 'dptTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.delete_iv, "field 'deleteIv'");
    target.deleteIv = finder.castView(view, R.id.delete_iv, "field 'deleteIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.cover_sdv, "field 'coverSdv'");
    target.coverSdv = finder.castView(view, R.id.cover_sdv, "field 'coverSdv'");
    view = finder.findRequiredView(source, R.id.label_tv, "field 'labelTv'");
    target.labelTv = finder.castView(view, R.id.label_tv, "field 'labelTv'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'commentTv'");
    target.commentTv = finder.castView(view, R.id.comment_tv, "field 'commentTv'");
    view = finder.findRequiredView(source, R.id.comment_ll, "field 'commentLl'");
    target.commentLl = finder.castView(view, R.id.comment_ll, "field 'commentLl'");
    view = finder.findRequiredView(source, R.id.like_tv, "field 'likeTv'");
    target.likeTv = finder.castView(view, R.id.like_tv, "field 'likeTv'");
    view = finder.findRequiredView(source, R.id.like_ll, "field 'likeLl'");
    target.likeLl = finder.castView(view, R.id.like_ll, "field 'likeLl'");
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    view = finder.findRequiredView(source, R.id.share_ll, "field 'shareLl'");
    target.shareLl = finder.castView(view, R.id.share_ll, "field 'shareLl'");
    // These two lookups are what set this binder apart from the collect-list one; getView writes
    // the collect count and the collect click handler through these fields.
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'");
    target.collectTv = finder.castView(view, R.id.collect_tv, "field 'collectTv'");
    view = finder.findRequiredView(source, R.id.collect_ll, "field 'collectLl'");
    target.collectLl = finder.castView(view, R.id.collect_ll, "field 'collectLl'");
  }

  /**
   * After this the holder keeps no view references. Reading any field, collectTv and collectLl
   * included, gives null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.iconIv = null;
    target.nameTv = null;
    target.dptTv = null;
    target.timeTv = null;
    target.deleteIv = null;
    target.titleTv = null;
    target.coverSdv = null;
    target.labelTv = null;
    target.commentTv = null;
    target.commentLl = null;
    target.likeTv = null;
    target.likeLl = null;
    target.shareTv = null;
    target.shareLl = null;
    target.collectTv = null;
    target.collectLl = null;
  }
}
