/*
 * Covers the performance screens that push notifications open, and the goal editor that the apps
 * tab opens, under Robolectric. A push goes through JPushReceiver with its JSON in the extras, and
 * opened returns what it started from the application. list and tap read a fragment's
 * content_list_view and the intent its row starts for a result. The goal test fills in
 * FPerSyncEdit through its dialogs, with addName and pickTime answering them. It then reads the
 * JSON the editor hands back, runs AlertService and fires the alarm the service set. The
 * stored-messages test builds MessageListActivity three times with one intent, so what carries
 * over between builds is part of what it checks.
 */
package com.lorsano.mworking.ldxt.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.performance.kaohe.base.KaoHeDetailEdit;
import com.lorsano.mworking.ldxt.model.performance.mubiao.FPerSyncEdit;
import com.lorsano.mworking.ldxt.model.performance.pinggu.PingGuBase;
import com.lorsano.mworking.ldxt.model.performance.shenpi.ApprovalActivity;
import com.lorsano.mworking.ldxt.model.performance.shenpi.MessageListActivity;
import com.lorsano.mworking.ldxt.model.performance.shenpi.ShenPiDetail;
import com.lorsano.mworking.ldxt.receiver.AlertService;
import com.lorsano.mworking.ldxt.receiver.JPushReceiver;

import java.time.Duration;
import java.util.Calendar;

import cn.jpush.android.api.JPushInterface;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import mvp.model.bean.home.MainIcon;

/**
 * Performance: the approval lists that an approval push opens, with their filter, and an approval's screen;
 * the performance messages that a performance push opens, and the screens they name; the goal editor that the
 * apps tab opens, what it hands back and the reminder of the goal it saves.
 */
public class PerformanceTest extends AppTest {

