/*
 * Walks through learning plans with two accounts whose server data differ. The default account has
 * not enrolled, while 13800000002 is approved in p1 with its first stage done and refused in the
 * plan at row 2. Lists are read through the plan fragments, and the stage screen is opened either
 * from a list tap or directly with stages. Each step waits for the server's reply before checking
 * status texts, toasts and the intents that buttons start.
 */
package com.lorsano.mworking.ldxt.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.category.PlanAllFragment;
import com.lorsano.mworking.ldxt.model.category.PlanFinishedFragment;
import com.lorsano.mworking.ldxt.model.category.PlanListActivity;
import com.lorsano.mworking.ldxt.model.category.PlanMainActivity;
import com.lorsano.mworking.ldxt.model.category.PlanStageActivity;
import com.lorsano.mworking.ldxt.model.category.PlanUnfinishedFragment;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import library.util.GsonUtil;
import mvp.model.bean.category.PlanInfo;

/** Learning plans: the lists, a plan's stages with its enrollment, and a stage's resources in order. */
public class PlanTest extends CategoryTestBase {

    private static String text(View root, int id) {
        // Casts to TextView, so an id of any other view type fails with a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private PlanStageActivity stages(String rid) {
        return start(new Intent(app, PlanStageActivity.class).putExtra("rid", rid));
    }

    @Test
    public void plansListAllUnfinishedAndFinishedAndOpenAPlan() {
        PlanMainActivity main = start(fromApps("学习计划"));
        // Searching the decor view covers the whole window, title bar included.
        assertEquals("学习计划", text(main.getWindow().getDecorView(), R.id.title_tv));
        ListView all = page(main, PlanAllFragment.class).findViewById(R.id.content_lv);
        waitFor(() -> all.getAdapter().getCount() == 3); // the tag header, then both plans
        assertTrue(texts(all.getAdapter(), 1).contains("新员工成长计划"));
        assertTrue(texts(all.getAdapter(), 1).contains("需报名"));
        // The unfinished and finished pages exist alongside the all page, so page reaches them
        // without switching tabs.
        ListView unfinished = page(main, PlanUnfinishedFragment.class).findViewById(R.id.content_lv);
        waitFor(() -> unfinished.getAdapter().getCount() == 2);
        View finished = page(main, PlanFinishedFragment.class);
        // This account has finished no plan, so the finished page shows its empty-result view.
        waitFor(() -> finished.findViewById(R.id.none_result_rl).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.finished_ll));
        assertEquals("已完成", text(main.getWindow().getDecorView(), R.id.title_tv));

        // Position 1 is the first plan after the header, p1.
        all.performItemClick(null, 1, 1);
        Intent stage = next(main);
        assertEquals(PlanStageActivity.class.getName(), target(stage));
        assertEquals("p1", stage.getStringExtra("rid"));
    }

    @Test
    public void enrollInAPlanAndDiscussIt() {
        signIn();
        PlanStageActivity plan = stages("p1");
        // startsWith allows further text after the enrollment label.
        waitFor(() -> text(plan.getWindow().getDecorView(), R.id.status_tv).startsWith("立即报名"));
        click(plan.findViewById(R.id.status_tv));
        // The tap has just shown the confirmation, so it is the latest AlertDialog; its positive
        // button sends the enrollment.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "报名审核中".equals(text(plan.getWindow().getDecorView(), R.id.status_tv)));
        click(row(plan.findViewById(R.id.card_gallery_srv), 0)); // no study before the approval
        assertEquals("报名后方可查看", ShadowToast.getTextOfLatestToast());

        click(plan.findViewById(R.id.comment_iv));
        assertEquals("p1", next(plan).getStringExtra("rid"));
    }

    @Test
    public void aRefusedEnrollmentIsDeletedAndTheListShowsItOpenAgain() {
        PlanMainActivity main = start(fromApps("学习计划", "13800000002"));
        ListView all = page(main, PlanAllFragment.class).findViewById(R.id.content_lv);
        waitFor(() -> all.getAdapter().getCount() == 3);
        assertTrue(texts(all.getAdapter(), 2).contains("已拒绝"));
        // Position 2 is the refused plan.
        all.performItemClick(null, 2, 2);
        Intent intent = next(main);
        PlanStageActivity plan = start(intent);
        waitFor(() -> "审核失败".equals(text(plan.getWindow().getDecorView(), R.id.status_tv)));
        click(plan.findViewById(R.id.delete_iv));
        waitFor(plan::isFinishing);
        // Robolectric does not deliver results between activities, so the plan's result code and
        // intent are handed to main by hand, as the result of the intent that started the plan;
        // the list is checked straight after with no wait.
        shadowOf(main).receiveResult(intent, shadowOf(plan).getResultCode(), shadowOf(plan).getResultIntent());
        assertTrue(texts(all.getAdapter(), 2).contains("需报名"));
    }

    @Test
    public void studyAStagesResourcesInOrder() {
        signIn("13800000002"); // enrolled and approved, the first stage done
        PlanStageActivity plan = stages("p1");
        waitFor(() -> "继续学习".equals(text(plan.getWindow().getDecorView(), R.id.status_tv)));
        // The progress text is matched exactly, trailing space included.
        assertEquals("已完成 2/2 ", text(plan.getWindow().getDecorView(), R.id.progress_tv));
        click(row(plan.findViewById(R.id.card_gallery_srv), 0));
        PlanListActivity list = start(next(plan));
        ListView rows = list.findViewById(R.id.content_lv);
        waitFor(() -> rows.getAdapter().getCount() == 3); // two resources and the footer
        assertEquals("入门", text(list.getWindow().getDecorView(), R.id.title_tv));
        // A fresh view of row 1, the second resource, built by the adapter with the list as
        // parent.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("已完成", text(second, R.id.status_tv));
        click(second.findViewById(R.id.status_tv)); // study it again
        Intent again = next(list);
        assertEquals(TrainDetailActivity.class.getName(), target(again));
        assertEquals("t2", again.getStringExtra("rid"));
        // The plan's context travels as the planInfo extra in JSON and is read back into a
        // PlanInfo.
        PlanInfo info = GsonUtil.fromJson(again.getStringExtra("planInfo"), PlanInfo.class);
        assertEquals("入门", info.planTitle);
        assertEquals(300, info.currentTimeSecond); // done, so counted in full

        click(list.findViewById(R.id.next_tv));
        // The next stage replaces both the title and the rows, so the test waits until both have
        // changed.
        waitFor(() -> "进阶".equals(text(list.getWindow().getDecorView(), R.id.title_tv)) && rows.getAdapter().getCount() == 3);
        View current = rows.getAdapter().getView(0, null, rows);
        assertEquals("开始学习", text(current, R.id.status_tv));
        click(current.findViewById(R.id.status_tv));
        info = GsonUtil.fromJson(next(list).getStringExtra("planInfo"), PlanInfo.class);
        assertEquals("进阶", info.planTitle);
        assertEquals(60, info.currentTimeSecond);
        assertEquals(5, info.maxTimeMinute);
    }
}
