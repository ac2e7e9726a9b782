/*
 * Shared helpers for the training and plan tests, built on Robolectric's activity controllers and
 * shadows. fromApps is the usual entry. It signs in, builds MainTabs, waits for the server's
 * configuration, moves to the apps page and taps the grid entry of the given name, returning the
 * intent that tap started. start then turns such an intent into a running activity, while row,
 * texts and page reach into lists and fragments so assertions can read what a user would see.
 */
package com.lorsano.mworking.ldxt.category;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.main.MainTabs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mvp.model.bean.home.MainIcon;
import mvp.model.database.SPHelper;

/** Base of the training and plan tests: a user signs in and starts from the apps tab. */
abstract class CategoryTestBase extends AppTest {

    /** Signs in, opens the main tabs at the apps tab and taps the entry of that name; returns what it starts. */
    protected Intent fromApps(String name) {
        return fromApps(name, ACCOUNT);
    }

    protected Intent fromApps(String name, String account) {
        signIn(account);
        MainTabs host = Robolectric.buildActivity(MainTabs.class).setup().get();
        waitFor(SPHelper::getTrainDir); // the server's configuration has come
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> true);
        GridView grid = host.findViewById(R.id.apps_grid);
        // Every entry with the name is tapped, with no break; when none matches, nothing starts
        // and the returned intent is null.
        for (int i = 0; i < grid.getCount(); i++) {
            if (name.equals(((MainIcon) grid.getItemAtPosition(i)).getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        return shadowOf(host).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component and T from the caller's variable, so a
            // mismatch fails with a ClassCastException at the assignment; setup runs the activity
            // through create, start and resume until visible.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapping in AssertionError fails the test without putting a checked exception on
            // every caller.
            throw new AssertionError(e);
        }
    }

    /** Taps the view and lets the main thread run, as between two taps of a user. */
    protected static void click(View v) {
        v.performClick();
        // idle runs what is already due on the main looper, not tasks posted with a later delay.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the dialog that shows the view of that id, and returns it. */
    protected static Dialog dialogWith(int id) {
        // All three conditions must hold at once, so a closed or unrelated earlier dialog is not
        // taken.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The view of a list row, laid out as if scrolled to. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A RecyclerView binds rows only during layout, so the list is measured and laid out at a
        // fixed 1080 by 1920 before the holder for the scrolled-to position is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of every TextView in the tree, shown or not, one a line. */
    protected static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            // Each TextView adds its text and a line break, empty or not, so a title followed by
            // an empty TextView reads as the title and two line breaks.
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The texts of a list's row. */
    protected static String texts(Adapter adapter, int position) {
        // A null convertView makes the adapter build a fresh row; the FrameLayout serves only as
        // the parent the adapter is given.
        return texts(adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication())));
    }

    /** The view of the screen's fragment of that class. */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Fragments not on screen count too, and the first of the class wins; the returned view is
        // null if that fragment has no view yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
