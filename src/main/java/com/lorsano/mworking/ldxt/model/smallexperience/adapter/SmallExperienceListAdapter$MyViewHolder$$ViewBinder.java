/*
 * Connects each widget field of the list row holder to its view in an inflated row. bind looks up
 * eighteen ids in the source view through the ButterKnife finder, casts each view to its field's
 * type and stores it on the target. unbind sets the same eighteen fields back to null. The
 * holder's constructor reaches this class through ButterKnife.bind, so the ids and field names
 * here must match the holder's @Bind annotations.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T is bounded by the holder type, so bind and unbind can write its package-private fields
 * directly from this package.
 */
public class SmallExperienceListAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // findRequiredView throws when the id is absent from the source view, and the quoted field
    // text goes into that error message. A row layout missing any of these ids therefore fails
    // here rather than leaving a null field for the adapter to hit later.
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv'");
    // castView converts the found view to the field's declared type, so a widget of another type
    // under this id fails at bind time.
    target.iconIv = finder.castView(view, R.id.icon_iv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.dpt_tv, "field 'dptTv'");
    target.dptTv = finder.castView(view, R.id.dpt_tv, "field 'dptTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.top_tv, "field 'topTv'");
    target.topTv = finder.castView(view, R.id.top_tv, "field 'topTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // This id must resolve to a SimpleDraweeView, because the adapter loads the cover image
    // through setImageURI.
    view = finder.findRequiredView(source, R.id.cover_sdv, "field 'coverSdv'");
    target.coverSdv = finder.castView(view, R.id.cover_sdv, "field 'coverSdv'");
    view = finder.findRequiredView(source, R.id.label_tv, "field 'labelTv'");
    target.labelTv = finder.castView(view, R.id.label_tv, "field 'labelTv'");
    view = finder.findRequiredView(source, R.id.like_iv, "field 'likeIv'");
    target.likeIv = finder.castView(view, R.id.like_iv, "field 'likeIv'");
    view = finder.findRequiredView(source, R.id.comment_iv, "field 'commentIv'");
    target.commentIv = finder.castView(view, R.id.comment_iv, "field 'commentIv'");
    view = finder.findRequiredView(source, R.id.like_list_tv, "field 'likeListTv'");
    target.likeListTv = finder.castView(view, R.id.like_list_tv, "field 'likeListTv'");
    view = finder.findRequiredView(source, R.id.comment_tv_1, "field 'commentTv1'");
    target.commentTv1 = finder.castView(view, R.id.comment_tv_1, "field 'commentTv1'");
    view = finder.findRequiredView(source, R.id.comment_tv_2, "field 'commentTv2'");
    target.commentTv2 = finder.castView(view, R.id.comment_tv_2, "field 'commentTv2'");
    view = finder.findRequiredView(source, R.id.comment_tv_3, "field 'commentTv3'");
    target.commentTv3 = finder.castView(view, R.id.comment_tv_3, "field 'commentTv3'");
    view = finder.findRequiredView(source, R.id.comment_tv_4, "field 'commentTv4'");
    target.commentTv4 = finder.castView(view, R.id.comment_tv_4, "field 'commentTv4'");
    view = finder.findRequiredView(source, R.id.comment_tv_5, "field 'commentTv5'");
    target.commentTv5 = finder.castView(view, R.id.comment_tv_5, "field 'commentTv5'");
    view = finder.findRequiredView(source, R.id.more_comment_tv, "field 'moreCommentTv'");
    target.moreCommentTv = finder.castView(view, R.id.more_comment_tv, "field 'moreCommentTv'");
    // The bottom container must be a LinearLayout; the adapter hides or shows this one view for
    // the whole likes and comments block.
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared here, so the holder stops referencing the row's views; a
    // field added to bind needs a matching line here.
    target.iconIv = null;
    target.nameTv = null;
    target.dptTv = null;
    target.timeTv = null;
    target.topTv = null;
    target.titleTv = null;
    target.coverSdv = null;
    target.labelTv = null;
    target.likeIv = null;
    target.commentIv = null;
    target.likeListTv = null;
    target.commentTv1 = null;
    target.commentTv2 = null;
    target.commentTv3 = null;
    target.commentTv4 = null;
    target.commentTv5 = null;
    target.moreCommentTv = null;
    target.bottomLl = null;
  }
}
