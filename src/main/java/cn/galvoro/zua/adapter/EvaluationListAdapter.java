/*
 * Binds each counselor evaluation to a row with the user name, the content, the creation time and
 * a star rating.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.CounselorEvaluationBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class EvaluationListAdapter extends BaseAdapter<CounselorEvaluationBean> {
    public EvaluationListAdapter() {
        super(R.layout.zua_item_counselor_evaluate, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CounselorEvaluationBean counselorEvaluationBean) {
       // The rating bar is deselected, and the score string is then parsed with Float.valueOf. A
       // score of "4.5" gives 4.5 stars, while a non-numeric score throws NumberFormatException.
       baseViewHolder.setText(R.id.txt_name, counselorEvaluationBean.getUsername()).setText(R.id.txt_content,counselorEvaluationBean.getContent()).setText(R.id.txt_time,counselorEvaluationBean.getCreateTime()).getView(R.id.simpleratingbar).setSelected(false);
        ((SimpleRatingBar)baseViewHolder.getView(R.id.simpleratingbar)).setRating(Float.valueOf(counselorEvaluationBean.getScore()));
    }
}
