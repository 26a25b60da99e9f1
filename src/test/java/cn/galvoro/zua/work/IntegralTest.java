/*
 * Follows the counsellor's "mine" page into the points screen and checks three parts. The rank
 * header and tier list are checked first, including the progress bar of the tier holding the
 * current points. The point-detail list is then checked for loading a further page. Last, the menu
 * title is checked to open the rules screen.
 */
package cn.galvoro.zua.work;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.IntegralActivity;
import cn.galvoro.zua.activites.IntegralRuleActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntegralTest extends WorkTestCase {

    @Test
    public void minePageShowsTheRankTiersPagedDetailsAndRules() {
        openCounselorMinePage().findViewById(R.id.mine_integral).performClick();
        IntegralActivity integral = startNext(IntegralActivity.class);
        TextView title = integral.findViewById(R.id.txt_integral);
        // The header shows the current rank only once the points data has loaded.
        waitFor(() -> "金牌顾问".equals(title.getText().toString()));
        RecyclerView tiers = integral.findViewById(R.id.recyclerview_integral);
        assertEquals(5, tiers.getAdapter().getItemCount());
        tiers.scrollToPosition(2);
        // Tier row 2 hides its current-points text, while row 3 below shows the counsellor's 3280
        // points.
        assertEquals(View.GONE, row(tiers, 2).findViewById(R.id.txt_current_integral).getVisibility());
        tiers.scrollToPosition(3);
        assertTrue(shownTexts(row(tiers, 3)).contains("3280"));
        // 3280 is 280 of the 2000 points from 金牌顾问 (3000) to 首席顾问 (5000).
        assertEquals(14, ((ProgressBar) row(tiers, 3).findViewById(R.id.integral_progress_bar)).getProgress());

        RecyclerView details = integral.findViewById(R.id.recyclerview_detail);
        assertTrue(shownTexts(row(details, 0)).contains("+10"));
        // Waiting for row 20 and then for 22 items checks that a further page of details is
        // appended after the first.
        row(details, 20);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?>) details.getAdapter()).getData().size() == 22);

        integral.findViewById(R.id.tb_menu_title).performClick();
        // The rules screen's decor view must show the act1_integral_rule text.
        assertTrue(shownTexts(startNext(IntegralRuleActivity.class).getWindow().getDecorView())
                .contains(integral.getString(R.string.act1_integral_rule)));
    }
}
