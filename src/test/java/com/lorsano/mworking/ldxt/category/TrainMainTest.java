/*
 * Opens the training main screen the way the apps tab does and checks its pages. These are the
 * directory with its drawer of sub-categories, the list mode filtered by tag and by card gallery,
 * the page shown after recreation, and the unread, hot and history pages. Directory and list
 * entries lead to TrainSingleActivity or TrainDetailActivity; their intents are read with next()
 * and checked for tag, cType and rid. The last test first views t2 and stores the user's details
 * through the use cases, so the main screen can show the last viewed training and the credit
 * rules.
 */
package com.lorsano.mworking.ldxt.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;
import com.lorsano.mworking.ldxt.model.category.TrainDirFragment;
import com.lorsano.mworking.ldxt.model.category.TrainHistoryFragment;
import com.lorsano.mworking.ldxt.model.category.TrainMainActivity;
import com.lorsano.mworking.ldxt.model.category.TrainSingleActivity;
import com.lorsano.mworking.ldxt.model.category.TrainUnreadFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import org.robolectric.shadows.ShadowDialog;

import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.user.UserDetail;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.category.CategoryDetailU;
import mvp.usecase.domain.main.UserDetailU;

/** Browsing the trainings and the shelf from the apps tab. */
public class TrainMainTest extends CategoryTestBase {

