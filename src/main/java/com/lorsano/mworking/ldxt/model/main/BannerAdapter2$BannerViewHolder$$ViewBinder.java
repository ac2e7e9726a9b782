package com.lorsano.mworking.ldxt.model.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fills the holder's image and title fields. Both ids are required, and a missing one fails during
 * bind naming the field.
 */
public class BannerAdapter2$BannerViewHolder$$ViewBinder<T extends BannerAdapter2.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_image, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.banner_image, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.banner_txt, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.banner_txt, "field 'tvTitle'");
  }

  /**
   * Nulls both holder fields.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvTitle = null;
  }
}
