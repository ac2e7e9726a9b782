/*
 * Attaches the template screen's four layout views to the activity's fields and sends taps on the
 * back icon and the start row to the activity's onViewClicked. unbind sets the same four fields
 * back to null. bind runs inside the activity's ButterKnife.bind call, before initData uses
 * titleTv or templateRv.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceTemplateActivity$$ViewBinder<T extends SmallExperienceTemplateActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
		target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
		// The list gets no listener here. The activity sets its layout manager and adapter in
		// initData.
		view = finder.findRequiredView(source, R.id.template_rv, "field 'templateRv'");
		target.templateRv = finder.castView(view, R.id.template_rv, "field 'templateRv'");
		// The start row is the entry point of the permission check and the request for recording
		// settings.
		view = finder.findRequiredView(source, R.id.start_rl, "field 'startRl' and method 'onViewClicked'");
		target.startRl = finder.castView(view, R.id.start_rl, "field 'startRl'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Every field that bind sets is cleared here, including the two that have no click
		// listener.
		target.backIv = null;
		target.titleTv = null;
		target.templateRv = null;
		target.startRl = null;
	}
}
