/*
 * Checks where the splash screen sends the user, depending on SPHelper's first-new-version flag
 * and whether a user is stored. startedBySplash lets the splash run two seconds of main-looper
 * time, asserts it finished and returns the intent it started.
 */
package com.lorsano.mworking.ldxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lorsano.mworking.ldxt.model.login.Logins;
import com.lorsano.mworking.ldxt.model.login.Splashs;
import com.lorsano.mworking.ldxt.model.main.MainTabs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import mvp.model.database.SPHelper;

/** The start: Splashs routes to Logins or, with a stored user, to the main tabs. */
public class StartTest extends AppTest {

    private Intent startedBySplash() {
        Splashs splash = Robolectric.buildActivity(Splashs.class).setup().get();
        // Advances the main looper's clock by two seconds, running anything the splash posted with
        // a delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartOpensLoginsEvenWithAStoredUser() {
        signIn();
        assertEquals(Logins.class.getName(), startedBySplash().getComponent().getClassName());
        // The first start also drops the stored user, so getUserInfo reads null afterwards.
        assertEquals(null, SPHelper.getUserInfo());
    }

    @Test
    public void storedUserOpensMainTabsWithFourTabs() {
        // Clearing the flag is what lets the stored user decide the route.
        SPHelper.setIsFirstNewVersion(false);
        signIn();
        Intent next = startedBySplash();
        assertEquals(MainTabs.class.getName(), next.getComponent().getClassName());
        MainTabs tabs = Robolectric.buildActivity(MainTabs.class, next).setup().get();
        waitFor(() -> true);
        assertEquals(4, ((ViewPager) tabs.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void noStoredUserOpensLogins() {
        SPHelper.setIsFirstNewVersion(false);
        assertEquals(Logins.class.getName(), startedBySplash().getComponent().getClassName());
    }
}
