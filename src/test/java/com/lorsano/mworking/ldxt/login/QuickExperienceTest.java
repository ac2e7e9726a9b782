/*
 * Walks the guest trial: QuickExperienceActivity hosts four fragment pages in a ViewPager, and the
 * test finds each page's view by fragment type, fills its answers, taps next and waits for the
 * pager to move on. The last page registers a phone with a code read from the server's printed
 * output, then signs in, which finishes the screen and starts MainTabs. The second test jumps
 * straight to the last page with a phone the server already knows, which turns the page into a
 * sign-in form. It then checks that the server's refusals keep the trial open.
 */
package com.lorsano.mworking.ldxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.login.Logins;
import com.lorsano.mworking.ldxt.model.login.QuickExperienceActivity;
import com.lorsano.mworking.ldxt.model.login.QuickExperienceFirstFragment;
import com.lorsano.mworking.ldxt.model.login.QuickExperienceFourthFragment;
import com.lorsano.mworking.ldxt.model.login.QuickExperienceSecondFragment;
import com.lorsano.mworking.ldxt.model.login.QuickExperienceThirdFragment;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.widget.CommonDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mvp.model.database.SPHelper;
import server.StubServer;

/** The guest trial from Logins: four pages of the apply form, then register and sign in to MainTabs. */
public class QuickExperienceTest extends AppTest {

    /**
     * Set by open and read by page and current, so open must run first in each test.
     */
    private QuickExperienceActivity qe;

    private void open() {
        Logins logins = Robolectric.buildActivity(Logins.class, Logins.getIntent(app)).setup().get();
        logins.findViewById(R.id.login_experience).performClick();
        qe = Robolectric.buildActivity(QuickExperienceActivity.class, shadowOf(logins).getNextStartedActivity()).setup().get();
        // Waits until all four page fragments exist, because page looks them up in the fragment
        // manager and would throw on a missing one.
        waitFor(() -> qe.getSupportFragmentManager().getFragments().size() == 4);
    }

    private View page(Class<? extends Fragment> type) {
        for (Fragment f : qe.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // The error carries the fragment class name, so a failed lookup says which page was
        // absent.
        throw new AssertionError(type.getName());
    }

    /** Taps a view that ButterKnife binds, after letting it take taps again, and waits for the page. */
    private void tap(View page, int id) {
        waitFor(() -> true);
        page.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private int current() {
        return ((ViewPager) qe.findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void theApplyFormLeadsToARegisteredGuestInMainTabs() throws ReflectiveOperationException {
        open();
        View first = page(QuickExperienceFirstFragment.class);
        type(first, R.id.name_et, "孙八");
        type(first, R.id.company_et, "八方公司");
        ((ViewGroup) first.findViewById(R.id.job_fl)).getChildAt(0).performClick();
        ((ViewGroup) first.findViewById(R.id.duties_fl)).getChildAt(1).performClick();
        tap(first, R.id.next_tv);
        waitFor(() -> current() == 1);

        View second = page(QuickExperienceSecondFragment.class);
        ListView needs = (ListView) second.findViewById(R.id.content_lv);
        // Next stays disabled until a need is chosen; clicking list item 0 enables it.
        assertFalse(second.findViewById(R.id.next_tv).isEnabled());
        needs.performItemClick(null, 0, 0);
        tap(second, R.id.next_tv);
        waitFor(() -> current() == 2);

        View third = page(QuickExperienceThirdFragment.class);
        ((ViewGroup) third.findViewById(R.id.chat_fl)).getChildAt(0).performClick();
        ((ViewGroup) third.findViewById(R.id.channel_fl)).getChildAt(0).performClick();
        // A chat choice and a channel are not enough: next is enabled only once a time is picked
        // through time_now_rl.
        assertFalse(third.findViewById(R.id.next_tv).isEnabled());
        tap(third, R.id.time_now_rl);
        tap(third, R.id.next_tv);
        waitFor(() -> current() == 3);

        View fourth = page(QuickExperienceFourthFragment.class);
        String phone = "13900000009";
        type(fourth, R.id.register_phone_et, phone);
        // The code comes from RegisterTest.codeSentTo, which captures what the server prints while
        // the get-code tap runs.
        String code = RegisterTest.codeSentTo(phone, () -> tap(fourth, R.id.get_code_tv));
        type(fourth, R.id.register_code_et, code);
        type(fourth, R.id.register_password_et, "pass99");
        tap(fourth, R.id.next_tv);
        waitFor(qe::isFinishing);
        assertEquals(MainTabs.class.getName(), shadowOf(qe).getNextStartedActivity().getComponent().getClassName());
        assertEquals("孙八", SPHelper.getUserInfo().getName());
        assertEquals(phone, SPHelper.getUserAccount());
        // each page sent only its own answers: the stored application keeps them all
        JsonObject apply = storedApplication();
        // The stored values follow the taps made here: job_fl child 0 gave work 1, duties_fl child
        // 1 gave position 2, and child 0 of chat_fl and channel_fl gave contact_way 1 and channel
        // 1.
        assertEquals("[1, 2, 1, 1]", Arrays.toString(new int[]{apply.get("work").getAsInt(),
                apply.get("position").getAsInt(), apply.get("contact_way").getAsInt(), apply.get("channel").getAsInt()}));
        assertTrue(apply.has("appeal") && apply.has("free_ts") && apply.has("call"));
    }

    /** The application that the stand-in server stored. */
    private JsonObject storedApplication() throws ReflectiveOperationException {
        // Reaches the server's private data field and then its root JSON by reflection. Only the
        // first entry of applies is read, so this relies on the run storing a single application.
        Field data = StubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        Field root = data.getType().getDeclaredField("root");
        root.setAccessible(true);
        return ((JsonObject) root.get(data.get(server))).getAsJsonArray("applies").get(0).getAsJsonObject();
    }

    @Test
    public void aKnownPhoneTurnsToSignInWhereTheServersRefusalsShow() {
        open();
        // Jumps to the last page directly, so the apply form is skipped and only the phone step is
        // tested.
        qe.toggleViewPager(3);
        View fourth = page(QuickExperienceFourthFragment.class);
        type(fourth, R.id.register_phone_et, "13800000004");
        tap(fourth, R.id.get_code_tv);
        // A phone the server already knows turns the register form into the sign-in form, and the
        // phone is carried over into phone_et.
        waitFor(() -> fourth.findViewById(R.id.login_ll).isShown());
        assertEquals("该号码已经是兜行用户,请直接登录", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000004", ((EditText) fourth.findViewById(R.id.phone_et)).getText().toString());

        type(fourth, R.id.password_et, PASSWORD);
        tap(fourth, R.id.next_tv);
        // 13800000004 is refused as already bound; here the refusal comes as a CommonDialog, where
        // Logins shows the same string as a toast.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog bound = ShadowDialog.getLatestDialog();
        assertTrue(bound.isShowing());
        assertEquals(qe.getString(R.string.bing_already_cannot_login),
                ((android.widget.TextView) bound.findViewById(R.id.title)).getText().toString());

        // 13800000003 gets the login_tingyong message, as it does on Logins, and the trial stays
        // open.
        type(fourth, R.id.phone_et, "13800000003");
        tap(fourth, R.id.next_tv);
        waitFor(() -> qe.getString(R.string.login_tingyong).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(qe.isFinishing());
    }
}
