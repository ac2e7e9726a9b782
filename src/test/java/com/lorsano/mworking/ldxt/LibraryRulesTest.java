/*
 * Robolectric tests of library behaviour that the screens depend on. They cover the usage-record
 * DAO and the service that uploads and clears it, the per-user video download table, TimeUtil's
 * date and duration texts, the pull-to-refresh frame's modes, and DialogUtil's buttons. The tests
 * use members inherited from AppTest: app as context, server, signIn and waitFor. Each test builds
 * what it needs, but the DAO and server tests check state that outlives a single call: rows in the
 * tables and the server's in-memory JSON.
 */
package com.lorsano.mworking.ldxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsano.mworking.ldxt.receiver.DaDianService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import library.db.DaDianDao;
import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import library.util.DialogUtil;
import library.util.TimeUtil;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;
import mvp.model.bean.category.Train;
import server.StubServer;

/** The library layer's rules that the screens rest on. */
public class LibraryRulesTest extends AppTest {

    /**
     * Screen key for the usage records: a full class name, read back under the same key from the
     * server's stay map below.
     */
    private static final String SPLASH = "com.lorsano.mworking.ldxt.model.login.Splashs";

    @Test
    public void daDianRecordsCountOpensAndStaysPerDateAndScreen() {
        DaDianDao dao = new DaDianDao(app);
        // Two records for one screen on one day merge into one row. The count counts the calls (2)
        // and the view time sums the seconds (0 + 2 = 2).
        dao.addInfo(SPLASH, 0);
        dao.addInfo(SPLASH, 2);
        dao.addInfo("Stores", 30);
        // Days are keyed by TimeUtil.yyyyMMdd, the yyyy-MM-dd form checked in the time test.
        String today = TimeUtil.yyyyMMdd(System.currentTimeMillis());
        assertEquals(Collections.singletonList(today), dao.selectDate());
        assertEquals(2, dao.selectInfo(today, SPLASH).getCount());
        assertEquals(2, dao.selectInfo(today, SPLASH).getView_time());
        assertEquals(30, dao.selectInfo(today, "Stores").getView_time());
        // One row per screen for the day: the splash class and Stores.
        assertEquals(2, dao.selectDayDaDianInfo(today).size());
        // A day with no record still yields an object whose count is 0; if it yielded null,
        // getCount would throw here.
        assertEquals(0, dao.selectInfo("2000-01-01", SPLASH).getCount());
        // clearTable drops every day, not just today.
        dao.clearTable();
        assertTrue(dao.selectDate().isEmpty());
    }

