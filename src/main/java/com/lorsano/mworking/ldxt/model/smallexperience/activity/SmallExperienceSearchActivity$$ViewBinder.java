/*
 * Attaches the search screen's seven layout views to the activity's package-visible fields and
 * sends taps on the back icon and the right-hand title text to the activity's onViewClicked.
 * ButterKnife.bind(this) in the activity's onCreate runs bind, so the fields are null until that
 * call returns. unbind sets the same seven fields back to null.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SmallExperienceSearchActivity$$ViewBinder<T extends SmallExperienceSearchActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the layout has no view with this id. The description string
		// names the field and the method so that the failure message points at what was expected.
		view = finder.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
		target.titleLeftIv = finder.castView(view, R.id.title_left_iv, "field 'titleLeftIv'");
		// DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked, so
		// one burst of taps starts one action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// No listener is attached to the edit box. Its text is read only when the right title view
		// is tapped.
		view = finder.findRequiredView(source, R.id.title_search_edit, "field 'titleSearchEdit'");
		target.titleSearchEdit = finder.castView(view, R.id.title_search_edit, "field 'titleSearchEdit'");
		view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
		target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The result list, the empty-result view, the count text and the content container are the
		// views toggleView and the search callbacks write to.
		view = finder.findRequiredView(source, R.id.content_xrv, "field 'contentXrv'");
		target.contentXrv = finder.castView(view, R.id.content_xrv, "field 'contentXrv'");
		view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultView'");
		target.noneResultView = finder.castView(view, R.id.none_result_rl, "field 'noneResultView'");
		view = finder.findRequiredView(source, R.id.search_num_text, "field 'searchNumText'");
		target.searchNumText = finder.castView(view, R.id.search_num_text, "field 'searchNumText'");
		view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
		target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
	}

	@Override
	public void unbind(T target) {
		// After unbind the activity's view fields are null, which is why the activity's completion
		// callbacks test contentXrv for null before calling it.
		target.titleLeftIv = null;
		target.titleSearchEdit = null;
		target.titleRightTv = null;
		target.contentXrv = null;
		target.noneResultView = null;
		target.searchNumText = null;
		target.contentLl = null;
	}
}
