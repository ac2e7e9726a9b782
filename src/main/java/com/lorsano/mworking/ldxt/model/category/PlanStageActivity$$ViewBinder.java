/*
 * Binds PlanStageActivity's view fields to the views in the layout source and sets up click
 * handling, then clears those fields on unbind. bind looks up each id through the Finder and casts
 * the view into the matching field of the target. For the four icons and the status text it also
 * installs a click listener, and all five listeners forward to the same onViewClicked, which tells
 * them apart by view id. unbind nulls every field that bind set, so the two methods must always
 * cover the same set of fields.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import com.lorsano.mworking.ldxt.R;

public class PlanStageActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.category.PlanStageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect_iv, "field 'collectIv' and method 'onViewClicked'");
    target.collectIv = finder.castView(view, R.id.collect_iv, "field 'collectIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_iv, "field 'commentIv' and method 'onViewClicked'");
    target.commentIv = finder.castView(view, R.id.comment_iv, "field 'commentIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = finder.castView(view, R.id.delete_iv, "field 'deleteIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The title, info, description, progress, gallery and indicator views are bound to fields only
    // and get no click handling.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.progress_tv, "field 'progressTv'");
    target.progressTv = finder.castView(view, R.id.progress_tv, "field 'progressTv'");
    view = finder.findRequiredView(source, R.id.card_gallery_srv, "field 'mCardGallerySrv'");
    target.mCardGallerySrv = finder.castView(view, R.id.card_gallery_srv, "field 'mCardGallerySrv'");
    view = finder.findRequiredView(source, R.id.banner_indicator, "field 'mBannerIndicator'");
    target.mBannerIndicator = finder.castView(view, R.id.banner_indicator, "field 'mBannerIndicator'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv' and method 'onViewClicked'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field means the target no longer holds view references once it is
    // unbound.
    target.closeIv = null;
    target.collectIv = null;
    target.commentIv = null;
    target.deleteIv = null;
    target.titleTv = null;
    target.infoTv = null;
    target.descTv = null;
    target.progressTv = null;
    target.mCardGallerySrv = null;
    target.mBannerIndicator = null;
    target.statusTv = null;
  }
}
