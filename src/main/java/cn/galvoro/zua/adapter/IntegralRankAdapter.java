/*
 * Draws a ladder of title levels, each with a required score, against one consultant score that
 * callers store with setConsultantIntegral before rows are bound. Each bind finds the row whose
 * band holds that score, or row 0 when the score is below row 0's own score. On that row it fills
 * the progress bar by the share reached toward the next row's score and shows the score label, and
 * it stores that flag on the bean. Every other row gets a full bar. getTitle later reads the
 * stored flags back, so it reflects only rows that have been bound at least once.
 */
package cn.galvoro.zua.adapter;

import android.widget.ProgressBar;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ConsultantTitleBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegralRankAdapter extends BaseQuickAdapter<ConsultantTitleBean> {
    /**
     * Consultant score that every row is compared against; it stays 0 until setConsultantIntegral
     * is called.
     */
    private int mConsultantIntegral;

    public IntegralRankAdapter() {
        super(R.layout.zua_item_integral_rank, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultantTitleBean item) {
        boolean showIntegral;
        int value;
        // The last row has no next level, so its bar is hidden; the label visibility set here is
        // replaced later in this method.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.integral_progress_bar, false).setVisible(R.id.txt_current_integral, false);
        } else {
            helper.setVisible(R.id.integral_progress_bar, true).setVisible(R.id.txt_current_integral, true);
        }
        helper.setText(R.id.txt_integral_score, String.valueOf(item.getIntegral())).setText(R.id.txt_integral_rank, item.getTitleName());
        int position = helper.getLayoutPosition();
        ProgressBar progressBar = helper.getView(R.id.integral_progress_bar);
        // Row 0 with the score still below it: the bar shows the score over the gap to the next
        // row, e.g. consultant 50, row 100, next 300 gives 100*50/200 = 25.
        if (position == 0 && mConsultantIntegral < item.getIntegral()) {
            showIntegral = true;
            value = 100 * mConsultantIntegral / (getData().get(position + 1).getIntegral() - item.getIntegral());
        } else if (position != getData().size() - 1 && item.getIntegral() <= mConsultantIntegral && getData().get(position + 1).getIntegral() > mConsultantIntegral) {
            showIntegral = true;
            value = 100 * (mConsultantIntegral - item.getIntegral()) / (getData().get(position + 1).getIntegral() - item.getIntegral());
        } else {
            showIntegral = false;
            value = 100;
        }

        // Reached levels get the normal icon and levels not yet reached get the disabled one.
        if (item.getIntegral() <= mConsultantIntegral) {
            helper.setImageResource(R.id.icon_integral, R.mipmap.ic_zua_normal);
        } else {
            helper.setImageResource(R.id.icon_integral, R.mipmap.ic_zua_disable);
        }
        progressBar.setProgress(value);
        // The label is shown only on the row that holds the score and hidden on every other row.
        helper.setVisible(R.id.txt_current_integral, showIntegral);
        if (showIntegral) {
            helper.setText(R.id.txt_current_integral, String.valueOf(getConsultantIntegral()));
        }
        // Saves the decision on the bean so getTitle can find the band row without binding again.
        item.setShowIntegral(showIntegral);
    }

    public int getConsultantIntegral() {
        return mConsultantIntegral;
    }

    public void setConsultantIntegral(int consultantIntegral) {
        this.mConsultantIntegral = consultantIntegral;
    }

    /**
     * Returns the title of the first bean flagged during binding, or an empty string when the data
     * is null or no row is flagged.
     */
    public String getTitle() {
        if (getData() != null) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isShowIntegral()) {
                    return getData().get(i).getTitleName();
                }
            }
        }
        return "";
    }

}
