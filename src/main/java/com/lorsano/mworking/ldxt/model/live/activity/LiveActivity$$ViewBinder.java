/*
 * Wires a LiveActivity to its content view. bind finds 17 required views by id, casts those
 * declared with specific types, and stores them in the activity's fields. It also attaches click
 * listeners to the three title containers, and each listener forwards to onViewClicked. unbind
 * sets the same 17 fields back to null.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

import library.widget.RippleView;

public class LiveActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.live.activity.LiveActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses the description string in its error message, so a missing or wrongly typed
   * view names the field it was meant for.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is absent from the layout, so every one of these
    // views must exist in activity_live.
    view = finder.findRequiredView(source, R.id.left_back_rp, "field 'leftBackRp'");
    target.leftBackRp = finder.castView(view, R.id.left_back_rp, "field 'leftBackRp'");
    view = finder.findRequiredView(source, R.id.right_search_rp, "field 'rightSearchRp'");
    target.rightSearchRp = finder.castView(view, R.id.right_search_rp, "field 'rightSearchRp'");
    view = finder.findRequiredView(source, R.id.right_collection_rp, "field 'rightCollectionRp'");
    target.rightCollectionRp = finder.castView(view, R.id.right_collection_rp, "field 'rightCollectionRp'"
        );
    view = finder.findRequiredView(source, R.id.right_start_rp, "field 'rightStartRp'");
    target.rightStartRp = finder.castView(view, R.id.right_start_rp, "field 'rightStartRp'");
    // castView checks that the view is a ViewPager before assigning it to mViewPager.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title_image1, "field 'titleImage1'");
    target.titleImage1 = finder.castView(view, R.id.title_image1, "field 'titleImage1'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    // The description also names onViewClicked because this container is both stored in a field
    // and given a click handler.
    view = finder.findRequiredView(source, R.id.title_rl1, "field 'titleRl1' and method 'onViewClicked'");
    target.titleRl1 = finder.castView(view, R.id.title_rl1, "field 'titleRl1'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, then calls doClick, which passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_image2, "field 'titleImage2'");
    target.titleImage2 = finder.castView(view, R.id.title_image2, "field 'titleImage2'");
    view = finder.findRequiredView(source, R.id.title_text2, "field 'titleText2'");
    target.titleText2 = finder.castView(view, R.id.title_text2, "field 'titleText2'");
    view = finder.findRequiredView(source, R.id.title_rl2, "field 'titleRl2' and method 'onViewClicked'");
    target.titleRl2 = finder.castView(view, R.id.title_rl2, "field 'titleRl2'");
    // Forwards clicks on the second title container to the same onViewClicked, which tells the
    // three apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_image3, "field 'titleImage3'");
    target.titleImage3 = finder.castView(view, R.id.title_image3, "field 'titleImage3'");
    view = finder.findRequiredView(source, R.id.title_text3, "field 'titleText3'");
    target.titleText3 = finder.castView(view, R.id.title_text3, "field 'titleText3'");
    view = finder.findRequiredView(source, R.id.title_rl3, "field 'titleRl3' and method 'onViewClicked'");
    target.titleRl3 = finder.castView(view, R.id.title_rl3, "field 'titleRl3'");
    // Third title container, handled the same way as the first two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom lines are stored as plain Views, so no cast is done for them.
    view = finder.findRequiredView(source, R.id.bottom_line1, "field 'bottomLine1'");
    target.bottomLine1 = view;
    view = finder.findRequiredView(source, R.id.bottom_line2, "field 'bottomLine2'");
    target.bottomLine2 = view;
    view = finder.findRequiredView(source, R.id.bottom_line3, "field 'bottomLine3'");
    target.bottomLine3 = view;
  }

  /**
   * After this, every bound field is null, so code that touches these views must not run once
   * unbind has been called.
   */
  @Override
  public void unbind(T target) {
    target.leftBackRp = null;
    target.rightSearchRp = null;
    target.rightCollectionRp = null;
    target.rightStartRp = null;
    target.mViewPager = null;
    target.titleImage1 = null;
    target.titleText1 = null;
    target.titleRl1 = null;
    target.titleImage2 = null;
    target.titleText2 = null;
    target.titleRl2 = null;
    target.titleImage3 = null;
    target.titleText3 = null;
    target.titleRl3 = null;
    target.bottomLine1 = null;
    target.bottomLine2 = null;
    target.bottomLine3 = null;
  }
}
