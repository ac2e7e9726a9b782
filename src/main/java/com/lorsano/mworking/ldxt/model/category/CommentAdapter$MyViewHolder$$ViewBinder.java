/*
 * Binds the seven view fields of a comment row holder to the row's views, and clears them again.
 * bind looks up each resource id in the source through the finder, then casts the found view to
 * the field's declared type before assigning it. The quoted field name is passed along with each
 * id so that a lookup or cast failure can name the field it was for. unbind nulls the same seven
 * fields, so the holder stops referencing the row's views.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentAdapter$MyViewHolder$$ViewBinder<T extends CommentAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The required lookup is paired with a cast. This means a missing id and a view of the
        // wrong widget type are each reported against the field named in the string.
        view = (View) finder.findRequiredView(source, R.id.iv_adapter_comment_head, "field 'mHeadImageView'");
        target.mHeadImageView = (SimpleDraweeView) finder.castView(view, R.id.iv_adapter_comment_head, "field 'mHeadImageView'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_comment_name, "field 'nameTextView'");
        target.nameTextView = (TextView) finder.castView(view, R.id.tv_adapter_comment_name, "field 'nameTextView'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_comment_content, "field 'contentTextView'");
        target.contentTextView = (TextView) finder.castView(view, R.id.tv_adapter_comment_content, "field 'contentTextView'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_comment_date, "field 'dateTextView'");
        target.dateTextView = (TextView) finder.castView(view, R.id.tv_adapter_comment_date, "field 'dateTextView'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_comment_floor, "field 'floorNumTextView'");
        target.floorNumTextView = (TextView) finder.castView(view, R.id.tv_adapter_comment_floor, "field 'floorNumTextView'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_comment_reply, "field 'replyTextView'");
        target.replyTextView = (TextView) finder.castView(view, R.id.tv_adapter_comment_reply, "field 'replyTextView'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_comment_delete, "field 'deleteTextView'");
        target.deleteTextView = (TextView) finder.castView(view, R.id.tv_adapter_comment_delete, "field 'deleteTextView'");
    }

    /**
     * Clears exactly the fields that bind set, and nothing else, such as the holder's parentView.
     */
    @Override
    public void unbind(T target) {
        target.mHeadImageView = null;
        target.nameTextView = null;
        target.contentTextView = null;
        target.dateTextView = null;
        target.floorNumTextView = null;
        target.replyTextView = null;
        target.deleteTextView = null;
    }
}
