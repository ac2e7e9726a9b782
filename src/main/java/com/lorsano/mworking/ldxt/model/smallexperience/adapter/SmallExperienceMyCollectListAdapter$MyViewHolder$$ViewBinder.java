/*
 * Copies the views of one collect-list row into the fields of a
 * SmallExperienceMyCollectListAdapter.MyViewHolder, and clears them again. bind looks up each of
 * fourteen ids in source through the finder, casts the found view to the field's type and stores
 * it. unbind sets the same fourteen fields back to null. The ids must stay in step with the @Bind
 * fields of MyViewHolder and with the row layout.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceMyCollectListAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceMyCollectListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not present in source, so every row layout used with this
   * holder must contain all fourteen ids. The quoted field name only labels that failure. castView
   * converts the found View to the field's declared type, such as TextView or LinearLayout.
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
  }

  /**
   * Nulling every field drops the holder's references to the row's views. Any field read after
   * this gives null until bind runs again.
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
  }
}
