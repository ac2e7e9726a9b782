/*
 * Robolectric tests of the live screens against the local test server. They cover the hub opened
 * from the apps grid, search and collection, and the room check that routes a tapped row or a push
 * by status and capacity. They also drive the booked, live and replay rooms. Screens act through
 * their use cases. The tests read the outcome from the views (showsText, find) or from the server
 * through fetch, which runs a use case the way a screen does. Most helpers end with a waitFor that
 * is at once true, as click does, so follow-up work runs before the next check. Tests that need
 * the stored user details start with home rather than signIn.
 */
package com.lorsano.mworking.ldxt.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.chatter.ChatterSubmit;
import com.lorsano.mworking.ldxt.model.live.MessageEvent;
import com.lorsano.mworking.ldxt.model.live.activity.LiveActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveCollectionActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveInputBoxActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveOrderActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LivePlayActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveReplayActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveSearchActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveShowDataTrafficDialogActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveStartActivity;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.receiver.JPushReceiver;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import cn.jpush.android.api.JPushInterface;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mvp.model.bean.live.LiveChatEntity;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.live.GetLiveInfoU;
import mvp.usecase.domain.live.GetLiveListU;
import mvp.usecase.domain.live.GetLiveRoomTimeInfoU;
import mvp.usecase.domain.live.SetLiveCollectionStatusU;
import mvp.usecase.domain.live.UserEnterLiveRoomU;
import mvp.usecase.net.UseCase;

/**
 * Live classes: the hub the apps tab opens, search and collection, the room check, and the booked,
 * live and replay rooms against the stand-in server and the Tencent stand-ins.
 */
@Config(qualifiers = "h1200dp") // tall enough for every row of a list to be laid out
public class LiveTest extends AppTest {

    /** Signs in and opens the main tabs, whose user tab stores the user's details, as on every start. */
    private void home() {
        signIn();
        Robolectric.buildActivity(MainTabs.class).setup();
        // setup alone does not make sure the details are stored, so this waits until SPHelper
        // returns them.
        waitFor(() -> SPHelper.getUserDetail() != null);
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock on by the given seconds, running whatever was posted to
        // fire by then; the replay test relies on this for its timed reports and page turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        waitFor(() -> true);
    }

    /** Clicks a view of the screen; ButterKnife's listeners take one click per frame, so the frame is run. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Taps the shown text's nearest clickable ancestor (or itself). */
    private static void tap(View root, String text) {
        View v = find(root, text);
        // Rows and chips may carry the listener on a container rather than on the TextView, so
        // this climbs the parents until one has a listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitFor(() -> true);
    }

