/*
 * Gives every app test an isolated start and the means to act and wait. Before each test,
 * startServer starts a StubServer on a free port and points the app at it. It also grants the
 * storage permission and resets static state that would otherwise carry over from the last test:
 * UserInfo, Net, DBHelper's helper and FileDownloader's message batches. After each test,
 * stopServer drains the main looper, unbinds the download service and stops the server. Subclasses
 * call signIn to get a stored user, waitFor to let background work reach the main thread, and
 * textView or showsText to find what a screen shows.
 */
package com.lorsano.mworking.ldxt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.user.Settings;
import com.lorsano.mworking.ldxt.receiver.DBHelper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import library.other.OtherUtil;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.domain.main.LoginU;
import mvp.usecase.net.Net;
import server.StubServer;

/**
 * Base of the app's tests: a fresh stand-in server per test with the app pointed at it, no signed-in
 * user, and the means to wait for what the app does on its background threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The default account for signIn; the data tests expect the stub server to sign it in as uid
     * u1001.
     */
    protected static final String ACCOUNT = "13800000001";
    /**
     * Only ever sent as its MD5 hex, never in the clear.
     */
    protected static final String PASSWORD = "123456";

    protected StubServer server;
    protected Context app;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("ldxt.server", "http://127.0.0.1:" + server.start(0) + "/");
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfo.userInfo = null; // static state outlives Robolectric's per-test application
        Net.changeCloud(false); // as does Net's credit-mall address: it takes this test's server
        Field tasks = DBHelper.class.getDeclaredField("mDbHelper"); // so the app's doitem.db is its own
        tasks.setAccessible(true);
        // The field is private, hence setAccessible, and static, hence the null receiver.
        tasks.set(null, null);
        // FileDownloader's static station hands news to the main thread in batches: a batch whose
        // message went with the last test's main looper would hold back every later one
        for (String batch : new String[]{"waitingQueue", "disposingList"}) {
            // The batches are cleared on the station's singleton before this test posts anything
            // to it.
            Field field = FileDownloadMessageStation.class.getDeclaredField(batch);
            field.setAccessible(true);
            ((Collection<?>) field.get(FileDownloadMessageStation.getImpl())).clear();
        }
    }

    @After
    public void stopServer() {
        // a ButterKnife click turns its static "enabled" flag off until the main looper runs again
        shadowOf(Looper.getMainLooper()).idle();
        // FileDownloader keeps its service connection statically: the next test's app binds its own
        FileDownloader.getImpl().unBindService();
        server.stop();
    }

    /** Runs FileDownloader's download service in this JVM, as the system would run it for the app. */
    protected void serveDownloads() {
        // Each test's app is a new process on a device: the library's database and parts start afresh.
        FileDownloader.setupOnApplicationOnCreate(RuntimeEnvironment.getApplication());
        // A bind to SeparateProcessService now hands back the binder of a service created here, so
        // the library's calls reach a service inside this JVM.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        // Both of the library's processes live in this JVM: its news goes to the app's side.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper's clock, because the awaited work runs
        // on real threads such as Schedulers.io.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass runs what other threads have posted to the main looper, such as RxJava
            // callbacks observed on the main thread, then sleeps 5 ms to give those threads time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything posted in the same turn that made the condition true, so
        // assertions see a settled main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as Logins does: LoginU, then Settings.setUserInfo stores the user. */
    protected void signIn(final String account) {
        final AtomicBoolean done = new AtomicBoolean();
        // The password and the device UDID go out as lowercase MD5 hex strings; the two "0.0"
        // values are passed as they stand.
        new LoginU(account, new String(Hex.encodeHex(DigestUtils.md5(PASSWORD))), "0.0", "0.0",
                new String(Hex.encodeHex(DigestUtils.md5(OtherUtil.getUDID(app)))))
                .execute(new BaseSubscriber<UserInfo>(app) {
                    @Override
                    public void onResponseSuccess(UserInfo data) {
                        Settings.setUserInfo(app, account, data);
                        done.set(true);
                    }
                });
        waitFor(done::get);
    }

    protected void signIn() {
        signIn(ACCOUNT);
    }

    /** Whether a shown TextView in the tree reads the text. */
    protected static boolean showsText(View v, String text) {
        return textView(v, text) != null;
    }

    /** The shown TextView in the tree that reads the text, or null. */
    protected static View textView(View v, String text) {
        // contentEquals compares characters, so a styled text matches a String that has the same
        // characters.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The search is depth-first in child order and returns the first match. Children of a
        // hidden group are not shown themselves, so they never match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
