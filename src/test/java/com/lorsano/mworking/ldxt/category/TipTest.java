package com.lorsano.mworking.ldxt.category;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperiencePlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Tipping a colleague's small experience with credits from the balance. */
public class TipTest extends CategoryTestBase {

    private Dialog openTip(SmallExperiencePlayActivity play) {
        click(play.findViewById(R.id.admire_tv));
        return dialogWith(R.id.credit);
    }

    @Test
    public void tipFromTheBalanceUntilItRunsShort() {
        signIn("13800000002"); // 50 credits
        SmallExperiencePlayActivity play = start(new Intent(app, SmallExperiencePlayActivity.class).putExtra("ID", "e2"));
        Dialog tip = openTip(play);
        assertEquals("账户剩余积分：50", ((TextView) tip.findViewById(R.id.credit)).getText().toString());
        click(tip.findViewById(R.id.tv50));
        click(tip.findViewById(R.id.shang));
        waitFor(() -> !tip.isShowing());
        assertEquals("打赏成功！", ShadowToast.getTextOfLatestToast());

        Dialog again = openTip(play);
        assertEquals("账户剩余积分：0", ((TextView) again.findViewById(R.id.credit)).getText().toString());
        click(again.findViewById(R.id.shang)); // 2 credits, the default
        assertEquals(app.getString(R.string.attend_jifen_not_enough), ShadowToast.getTextOfLatestToast());
    }
}