    @Test
    public void daDianServiceClearsTheRecordsOnlyOnceTheServerTakesThem() throws Exception {
        // The upload goes out under the signed-in user, whose record on the server is then read
        // back.
        signIn();
        DaDianDao dao = new DaDianDao(app);
        dao.addInfo(SPLASH, 3);
        String day = dao.selectDate().get(0);
        // Start flags 0 and start id 1; the second run below uses id 2.
        DaDianService service = Robolectric.buildService(DaDianService.class).create().startCommand(0, 1).get();
        // The service stops itself once the upload is answered, so that is the point at which the
        // table may be checked.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(dao.selectDate().isEmpty());
        // the server took the day's stay by screen along with its opens
        Field data = StubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        Field root = data.getType().getDeclaredField("root");
        root.setAccessible(true);
        JsonObject user = ((JsonObject) root.get(data.get(server))).getAsJsonArray("users").get(0).getAsJsonObject();
        // The upload is stored under acts, then the DAO's day string, then stay by screen: the 3
        // seconds added above.
        assertEquals(3, user.getAsJsonObject("acts").getAsJsonObject(day).getAsJsonObject("stay").get(SPLASH).getAsInt());

        // With the server stopped the upload fails. A toast appears, the day's record stays in the
        // table, and the service does not stop itself.
        dao.addInfo(SPLASH, 3);
        server.stop();
        DaDianService failed = Robolectric.buildService(DaDianService.class).create().startCommand(0, 2).get();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, dao.selectDate().size());
        assertFalse(shadowOf(failed).isStoppedBySelf());
    }

    /**
     * A download record keyed by uid and rid, with a fixed file size of 1000.
     */
    private static VideoDownloadInfo video(String uid, String rid, String subject) {
        VideoDownloadInfo info = new VideoDownloadInfo();
        info.setUid(uid);
        info.setRid(rid);
        info.setSubject(subject);
        info.setFile_size(1000);
        return info;
    }

    @Test
    public void videoDownloadsAreKeptPerUserAndVideo() {
        VideoDownloadDao dao = new VideoDownloadDao(app);
        // Four inserts, the last repeating (u1, r2). That insert updates the row instead of adding
        // one, so u1 holds two videos and r2 takes the newer subject.
        dao.insertOrUpdateInfo(video("u1", "r2", "第二"));
        dao.insertOrUpdateInfo(video("u1", "r1", "第一"));
        dao.insertOrUpdateInfo(video("u2", "r1", "别人的"));
        dao.insertOrUpdateInfo(video("u1", "r2", "第二版"));
        assertEquals(2, dao.selectTotalNum("u1"));
        assertEquals(2, dao.selectTotal("u1").size());
        assertEquals("第二版", dao.selectInfo("u1", "r2").getSubject());

        // The player and the download list write one column from a record holding only the key.
        VideoDownloadInfo watched = video("u1", "r1", null);
        // A record holding only the key and one value. Its null subject shows that the updates
        // below write just their own column: the stored subject stays the inserted one.
        watched.setTime(40);
        dao.updateInfo(watched);
        watched.setDownload_size(600);
        dao.updateDownloadInfo(watched);
        VideoDownloadInfo stored = dao.selectInfo("u1", "r1");
        assertEquals(40, stored.getTime());
        assertEquals(600, stored.getDownload_size());
        assertEquals("第一", stored.getSubject());
        // Rows are per user: u2's copy of r1 keeps time 0.
        assertEquals(0, dao.selectInfo("u2", "r1").getTime());

        // Deleting (u1, r1) leaves u2's r1 in place.
        dao.deleteInfo("u1", "r1");
        assertNull(dao.selectInfo("u1", "r1"));
        assertEquals("别人的", dao.selectInfo("u2", "r1").getSubject());
    }

    @Test
    public void timesReadAsTheListsAndDialogsShowThem() {
        // A fixed local time, 2018-03-05 14:30:00. set leaves the millisecond field as
        // Calendar.getInstance filled it, and dividing by 1000 drops it.
        Calendar c = Calendar.getInstance();
        c.set(2018, Calendar.MARCH, 5, 14, 30, 0);
        long seconds = c.getTimeInMillis() / 1000;
        // Lists get seconds from the server and turn them into milliseconds.
        long millis = new Gson().fromJson("{\"ts\":" + seconds + "}", Train.class).getTime();
        // Train's ts arrives in seconds and getTime returns milliseconds, so the MMddhhmm check
        // can pass seconds * 1000 and get the same time. For a day long past, the "today" and
        // relative forms fall back to the full date and time.
        assertEquals("18-03-05 14:30", TimeUtil.yyMMddhhmm(millis));
        assertEquals("03-05 14:30", TimeUtil.MMddhhmm(seconds * 1000L));
        assertEquals("2018-03-05", TimeUtil.yyyyMMdd(millis));
        assertEquals("2018/03/05", TimeUtil.dateSplitWithPlash(millis));
        assertEquals("2018/03/05 14:30", TimeUtil.dateTimeSplitWithPlash(millis));
        assertEquals("18-03-05 14:30", TimeUtil.yyMMddhhmmToday(app, millis));
        assertEquals("2018-03-05 14:30", TimeUtil.long2StringDetailDate1(app, millis));
        assertEquals("2018-03-05 14:30", TimeUtil.long2DateOver24Hour(app, millis));

        long now = System.currentTimeMillis();
        // Near now: the same day gives the 今天 prefix, and 24 h earlier gives the 昨天 prefix.
        assertTrue(TimeUtil.yyMMddhhmmToday(app, now).startsWith("今天 "));
        assertTrue(TimeUtil.long2StringDetailDate1(app, now).startsWith("今天 "));
        assertTrue(TimeUtil.long2StringDetailDate1(app, now - 24 * 3600 * 1000L).startsWith("昨天 "));
        // Relative times: under a minute shows 刚刚. 301 s is 5 minutes (301 / 60, rounded down). 3
        // × 3601 = 10803 s is 3 hours.
        assertEquals("刚刚", TimeUtil.long2DateOver24Hour(app, now));
        assertEquals("5分钟前", TimeUtil.long2DateOver24Hour(app, now - 301 * 1000L));
        assertEquals("3小时前", TimeUtil.long2DateOver24Hour(app, now - 3 * 3601 * 1000L));

        // Under a minute only seconds show. Whole minutes drop the seconds part (120 → 2分钟);
        // otherwise both show (150 → 2分30秒).
        assertEquals("45秒", TimeUtil.second2MinuteAndSecond(app, 45));
        assertEquals("2分钟", TimeUtil.second2MinuteAndSecond(app, 120));
        assertEquals("2分30秒", TimeUtil.second2MinuteAndSecond(app, 150));
    }

    /** A finger moved from y to toY in steps, then lifted. */
    private static void drag(View view, int y, int toY) {
        // Every event carries the same down and event time t. Moves go in 20 px steps toward toY
        // and reach toY only when the distance is a multiple of 20. For example, 100 to 160 moves
        // at 120, 140, 160, and 500 to 400 moves at 480, 460, 440, 420, 400. The lift is always at
        // toY.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        int step = toY > y ? 20 : -20;
        for (int at = y + step; step > 0 ? at <= toY : at >= toY; at += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, at, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullRefreshesAndPushLoadsMoreAsTheModeAllows() {
        // Measured and laid out by hand at 480 × 800, so the frame has a size against which drag
        // distances count.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.base_list_activity);
        PtrFrameLayout ptr = (PtrFrameLayout) activity.findViewById(R.id.ptr_classic_frame_layout);
        ptr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 480, 800);
        AtomicInteger refreshes = new AtomicInteger();
        AtomicInteger loads = new AtomicInteger();
        // The handler only counts how often each action begins.
        ptr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes.incrementAndGet();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loads.incrementAndGet();
            }
        });

        ptr.setMode(PtrFrameLayout.Mode.BOTH);
        // A 60 px pull is too short to start a refresh. A 400 px pull starts one and leaves the
        // frame refreshing.
        drag(ptr, 100, 160);
        assertEquals(0, refreshes.get());
        drag(ptr, 100, 500);
        assertEquals(1, refreshes.get());
        assertTrue(ptr.isRefreshing());
        // While refreshing, neither another pull nor a 100 px push up begins anything.
        drag(ptr, 100, 500);
        drag(ptr, 500, 400);
        assertEquals(Arrays.asList(1, 0), Arrays.asList(refreshes.get(), loads.get()));
        // Once refreshComplete ends the refresh, the same push begins a load-more.
        ptr.refreshComplete();
        drag(ptr, 500, 400);
        assertEquals(1, loads.get());
        ptr.refreshComplete();

        // Each mode allows only its own gesture. REFRESH ignores the push, LOAD_MORE ignores the
        // pull but still loads, and NONE ignores both.
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
        drag(ptr, 500, 400);
        assertEquals(1, loads.get());
        ptr.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        drag(ptr, 100, 500);
        assertEquals(1, refreshes.get());
        drag(ptr, 500, 400);
        assertEquals(2, loads.get());
        ptr.refreshComplete();
        ptr.setMode(PtrFrameLayout.Mode.NONE);
        drag(ptr, 100, 500);
        drag(ptr, 500, 400);
        assertEquals(Arrays.asList(1, 2), Arrays.asList(refreshes.get(), loads.get()));
        // A screen may start a refresh itself; it begins once the header is in place.
        ptr.autoRefresh(false);
        // autoRefresh does not begin at once; idling the main looper for a second lets it reach
        // onRefreshBegin before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, refreshes.get());
        assertTrue(ptr.isRefreshing());
    }

    @Test
    public void dialogButtonsCloseTheDialogAndRunTheirOwnAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder ran = new StringBuilder();
        // Zero text ids give the default title 提示 and confirm text 确定. The third argument false
        // keeps the cancel button; the one-button notice below passes true and its cancel is gone.
        Dialog dialog = DialogUtil.d(activity, "确认删除？", false, 0, 0, () -> ran.append("confirm"),
                () -> ran.append("cancel"), false, true);
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.lib_dialog_title)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.lib_dialog_confirm)).getText().toString());
        // Cancel dismisses the dialog and runs only the cancel action.
        dialog.findViewById(R.id.lib_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cancel", ran.toString());

        // With text ids given, pressing confirm runs only the confirm action, appended to the same
        // builder: "cancel" then "+confirm".
        dialog = DialogUtil.d(activity, "确认删除？", false, R.string.confirm_delete, R.string.cancel,
                () -> ran.append("+confirm"), () -> ran.append("+cancel"), false, false);
        dialog.findViewById(R.id.lib_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cancel+confirm", ran.toString());

        // A one-button notice with no action only closes.
        dialog = DialogUtil.d(activity, "已绑定", true, R.string.iknow, 0, null);
        // The shorter form takes a null action, and pressing confirm on it still dismisses the
        // dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.lib_dialog_cancel).getVisibility());
        dialog.findViewById(R.id.lib_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
