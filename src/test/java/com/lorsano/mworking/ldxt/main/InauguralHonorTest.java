/*
 * Signs in as a second served user and checks two user-center screens built straight from their
 * intents. The first compares the days left to the next honor with a count taken from the entry
 * date and today's date, so the expected text moves each day. The second waits for a served
 * ranking of four and checks both the pinned row for the user and the list rows. text() reads a
 * TextView under any root, so it works on the whole window and on single rows.
 */
package com.lorsano.mworking.ldxt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.user.HonorMain;
import com.lorsano.mworking.ldxt.model.user.InauguralHoursActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The time in the job with its honors, and the honor ranking, both from the user center. */
public class InauguralHonorTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void inauguralHoursShowTheDaysLeftToTheNextHonor() {
        signIn("13800000002");
        InauguralHoursActivity screen = Robolectric.buildActivity(InauguralHoursActivity.class,
                new Intent(app, InauguralHoursActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> showsText(root, "李四"));
        // The shown entry date must be the one the computation below starts from.
        assertEquals("2023-01-10", text(root, R.id.entry_time_text));
        // Past a year (骨干) and short of five (元老): the days to go are what is left of the five years.
        long days = ChronoUnit.DAYS.between(LocalDate.parse("2023-01-10"), LocalDate.now());
        assertEquals("剩余" + (1825 - days) + "天", text(root, R.id.need_time_text));
        assertEquals("骨干", text(root, R.id.left_level_text));
        assertEquals("元老", text(root, R.id.right_level_text));
        assertEquals("2枚", text(root, R.id.get_num_text));
        // The grid lists three honors, while the count above says 2 have been earned.
        assertEquals(3, ((GridView) root.findViewById(R.id.content_mgv)).getAdapter().getCount());
    }

    @Test
    public void honorRankingListsColleaguesByHonorsAndTheUsersOwnPlace() {
        signIn("13800000002");
        HonorMain screen = Robolectric.buildActivity(HonorMain.class, new Intent(app, HonorMain.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.content_list_view);
        // Four entries come from the server. The rows are waited for again below, because the
        // adapter can have them before the RecyclerView has laid them out.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View me = root.findViewById(R.id.honor_me);
        assertTrue(me.isShown());
        assertEquals("我", text(me, R.id.rank_text_view));
        assertEquals("李四", text(me, R.id.name_text_view));
        assertEquals("x2", text(me, R.id.count));
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("张三", text(list.getChildAt(0), R.id.name_text_view));
        assertEquals("x3", text(list.getChildAt(0), R.id.count));
        // The user's own row appears in the list as well, marked 我, and the last row has rank 4.
        assertTrue(showsText(list, "我"));
        assertEquals("4", text(list.getChildAt(3), R.id.rank_text_view));
    }
}