    /**
     * Casts the found view, so the id must name a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void directoryOpensALeafOrTheDrawerOfItsSons() {
        TrainMainActivity main = start(fromApps("课程"));
        RecyclerView dir = page(main, TrainDirFragment.class).findViewById(R.id.dir_rv);
        // Two top categories load, and the screen opens in the directory mode, as the toggle label
        // shows.
        waitFor(() -> dir.getAdapter().getItemCount() == 2);
        assertEquals("课程", text(main.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("图片模式", text(main.getWindow().getDecorView(), R.id.toggle_layout_tv));

        click(row(dir, 1)); // 产品 has sons: the drawer shows them
        assertEquals("产品", text(main.getWindow().getDecorView(), R.id.slide_title_tv));
        // The drawer's summary counts the sons' trainings and categories, 3 and 1 here.
        assertEquals("共3个课件，1个分类", text(main.getWindow().getDecorView(), R.id.slide_info_tv));
        // The drawer has its own dir_rv, so the sons' list is looked up inside bottom_sheet_sd; a
        // lookup from the activity would find the top directory first.
        RecyclerView sons = main.findViewById(R.id.bottom_sheet_sd).findViewById(R.id.dir_rv);
        click(row(sons, 1)); // 新品
        Intent single = next(main);
        assertEquals(TrainSingleActivity.class.getName(), target(single));
        // The tag extra identifies the chosen category: 13 for the son, 11 for the leaf below.
        assertEquals(13, single.getIntExtra("tag", 0));

        click(row(dir, 0)); // 安全, the highest priority, is a leaf
        single = next(main);
        assertEquals(11, single.getIntExtra("tag", 0));
        // cType 1 here matches the value the detail tests open with.
        assertEquals(1, single.getIntExtra("cType", 0));
    }

    @Test
    public void listModeFiltersByTagAndByTheCardGallerysSons() {
        TrainMainActivity main = start(fromApps("课程"));
        View all = page(main, TrainDirFragment.class);
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.dir_rv)).getAdapter().getItemCount() == 2);
        click(main.findViewById(R.id.toggle_layout_iv));
        assertEquals("列表模式", text(main.getWindow().getDecorView(), R.id.toggle_layout_tv));
        ListView list = all.findViewById(R.id.content_lv);
        waitFor(() -> list.getAdapter().getCount() == 2); // the tag header, then 安全生产培训 of the first tag
        assertTrue(texts(list.getAdapter(), 1).contains("安全生产培训"));

        // tags_ll child 1 is 产品, which has sons, so it opens the card gallery instead of filtering
        // at once.
        click(((ViewGroup) all.findViewById(R.id.tags_ll)).getChildAt(1)); // 产品 opens its cards
        Dialog cards = ShadowDialog.getLatestDialog();
        assertTrue(cards.isShowing());
        View card = row(cards.findViewById(R.id.card_gallery_srv), 1);
        // Selecting a son tag in the card turns the confirm label into one for the selected
        // categories.
        click(((ViewGroup) card.findViewById(R.id.tags_fl)).getChildAt(0)); // 新品
        assertEquals("查看选中分类课件", text(card, R.id.confirm_tv));
        click(card.findViewById(R.id.confirm_ll));
        // After confirming, the list again holds a header plus one training, now the son's.
        waitFor(() -> list.getAdapter().getCount() == 2 && texts(list.getAdapter(), 1).contains("新品演示视频"));

        // Position 1 skips the header row at position 0.
        list.performItemClick(null, 1, 1);
        Intent detail = next(main);
        assertEquals(TrainDetailActivity.class.getName(), target(detail));
        // The row's rid is t3, the video training.
        assertEquals("t3", detail.getStringExtra("rid"));
    }

    @Test
    public void aRecreatedScreenTogglesThePageItShows() {
        ActivityController<TrainMainActivity> controller = Robolectric.buildActivity(TrainMainActivity.class, fromApps("课程")).setup();
        waitFor(() -> ((RecyclerView) page(controller.get(), TrainDirFragment.class).findViewById(R.id.dir_rv)).getAdapter().getItemCount() == 2);
        // recreate() destroys and rebuilds the activity from its saved state; the toggle must then
        // act on the page the new instance shows, which is why page() looks it up again.
        TrainMainActivity main = controller.recreate().get(); // as when the device turns
        click(main.findViewById(R.id.toggle_layout_iv));
        ListView list = page(main, TrainDirFragment.class).findViewById(R.id.content_lv);
        waitFor(() -> list.getAdapter().getCount() == 2 && texts(list.getAdapter(), 1).contains("安全生产培训"));
    }

    @Test
    public void unreadHotAndHistoryPagesWithLastViewedAndCreditRules() {
        Intent intent = fromApps("课程");
        AtomicBoolean done = new AtomicBoolean();
        // The use cases are nested so that t2 is viewed first and the user detail is fetched after
        // that view is recorded; done flips only after both.
        new CategoryDetailU("t2").execute(new BaseSubscriber<CategoryDetail>(app) { // viewed today
            @Override
            public void onResponseSuccess(CategoryDetail data) {
                new UserDetailU("u1001").execute(new BaseSubscriber<UserDetail>(app) { // as the user center keeps it
                    @Override
                    public void onResponseSuccess(UserDetail detail) {
                        SPHelper.setUserDetail(detail);
                        done.set(true);
                    }
                });
            }
        });
        waitFor(done::get);
        // The main screen starts only after both calls, so it reads the stored details as it
        // loads.
        TrainMainActivity main = start(intent);
        View root = main.getWindow().getDecorView();
        // last_ll appears only once a last viewed training is known; its text is t2's title.
        waitFor(() -> main.findViewById(R.id.last_ll).isShown());
        assertEquals("产品手册", text(root, R.id.last_tv));

        click(main.findViewById(R.id.unread_ll));
        waitFor(() -> "未读(3)".equals(text(root, R.id.title_tv))); // t1 was read before
        // Looking up hot_ll from the bar that holds unread_ll avoids matching a row's hot_ll
        // first.
        View bar = (View) main.findViewById(R.id.unread_ll).getParent(); // rows have a hot_ll too
        click(bar.findViewById(R.id.hot_ll));
        waitFor(() -> "最热(2)".equals(text(root, R.id.title_tv)));
        click(main.findViewById(R.id.history_ll));
        assertEquals("历史记录", text(root, R.id.title_tv));
        // History groups entries by day, and the sticky headers split the two entries into today
        // and earlier.
        StickyListHeadersListView history = page(main, TrainHistoryFragment.class).findViewById(R.id.content_slv);
        waitFor(() -> history.getAdapter().getCount() == 2);
        assertEquals("今天\n", texts(history.getAdapter().getHeaderView(0, null, history)));
        assertEquals("更早\n", texts(history.getAdapter().getHeaderView(1, null, history)));
        // Position 1 is the earlier entry, t1, which was read before.
        assertTrue(texts(history.getAdapter(), 1).contains("安全生产培训"));

        click(main.findViewById(R.id.reward_tv));
        // The notice puts the points per reading, 2, and the daily count, 5, on two lines.
        assertEquals("单次学习课件获得2积分奖励\n今日可获得5次", text(dialogWith(R.id.notice_tv).getWindow().getDecorView(), R.id.notice_tv));

        click(main.findViewById(R.id.last_ll));
        Intent last = next(main);
        // The last-viewed shortcut opens the detail for t2 with the same cType as the lists.
        assertEquals("t2", last.getStringExtra("rid"));
        assertEquals(1, last.getIntExtra("cType", 0));
    }
}
