/*
 * Opens training, notice and survey screens as a user would and checks their lists and the intents
 * their taps produce. Most tests enter through fromApps, wait for each adapter to reach the count
 * the server's data gives, tap rows laid out by row, and read the next started intent's target and
 * extras. The last test builds SwitchBoth directly with the directory flag set.
 */
package com.lorsano.mworking.ldxt.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.category.FragmentListBBase;
import com.lorsano.mworking.ldxt.model.category.FragmentListHotBase;
import com.lorsano.mworking.ldxt.model.category.FragmentTrainDir;
import com.lorsano.mworking.ldxt.model.category.SurveyBase;
import com.lorsano.mworking.ldxt.model.category.SwitchBoth;
import com.lorsano.mworking.ldxt.model.category.SwitchSingle;
import com.lorsano.mworking.ldxt.model.category.TrainAndShelfSearchActivity;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;
import com.lorsano.mworking.ldxt.model.category.TrainDir;
import com.lorsano.mworking.ldxt.model.category.TrainDirFragment;
import com.lorsano.mworking.ldxt.model.category.TrainMainActivity;
import com.lorsano.mworking.ldxt.model.category.TrainSingleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import mvp.model.database.SPHelper;

/** One classification's trainings, and the old category lists. */
public class CategoryListsTest extends CategoryTestBase {

    @Test
    public void oneClassificationListsItsTrainingsInEitherModeAndOpensOne() {
        TrainMainActivity main = start(fromApps("课程"));
        RecyclerView dir = page(main, TrainDirFragment.class).findViewById(R.id.dir_rv);
        waitFor(() -> dir.getAdapter().getItemCount() == 2);
        // Tapping the second of the two top-level entries opens the bottom sheet, whose own dir_rv
        // lists that entry's children.
        click(row(dir, 1));
        click(row(main.findViewById(R.id.bottom_sheet_sd).findViewById(R.id.dir_rv), 0)); // 全部 of 产品
        // start turns the recorded intent into a running TrainSingleActivity, so its list loads
        // from the server.
        TrainSingleActivity single = start(next(main));
        assertEquals("全部", ((TextView) single.findViewById(R.id.title_tv)).getText().toString());
        ListView list = single.findViewById(R.id.content_lv);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(texts(list.getAdapter(), 0).contains("产品手册"));
        // The toggle switches the layout and its label; the list is reloaded, so the count is
        // awaited again before the third row is read.
        click(single.findViewById(R.id.toggle_layout_iv));
        assertEquals("列表模式", ((TextView) single.findViewById(R.id.toggle_layout_tv)).getText().toString());
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(texts(list.getAdapter(), 2).contains("销售话术音频"));

        // An item click at position 1 opens that resource's detail; the rid and cType extras
        // identify it.
        list.performItemClick(null, 1, 1);
        Intent detail = next(single);
        assertEquals(TrainDetailActivity.class.getName(), target(detail));
        assertEquals("t3", detail.getStringExtra("rid"));
        assertEquals(1, detail.getIntExtra("cType", 0));
        click(single.findViewById(R.id.search_iv));
        Intent search = next(single);
        assertEquals(TrainAndShelfSearchActivity.class.getName(), target(search));
        // The search screen gets tag 12 here, while a leaf reached through the old directory gets
        // 13.
        assertEquals(12, search.getIntExtra("tag", 0));
    }

    @Test
    public void noticesListInTheOldTabbedListAndOpenAsDetails() {
        SwitchBoth notices = start(fromApps("通知"));
        ViewPager pager = notices.findViewById(R.id.content_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView all = page(notices, FragmentListBBase.class).findViewById(R.id.content_list_view);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(all, 0)).contains("五一放假通知"));
        click(row(all, 0));
        Intent detail = next(notices);
        assertEquals(TrainDetailActivity.class.getName(), target(detail));
        // The default of -1 makes this check fail if cType is missing, which a default of 0 would
        // hide.
        assertEquals(0, detail.getIntExtra("cType", -1));
        assertEquals("n1", detail.getStringExtra("rid"));
        notices.finish();
        // The notices screen leaves result code 4 behind when finished, for whichever screen
        // started it.
        assertEquals(4, org.robolectric.Shadows.shadowOf(notices).getResultCode());
    }

    @Test
    public void surveysListWithAClassificationFilter() {
        SwitchSingle surveys = start(fromApps("调研"));
        assertEquals("调研", ((TextView) surveys.findViewById(R.id.base_action_bar_title)).getText().toString());
        RecyclerView list = surveys.findViewById(R.id.content_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("培训满意度调研"));
        click(row(list, 0));
        assertEquals(SurveyBase.class.getName(), target(next(surveys)));
    }

    @Test
    public void trainingDirectoryOfTheOldListNestsItsLevels() {
        signIn();
        // With the directory flag on and categoryType 1, page 0 holds FragmentTrainDir and page 2
        // the hot list.
        SPHelper.setTrainDir(true);
        SwitchBoth both = Robolectric.buildActivity(SwitchBoth.class,
                new Intent(app, SwitchBoth.class).putExtra("categoryType", 1)).setup().get();
        ViewPager pager = both.findViewById(R.id.content_view_pager);
        pager.setCurrentItem(2); // the hot ranking, most viewed first
        // page looks the fragment up by class, not by the page being shown.
        RecyclerView hot = page(both, FragmentListHotBase.class).findViewById(R.id.content_list_view);
        waitFor(() -> hot.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(hot, 0)).contains("新品演示视频"));
        pager.setCurrentItem(0);
        RecyclerView dir = page(both, FragmentTrainDir.class).findViewById(R.id.content_list_view);
        waitFor(() -> dir.getAdapter().getItemCount() == 2);
        click(row(dir, 1)); // 产品 has sons: a further level
        TrainDir level = start(next(both));
        assertEquals("产品", ((TextView) level.findViewById(R.id.base_action_bar_title)).getText().toString());
        RecyclerView sons = level.findViewById(R.id.content_list_view);
        waitFor(() -> sons.getAdapter().getItemCount() == 2);
        // The second child is a leaf, so tapping it opens the single list rather than another
        // level.
        click(row(sons, 1));
        Intent single = next(level);
        assertEquals(TrainSingleActivity.class.getName(), target(single));
        assertEquals(13, single.getIntExtra("tag", 0));
    }
}