    /** The screen that a tapped push notification opens. */
    private Intent opened(String json) {
        // The receiver is called directly with an opened-notification intent whose EXTRA_EXTRA
        // holds the JSON; the started screen is read from the application, since the receiver has
        // no activity to start from.
        new JPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, json));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView list(Fragment page) {
        // The fragment's view must already exist; getView returns null before the view is created.
        return (RecyclerView) page.getView().findViewById(R.id.content_list_view);
    }

    /** Taps a row of a list and returns the screen it opens. */
    private static Intent tap(Fragment page, int row) {
        // This reads the for-result queue of the fragment's activity, so the row must start its
        // screen for a result; otherwise the queue is empty and the .intent read throws.
        list(page).findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
    }

    @Test
    public void approvalPushOpensListsWhoseFilterAndRowsLeadToTheApproval() {
        signIn();
        // The type process_todo with add perf makes the receiver open ApprovalActivity with its
        // two lists.
        Intent intent = opened("{\"type\":\"process_todo\",\"add\":\"perf\"}");
        ApprovalActivity approvals = Robolectric.buildActivity(ApprovalActivity.class, intent).setup().get();
        // Fragment 0 is the to-do list and fragment 1 the done list; the wait needs both loaded,
        // with 2 rows and 1 row.
        Fragment todo = approvals.getSupportFragmentManager().getFragments().get(0);
        Fragment done = approvals.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> list(todo).getChildCount() == 2 && list(done).getChildCount() == 1);
        assertTrue(showsText(list(todo), "方案审批"));

        // a plan approval opens the assessment, a score approval the approval's own screen
        Intent plan = tap(todo, 0);
        assertEquals(KaoHeDetailEdit.class.getName(), plan.getComponent().getClassName());
        // The para extra carries the record id; the plan approval's id is k1.
        assertEquals("k1", plan.getStringExtra("para"));
        Intent score = tap(done, 0);
        ShenPiDetail detail = Robolectric.buildActivity(ShenPiDetail.class, score).setup().get();
        // The number, the applicant and the status are checked as one text joined by newlines.
        assertTrue(showsText(detail.getWindow().getDecorView(), "审批编号：k2\n申请人：E1002\n状态：已审批"));

        // the filter keeps the appeals only
        approvals.findViewById(R.id.base_action_bar_right_image).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = filter.getContentView();
        // getTouchables gathers the popup's checkboxes, and only the one labelled as the appeal
        // kind is toggled; contentEquals is used because getText returns a CharSequence.
        for (View box : popup.getTouchables()) {
            if (box instanceof CheckBox && "申诉审批".contentEquals(((CheckBox) box).getText())) {
                box.performClick();
            }
        }
        popup.findViewById(R.id.filter_commit).performClick();
        // After the commit the to-do list shrinks to one row, the appeal, whose id must be k3.
        waitFor(() -> list(todo).getChildCount() == 1);
        assertTrue(showsText(list(todo), "申诉审批"));
        assertEquals("k3", tap(todo, 0).getStringExtra("para"));
    }

    @Test
    public void performancePushOpensFetchedMessagesThatOpenTheScreensTheyName() {
        signIn();
        // A perf push with an empty add opens the message list.
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class,
                opened("{\"type\":\"perf\",\"add\":\"\"}")).setup().get();
        RecyclerView rows = (RecyclerView) messages.findViewById(R.id.content_list_view);
        // getChildCount counts the rows laid out, which here must equal the three fetched
        // messages.
        waitFor(() -> rows.getChildCount() == 3);
        assertTrue(showsText(rows, "绩效评估待填写"));

        // These rows start their screens without a result, so their intents come from
        // getNextStartedActivity. Row 0 opens an evaluation, row 1 an approval with category 101,
        // and row 2 an intent whose para is k1.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        PingGuBase evaluation = Robolectric.buildActivity(PingGuBase.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        assertTrue(showsText(evaluation.getWindow().getDecorView(), "评估编号：p1"));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent approval = shadowOf(messages).getNextStartedActivity();
        assertEquals(ShenPiDetail.class.getName(), approval.getComponent().getClassName());
        assertEquals(101, approval.getIntExtra("category", 0));
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("k1", shadowOf(messages).getNextStartedActivity().getStringExtra("para"));
    }

    @Test
    public void storedMessagesShowUntilClearedAndSeenOnesAreNotFetchedAgain() {
        signIn();
        Intent intent = new Intent(app, MessageListActivity.class);
        RecyclerView first = (RecyclerView) Robolectric.buildActivity(MessageListActivity.class, intent).setup().get()
                .findViewById(R.id.content_list_view);
        // The first build fetches the three messages; the second build below must show them
        // straight from the store.
        waitFor(() -> first.getAdapter().getItemCount() == 3);

        MessageListActivity again = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) again.findViewById(R.id.content_list_view);
        assertEquals(3, rows.getAdapter().getItemCount()); // from the store, before any answer
        // The right action bar image asks for confirmation before clearing; after confirming, the
        // list must be empty and none_result_view shown.
        again.findViewById(R.id.base_action_bar_right_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm).performClick();
        waitFor(() -> true);
        assertTrue(again.findViewById(R.id.none_result_view).isShown());
        assertFalse(showsText(rows, "绩效评估待填写"));

        // The third build must fetch nothing, because the messages it would get have already been
        // seen, so its adapter stays at 0.
        RecyclerView third = (RecyclerView) Robolectric.buildActivity(MessageListActivity.class, intent).setup().get()
                .findViewById(R.id.content_list_view);
        waitFor(() -> true);
        assertEquals(0, third.getAdapter().getItemCount());
    }

    /** Answers the latest name dialog of the goal editor with a name. */
    private static void addName(String name) {
        // The name field is the alert's custom view. Idling the main looper after the positive
        // button lets the added name's view appear before the next step.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goalFromTheAppsTabIsHandedBackAndItsReminderArrives() throws Exception {
        signIn();
        // MainTabs is built without an intent; page 1 of its pager is the apps tab, whose grid
        // holds MainIcon items.
        MainTabs tabs = Robolectric.buildActivity(MainTabs.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        GridView apps = (GridView) tabs.findViewById(R.id.apps_grid);
        waitFor(() -> apps.getCount() > 0);
        // Every icon is scanned for the key button_goal. performItemClick with a null view runs
        // the grid's item listener for that position.
        for (int i = 0; i < apps.getCount(); i++) {
            if ("button_goal".equals(((MainIcon) apps.getItemAtPosition(i)).getKey())) {
                apps.performItemClick(null, i, i);
            }
        }
        FPerSyncEdit goal = Robolectric.buildActivity(FPerSyncEdit.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        ((EditText) goal.findViewById(R.id.title_et)).setText("提升客户满意度");
        goal.findViewById(R.id.important_tv).performClick();
        // Item 2 of the importance list is saved as important 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        goal.findViewById(R.id.remind_sv).performClick();
        goal.findViewById(R.id.remind_tv).performClick();
        // Item 2 of the reminder list shows as fifteen minutes ahead but is saved as remind 3, so
        // the saved code is not the item's index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(showsText(goal.findViewById(R.id.remind_tv), "提醒：提前15分钟"));
        goal.findViewById(R.id.canyu_tv).performClick();
        addName("李四");
        goal.findViewById(R.id.canyu_tv).performClick();
        addName("王五");
        ((ViewGroup) goal.findViewById(R.id.canyu_fl)).getChildAt(0).performClick(); // a tap removes a participant
        goal.findViewById(R.id.zhihui_add_tv).performClick();
        addName("赵六");

        // the goal begins in 20 minutes; an end before the beginning is refused
        Calendar time = Calendar.getInstance();
        // With the reminder fifteen minutes ahead, a begin twenty minutes out keeps the reminder
        // time in the future.
        time.add(Calendar.MINUTE, 20);
        goal.findViewById(R.id.begin_tv).performClick();
        pickTime(time);
        assertEquals(goal.getString(R.string.goal_begin, DateFormat.format("yy-MM-dd HH:mm", time)),
                ((TextView) goal.findViewById(R.id.begin_tv)).getText().toString());
        // Going back a year puts the end before the begin, so the end label keeps only its prefix.
        // Going forward two years from there gives an end one year after the begin.
        time.add(Calendar.YEAR, -1);
        goal.findViewById(R.id.end_tv).performClick();
        pickTime(time);
        assertTrue(showsText(goal.findViewById(R.id.end_tv), "结束时间："));
        time.add(Calendar.YEAR, 2);
        goal.findViewById(R.id.end_tv).performClick();
        pickTime(time);

        ViewGroup bar = (ViewGroup) goal.findViewById(R.id.base_action_bar_right);
        // The last child of the right action bar is the save action, which sets a result whose
        // data extra holds the goal as JSON.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        JsonObject saved = JsonParser.parseString(shadowOf(goal).getResultIntent().getStringExtra("data")).getAsJsonObject();
        assertEquals("提升客户满意度", saved.get("title").getAsString());
        assertEquals(2, saved.get("important").getAsInt());
        assertEquals(3, saved.get("remind").getAsInt());
        // A JsonArray's toString gives its compact JSON, so each list must hold exactly one name.
        assertEquals("[\"王五\"]", saved.get("canyu").toString());
        assertEquals("[\"赵六\"]", saved.get("zhihui").toString());
        assertTrue(saved.get("end").getAsLong() > saved.get("begin").getAsLong());
        // Idling for a second lets a delayed finish run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(goal.isFinishing());

        // the alert service sets the saved goal's reminder 15 minutes before its begin, and it shows the goal
        Robolectric.buildService(AlertService.class).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // 900000 ms is 15 minutes. The loop keeps the last alarm set for begin minus that; if
            // none matches, reminder stays null and send throws.
            reminder = alarm.triggerAtTime == saved.get("begin").getAsLong() - 900000 ? alarm : reminder;
        }
        // Sending the alarm's PendingIntent runs what the reminder starts, and idling the looper
        // lets it add its window.
        reminder.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The last view added to the window manager is taken as the reminder overlay, and its
        // content must show the goal's title.
        View overlay = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("提升客户满意度", ((TextView) overlay.findViewById(R.id.content)).getText().toString());
    }

    /** Confirms the latest date picker with each wheel it shows set to the given time's field. */
    private static void pickTime(Calendar time) {
        // Wheels are told apart by their maximum: 2100 is the year, 12 the month (Calendar months
        // start at 0, hence the +1), 23 the hour and 59 the minute; any other maximum is the day.
        // Each touchable child sets its wheel again, to the same value.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (View v : picker.getTouchables()) {
            NumberPicker wheel = v.getParent() instanceof NumberPicker ? (NumberPicker) v.getParent() : null;
            if (wheel != null) {
                int max = wheel.getMaxValue();
                wheel.setValue(max == 2100 ? time.get(Calendar.YEAR) : max == 12 ? time.get(Calendar.MONTH) + 1
                        : max == 23 ? time.get(Calendar.HOUR_OF_DAY) : max == 59 ? time.get(Calendar.MINUTE)
                        : time.get(Calendar.DAY_OF_MONTH));
            }
        }
        // The confirm button is found by its label in a second pass, so it is tapped only after
        // every wheel has been set.
        for (View v : picker.getTouchables()) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
    }

    @Test
    public void goalEditorHandsBackADeletion() {
        signIn();
        // The editor is built without an intent. Confirming the delete through lib_dialog_confirm
        // must hand back deleted as true; the default of false makes a missing extra fail.
        FPerSyncEdit goal = Robolectric.buildActivity(FPerSyncEdit.class).setup().get();
        goal.findViewById(R.id.delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm).performClick();
        assertTrue(shadowOf(goal).getResultIntent().getBooleanExtra("deleted", false));
        assertTrue(goal.isFinishing());
    }
}
