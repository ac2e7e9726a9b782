/*
 * Attaches the view with id message_listView to the target's messageListView field on bind,
 * failing if the view is missing and casting it to ListView, then clears the field on unbind.
 */
package com.lorsano.mworking.ldxt.model.live.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class LiveChatFragment$$ViewBinder<T extends LiveChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_listView, "field 'messageListView'");
    target.messageListView = finder.castView(view, R.id.message_listView, "field 'messageListView'");
  }

  @Override
  public void unbind(T target) {
    target.messageListView = null;
  }
}
