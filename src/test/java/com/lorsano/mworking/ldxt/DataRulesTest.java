/*
 * Checks, through the app's own classes, the stored data and parsed server beans that the screens
 * depend on. SPHelper keeps the signed-in user, the account and the home-icon Shuffle across a
 * re-init until clearSP, and keeps a first-new-version flag per installed version. Shuffle looks
 * up icons by key and filters them by access level. PlanDetail and Plan turn a plan position into
 * readable and finished items, a percent and a stage label. CategoryWrapper, Store and
 * CategoryBase map server rows and type codes to category numbers. Beans are built with Gson from
 * inline JSON.
 */
package com.lorsano.mworking.ldxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.CategoryBase;
import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.CategoryWrapper;
import mvp.model.bean.category.Exam;
import mvp.model.bean.category.Live;
import mvp.model.bean.category.Plan;
import mvp.model.bean.category.PlanDetail;
import mvp.model.bean.category.PlanIndex;
import mvp.model.bean.category.Survey;
import mvp.model.bean.category.Train;
import mvp.model.bean.home.MainIcon;
import mvp.model.bean.home.Shuffle;
import mvp.model.bean.user.Store;
import mvp.model.bean.user.UserInfo;
import mvp.model.database.SPHelper;

/** The rules of the stored settings and the server's beans that the screens rest on. */
public class DataRulesTest extends AppTest {

    /**
     * One Gson instance serves every test; it keeps no state between calls.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void storedUserSurvivesARestartUntilClearSP() {
        signIn();
        // Calling init again reads everything back from the stored preferences, as a restarted app
        // would.
        SPHelper.init(app);
        assertEquals("u1001", SPHelper.getUserInfo().getUid());
        assertEquals(ACCOUNT, SPHelper.getUserAccount());
        // The label must be non-empty, or the comparison with the re-read label below would pass
        // with nothing stored.
        String plan = UserInfo.getUserInfo().getShuffle().getMainIcon(app, "button_plan").getName();
        assertFalse(plan.isEmpty());
        assertEquals(plan, SPHelper.getShuffle().getMainIcon(app, "button_plan").getName());
        SPHelper.clearSP();
        assertNull(SPHelper.getUserInfo());
        assertNull(SPHelper.getUserAccount());
    }

    @Test
    public void firstNewVersionFlagHoldsPerInstalledVersion() {
        // A fresh install starts with the flag set.
        assertTrue(SPHelper.isFirstNewVersion());
        SPHelper.setIsFirstNewVersion(false);
        SPHelper.init(app);
        assertFalse(SPHelper.isFirstNewVersion());
        // After the installed versionCode goes up, init sets the flag again, so a stored false
        // holds only for the version it was saved under.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode++;
        SPHelper.init(app);
        assertTrue(SPHelper.isFirstNewVersion());
    }

    private static List<String> keys(List<MainIcon> icons) {
        List<String> keys = new ArrayList<>();
        for (MainIcon icon : icons) {
            keys.add(icon.getKey());
        }
        return keys;
    }

    @Test
    public void homeIconsComeByKeyAndAccessWithAFallback() {
        signIn();
        Shuffle shuffle = SPHelper.getShuffle();
        // An entry the server left out keeps the screen's own label and the plain list.
        MainIcon missing = shuffle.getMainIcon(app, "button_unknown");
        // A key the server never sent still yields a MainIcon, with an empty name and cascade 0,
        // rather than null.
        assertEquals("", missing.getName());
        assertEquals(0, missing.getCascade());
        // A level-1 user sees the icons that need at most level 1, in the server's order.
        List<MainIcon> all = shuffle.getMainIconList(app, Integer.MAX_VALUE, true);
        List<String> level1 = new ArrayList<>();
        for (MainIcon icon : all) {
            if (icon.getAccess() <= 1) {
                level1.add(icon.getKey());
            }
        }
        // The server's data must contain at least one icon above level 1, or the filter checked
        // below would drop nothing.
        assertTrue(level1.size() < all.size());
        for (MainIcon icon : all) {
            // Lookup by key returns the very object held in the list, not a copy.
            assertSame(icon, shuffle.getMainIcon(app, icon.getKey()));
        }
        assertEquals(level1, keys(shuffle.getMainIconList(app, 1, false)));
        SPHelper.clearSP();
        // After clearSP the shuffle holds no server entries, so a known key falls back just like
        // an unknown one.
        assertEquals("", SPHelper.getShuffle().getMainIcon(app, "button_chatter").getName());
    }

    /**
     * Two stages: 入门, with tm_stage 30 and items of 10 and 20, and 进阶, with tm_stage 40 and items
     * of 10, 15 and 15.
     */
    private static final String STAGES = "\"config\":{\"stages\":[{\"subject\":\"入门\",\"tm_stage\":30,\"time\":[10,20]},"
            + "{\"subject\":\"进阶\",\"tm_stage\":40,\"time\":[10,15,15]}]}";

