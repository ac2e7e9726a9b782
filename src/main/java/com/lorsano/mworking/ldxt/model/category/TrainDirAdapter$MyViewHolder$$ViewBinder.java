/*
 * Connects a TrainDirAdapter.MyViewHolder to its row views: bind finds each view by id and casts
 * it into the matching field, and unbind clears those fields.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class TrainDirAdapter$MyViewHolder$$ViewBinder<T extends TrainDirAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is required, so a row layout lacking iv, tv or count_tv makes binding fail
		// rather than leave a field null.
		View iv = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
		target.iv = (ImageView) finder.castView(iv, R.id.iv, "field 'iv'");
		View tv = (View) finder.findRequiredView(source, R.id.tv, "field 'tv'");
		target.tv = (TextView) finder.castView(tv, R.id.tv, "field 'tv'");
		View count_tv = (View) finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'");
		target.count_tv = (TextView) finder.castView(count_tv, R.id.count_tv, "field 'count_tv'");
	}

	@Override
	public void unbind(T target) {
		target.iv = null;
		target.tv = null;
		target.count_tv = null;
	}
}
