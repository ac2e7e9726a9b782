/*
 * Looks up each row view of HonorRangeAdapter.TopicViewHolder by its id in the inflated item
 * layout and stores it in the matching holder field. bind fills the fields and unbind sets them
 * back to null.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HonorRangeAdapter$TopicViewHolder$$ViewBinder<T extends HonorRangeAdapter.TopicViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in a fixed pattern for each of the five ids: find the view in source, then cast it to the
   * field's declared type. findRequiredView fails the whole bind if the layout lacks one of these
   * ids, so the row layout must contain all five.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_text_view, "field 'rankTextView'");
    target.rankTextView = finder.castView(view, R.id.rank_text_view, "field 'rankTextView'");
    view = finder.findRequiredView(source, R.id.rank_image_view, "field 'rankImageView'");
    target.rankImageView = finder.castView(view, R.id.rank_image_view, "field 'rankImageView'");
    view = finder.findRequiredView(source, R.id.head_image_view, "field 'headImageView'");
    target.headImageView = finder.castView(view, R.id.head_image_view, "field 'headImageView'");
    view = finder.findRequiredView(source, R.id.name_text_view, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name_text_view, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
  }

  /**
   * Drops the holder's references to its row views so they can be collected once the holder is no
   * longer used.
   */
  @Override public void unbind(T target) {
    target.rankTextView = null;
    target.rankImageView = null;
    target.headImageView = null;
    target.nameTextView = null;
    target.count = null;
  }
}
