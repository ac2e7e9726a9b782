/*
 * Exercises the private-cloud round trip: Logins starts PrivateClouds for a result, the test
 * builds PrivateClouds from that Intent, and returnTo feeds the closed screen's result code and
 * Intent back into Logins. A known enterprise code finishes with RESULT_OK, after which Logins
 * shows the company name, SPHelper records cloud mode and Net.JFSC points under cloud/<code>/ on
 * the server. Quitting returns RESULT_QUIT and restores the default label and the webapp path. An
 * unknown code leaves the screen open with the server's message.
 */
package com.lorsano.mworking.ldxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.login.Logins;
import com.lorsano.mworking.ldxt.model.login.PrivateClouds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import mvp.model.database.SPHelper;
import mvp.usecase.net.Net;

/** The private-cloud switch, reached from Logins for a result. */
public class PrivateCloudTest extends AppTest {

    /** Opens PrivateClouds from the Logins link, as Logins starts it. */
    private static PrivateClouds open(Logins logins) {
        logins.findViewById(R.id.login_cloud).performClick();
        ShadowActivity.IntentForResult started = shadowOf(logins).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PrivateClouds.class, started.intent).setup().get();
    }

    /** Hands the closed PrivateClouds' result back to Logins. */
    private static void returnTo(Logins logins, PrivateClouds cloud) {
        // Only the result code and result Intent come from the closed PrivateClouds; the request
        // side is a new PrivateClouds Intent.
        shadowOf(logins).receiveResult(PrivateClouds.getIntent(logins), shadowOf(cloud).getResultCode(),
                shadowOf(cloud).getResultIntent());
    }

    @Test
    public void aKnownCodeSwitchesTheServerAndQuitSwitchesBack() {
        // Read from a system property; both Net.JFSC checks compare against this base.
        String server = System.getProperty("ldxt.server");
        Logins logins = Robolectric.buildActivity(Logins.class, Logins.getIntent(app)).setup().get();
        PrivateClouds cloud = open(logins);
        ((EditText) cloud.findViewById(R.id.cloud_text)).setText("SL01");
        cloud.findViewById(R.id.cloud_button).performClick();
        waitFor(cloud::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cloud).getResultCode());
        returnTo(logins, cloud);
        assertEquals("示例科技", ((TextView) logins.findViewById(R.id.login_cloud)).getText().toString());
        assertTrue(SPHelper.getIsCloud());
        assertTrue(Net.JFSC.startsWith(server + "cloud/SL01/"));
        // A freshly built Logins still shows the company name, so the choice is persisted and not
        // only held by the first instance.
        Logins restarted = Robolectric.buildActivity(Logins.class, Logins.getIntent(app)).setup().get();
        assertEquals("示例科技", ((TextView) restarted.findViewById(R.id.login_cloud)).getText().toString());
        signIn();

        // The second visit goes through the same Logins; with a code already chosen, PrivateClouds
        // shows has_input and its quit button.
        cloud = open(logins);
        assertTrue(cloud.findViewById(R.id.has_input).isShown());
        cloud.findViewById(R.id.quit_button).performClick();
        waitFor(() -> true); // lets ButterKnife take the next click
        assertEquals(Logins.RESULT_QUIT, shadowOf(cloud).getResultCode());
        returnTo(logins, cloud);
        assertEquals(app.getString(R.string.login_cloud_view), ((TextView) logins.findViewById(R.id.login_cloud)).getText().toString());
        assertFalse(SPHelper.getIsCloud());
        assertTrue(Net.JFSC.startsWith(server + "webapp/"));
    }

    @Test
    public void anUnknownCodeShowsTheServersMessageAndStays() {
        // Built straight from getIntent, not through Logins, because only the screen's own
        // response to the code is checked here.
        PrivateClouds cloud = Robolectric.buildActivity(PrivateClouds.class, PrivateClouds.getIntent(app)).setup().get();
        ((EditText) cloud.findViewById(R.id.cloud_text)).setText("NOPE");
        cloud.findViewById(R.id.cloud_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("企业码不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(cloud.isFinishing());
        assertFalse(SPHelper.getIsCloud());
    }
}
