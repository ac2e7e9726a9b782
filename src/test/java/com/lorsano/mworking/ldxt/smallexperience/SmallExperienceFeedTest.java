/*
 * Checks the small-experience feed end to end with Robolectric, opening screens, following the
 * activities they start and handing results back. Rows are read by asking the list's adapter for a
 * fresh view, so each read reflects the current data. Extra posts and comments go in through the
 * app's own use cases before the feed opens. Likes and comments are then checked to survive a
 * refresh. The filter test drives a date-picker dialog, found by its confirm button, and checks
 * both the filtered rows and the summary line.
 */
package com.lorsano.mworking.ldxt.smallexperience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceCommentListActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceFilterActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceInputBoxActivity;
import com.lorsano.mworking.ldxt.widget.SmartisanSmallExperienceRefreshableLayout;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import mvp.model.bean.home.MainIcon;
import mvp.model.bean.smallexperience.SmallExperienceGroupBean;
import mvp.usecase.domain.smallexperience.SmallExperienceAddExperienceU;
import mvp.usecase.domain.smallexperience.SmallExperienceCommentAddU;
import mvp.usecase.net.BSubscriber3;

/** The feed, opened from the apps tab: likes and comments in place, pull to refresh, more pages, the filter. */
public class SmallExperienceFeedTest extends SmallExperienceTestBase {

    /**
     * Inflates a new row from the adapter with no convertView, so it needs no layout pass and
     * shows the data as it is now. A view from an earlier call does not update, so the waits call
     * row again each time.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void appsTabOpensTheFeedWhereALikeAndACommentStayAfterRefresh() {
        signIn();
        MainTabs tabs = Robolectric.buildActivity(MainTabs.class).setup().get();
        click(tabs.findViewById(R.id.radiobutton_main_apps));
        // The apps tab fills its grid asynchronously; the label showing means the grid has its
        // items.
        waitFor(() -> showsText(root(tabs), "小经验"));
        GridView apps = (GridView) tabs.findViewById(R.id.apps_grid);
        for (int i = 0; i < apps.getCount(); i++) {
            // The item is matched by its MainIcon name; performItemClick gets a null view, so the
            // grid's listener works from the position alone.
            if ("小经验".equals(((MainIcon) apps.getAdapter().getItem(i)).getName())) {
                apps.performItemClick(null, i, i);
            }
        }
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SmallExperienceActivity.class.getName(), next.getComponent().getClassName());
        SmallExperienceActivity feed = Robolectric.buildActivity(SmallExperienceActivity.class, next).setup().get();
        ListView list = (ListView) feed.findViewById(R.id.listView);
        // Two posts come back. e1 carries a like and a comment; e2 has neither and hides that
        // area.
        waitFor(() -> list.getCount() == 2);
        // Pinned first: e1 with 张三's like and comment, then e2.
        assertEquals("客户拜访心得", text(row(list, 0), R.id.title_tv));
        assertEquals("张三", text(row(list, 0), R.id.like_list_tv));
        assertEquals("张三: 很实用", text(row(list, 0), R.id.comment_tv_1));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.bottom_ll).getVisibility());

        // Liking as the signed-in user puts 张三 on e2's like line.
        click(row(list, 1).findViewById(R.id.like_iv));
        waitTimed(() -> "张三".equals(text(row(list, 1), R.id.like_list_tv)));
        click(row(list, 1).findViewById(R.id.comment_iv));
        SmallExperienceInputBoxActivity box = follow(feed, SmallExperienceInputBoxActivity.class);
        ((EditText) box.findViewById(R.id.context_edit)).setText("说得好");
        click(box.findViewById(R.id.send_txt));
        // The input box's result is given back to the feed, which then shows the new comment in
        // e2's first comment slot.
        giveBack(feed, box);
        waitTimed(() -> "张三: 说得好".equals(text(row(list, 1), R.id.comment_tv_1)));

        ((SmartisanSmallExperienceRefreshableLayout) feed.findViewById(R.id.refreshable_view)).autoRefresh(true);
        waitTimed(() -> !((SmartisanSmallExperienceRefreshableLayout) feed.findViewById(R.id.refreshable_view)).isRefreshing());
        assertEquals("张三", text(row(list, 1), R.id.like_list_tv));
        assertEquals("张三: 说得好", text(row(list, 1), R.id.comment_tv_1));
    }

    @Test
    public void scrollingToTheLastRowLoadsTheNextPage() {
        signIn();
        AtomicInteger posted = new AtomicInteger();
        for (int i = 0; i < 20; i++) {
            // Each post goes through the use case, and the counter rises only on success, so 20
            // means all were accepted.
            new SmallExperienceAddExperienceU("经验" + i, "/files/e1.mp4", 1, "", 0, "说明").execute(new BSubscriber3(app) {
                @Override
                public void onResponseSuccess() {
                    posted.incrementAndGet();
                }
            });
        }
        waitFor(() -> posted.get() == 20);
        SmallExperienceActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listView);
        // With the two posts already there, 22 exist in all, but the first page shows 20.
        assertEquals(20, list.getCount());
        // At the last row, a slow drag ends with the list idle there.
        list.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Down at y 300, a move to y 200 a second later, and the release a second after that: 100
        // px in 1000 ms is slow enough to end without a fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 200, 0));
        // The next page brings the remaining 2 rows, 20 + 2 = 22, with 新品三句话 last at position 21.
        waitTimed(() -> list.getCount() == 22);
        assertEquals("新品三句话", text(row(list, 21), R.id.title_tv));
    }

    @Test
    public void morePostCommentsThanFiveShowFiveAndLinkToAll() {
        signIn();
        AtomicInteger posted = new AtomicInteger();
        // Comments 第2条 to 第6条 join e1's existing comment, giving 6 in all.
        for (int i = 2; i <= 6; i++) {
            SmallExperienceCommentAddU add = new SmallExperienceCommentAddU("e1", "第" + i + "条");
            add.setReply_eid("");
            add.execute(new BSubscriber3(app) {
                @Override
                public void onResponseSuccess() {
                    posted.incrementAndGet();
                }
            });
            // The lambda needs an effectively final copy of i - 1. Waiting for each success before
            // the next post keeps the comments in order.
            int sent = i - 1;
            waitFor(() -> posted.get() == sent);
        }
        SmallExperienceActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listView);
        View first = row(list, 0);
        // Five slots show 很实用, then 第2条 to 第5条, so slot 5 holds 第5条; 第6条 is reached only through
        // the link to all 6.
        assertEquals("查看全部6人评论", text(first, R.id.more_comment_tv));
        assertEquals("张三: 第5条", text(first, R.id.comment_tv_5));
        click(first.findViewById(R.id.more_comment_tv));
        SmallExperienceCommentListActivity all = follow(feed, SmallExperienceCommentListActivity.class);
        waitFor(() -> ((ListView) all.findViewById(R.id.data_xrv)).getCount() == 6);
    }

    /** Sets the open date picker's year, month and day wheels and confirms. */
    private static void pick(LocalDate date) {
        // The dialog's 确定 button is found as the first view whose text contains 确定.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> wheels = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(wheels, "确定", View.FIND_VIEWS_WITH_TEXT);
        View confirm = wheels.get(0);
        // The wheels must be the second child of the button's grandparent, in the order year,
        // month (1–12), day; another dialog layout breaks this lookup.
        ViewGroup row = (ViewGroup) ((ViewGroup) confirm.getParent().getParent()).getChildAt(1);
        ((NumberPicker) row.getChildAt(0)).setValue(date.getYear());
        ((NumberPicker) row.getChildAt(1)).setValue(date.getMonthValue());
        ((NumberPicker) row.getChildAt(2)).setValue(date.getDayOfMonth());
        click(confirm);
    }