    private static CategoryDetail planAt(String now) {
        return GSON.fromJson("{\"plan\":{\"now\":\"" + now + "\"," + STAGES + "}}", CategoryDetail.class);
    }

    @Test
    public void planPositionDecidesWhatIsReadableFinishedAndDone() {
        // The position "2:3" counts from one (stage 2, item 3) and parses to the zero-based
        // PlanIndex(1, 2).
        PlanDetail detail = planAt("2:3").getPlan();
        PlanIndex now = detail.getNow();
        assertEquals(new PlanIndex(1, 2), now);
        assertEquals("进阶", detail.getCurrentStage().getSubject());
        // Every item of an earlier stage is readable, and so is each item of the current stage up
        // to the current one. A later item, or any item of a later stage, is not.
        assertTrue(PlanDetail.isReadable(now, 0, 5));
        assertTrue(PlanDetail.isReadable(now, 1, 2));
        assertFalse(PlanDetail.isReadable(now, 1, 3));
        assertFalse(PlanDetail.isReadable(now, 2, 0));
        // Finished means strictly before the position: all of stage 0, and items before index 2 in
        // stage 1. The current item is readable but not finished.
        assertTrue(PlanDetail.isFinish(now, 0, 5));
        assertTrue(PlanDetail.isFinish(now, 1, 1));
        assertFalse(PlanDetail.isFinish(now, 1, 2));

        Plan plan = GSON.fromJson("{\"tm_plan\":110}", Plan.class);
        plan.updateData(planAt("2:3"));
        // 50 is 55 out of tm_plan 110: stage one's 30 plus 10 and 15 from stage two.
        assertEquals(50, plan.getPercent());
        assertEquals("进阶", plan.getStage());

        CategoryDetail done = planAt("done");
        // "done" puts the index at 2, past the last of the two stages, so every item counts as
        // readable and finished; getCurrentStage then gives the first stage.
        assertEquals(2, done.getPlan().getNow().getStageIndex());
        assertTrue(PlanDetail.isReadable(done.getPlan().getNow(), 1, 2));
        assertTrue(PlanDetail.isFinish(done.getPlan().getNow(), 1, 2));
        assertEquals("入门", done.getPlan().getCurrentStage().getSubject());
        plan.updateData(done);
        assertEquals(100, plan.getPercent());
        // A completed plan shows 100 percent and the label 全部完成 instead of a stage subject.
        assertEquals("全部完成", plan.getStage());
    }

    @Test
    public void listRowsTakeTheClassAndTypeTheyWereAskedFor() {
        CategoryWrapper wrapper = GSON.fromJson("{\"ttlcnt\":2,\"result\":[{\"rid\":\"r1\",\"subject\":\"安全\"},"
                + "{\"rid\":\"r2\",\"subject\":\"礼仪\"}]}", CategoryWrapper.class);
        // Each pair is a category number and the Category subclass that getCategoryList must build
        // from the same rows for it.
        Object[][] cases = {{2, Exam.class}, {6, Plan.class}, {7, Survey.class}, {8, Live.class}, {4, Train.class}};
        for (Object[] c : cases) {
            List<Category> list = wrapper.getCategoryList((Integer) c[0]);
            assertEquals(2, list.size());
            assertEquals(c[1], list.get(1).getClass());
            // Each built row reports the number it was built for and keeps the subject parsed from
            // JSON.
            assertEquals(c[0], list.get(1).getCategoryType());
            assertEquals("礼仪", list.get(1).getSubject());
        }
    }

    @Test
    public void storeAndResourceTypesMapToCategoryNumbers() {
        assertEquals("training", Store.getStoreStringFromCategory(1));
        assertEquals("plan", Store.getStoreStringFromCategory(6));
        // A store number with no matching category gives -1, as 5 does.
        assertEquals(3, Store.getCategoryTypeFromStore(4));
        assertEquals(4, Store.getCategoryTypeFromStore(9));
        assertEquals(8, Store.getCategoryTypeFromStore(13));
        assertEquals(-1, Store.getCategoryTypeFromStore(5));

        String[] types = {"notice", "exam", "shelf", "plan", "live", "other"};
        int[] numbers = {0, 2, 4, 6, 8, 1};
        for (int i = 0; i < types.length; i++) {
            CategoryBase base = GSON.fromJson("{\"type\":\"" + types[i] + "\"}", CategoryBase.class);
            // The message names the type string, so a failure shows which mapping broke; "other"
            // reads as 1.
            assertEquals(types[i], numbers[i], base.getType());
        }
    }
}
