/*
 * Follows a search from the training main screen. Hot keys load first, a hot key or a typed word
 * fills the result list, and a result opens the training detail. The same intent is then started
 * again, which checks that both searches were kept in the history and counted into the hot keys,
 * and that clearing the history hides its section.
 */
package com.lorsano.mworking.ldxt.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.category.TrainAndShelfSearchActivity;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;
import com.lorsano.mworking.ldxt.model.category.TrainMainActivity;

import org.junit.Test;

/** Searching the trainings: hot keys from everyone's searches, and the user's own history. */
public class TrainSearchTest extends CategoryTestBase {

    @Test
    public void searchByHotKeyOrTypedWordKeepsTheHistoryAndOpensAResult() {
        TrainMainActivity main = start(fromApps("课程"));
        click(main.findViewById(R.id.search_iv));
        Intent intent = next(main);
        TrainAndShelfSearchActivity search = start(intent);
        ViewGroup hot = search.findViewById(R.id.search_hot_fl);
        // The hot keys arrive asynchronously, so the test waits for both before reading them.
        waitFor(() -> hot.getChildCount() == 2);
        assertEquals("安全\n产品\n", texts(hot)); // most searched first
        RecyclerView results = search.findViewById(R.id.content_list_view);

        click(hot.getChildAt(1));
        // The second hot key gives exactly one result.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(results, 0)).contains("产品手册"));
        ((EditText) search.findViewById(R.id.title_search_edit)).setText("培训");
        // title_right_tv runs the search for the typed word.
        click(search.findViewById(R.id.title_right_tv));
        waitFor(() -> texts(row(results, 0)).contains("安全生产培训"));
        click(row(results, 0));
        Intent detail = next(search);
        assertEquals(TrainDetailActivity.class.getName(), target(detail));
        assertEquals("t1", detail.getStringExtra("rid"));

        search = start(intent); // the history stays, the searches count as hot
        // The history lists the searches in the order they were made, the hot key first and then
        // the typed word.
        assertEquals("产品\n培训\n", texts(search.findViewById(R.id.search_history_fl)));
        ViewGroup hotAgain = search.findViewById(R.id.search_hot_fl);
        // The typed word was not a hot key before; searching it grows the hot list from 2 to 3.
        waitFor(() -> hotAgain.getChildCount() == 3);
        click(search.findViewById(R.id.clear_search_history));
        assertFalse(search.findViewById(R.id.search_history_ll).isShown());
    }
}
