/*
 * Exercises the Settings screen after sign-in. open() builds it and moves the main looper one
 * second forward so the sliding rows are in place before any click. switchOf() and dialogText()
 * read the ShSwitchView rows and the message of the latest dialog. The tests bind and unbind the
 * device, turn the push and traffic switches, follow rows to their pages and change the language.
 * The bind state is read both from SPHelper and from the switch, and the two must agree.
 */
package com.lorsano.mworking.ldxt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings.Secure;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.user.Caches;
import com.lorsano.mworking.ldxt.model.user.Settings;
import com.lorsano.mworking.ldxt.model.user.UserFeedbackActivity;
import com.lorsano.mworking.ldxt.model.user.WebActivity;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import library.widget.ShSwitchView;
import mvp.model.bean.user.UserInfo;
import mvp.model.database.SPHelper;

/** Settings, opened from the user center: device binding, the switches, and the pages it leads to. */
public class SettingsTest extends AppTest {

    private Settings open() {
        Settings settings = Robolectric.buildActivity(Settings.class, new Intent(app, Settings.class)).setup().get();
        // The one second covers the rows' slide-in, so the later isShown checks and clicks find
        // them in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows slide in
        return settings;
    }

    private static ShSwitchView switchOf(Settings settings, int id) {
        return (ShSwitchView) settings.findViewById(id);
    }

    private static String dialogText() {
        // Reads whichever dialog showed last, so it must be called just after the dialog in
        // question appears.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_content)).getText().toString();
    }

    @Test
    public void settingsBindTheDeviceAndSwitchPushAndSavingTraffic() {
        signIn();
        Settings settings = open();
        assertTrue(settings.findViewById(R.id.layout0).isShown());

        settings.findViewById(R.id.layout0).performClick();
        // Binding asks for confirmation first, and the message names the signed-in account.
        assertTrue(dialogText().contains(ACCOUNT));
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm).performClick();
        waitFor(() -> SPHelper.getBindOption() && switchOf(settings, R.id.bind_check_box).isOn());
        // A second click unbinds without a confirm dialog; the stored option and the switch both
        // turn off.
        settings.findViewById(R.id.layout0).performClick();
        waitFor(() -> !SPHelper.getBindOption() && !switchOf(settings, R.id.bind_check_box).isOn());

        // Push off and on again: the reminders' polling comes back with it.
        switchOf(settings, R.id.push_check_box).performClick();
        waitFor(() -> !SPHelper.getPushOption());
        switchOf(settings, R.id.push_check_box).performClick();
        waitFor(() -> SPHelper.getPushOption());
        // Exactly one alarm is scheduled after push is back on, so turning it off and on again
        // doesn't leave two.
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());

        switchOf(settings, R.id.save_check_box).performClick();
        // The traffic switch is checked with no wait, so its option is stored within the click
        // itself.
        assertTrue(SPHelper.getSaveInternetOption());
    }

    /** Bound on one device, the account can't be unbound from another: the server says why, the switch stays on. */
    @Test
    public void aRefusedUnbindShowsTheServersReason() {
        signIn();
        Settings first = open();
        first.findViewById(R.id.layout0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm).performClick();
        waitFor(SPHelper::getBindOption);

        // Changing ANDROID_ID makes the second screen seem to run on another device while the
        // account stays bound.
        Secure.putString(app.getContentResolver(), Secure.ANDROID_ID, "another-device");
        Settings other = open();
        assertTrue(switchOf(other, R.id.bind_check_box).isOn());
        // Kept so the wait can tell when a new dialog has replaced it.
        Dialog before = ShadowDialog.getLatestDialog();
        other.findViewById(R.id.layout0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // The message is the server's reason for refusing, and both the switch and the stored
        // option stay on.
        assertEquals("账号已绑定其他设备", dialogText());
        assertTrue(switchOf(other, R.id.bind_check_box).isOn());
        assertTrue(SPHelper.getBindOption());
    }

    @Test
    public void eachRowOpensItsPage() {
        signIn();
        Settings settings = open();
        settings.findViewById(R.id.qa_layout).performClick();
        waitFor(() -> true); // ButterKnife takes one click at a time
        Intent faq = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ page is a WebActivity given its title in the "title" extra.
        assertEquals("常见问题", faq.getStringExtra("title"));

        settings.findViewById(R.id.clear_cache_layout).performClick();
        waitFor(() -> true);
        Intent cache = shadowOf(settings).getNextStartedActivity();
        assertEquals(Caches.class.getName(), cache.getComponent().getClassName());
        Caches caches = Robolectric.buildActivity(Caches.class, cache).setup().get();
        // Caches is built from the intent Settings started and is cleared at once; the toast
        // confirms it.
        caches.findViewById(R.id.caches_clear).performClick();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.fankui_layout).performClick();
        waitFor(() -> true);
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        UserFeedbackActivity page = Robolectric.buildActivity(UserFeedbackActivity.class, feedback).setup().get();
        ((EditText) page.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        page.findViewById(R.id.feedback_submit).performClick();
        // Submitting sends the feedback and the page finishes itself; the wait ends only once it
        // has.
        waitFor(page::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** English: the app's language changes, the user keeps it, and the main screen starts again in English. */
    @Test
    public void englishShowsEnglishTexts() {
        signIn();
        Settings settings = open();
        settings.findViewById(R.id.tv_change_language).performClick();
        waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_lang_en_wrapper).performClick();
        // The choice changes the locale of the Settings resources at once and is stored in both
        // the in-memory user info and SPHelper's copy.
        assertEquals(Locale.ENGLISH, settings.getResources().getConfiguration().locale);
        assertEquals("en", UserInfo.getUserInfo().getLang());
        assertEquals("en", SPHelper.getUserInfo().getLang());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainTabs.class.getName(), restart.getComponent().getClassName());
        // The language dialog is closed once the choice is made.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The restarted tabs are built from the intent Settings started; page 3 is the user
        // center, whose My downloads row shows once its texts load.
        MainTabs tabs = Robolectric.buildActivity(MainTabs.class, restart).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(3);
        waitFor(() -> showsText(tabs.getWindow().getDecorView(), "My downloads"));
        assertTrue(showsText(tabs.getWindow().getDecorView(), "Home"));
        // A Settings screen opened afresh shows English too, so the choice outlives the screen
        // that made it.
        assertTrue(showsText(open().getWindow().getDecorView(), "Feedback"));
    }
}
