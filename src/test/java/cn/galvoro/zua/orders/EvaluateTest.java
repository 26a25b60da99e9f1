/*
 * Drives the evaluation of a viewed booking end to end: a signed-in tenant opens the records
 * screen, picks a row on the to-evaluate tab, types the evaluation text and submits from the title
 * bar's subtitle, first without a star rating and then with one, and finally checks that the row
 * has moved between tabs.
 */
package cn.galvoro.zua.orders;

import android.widget.EditText;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.EvaluateActivity;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.fragments.LookingRecordListFragment;
import cn.galvoro.zua.widget.TitleBar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EvaluateTest extends OrdersTestCase {

    @Test
    public void anEvaluatedViewingMovesToDoneAndOneWithoutStarsIsRefused() {
        loginAs("13800000001");
        LookingRecordActivity records = Robolectric.buildActivity(LookingRecordActivity.class).setup().get();
        // The done tab is asked for first and the to-evaluate tab last, so the pager ends on the
        // tab whose row is clicked.
        LookingRecordListFragment done = tab(records, 4);
        LookingRecordListFragment toEvaluate = tab(records, 3);
        waitFor(() -> shownTexts(rows(toEvaluate)).contains("广州国际金融中心"));
        click(row(toEvaluate, "广州国际金融中心").findViewById(R.id.comment));
        EvaluateActivity evaluate = started(EvaluateActivity.class);

        ((EditText) evaluate.findViewById(R.id.evaluate)).setText("顾问很专业，讲解细致");
        click(((TitleBar) evaluate.findViewById(R.id.title_bar)).getSubtitle());
        // With text but no rating, the submit is refused with a toast and the screen stays open.
        waitFor(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(evaluate.isFinishing());

        ((SimpleRatingBar) evaluate.findViewById(R.id.rank)).setRating(4);
        click(((TitleBar) evaluate.findViewById(R.id.title_bar)).getSubtitle());
        waitFor(evaluate::isFinishing);
        // Both waits are needed: the row must appear under done and also leave to-evaluate, and
        // then the done row's status label is checked.
        waitFor(() -> shownTexts(rows(done)).contains("广州国际金融中心"));
        waitFor(() -> !shownTexts(rows(toEvaluate)).contains("广州国际金融中心"));
        assertTrue(shownTexts(row(done, "广州国际金融中心")).contains("已完成"));
    }
}
