/*
 * Binds FragmentPDF's eight view fields to their views in a source layout through the ButterKnife
 * finder, and unbind clears the same eight fields again.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class FragmentPDF$$ViewBinder<T extends FragmentPDF> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error the finder reports when no view with this
        // id exists, so a layout missing any of these ids fails during binding rather than leaving
        // a null field.
        view = finder.findRequiredView(source, R.id.container, "field 'container2'");
        // castView converts the found view to the declared type of the field it is assigned to.
        target.container2 = finder.castView(view, R.id.container, "field 'container2'");
        view = finder.findRequiredView(source, R.id.doc_full_screen_text, "field 'mDocFullScreenText'");
        target.mDocFullScreenText = finder.castView(view, R.id.doc_full_screen_text, "field 'mDocFullScreenText'");
        view = finder.findRequiredView(source, R.id.page_num, "field 'page_num'");
        target.page_num = finder.castView(view, R.id.page_num, "field 'page_num'");
        view = finder.findRequiredView(source, R.id.page_ll, "field 'page_ll'");
        target.page_ll = finder.castView(view, R.id.page_ll, "field 'page_ll'");
        view = finder.findRequiredView(source, R.id.page_pb, "field 'page_pb'");
        target.page_pb = finder.castView(view, R.id.page_pb, "field 'page_pb'");
        view = finder.findRequiredView(source, R.id.loading_iv, "field 'loadingIv'");
        target.loadingIv = finder.castView(view, R.id.loading_iv, "field 'loadingIv'");
        view = finder.findRequiredView(source, R.id.loading_tv, "field 'loadingTv'");
        target.loadingTv = finder.castView(view, R.id.loading_tv, "field 'loadingTv'");
        view = finder.findRequiredView(source, R.id.loading_rl, "field 'loadingRl'");
        target.loadingRl = finder.castView(view, R.id.loading_rl, "field 'loadingRl'");
    }

    @Override
    public void unbind(T target) {
        target.container2 = null;
        target.mDocFullScreenText = null;
        target.page_num = null;
        target.page_ll = null;
        target.page_pb = null;
        target.loadingIv = null;
        target.loadingTv = null;
        target.loadingRl = null;
    }
}