    private static View find(View v, String text) {
        // Searches depth first. Only a shown TextView with exactly the text matches, so text on a
        // hidden pager page or inside a gone group is skipped. contentEquals also compares styled
        // text.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a shown DialogUtil.d dialog with the text and presses its confirm button. */
    private static void confirm(String text) {
        AtomicReference<Dialog> found = new AtomicReference<>();
        // Each poll looks at every dialog shown so far and keeps the last one that is still
        // showing the text.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && showsText(d.getWindow().getDecorView(), text)) {
                    found.set(d);
                }
            }
            return found.get() != null;
        });
        // lib_dialog_confirm is DialogUtil's confirm button, so this presses only dialogs built by
        // DialogUtil.
        found.get().findViewById(R.id.lib_dialog_confirm).performClick();
        waitFor(() -> true);
    }

    /** The shown "no more traffic" alert, if any. */
    private static AlertDialog trafficAlert() {
        // Only the latest dialog counts, and only while it is an AlertDialog that is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Runs a use case as the screens do and returns the server's answer as JSON. */
    private JsonObject fetch(UseCase useCase) {
        AtomicReference<JsonElement> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // The subscriber is built with the app context, as a screen's would be; onCompleted marks
        // the end of the call.
        useCase.execute(new BaseSubscriber<JsonElement>(app) {
            @Override
            public void onResponseSuccess(JsonElement data) {
                result.set(data);
            }

            @Override
            public void onCompleted() {
                done.set(true);
            }
        });
        waitFor(done::get);
        // A call that answers with no data, or with JSON null, gives null.
        return result.get() == null || result.get().isJsonNull() ? null : result.get().getAsJsonObject();
    }

    private int online(String rid) {
        // The room's online number as the server counts it.
        return fetch(new GetLiveRoomTimeInfoU(rid)).get("online_num").getAsInt();
    }

    /** The live chat's rows as "name:msg". */
    private static List<String> chat(Activity screen) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.message_listView)).getAdapter();
        // A missing adapter gives an empty list, and a row without a message reads "name:null".
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            LiveChatEntity e = (LiveChatEntity) adapter.getItem(i);
            rows.add(e.getName() + ":" + e.getMsg());
        }
        return rows;
    }

    /** Taps a list row and returns the room screen the room check opens. */
    private static Intent open(Activity screen, String rowText) {
        tap(screen.getWindow().getDecorView(), rowText);
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so the first one found is kept in
        // the reference. The condition then stays true, and the intent is not lost on a later
        // poll.
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(screen).getNextStartedActivity()) != null);
        return next.get();
    }

    private static void assertOpens(Class<?> screen, String rid, Intent intent) {
        // The room screen is identified by its class, and the room by the rid extra.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(rid, intent.getStringExtra("rid"));
    }

    /** Opens the input box from the live screen, types the text and sends it back. */
    private static void say(LivePlayActivity play, String text) {
        click(play, R.id.send_message_rl);
        // The box is started for a result. It is built from that intent, and its result code and
        // intent are handed back to the live screen as if it had returned.
        Intent boxIntent = shadowOf(play).getNextStartedActivityForResult().intent;
        LiveInputBoxActivity box = Robolectric.buildActivity(LiveInputBoxActivity.class, boxIntent).setup().get();
        ((EditText) box.findViewById(R.id.context_edit)).setText(text);
        click(box, R.id.send_txt);
        shadowOf(play).receiveResult(boxIntent, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
        waitFor(() -> true);
    }

    @Test
    public void hubListsLivingBookedAndReplayByKeywordAndStartsFromBooked() {
        signIn();
        MainTabs tabs = Robolectric.buildActivity(MainTabs.class).setup().get();
        // The apps grid fills only after a while, so the test waits for the icon and then clicks
        // it by its position.
        GridView apps = (GridView) tabs.findViewById(R.id.apps_grid);
        waitFor(() -> find(apps, "直播") != null);
        int icon = apps.getPositionForView(find(apps, "直播"));
        apps.performItemClick(null, icon, icon);
        Intent opened = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), opened.getComponent().getClassName());
        LiveActivity hub = Robolectric.buildActivity(LiveActivity.class, opened).setup().get();
        View root = hub.getWindow().getDecorView();
        ViewPager pager = (ViewPager) hub.findViewById(R.id.view_pager);
        // Tabs 0, 1 and 2 list the living, booked and replay rooms; each row shows the title with
        // the status.
        waitFor(() -> showsText(root, "新品发布直播 — 正在直播"));
        pager.setCurrentItem(1);
        waitFor(() -> showsText(root, "销售技巧公开课 — 预约直播"));
        pager.setCurrentItem(2);
        waitFor(() -> showsText(root, "上季度产品回顾") && showsText(root, "客户拜访回放"));

        // Tapping the keyword narrows the replay tab to matching rooms. Tapping it again clears
        // the filter, and the other replay comes back.
        tap(root, "产品");
        waitFor(() -> !showsText(root, "客户拜访回放"));
        assertTrue(showsText(root, "上季度产品回顾"));
        tap(root, "产品");
        waitFor(() -> showsText(root, "客户拜访回放"));

        // The start button leads, after a second's idle, to the start screen, which shows the
        // booked room.
        click(hub, R.id.right_start_rp);
        idle(1);
        Intent start = shadowOf(hub).getNextStartedActivity();
        assertEquals(LiveStartActivity.class.getName(), start.getComponent().getClassName());
        LiveStartActivity starting = Robolectric.buildActivity(LiveStartActivity.class, start).setup().get();
        waitFor(() -> showsText(starting.getWindow().getDecorView(), "销售技巧公开课 — 预约直播"));
    }

    @Test
    public void searchFindsByTitleAndCollectionOpensTheRoom() {
        signIn();
        LiveSearchActivity search = Robolectric.buildActivity(LiveSearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        // An empty keyword only shows a toast.
        click(search, R.id.title_right_tv);
        assertEquals("搜索关键字不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.title_search_edit)).setText(" 产品 ");
        // The padded keyword still finds the title, so spaces around the keyword do not count.
        click(search, R.id.title_right_tv);
        waitFor(() -> showsText(root, "上季度产品回顾"));
        // Rows show the start time in the device's zone as yyyy-MM-dd HH:mm.
        assertTrue(showsText(root, DateFormat.format("yyyy-MM-dd HH:mm", 1711929600000L).toString())); // its start
        assertFalse(showsText(root, "客户拜访回放"));
        assertOpens(LiveReplayActivity.class, "l3", open(search, "上季度产品回顾"));
        ((EditText) search.findViewById(R.id.title_search_edit)).setText("没有这场");
        // A keyword with no match shows the empty-result view.
        click(search, R.id.title_right_tv);
        waitFor(() -> search.findViewById(R.id.none_result_view).isShown());

        // The collection is set through the use case rather than the screen. The collection list
        // then shows only that room, and tapping it opens the live screen.
        fetch(new SetLiveCollectionStatusU("l1", 1));
        LiveCollectionActivity collection = Robolectric.buildActivity(LiveCollectionActivity.class).setup().get();
        waitFor(() -> showsText(collection.getWindow().getDecorView(), "新品发布直播 — 正在直播"));
        assertFalse(showsText(collection.getWindow().getDecorView(), "上季度产品回顾"));
        assertOpens(LivePlayActivity.class, "l1", open(collection, "新品发布直播 — 正在直播"));
    }

    @Test
    public void roomCheckRoutesByStatusAndStopsAFullRoom() {
        // Another account enters the booked room first and takes its one place, so the room is
        // full for the default user who signs in next.
        signIn("13800000002");
        fetch(new UserEnterLiveRoomU("l2", 1)); // another viewer fills the one place of the booked room
        signIn();
        LiveActivity hub = Robolectric.buildActivity(LiveActivity.class, new Intent(app, LiveActivity.class)).setup().get();
        ViewPager pager = (ViewPager) hub.findViewById(R.id.view_pager);
        View root = hub.getWindow().getDecorView();
        waitFor(() -> showsText(root, "新品发布直播 — 正在直播"));
        // Tapped rows route by status: the living room opens the play screen, and the replay opens
        // the replay screen.
        assertOpens(LivePlayActivity.class, "l1", open(hub, "新品发布直播 — 正在直播"));
        pager.setCurrentItem(2);
        waitFor(() -> showsText(root, "上季度产品回顾"));
        assertOpens(LiveReplayActivity.class, "l3", open(hub, "上季度产品回顾"));
        pager.setCurrentItem(1);
        waitFor(() -> showsText(root, "销售技巧公开课 — 预约直播"));
        // The full booked room opens nothing and shows the alert with the used-up text instead.
        tap(root, "销售技巧公开课 — 预约直播");
        waitFor(() -> trafficAlert() != null);
        assertTrue(showsText(trafficAlert().getWindow().getDecorView(), hub.getString(R.string.lib_live_traffic_used_up)));
        assertEquals(null, shadowOf(hub).getNextStartedActivity());

        // A tapped "live" push goes through the same check: ended, then full.
        JPushReceiver receiver = new JPushReceiver();
        // Pushes start screens from the application, so its started intents are read, and peek
        // waits without taking the intent. The ended room l4 gives DIALOG_TYPE 0 and a DialogUtil
        // notice; the full room l2 gives type 1 and the alert. Either button closes the notice
        // screen.
        for (String rid : new String[]{"l4", "l2"}) {
            receiver.onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"live\",\"add\":\"" + rid + "\"}"));
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent dialogs = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LiveShowDataTrafficDialogActivity.class.getName(), dialogs.getComponent().getClassName());
            assertEquals(rid.equals("l4") ? 0 : 1, dialogs.getIntExtra("DIALOG_TYPE", -1));
            LiveShowDataTrafficDialogActivity notice = Robolectric.buildActivity(LiveShowDataTrafficDialogActivity.class, dialogs).setup().get();
            if (rid.equals("l4")) {
                confirm("当前直播已结束！");
            } else {
                trafficAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                waitFor(() -> true);
            }
            assertTrue(notice.isFinishing());
        }
    }

    @Test
    public void bookedRoomShowsInfoKeepsTheViewerAliveAndLeaves() {
        signIn();
        ActivityController<LiveOrderActivity> controller = Robolectric.buildActivity(LiveOrderActivity.class,
                new Intent().putExtra("rid", "l2")).setup();
        View root = controller.get().getWindow().getDecorView();
        // The one online viewer is this screen's own user.
        waitFor(() -> showsText(root, "销售技巧公开课") && showsText(root, "1人在线"));
        assertTrue(showsText(root, "预约后开播提醒"));
        // Destroying the screen leaves the room, and the server's count drops back to 0.
        controller.pause().stop().destroy();
        waitFor(() -> online("l2") == 0);
    }

    @Test
    public void enteringAnEndedOrMissingRoomClosesTheScreen() {
        home();
        // An ended room: the booked screen shows the notice and closes once it is confirmed.
        LiveOrderActivity ended = Robolectric.buildActivity(LiveOrderActivity.class, new Intent().putExtra("rid", "l4")).setup().get();
        confirm("直播结束或关闭无法进入！");
        assertTrue(ended.isFinishing());
        // The replay screen asks about mobile data before it finds the room ended, so two dialogs
        // are confirmed in turn.
        LiveReplayActivity replay = Robolectric.buildActivity(LiveReplayActivity.class, new Intent().putExtra("rid", "l4")).setup().get();
        confirm("您当前正在使用移动网络，继续播放将消耗流量！");
        confirm("直播结束或关闭无法进入！");
        assertTrue(replay.isFinishing());
        // A rid the server does not know. The booked screen closes with no dialog, while the live
        // screen shows the failure with the server's code before closing.
        LiveOrderActivity missing = Robolectric.buildActivity(LiveOrderActivity.class, new Intent().putExtra("rid", "l9")).setup().get();
        waitFor(missing::isFinishing);
        LivePlayActivity play = Robolectric.buildActivity(LivePlayActivity.class, new Intent().putExtra("rid", "l9")).setup().get();
        confirm("获取直播信息失败：54017请退出重试。");
        assertTrue(play.isFinishing());
    }

    @Test
    public void watchLiveJoinsChatsFollowsPagesSharesAndLeaves() {
        home();
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent().putExtra("rid", "l1")).setup();
        LivePlayActivity play = controller.get();
        View root = play.getWindow().getDecorView();
        // The screen finds a mobile network and asks first; confirming continues into the room.
        confirm(play.getString(R.string.tips_not_wifi)); // on mobile data: continue
        waitFor(() -> showsText(root, "1人在线"));
        waitFor(() -> chat(play).equals(Arrays.asList("张三:null")));

        // What is typed in the input box goes to the room and is saved, as talk and then, toggled, as a question.
        say(play, " 大家好 ");
        // Each sent line is saved to the room's messages, which getLiveInfo returns, so their
        // count shows when a save has landed.
        waitFor(() -> fetch(new GetLiveInfoU("l1")).getAsJsonArray("msg").size() == 1);
        // The toggle switches to question mode and shows its label. Lines sent in this mode are
        // saved with type 1, talk with type 0.
        click(play, R.id.toggle_chat_iv);
        assertTrue(showsText(root, "#提问"));
        say(play, "有资料吗");
        waitFor(() -> fetch(new GetLiveInfoU("l1")).getAsJsonArray("msg").size() == 2);
        JsonArray saved = fetch(new GetLiveInfoU("l1")).getAsJsonArray("msg");
        assertEquals(0, saved.get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals(1, saved.get(1).getAsJsonObject().get("type").getAsInt());

        // Another viewer's question and the host's page turn arrive through MessageEvent; another room's do not.
        MessageEvent.getInstance().onNewCustomMsg(new ILVCustomCmd(ILVText.ILVTextType.eGroupMsg, "101",
                "{\"type\":3,\"name\":\"李四 | 销售部\",\"msg\":\"有优惠吗\"}", 0), "u1002", null);
        MessageEvent.getInstance().onNewCustomMsg(new ILVCustomCmd(ILVText.ILVTextType.eGroupMsg, "101",
                "{\"type\":4,\"page\":3}", 0), "host01", null);
        MessageEvent.getInstance().onNewCustomMsg(new ILVCustomCmd(ILVText.ILVTextType.eGroupMsg, "999",
                "{\"type\":2,\"name\":\"别的房间\",\"msg\":\"x\"}", 0), "u1004", null);
        waitFor(() -> true);
        // Custom messages for group 101 reach this chat: the type 3 one adds a row of sender name
        // and text after the two sent lines. The type 2 one for group 999 adds nothing. The sent
        // lines show trimmed, under the own-speech label.
        assertEquals(Arrays.asList("张三:null", "我的发言:大家好", "我的发言:有资料吗", "李四 | 销售部:有优惠吗"), chat(play));
        ((ViewPager) play.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The type 4 message turned the document to page 3, which the second pager tab shows.
        waitFor(() -> showsText(root, "3 / 3"));

        // Collect, share to the colleague circle, then leave: the room no longer counts the viewer.
        click(play, R.id.collection_iv);
        // Collecting goes to the server, where the collection list then holds one room.
        waitFor(() -> fetch(new GetLiveListU(GetLiveListU.LiveListLabelType.COLLECT)).getAsJsonArray("list").size() == 1);
        // button4 of the share dialog opens the colleague-circle editor with a link that names the
        // user and the room.
        click(play, R.id.share_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.button4).performClick();
        Intent share = shadowOf(play).getNextStartedActivity();
        assertEquals(ChatterSubmit.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("url").endsWith("uid=u1001&rid=l1"));
        // Back asks whether to stop watching. Confirming finishes the screen, and destroying it
        // leaves the room.
        click(play, R.id.back_iv);
        confirm("确定结束观看？");
        assertTrue(play.isFinishing());
        controller.pause().stop().destroy();
        waitFor(() -> online("l1") == 0);
    }

    @Test
    public void inputBoxSendsOnlyTextWithinTheLimit() {
        LiveInputBoxActivity box = Robolectric.buildActivity(LiveInputBoxActivity.class).setup().get();
        EditText edit = (EditText) box.findViewById(R.id.context_edit);
        // Blank text keeps the send button disabled.
        edit.setText("   ");
        assertFalse(box.findViewById(R.id.send_txt).isEnabled());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 54; i++) {
            text.append('好'); // 3 bytes each: 162 > 160
        }
        edit.setText(text);
        click(box, R.id.send_txt);
        assertEquals("消息内容过长！", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isFinishing());
        // 53 characters are 159 bytes, within the limit, so the box returns OK with the text under
        // CONTENT.
        edit.setText(text.substring(1));
        click(box, R.id.send_txt);
        assertEquals(Activity.RESULT_OK, shadowOf(box).getResultCode());
        assertEquals(text.substring(1), shadowOf(box).getResultIntent().getStringExtra("CONTENT"));
    }

    @Test
    public void replayPlaysWithHistoryTurnsPagesByPlayTimeAndReports() {
        home();
        ActivityController<LiveReplayActivity> controller = Robolectric.buildActivity(LiveReplayActivity.class,
                new Intent().putExtra("rid", "l3")).setup();
        LiveReplayActivity replay = controller.get();
        View root = replay.getWindow().getDecorView();
        click(replay, R.id.share_iv); // before the details come, share and collect do nothing
        click(replay, R.id.collection_iv);
        confirm("您当前正在使用移动网络，继续播放将消耗流量！");
        waitFor(() -> showsText(root, "讲得好"));
        // After two seconds of play, the start report has reached the server, which counts the
        // watcher.
        idle(2);
        waitFor(() -> online("l3") == 1); // the start report counts the watcher
        ViewPager pager = (ViewPager) replay.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // Pages follow play time: 30 s on, the second of three pages shows.
        idle(30);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(showsText(root, "2 / 3"));

        // Once the details have come, share shows the room's ban on sharing, and collecting
        // reaches the server.
        click(replay, R.id.share_iv);
        confirm("该直播被管理员设置为 禁止分享");
        click(replay, R.id.collection_iv);
        waitFor(() -> fetch(new GetLiveListU(GetLiveListU.LiveListLabelType.COLLECT)).getAsJsonArray("list").size() == 1);
        // Destroying the screen sends the stop report, which takes the watcher off the count.
        controller.pause().stop().destroy();
        waitFor(() -> online("l3") == 0); // the stop report
    }
}
