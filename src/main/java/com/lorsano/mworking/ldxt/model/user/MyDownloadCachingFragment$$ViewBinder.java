/*
 * Binds the fragment's seven view fields from its layout by id and routes clicks on the status row
 * to the fragment's onViewClicked. unbind sets the same seven fields back to null. bind must run
 * before the fragment touches any bound view. Each lookup uses findRequiredView, so a missing id
 * stops binding with an error instead of leaving a field null.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class MyDownloadCachingFragment$$ViewBinder<T extends MyDownloadCachingFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text passed with each id only names the target in the error raised when the
        // view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.none_result_ll, "field 'noneResultLl'");
        target.noneResultLl = finder.castView(view, R.id.none_result_ll, "field 'noneResultLl'");
        view = finder.findRequiredView(source, R.id.space_tv, "field 'spaceTv'");
        target.spaceTv = finder.castView(view, R.id.space_tv, "field 'spaceTv'");
        view = finder.findRequiredView(source, R.id.status_iv, "field 'statusIv'");
        target.statusIv = finder.castView(view, R.id.status_iv, "field 'statusIv'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.status_rl, "field 'statusRl' and method 'onViewClicked'");
        target.statusRl = finder.castView(view, R.id.status_rl, "field 'statusRl'");
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
        // double tap on the status row does not start or pause downloads twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.download_show_rl, "field 'downloadShowRl'");
        target.downloadShowRl = finder.castView(view, R.id.download_show_rl, "field 'downloadShowRl'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the destroyed view hierarchy be collected while the
        // fragment instance itself stays alive.
        target.mListView = null;
        target.noneResultLl = null;
        target.spaceTv = null;
        target.statusIv = null;
        target.statusTv = null;
        target.statusRl = null;
        target.downloadShowRl = null;
    }
}
