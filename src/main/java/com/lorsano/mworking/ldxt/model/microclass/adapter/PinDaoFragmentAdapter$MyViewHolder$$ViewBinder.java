/*
 * Fills the three view fields of PinDaoFragmentAdapter.MyViewHolder from a source view and clears
 * them again. bind looks up each id through the ButterKnife finder, which requires the view to
 * exist, and casts it to the field's type. unbind nulls the same three fields so the holder no
 * longer references the views.
 */
package com.lorsano.mworking.ldxt.model.microclass.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.FlowLayout;

public class PinDaoFragmentAdapter$MyViewHolder$$ViewBinder<T extends PinDaoFragmentAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the finder's description of the target, used in its error
        // message when the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.con, "field 'con'");
        target.con = finder.castView(view, R.id.con, "field 'con'");
        view = finder.findRequiredView(source, R.id.header_text, "field 'headerText'");
        target.headerText = finder.castView(view, R.id.header_text, "field 'headerText'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
    }

    @Override
    public void unbind(T target) {
        target.con = null;
        target.headerText = null;
        target.list = null;
    }
}
