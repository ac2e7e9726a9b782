/*
 * Checks the intro pager that Logins opens: Logins finishes itself when it starts Guides, and
 * Guides finishes and starts Logins whichever way it ends. The tests page forward with next until
 * done shows, page back with the back key, tap skip, and jump past the last page.
 * assertEndsInLogins is the shared exit check: Guides is finishing and its next started Intent
 * targets Logins.
 */
package com.lorsano.mworking.ldxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.login.Guides;
import com.lorsano.mworking.ldxt.model.login.Logins;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The intro, reached from Logins: its pages lead to done, and every way out ends in Logins. */
public class GuidesTest extends AppTest {

    private Guides open() {
        Logins logins = Robolectric.buildActivity(Logins.class, Logins.getIntent(app)).setup().get();
        logins.findViewById(R.id.login_guide).performClick();
        assertTrue(logins.isFinishing());
        return Robolectric.buildActivity(Guides.class, shadowOf(logins).getNextStartedActivity()).setup().get();
    }

    private static void assertEndsInLogins(Guides guides) {
        assertTrue(guides.isFinishing());
        assertEquals(Logins.class.getName(), shadowOf(guides).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextLeadsToDoneWhichOpensLogins() {
        Guides guides = open();
        ViewPager pager = (ViewPager) guides.findViewById(R.id.pager);
        // Three taps of next move the pager from page 0 to page 3, and done is hidden before each
        // tap, so it shows only on page 3, where next is hidden instead.
        for (int i = 0; i < 3; i++) {
            assertFalse(guides.findViewById(R.id.done).isShown());
            guides.findViewById(R.id.next).performClick();
        }
        assertEquals(3, pager.getCurrentItem());
        assertFalse(guides.findViewById(R.id.next).isShown());
        guides.findViewById(R.id.done).performClick();
        waitFor(() -> true); // lets ButterKnife take the next click
        assertEndsInLogins(guides);
    }

    @Test
    public void backTurnsPagesAndSkipOrSwipingPastTheLastPageEndsTheIntro() {
        Guides guides = open();
        ViewPager pager = (ViewPager) guides.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        // Back on page 2 turns to page 1 and leaves the intro open.
        guides.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(guides.isFinishing());
        guides.findViewById(R.id.skip).performClick();
        waitFor(() -> true);
        assertEndsInLogins(guides);

        // A fresh Guides is needed because the one above has already finished; setting item 4, one
        // past page 3, must end the intro with no tap at all.
        guides = open();
        ((ViewPager) guides.findViewById(R.id.pager)).setCurrentItem(4);
        assertEndsInLogins(guides);
    }
}