    @Test
    public void filterByGroupAndDaysShowsOnlyThatGroupsPostsOfThoseDays() {
        SmallExperienceActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listView);
        click(feed.findViewById(R.id.filter_tv));
        SmallExperienceFilterActivity filter = follow(feed, SmallExperienceFilterActivity.class);
        ListView groups = (ListView) filter.findViewById(R.id.group_listView);
        // Entry 0 is the 全部小组 choice; entry 1, the only group, is the one picked.
        waitFor(() -> groups.getCount() == 2);
        assertEquals("全部小组", ((SmallExperienceGroupBean) groups.getAdapter().getItem(0)).getName());
        groups.performItemClick(null, 1, 1);
        // e2 was posted on this day, e1 the day before (this machine's zone).
        LocalDate day = Instant.ofEpochSecond(1714608000L).atZone(ZoneId.systemDefault()).toLocalDate();
        click(filter.findViewById(R.id.start_time_rl));
        pick(day);
        click(filter.findViewById(R.id.submit_tv));
        giveBack(feed, filter);
        // Only one post of that group falls in the picked range, so one row remains.
        waitTimed(() -> list.getCount() == 1);
        assertEquals("新品三句话", text(row(list, 0), R.id.title_tv));
        // The summary reads the group name, a dash, then start and end in yyyy/MM/dd joined by ~;
        // both are the picked day here.
        String shown = day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        assertEquals("销售小组-" + shown + "~" + shown, text(feed.getWindow().getDecorView(), R.id.total_content_tv));
    }
}
