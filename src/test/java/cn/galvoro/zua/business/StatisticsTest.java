/*
 * Tests the statistics screens for the operations account: summary counts, the deal list with its
 * totals, filtering that list by a date range and a region, and a refusal for a landlord account.
 * The days helper walks the calendar's view tree depth-first and collects the enabled day cells,
 * so the first cell is the earliest pickable day and the last is today. Totals load
 * asynchronously, so each check waits on the turnover figure before reading the rest.
 */
package cn.galvoro.zua.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.StatisticsActivity;
import cn.galvoro.zua.activites.StatisticsListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends BusinessTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theOperationSummaryShowsTheCountsAndOpensTheDeals() {
        loginAs("13800000004");
        Activity summary = start(StatisticsActivity.class);
        // Waits for the turnover total before reading the other counts, which arrive with the same
        // load.
        waitFor(() -> texts(summary).contains("235700.00"));
        List<String> texts = texts(summary);
        assertTrue(texts.contains("28"));
        assertTrue(texts.contains("193"));

        click(summary.findViewById(R.id.deal_statistics));
        Activity deals = startNext(StatisticsListActivity.class);
        // The deal list shows the same total as the summary, prefixed with a currency sign.
        waitFor(() -> "￥235700.00".equals(text(deals, R.id.turnover_amount)));
        assertEquals("1290.00㎡", text(deals, R.id.turnover_area));
        assertTrue(texts(deals).contains("广州国际金融中心"));
    }

    /** The day cells of the calendar that can be picked, in date order. */
    private static List<TextView> days(View view, List<TextView> found) {
        // Only enabled cells count; disabled ones cannot be picked.
        if (view.getId() == R.id.calendar_day && view.isEnabled()) {
            found.add((TextView) view);
        }
        // Children are visited in index order, so cells come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                days(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void dealsFilterByDateRangeAndRegion() {
        loginAs("13800000004");
        Activity deals = start(StatisticsListActivity.class);
        waitFor(() -> "￥235700.00".equals(text(deals, R.id.turnover_amount)));

        // From a year ago to today: the deal of 400 days ago drops out.
        click(deals.findViewById(R.id.select_calendar_layout));
        List<TextView> days = days(deals.findViewById(R.id.calendar), new ArrayList<>());
        TextView first = days.get(0);
        TextView today = days.get(days.size() - 1);
        // The first click sets the range's start and the second sets its end.
        click(first);
        click(today);
        assertTrue(first.isSelected() && today.isSelected());
        Calendar now = Calendar.getInstance();
        // The label ends with today's date as year, month and day joined by dots, after the dash
        // that separates it from the start date.
        assertTrue(text(deals, R.id.select_calendar).endsWith(String.format(Locale.US, "-%tY.%<tm.%<td", now)));
        click(deals.findViewById(R.id.confirm));
        // The dropped deal is 235700.00 − 230600.00 = 5100.00, and the area falls from 1290.00 to
        // 1230.00 ㎡, a 60 ㎡ difference.
        waitFor(() -> "￥230600.00".equals(text(deals, R.id.turnover_amount)));
        assertEquals("1230.00㎡", text(deals, R.id.turnover_area));

        click(deals.findViewById(R.id.select_region_layout));
        // Confirms the region dialog at its default selection.
        clickInDialog("确定");
        assertEquals("广东省-广州市-天河区", text(deals, R.id.select_region));
        // The region filter applies on top of the date range, leaving 70000.00.
        waitFor(() -> "￥70000.00".equals(text(deals, R.id.turnover_amount)));
        assertTrue(texts(deals).contains("中信广场"));
        assertFalse(texts(deals).contains("TIT创意园"));
    }

    @Test
    public void onlyTheOperationRoleSeesStatistics() {
        loginAs("13800000003");
        Activity summary = start(StatisticsActivity.class);
        // A landlord account gets the load-failure view with a retry prompt instead of the
        // figures.
        waitFor(() -> texts(summary).contains("加载失败，点击重试"));
        assertFalse(texts(summary).contains("235700.00"));
    }
}
