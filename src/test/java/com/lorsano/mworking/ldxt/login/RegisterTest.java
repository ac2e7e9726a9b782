/*
 * Covers email registration. RegisterEmail is opened from Logins, and a verification code is
 * requested and read back from the server's printed output. Next leads to RegisterQiye, whose
 * submit finishes and starts Logins with the new account filled in, and signing in there reaches
 * MainTabs with the company from that step. The second test checks that a wrong code is refused by
 * toast. It also checks that asking for a code for an address already registered shows a dialog
 * whose confirm opens ForgotPasswordActivity with the company flag. codeSentTo is shared with
 * QuickExperienceTest.
 */
package com.lorsano.mworking.ldxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.login.ForgotPasswordActivity;
import com.lorsano.mworking.ldxt.model.login.Logins;
import com.lorsano.mworking.ldxt.model.login.RegisterEmail;
import com.lorsano.mworking.ldxt.model.login.RegisterQiye;
import com.lorsano.mworking.ldxt.model.main.MainTabs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mvp.model.database.SPHelper;

/** Registering by email from Logins, on to the company step and back to sign in with the new account. */
public class RegisterTest extends AppTest {

    private static final String EMAIL = "wang@example.com";

    /**
     * Taps send and answers the code that the stand-in server sends to account: it prints it, as the
     * mail or SMS would arrive.
     */
    static String codeSentTo(String account, Runnable send) {
        // System.out is swapped for a buffer while send runs and the wait lasts; the finally
        // restores the old stream even when the wait fails, so later output still reaches the
        // console.
        PrintStream out = System.out;
        ByteArrayOutputStream inbox = new ByteArrayOutputStream();
        System.setOut(new PrintStream(inbox, true));
        // Quoting the account stops the dots in an address like EMAIL from matching any character;
        // group 1 captures the digits after the colon.
        Pattern code = Pattern.compile("verification code for " + Pattern.quote(account) + ": (\\d+)");
        try {
            send.run();
            // Waits for the line, since the code may be printed after send returns.
            waitFor(() -> code.matcher(inbox.toString()).find());
        } finally {
            System.setOut(out);
        }
        // Matches again over the whole capture; the first line for this account gives the code.
        Matcher m = code.matcher(inbox.toString());
        m.find();
        return m.group(1);
    }

    private RegisterEmail open() {
        Logins logins = Robolectric.buildActivity(Logins.class, Logins.getIntent(app)).setup().get();
        logins.findViewById(R.id.login_register).performClick();
        return Robolectric.buildActivity(RegisterEmail.class, shadowOf(logins).getNextStartedActivity()).setup().get();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void anEmailRegistersNamesItsCompanyAndSignsIn() {
        RegisterEmail register = open();
        type(register, R.id.email_phone, EMAIL);
        String code = codeSentTo(EMAIL, () -> register.findViewById(R.id.very).performClick());
        waitFor(() -> !register.findViewById(R.id.very).isEnabled());
        type(register, R.id.email_psms, code);
        type(register, R.id.email_pas, "secret1");
        type(register, R.id.email_name, "王七");
        register.findViewById(R.id.next).performClick();
        // peek leaves the Intent queued so getNextStartedActivity can take it on the next line.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent toQiye = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterQiye.class.getName(), toQiye.getComponent().getClassName());

        RegisterQiye qiye = Robolectric.buildActivity(RegisterQiye.class, toQiye).setup().get();
        type(qiye, R.id.register_qiye_company, "七号商行");
        qiye.findViewById(R.id.register_qiye_submit).performClick();
        waitFor(qiye::isFinishing);
        // Logins is built from the Intent RegisterQiye started, which is why its account field
        // shows the new address.
        Logins logins = Robolectric.buildActivity(Logins.class, shadowOf(qiye).getNextStartedActivity()).setup().get();
        assertEquals(EMAIL, ((TextView) logins.findViewById(R.id.login_account)).getText().toString());
        type(logins, R.id.login_password, "secret1");
        logins.findViewById(R.id.login_button).performClick();
        waitFor(logins::isFinishing);
        assertEquals(MainTabs.class.getName(), shadowOf(logins).getNextStartedActivity().getComponent().getClassName());
        assertEquals("七号商行", SPHelper.getUserInfo().getCompany());
    }

    @Test
    public void aWrongCodeIsRefusedAndAKnownAddressOffersPasswordRecovery() {
        RegisterEmail register = open();
        type(register, R.id.email_phone, EMAIL);
        String code = codeSentTo(EMAIL, () -> register.findViewById(R.id.very).performClick());
        waitFor(() -> !register.findViewById(R.id.very).isEnabled()); // its "sent" toast has come
        // Picks a six-digit code that is sure to differ from the real one.
        type(register, R.id.email_psms, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.email_pas, "secret1");
        type(register, R.id.email_name, "王七");
        ShadowToast.reset();
        register.findViewById(R.id.next).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Retrying with the real code registers the address, so the next visit below meets it as
        // already known.
        type(register, R.id.email_psms, code);
        register.findViewById(R.id.next).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        RegisterEmail again = open();
        type(again, R.id.email_phone, EMAIL);
        // Resetting dialogs ensures the dialog found below is the one raised by this tap.
        ShadowDialog.reset();
        again.findViewById(R.id.very).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog known = ShadowDialog.getLatestDialog();
        assertTrue(known.isShowing());
        assertEquals("邮箱已注册", ((TextView) known.findViewById(my.library.R.id.lib_dialog_title)).getText().toString());
        known.findViewById(my.library.R.id.lib_dialog_confirm).performClick();
        Intent recover = shadowOf(again).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), recover.getComponent().getClassName());
        // The recovery screen is opened with the company extra set to true.
        assertTrue(recover.getBooleanExtra("company", false));
    }
}
