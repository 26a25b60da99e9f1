/*
 * Robolectric tests of a counsellor's evaluation list. A tenant sees all 5 evaluations of
 * counsellor 101 and no appeal entry. The counsellor (13800000002) can open the appeal screen,
 * where an empty text is refused with a toast and the screen stays open, while a filled text is
 * sent and the screen finishes with 操作成功.
 */
package cn.galvoro.zua.building;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BadCommentsAppealActivity;
import cn.galvoro.zua.activites.EvaluationListActivity;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EvaluationListTest extends BuildingTestCase {

    private EvaluationListActivity openEvaluations(int counselorId) {
        EvaluationListActivity activity = start(EvaluationListActivity.class,
                () -> EvaluationListActivity.startActivity(host(), counselorId));
        // 张先生's evaluation is on the first load, so seeing it means the list has arrived.
        waitFor(() -> shownTexts(decor(activity)).contains("张先生"));
        return activity;
    }

    @Test
    public void listsEveryEvaluationOfTheCounsellor() {
        loginAs("13800000001");
        EvaluationListActivity activity = openEvaluations(101);
        RecyclerView rows = ((PullToRefreshLayout) activity.findViewById(R.id.list)).getRecyclerView();
        // Counted from the adapter, because rows below the window are never laid out as views.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertFalse(shownTexts(decor(activity)).contains("差评申诉"));
    }

    @Test
    public void theCounsellorAppealsBadCommentsButNotWithAnEmptyText() {
        loginAs("13800000002");
        EvaluationListActivity list = openEvaluations(101);
        click(decor(list), "差评申诉");
        BadCommentsAppealActivity appeal = open(BadCommentsAppealActivity.class, started(BadCommentsAppealActivity.class));

        // tb_menu_title is the toolbar entry that submits the appeal.
        appeal.findViewById(R.id.tb_menu_title).performClick();
        assertEquals("申诉内容不能为空", ShadowToast.getTextOfLatestToast());
        // The empty text is refused before any request, and the screen stays open.
        assertFalse(appeal.isFinishing());

        ((EditText) appeal.findViewById(R.id.comment)).setText("陈先生当天改了时间，迟到是双方约定的。");
        appeal.findViewById(R.id.tb_menu_title).performClick();
        // The screen finishes only after the server accepts the appeal, hence the wait.
        waitFor(appeal::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}
