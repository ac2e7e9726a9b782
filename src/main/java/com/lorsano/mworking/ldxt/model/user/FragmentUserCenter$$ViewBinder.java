/*
 * Binds the user center fragment's view fields and click handling to an inflated layout. bind
 * looks up each id through the finder and stores the view in the target's field with the same
 * role, casting it where the field has a narrower type. For thirteen of the ids it also attaches a
 * debouncing listener that passes the clicked view to target.onViewClicked, which then switches on
 * the view id. unbind clears the nineteen stored fields so the fragment no longer holds the views,
 * but the listeners stay attached to the views themselves.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

/**
 * Writes the target's fields directly. This works because those fields are package-private and
 * this class is in the same package; making them private would break binding.
 */
public class FragmentUserCenter$$ViewBinder<T extends FragmentUserCenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes the description when the id is
        // absent. So every id looked up here must exist in the inflated layout, and the string
        // names both the field and the method to make that error readable.
        view = finder.findRequiredView(source, R.id.inaugural_hours, "field 'mInauguralHours' and method 'onViewClicked'");
        target.mInauguralHours = view;
        // The debouncing listener drops a click that arrives before the re-enable it posts after
        // the previous click has run. A quick double tap therefore reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.my_web, "field 'mMyWebView' and method 'onViewClicked'");
        target.mMyWebView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.my_study, "field 'mMyStudyView' and method 'onViewClicked'");
        target.mMyStudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.my_exam, "field 'mMyExam' and method 'onViewClicked'");
        target.mMyExam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.my_colleague, "field 'mMyColleague' and method 'onViewClicked'");
        target.mMyColleague = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.my_credit, "field 'mMyCredit' and method 'onViewClicked'");
        target.mMyCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // The first eight rows are stored as plain View with no cast because their fields are
        // declared as View.
        view = finder.findRequiredView(source, R.id.my_kaoqin, "field 'myKaoqin' and method 'onViewClicked'");
        target.myKaoqin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.my_download, "field 'myDownload' and method 'onViewClicked'");
        target.myDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.head_sdv, "field 'mHeadImageView'");
        // castView converts the view to the field's declared type, here SimpleDraweeView. A layout
        // element of another type fails with this description instead of a bare cast error.
        target.mHeadImageView = finder.castView(view, R.id.head_sdv, "field 'mHeadImageView'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.name_text, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.dpt_text, "field 'mUserDpt'");
        target.mUserDpt = finder.castView(view, R.id.dpt_text, "field 'mUserDpt'");
        view = finder.findRequiredView(source, R.id.sign_text, "field 'signText'");
        target.signText = finder.castView(view, R.id.sign_text, "field 'signText'");
        // honor is both cast to LinearLayout and given a click listener. The same happens for
        // my_store, yinxiang and user_center_ll below.
        view = finder.findRequiredView(source, R.id.honor, "field 'honor' and method 'onViewClicked'");
        target.honor = finder.castView(view, R.id.honor, "field 'honor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.my_store, "field 'mMyStore' and method 'onViewClicked'");
        target.mMyStore = finder.castView(view, R.id.my_store, "field 'mMyStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.yinxiang, "field 'yinxiang' and method 'onViewClicked'");
        target.yinxiang = finder.castView(view, R.id.yinxiang, "field 'yinxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.credit_num_text, "field 'mCreditNumText'");
        target.mCreditNumText = finder.castView(view, R.id.credit_num_text, "field 'mCreditNumText'");
        view = finder.findRequiredView(source, R.id.user_center_ll, "field 'userCenterLl' and method 'onViewClicked'");
        target.userCenterLl = finder.castView(view, R.id.user_center_ll, "field 'userCenterLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // The two divider lines get no listener. They are stored only so the fragment can show or
        // hide them together with the credit row.
        view = finder.findRequiredView(source, R.id.my_credit_top_line, "field 'myCreditTopLine'");
        target.myCreditTopLine = view;
        view = finder.findRequiredView(source, R.id.my_credit_bottom_line, "field 'myCreditBottomLine'");
        target.myCreditBottomLine = view;
        // setting has no field, only a listener. That is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }

    /**
     * Called through ButterKnife.unbind in the fragment's onDestroyView. After this, mUserName is
     * null, which the fragment checks before applying a late network response.
     */
    @Override
    public void unbind(T target) {
        target.mInauguralHours = null;
        target.mMyWebView = null;
        target.mMyStudyView = null;
        target.mMyExam = null;
        target.mMyColleague = null;
        target.mMyCredit = null;
        target.myKaoqin = null;
        target.myDownload = null;
        target.mHeadImageView = null;
        target.mUserName = null;
        target.mUserDpt = null;
        target.signText = null;
        target.honor = null;
        target.mMyStore = null;
        target.yinxiang = null;
        target.mCreditNumText = null;
        target.userCenterLl = null;
        target.myCreditTopLine = null;
        target.myCreditBottomLine = null;
    }
}
