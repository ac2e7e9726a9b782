/*
 * Binds four views of a TrainDirFragment by resource id and clears them again. bind finds each
 * required view in the source, casts it to the type of the matching field and assigns it, and
 * unbind sets the same four fields back to null.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class TrainDirFragment$$ViewBinder<T extends TrainDirFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given field description when the id is absent from the
     * source, so the layout must contain all four ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dir_rv, "field 'dirRv'");
        target.dirRv = finder.castView(view, R.id.dir_rv, "field 'dirRv'");
        view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultView'");
        target.noneResultView = finder.castView(view, R.id.none_result_rl, "field 'noneResultView'");
        view = finder.findRequiredView(source, R.id.content_lv, "field 'contentLv'");
        target.contentLv = finder.castView(view, R.id.content_lv, "field 'contentLv'");
        view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    }

    /**
     * After unbind the fields are null, so the fragment's async callbacks that check them for null
     * skip their view updates.
     */
    @Override public void unbind(T target) {
        target.dirRv = null;
        target.noneResultView = null;
        target.contentLv = null;
        target.ptrClassicFrameLayout = null;
    }
}
