/*
 * Drives the app's background behaviour through Robolectric. A splash screen schedules a 30-second
 * polling alarm whose intent starts AlertService, which sets one alarm per task reminder; firing
 * one shows an overlay that opens the task. Other tests check that the splash starts the usage
 * upload, that JPush broadcasts are stored in an mc_ table, announced and routed to screens, and
 * that switching to mobile data pauses a running download. The helpers share the main looper:
 * broadcast idles it so receivers have run before any assertion. getNextStartedActivity takes from
 * a queue, so each check reads the next intent in order.
 */
package com.lorsano.mworking.ldxt.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.login.Splashs;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.meet.MeetingCall;
import com.lorsano.mworking.ldxt.model.task.TaskDetail;
import com.lorsano.mworking.ldxt.model.user.AuditBoth;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import library.db.DaDianDao;
import mvp.model.database.MainDBHelper;
import mvp.model.database.SPHelper;

/**
 * The background parts: task alarms, the usage upload, and the push, meeting and network receivers as the
 * manifest registers them.
 */
public class ReceiverTest extends AppTest {

    /**
     * Shadow of the application whose queues of started services, started activities and sent
     * broadcasts the tests read; taking the next entry from a queue removes it.
     */
    private ShadowApplication application() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Receivers registered for the intent run on the main looper, so idling it after sending makes
     * their effects visible before the caller asserts.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashPollsTheAlertServiceWhoseAlarmsShowTheOverlayThatOpensTheTask() throws Exception {
        // Every begin time and expected alarm time is an offset from this one instant, so the
        // exact match on now + 2700000 below holds.
        long now = System.currentTimeMillis();
        // Rows go in through raw SQL with string parameters; begin is in epoch milliseconds and
        // remind counts minutes before begin, as the expected times below show.
        String insert = "INSERT INTO task_detail (oid, nid, title, remind, begin) VALUES (?, ?, ?, ?, ?)";
        DBHelper db = DBHelper.getInstance(app);
        db.getTaskDetails().executeRaw(insert, "1", "n1", "季度复盘会", "15", String.valueOf(now + 3600000));
        db.getTaskDetails().executeRaw(insert, "2", "n2", "晨会", "1", String.valueOf(now + 7200000));
        // Row 3 has remind 0. Row 4 begins in 5 minutes with a 15-minute reminder, which would
        // fall at now - 600000, already past. Neither may produce an alarm.
        db.getTaskDetails().executeRaw(insert, "3", "n3", "不提醒", "0", String.valueOf(now + 3600000));
        db.getTaskDetails().executeRaw(insert, "4", "n4", "快开始了", "15", String.valueOf(now + 300000));

        Robolectric.buildActivity(Splashs.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm polling = alarms.getNextScheduledAlarm();
        // The splash's polling alarm repeats every 30000 ms; getNextScheduledAlarm also takes it
        // off the shadow's list, so the count below sees only the alarms the service set.
        assertEquals(30000, polling.interval);
        // Cleared so the next started service is the one the polling PendingIntent launches, not
        // any service the splash started itself.
        application().clearStartedServices();
        polling.operation.send();
        Intent poll = application().getNextStartedService();
        assertEquals(AlertService.class.getName(), poll.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the captured intent is fed to a
        // service built here; startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(AlertService.class, poll).create().startCommand(0, 1);

        // remind 15 comes 15 minutes before, remind 1 at the start; no reminder, or too late for one, sets none
        List<Long> times = new ArrayList<>();
        ShadowAlarmManager.ScheduledAlarm first = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            times.add(alarm.triggerAtTime);
            // Row 1 gives now + 3600000 - 15 × 60000 = now + 2700000; if no alarm matches, first
            // stays null and the send below throws.
            first = alarm.triggerAtTime == now + 2700000 ? alarm : first;
        }
        assertEquals(2, times.size());
        assertTrue(times.contains(now + 7200000));

        // Sending the PendingIntent and idling lets the alarm's target run and add the overlay
        // window.
        first.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The overlay is taken to be the last view added to the window manager.
        View overlay = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("季度复盘会", ((TextView) overlay.findViewById(R.id.content)).getText().toString());
        overlay.findViewById(R.id.confirm).performClick();
        // Confirm must both remove the overlay and start TaskDetail; that intent builds the
        // screen, which has to show the same title.
        assertFalse(windows.getViews().contains(overlay));
        TaskDetail task = Robolectric.buildActivity(TaskDetail.class, application().getNextStartedActivity()).setup().get();
        assertTrue(showsText(task.getWindow().getDecorView(), "季度复盘会"));
    }

    @Test
    public void splashStartsTheUploadOfTheUsageRecords() {
        signIn();
        new DaDianDao(app).addInfo(MainTabs.class.getName(), 40); // a session's screen, its splash already sent
        Robolectric.buildActivity(Splashs.class).setup();
        Intent upload = application().getNextStartedService();
        assertEquals(DaDianService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(DaDianService.class, upload).create().startCommand(0, 1);
        // Uploaded records are removed, so an empty selectDate result marks success; waitFor gives
        // the service's background work time to finish.
        waitFor(() -> new DaDianDao(app).selectDate().isEmpty());
    }

    /**
     * Reads every type:item_add pair from the first table whose name is LIKE 'mc_%', where the
     * underscore matches any one character. If no such table exists, getString on the empty cursor
     * throws.
     */
    private List<String> stored() {
        List<String> rows = new ArrayList<>();
        Cursor tables = MainDBHelper.getMTrainingDBHelper().getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE name LIKE 'mc_%'", null);
        tables.moveToFirst();
        Cursor c = MainDBHelper.getMTrainingDBHelper().getReadableDatabase()
                .rawQuery("SELECT type, item_add FROM " + tables.getString(0), null);
        while (c.moveToNext()) {
            rows.add(c.getString(0) + ":" + c.getString(1));
        }
        return rows;
    }

    /**
     * Builds a JPush intent whose extra is a JSON object with type and add; the values go in
     * unescaped, so they must hold no quotes or backslashes.
     */
    private static Intent push(String action, String type, String add) {
        return new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"add\":\"" + add + "\"}");
    }

    @Test
    public void pushesAreStoredAnnouncedAndOpenTheScreenTheyName() {
        signIn();
        // Received notifications of these two types are each re-broadcast: process_todo under its
        // own name and notice under the action message.
        broadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "process_todo", "perf"));
        broadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "notice", "n9"));
        List<String> actions = new ArrayList<>();
        for (Intent sent : application().getBroadcastIntents()) {
            actions.add(sent.getAction());
        }
        assertTrue(actions.contains("process_todo") && actions.contains("message"));
        // A received meeting push opens the call at once, passing its add value as the mid extra.
        broadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "meeting", "m1"));
        Intent call = application().getNextStartedActivity();
        assertEquals(MeetingCall.class.getName(), call.getComponent().getClassName());
        assertEquals("m1", call.getStringExtra("mid"));
        // All three received pushes are stored as type:add, in arrival order.
        assertEquals("[process_todo:perf, notice:n9, meeting:m1]", stored().toString());

        // An opened process_done push starts AuditBoth with add passed as the type extra; an
        // opened home push starts MainTabs.
        broadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "process_done", "payroll"));
        Intent audit = application().getNextStartedActivity();
        assertEquals(AuditBoth.class.getName(), audit.getComponent().getClassName());
        assertEquals("payroll", audit.getStringExtra("type"));
        broadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "home", ""));
        assertEquals(MainTabs.class.getName(), application().getNextStartedActivity().getComponent().getClassName());

        // the meeting receiver's own action opens the call
        broadcast(new Intent(MeetingReceiver.action));
        assertEquals(MeetingCall.class.getName(), application().getNextStartedActivity().getComponent().getClassName());

        // in private-cloud mode pushes are not handled
        SPHelper.setIsCloud(true);
        broadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "process_done", "payroll"));
        // Every earlier intent has been taken off the queue, so null here shows that the
        // cloud-mode push started nothing.
        assertNull(application().getNextStartedActivity());
    }

    /**
     * Makes a connected network of the given type active, then sends CONNECTIVITY_ACTION so the
     * network receiver reads it.
     */
    private void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void downloadsPauseWhenTheNetworkTurnsToMobileData() throws Exception {
        serveDownloads();
        // Port 0 binds a free port. The socket never accepts, so the download stays unfinished
        // while the network changes; closing it ends the test.
        try (ServerSocket silent = new ServerSocket(0)) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/v.mp4";
            String path = new File(app.getFilesDir(), "v.mp4").getPath();
            FileDownloader.getImpl().create(url).setPath(path).start();
            // Waits until FileDownloader knows the task, so the status checks below refer to a
            // started download.
            waitFor(() -> FileDownloader.getImpl().getStatus(url, path) != FileDownloadStatus.INVALID_STATUS);
            network(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi must leave the task running; only mobile data pauses it, which can take a
            // moment, hence the wait below.
            assertTrue(FileDownloader.getImpl().getStatus(url, path) != FileDownloadStatus.paused);
            network(ConnectivityManager.TYPE_MOBILE);
            waitFor(() -> FileDownloader.getImpl().getStatus(url, path) == FileDownloadStatus.paused);
        }
    }
}
