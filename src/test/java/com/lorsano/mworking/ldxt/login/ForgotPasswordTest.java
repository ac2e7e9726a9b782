/*
 * Drives the forgot-password screen as a user reaches it: each test builds Logins, taps its forgot
 * link, and builds ForgotPasswordActivity from the Intent Logins started, so the screen gets the
 * same extras as in the app. submit fills the company, name and phone fields and clears toasts
 * before tapping submit. A known person swaps the scroll view for the success panel, while a
 * refused one keeps the form up with the matching message.
 */
package com.lorsano.mworking.ldxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.login.ForgotPasswordActivity;
import com.lorsano.mworking.ldxt.model.login.Logins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, reached from Logins: a known person gets the success panel, others the code's message. */
public class ForgotPasswordTest extends AppTest {

    private ForgotPasswordActivity open() {
        Logins logins = Robolectric.buildActivity(Logins.class, Logins.getIntent(app)).setup().get();
        logins.findViewById(R.id.login_forgot).performClick();
        // getNextStartedActivity takes the Intent off Robolectric's queue, so a second call would
        // return a later Intent or null.
        Intent intent = shadowOf(logins).getNextStartedActivity();
        return Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
    }

    private static void submit(ForgotPasswordActivity a, String company, String name, String phone) {
        ((EditText) a.findViewById(R.id.company_edit)).setText(company);
        ((EditText) a.findViewById(R.id.name_edit)).setText(name);
        ((EditText) a.findViewById(R.id.phone_edit)).setText(phone);
        // Clearing toasts here means each check reads only the toast from this submission, not one
        // left over from an earlier call.
        ShadowToast.reset();
        waitFor(() -> true); // lets ButterKnife take the next click
        a.findViewById(R.id.submit_tv).performClick();
    }

    @Test
    public void aKnownPersonGetsTheSuccessPanel() {
        ForgotPasswordActivity a = open();
        submit(a, "示例科技", "张三", ACCOUNT);
        waitFor(() -> a.findViewById(R.id.success_rl).isShown());
        assertFalse(a.findViewById(R.id.scroll_view).isShown());
    }

    @Test
    public void anUnknownPersonOrAMalformedPhoneIsRefused() {
        ForgotPasswordActivity a = open();
        submit(a, "示例科技", "张三", "23800000001");
        // Asserted right after the click with no wait, so this refusal has to come synchronously,
        // without a server answer.
        assertEquals(a.getString(R.string.user_phone_geshi_wrong), ShadowToast.getTextOfLatestToast());
        submit(a, "示例科技", "李四", ACCOUNT);
        waitFor(() -> "用户不存在！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.scroll_view).isShown());
        assertFalse(a.findViewById(R.id.success_rl).isShown());
    }
}
