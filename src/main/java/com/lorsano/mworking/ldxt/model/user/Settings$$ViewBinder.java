/*
 * Connects the settings screen's layout to the Settings activity: bind looks up each required view
 * by id, stores it in the matching package-visible field, and attaches click listeners that call
 * the activity's handler methods. unbind clears the same 17 fields so the activity no longer holds
 * the views. bind must run after the activity's content view is set, since every lookup is
 * required and fails on a missing id. The layout0 row and the three switches get no click binding
 * here; Settings wires those itself in onCreate after binding.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

/**
 * Typed on T extends Settings so the same binder also serves subclasses of the settings activity,
 * writing into the inherited fields.
 */
public class Settings$$ViewBinder<T extends Settings> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent, using the quoted description in its message;
     * castView then casts the view to the field's declared type and fails on a mismatch. One local
     * view is reused for every lookup in turn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.version_text_view, "field 'mVersionTextView'");
        target.mVersionTextView = finder.castView(view, R.id.version_text_view, "field 'mVersionTextView'");
        view = finder.findRequiredView(source, R.id.app, "field 'app'");
        target.app = finder.castView(view, R.id.app, "field 'app'");
        view = finder.findRequiredView(source, R.id.bind_check_box, "field 'mBindCheckBox'");
        target.mBindCheckBox = finder.castView(view, R.id.bind_check_box, "field 'mBindCheckBox'");
        view = finder.findRequiredView(source, R.id.push_check_box, "field 'mPushCheckBox'");
        target.mPushCheckBox = finder.castView(view, R.id.push_check_box, "field 'mPushCheckBox'");
        view = finder.findRequiredView(source, R.id.save_check_box, "field 'mSaveCheckBox'");
        target.mSaveCheckBox = finder.castView(view, R.id.save_check_box, "field 'mSaveCheckBox'");
        view = finder.findRequiredView(source, R.id.tv_push, "field 'tvPush'");
        target.tvPush = finder.castView(view, R.id.tv_push, "field 'tvPush'");
        view = finder.findRequiredView(source, R.id.tv_liuliang, "field 'tvLiuLiang'");
        target.tvLiuLiang = finder.castView(view, R.id.tv_liuliang, "field 'tvLiuLiang'");
        view = finder.findRequiredView(source, R.id.layout0, "field 'layout0'");
        target.layout0 = finder.castView(view, R.id.layout0, "field 'layout0'");
        // For rows that have both a field and a handler, the view is stored first and then given a
        // listener, so the field and the clickable view are the same object.
        view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'push'");
        target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
        // DebouncingOnClickListener drops a click that arrives right after another handled one, so
        // a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.push();
            }
        });
        view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'save'");
        target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.save();
            }
        });
        view = finder.findRequiredView(source, R.id.qa_layout, "field 'qaLayout' and method 'qa'");
        target.qaLayout = finder.castView(view, R.id.qa_layout, "field 'qaLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.qa();
            }
        });
        view = finder.findRequiredView(source, R.id.contact_layout, "field 'contactLayout' and method 'contactUs'");
        target.contactLayout = finder.castView(view, R.id.contact_layout, "field 'contactLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.contactUs();
            }
        });
        view = finder.findRequiredView(source, R.id.fankui_layout, "field 'fankuiLayout' and method 'fankui'");
        target.fankuiLayout = finder.castView(view, R.id.fankui_layout, "field 'fankuiLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.fankui();
            }
        });
        view = finder.findRequiredView(source, R.id.check_update_layout, "field 'checkUpdateLayout' and method 'checkUpdate'");
        target.checkUpdateLayout = finder.castView(view, R.id.check_update_layout, "field 'checkUpdateLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.checkUpdate();
            }
        });
        view = finder.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'clearCache'");
        target.clearCacheLayout = finder.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clearCache();
            }
        });
        // app_layout and tv_change_language are declared as plain View, so the found view is
        // assigned with no cast.
        view = finder.findRequiredView(source, R.id.app_layout, "field 'app_layout'");
        target.app_layout = view;
        view = finder.findRequiredView(source, R.id.tv_change_language, "field 'tv_change_language' and method 'changeLanguage'");
        target.tv_change_language = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeLanguage();
            }
        });
    }

    /**
     * Nulls all 17 fields that bind set. The click listeners stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.mVersionTextView = null;
        target.app = null;
        target.mBindCheckBox = null;
        target.mPushCheckBox = null;
        target.mSaveCheckBox = null;
        target.tvPush = null;
        target.tvLiuLiang = null;
        target.layout0 = null;
        target.layout1 = null;
        target.layout2 = null;
        target.qaLayout = null;
        target.contactLayout = null;
        target.fankuiLayout = null;
        target.checkUpdateLayout = null;
        target.clearCacheLayout = null;
        target.app_layout = null;
        target.tv_change_language = null;
    }
}
