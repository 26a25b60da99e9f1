/*
 * Renders consultant reviews for an ExpandListView. Each call inflates a fresh row and fills the
 * reviewer name, text, time and star rating from the bean.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.CounselorEvaluationBean;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 *
 * 顾问评价
 */

public class CounselorEvaluationAdapter extends BaseExpandAdapter<CounselorEvaluationBean> {

	public CounselorEvaluationAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(LayoutInflater inflater, int position, ViewGroup parent) {
		CounselorEvaluationBean item = getItem(position);
		// There is no view recycling here, so every call inflates a new layout. With a null root,
		// the layout's root layout_ params are not applied.
		View view = inflater.inflate(R.layout.zua_item_counselor_evaluate, null);
		TextView txtName = (TextView) view.findViewById(R.id.txt_name);
		TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
		TextView txtTime = (TextView) view.findViewById(R.id.txt_time);
		SimpleRatingBar simpleRatingBar = (SimpleRatingBar) view.findViewById(R.id.simpleratingbar);
		txtName.setText(item.getUsername());
		txtContent.setText(item.getContent());
		txtTime.setText(item.getCreateTime());
		// Float.valueOf turns the score into the bar's rating, so a score of 4 sets a rating of
		// 4.0.
		simpleRatingBar.setRating(Float.valueOf(item.getScore()));
		return view;
	}
}
