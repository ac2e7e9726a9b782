/*
 * Tests sign-in on Logins and what it leaves behind. On success MainTabs is started, the user sits
 * in both UserInfo's static and SPHelper, and Splashs, which picks the first screen, skips Logins
 * on the next start. signInWith clears toasts, taps sign-in and waits until Logins finishes or a
 * toast appears, so each check in the refusal test reads only that attempt's message.
 */
package com.lorsano.mworking.ldxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.login.Logins;
import com.lorsano.mworking.ldxt.model.login.Splashs;
import com.lorsano.mworking.ldxt.model.main.MainTabs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mvp.model.bean.user.UserInfo;
import mvp.model.database.SPHelper;

/** Sign-in on Logins: the user is stored where the app reads it, and the server's refusals show. */
public class SignInTest extends AppTest {

    private static Intent startedBySplash() {
        Splashs splash = Robolectric.buildActivity(Splashs.class).setup().get();
        // Advances the main looper by two seconds of virtual time so that whatever Splashs posts
        // with a delay has run before its started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Types the account and password and taps sign-in; answers once the server's answer is handled. */
    private void signInWith(Logins logins, String account, String password) {
        ((EditText) logins.findViewById(R.id.login_account)).setText(account);
        ((EditText) logins.findViewById(R.id.login_password)).setText(password);
        ShadowToast.reset();
        logins.findViewById(R.id.login_button).performClick();
        waitFor(() -> logins.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void signInOpensMainTabsAndTheNextStartSkipsLogins() {
        Intent first = startedBySplash();
        assertEquals(Logins.class.getName(), first.getComponent().getClassName());
        Logins logins = Robolectric.buildActivity(Logins.class, first).setup().get();
        signInWith(logins, ACCOUNT, PASSWORD);
        assertEquals(MainTabs.class.getName(), shadowOf(logins).getNextStartedActivity().getComponent().getClassName());
        assertEquals("u1001", UserInfo.getUserInfo().getUid());
        assertEquals("u1001", SPHelper.getUserInfo().getUid());
        assertEquals(ACCOUNT, SPHelper.getUserAccount());

        // Clears the in-memory user, so the second start has to restore it from what SPHelper
        // stored.
        UserInfo.userInfo = null;
        assertEquals(MainTabs.class.getName(), startedBySplash().getComponent().getClassName());
        assertEquals("u1001", UserInfo.getUserInfo().getUid());
    }

    @Test
    public void refusalsAndEmptyFieldsKeepLoginsOpen() {
        Logins logins = Robolectric.buildActivity(Logins.class, Logins.getIntent(app)).setup().get();
        // Empty fields are refused with the app's input tips before any request; the wrong
        // password gets the server's literal message.
        signInWith(logins, "", PASSWORD);
        assertEquals(app.getString(R.string.tips_username_input_invalid), ShadowToast.getTextOfLatestToast());
        signInWith(logins, ACCOUNT, "");
        assertEquals(app.getString(R.string.tips_password_input_invalid), ShadowToast.getTextOfLatestToast());
        signInWith(logins, ACCOUNT, "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        signInWith(logins, "13800000003", PASSWORD);
        assertEquals(app.getString(R.string.login_tingyong), ShadowToast.getTextOfLatestToast());
        signInWith(logins, "13800000004", PASSWORD);
        assertEquals(app.getString(R.string.bing_already_cannot_login), ShadowToast.getTextOfLatestToast());
        server.stop(); // unreachable: the error shows and the progress dialog closes
        signInWith(logins, ACCOUNT, PASSWORD);
        assertEquals(app.getString(R.string.error_service), ShadowToast.getTextOfLatestToast());
        // After the network error the progress dialog has closed, and nothing was stored or
        // started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(logins.isFinishing());
        assertNull(SPHelper.getUserInfo());
        assertNull(shadowOf(logins).getNextStartedActivity());
    }
}
