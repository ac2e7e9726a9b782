/*
 * Helpers shared by the small-experience tests, on top of AppTest's signIn, waitFor, showsText and
 * app. Robolectric starts no activity by itself: a tap records the Intent the screen started,
 * follow builds the expected activity from it, and giveBack returns a finished screen's result to
 * its caller. click and both clickText overloads drain the main looper after each tap, so anything
 * the tap posted has run before the test goes on. reads and root look for text inside a row or a
 * window.
 */
package com.lorsano.mworking.ldxt.smallexperience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Small-experience screens, each opened with the Intent its caller builds. */
public abstract class SmallExperienceTestBase extends AppTest {

    /** Signs in and opens the feed as the apps tab does. */
    protected SmallExperienceActivity openFeed() {
        signIn();
        SmallExperienceActivity feed = Robolectric.buildActivity(SmallExperienceActivity.class,
                new Intent(app, SmallExperienceActivity.class)).setup().get();
        // The feed is loaded once this text shows; callers rely on its rows and dots being set.
        waitFor(() -> showsText(root(feed), "客户拜访心得"));
        return feed;
    }

    /** Waits as AppTest.waitFor does, letting the main looper's clock run on meanwhile. */
    protected static void waitTimed(BooleanSupplier condition) {
        waitFor(() -> {
            // Each check first moves the main looper's clock on by 100 ms, so work posted with a
            // delay comes due; ten checks advance it one second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** A tap, after which the main looper runs what it posted (ButterKnife takes clicks again then). */
    protected static void click(View view) {
        view.performClick();
        // Drains tasks due now; delayed ones wait for idleFor, as waitTimed uses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that reads text in a dialog, such as an action sheet's item. */
    protected static void clickText(Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    protected static void clickText(Activity screen, String text) {
        clickText(root(screen), text);
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText finds every visible TextView whose text contains the given text,
        // ignoring case. The loop therefore keeps only an exact match, and the first one found is
        // tapped.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                click(view);
                return;
            }
        }
        // Fails the test when no view carries exactly this text.
        throw new AssertionError("no " + text);
    }

    /** Whether a visible text in the view, attached or not (a list row), contains text. */
    protected static boolean reads(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // A match is by containment, ignoring case, and works on a row that belongs to no window.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The screen that from started last, as its Intent builds it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Screens started for a result sit in a different queue from plain starts, so the code
        // peeks first to pop the right one. Each call takes that Intent off its queue, so every
        // follow needs a start of its own.
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        Intent intent = next != null ? shadowOf(from).getNextStartedActivityForResult().intent
                : shadowOf(from).getNextStartedActivity();
        // Fails at once when the screen started is not of the expected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen loads as it
        // would on a device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    protected static void giveBack(Activity to, Activity finished) {
        // The finished screen's own Intent, which follow built it from, serves as the request the
        // starting screen is matched against.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
