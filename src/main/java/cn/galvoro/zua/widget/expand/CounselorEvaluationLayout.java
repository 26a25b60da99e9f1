/*
 * Builds a counselor-review list section whose header is a white 48dp row with a centered subtitle
 * and a right-aligned appeal link that stays hidden until showSubtitle is called. The row is
 * created in addSubTitleView and added to this layout. getAdapter creates the review adapter once
 * and reuses it. The footer is set to its complete state with a show-all label, and a fixed
 * placeholder view is supplied for an empty list. No presenter is returned, and loadNext has no
 * body.
 */
package cn.galvoro.zua.widget.expand;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BadCommentsAppealActivity;
import cn.galvoro.zua.adapter.CounselorEvaluationAdapter;
import cn.galvoro.zua.network.BasePresenter;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.widget.loading.SimpleFooterLoadingView;

public class CounselorEvaluationLayout extends BaseShowAllLayout {

    private TextView mMenuTitle;

    private CounselorEvaluationAdapter mAdapter;

    public CounselorEvaluationLayout(Context context) {
        super(context);
    }

    public CounselorEvaluationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CounselorEvaluationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addSubTitleView() {
        // The header uses a RelativeLayout so that two children can share one row: the subtitle is
        // centered and the appeal link is pinned to the right edge.
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 48));
        relativeLayout.setLayoutParams(params);
        relativeLayout.setBackgroundColor(Color.WHITE);
        mSubTitle = getTitleView(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(mSubTitle);

        // mMenuTitle is assigned only here, so showSubtitle works only after this method has run.
        mMenuTitle = getTitleView(RelativeLayout.ALIGN_PARENT_RIGHT);
        mMenuTitle.setText(R.string.bad_comments_appeal);
        // The link starts out GONE. It takes no space and cannot be tapped until showSubtitle
        // makes it visible.
        mMenuTitle.setVisibility(View.GONE);
        // The 12dp right padding keeps the right-aligned link away from the screen edge. The
        // centered subtitle is centered within the padded area.
        relativeLayout.setPadding(0,0,DensityUtil.dp2px(mContext, 12), 0);
        mMenuTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BadCommentsAppealActivity.startActivity(mContext);
            }
        });
        relativeLayout.addView(mMenuTitle);

        addView(relativeLayout);
    }

    /**
     * The width wraps the text and the height matches the 48dp row. CENTER_VERTICAL therefore
     * centers the text vertically in the row. The rule argument only decides where the view sits
     * horizontally.
     */
    protected TextView getTitleView(int rule) {
        TextView title = new TextView(mContext);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleLayoutParams.addRule(rule);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setLayoutParams(titleLayoutParams);
        title.setTextSize(16);
        title.setTextColor(mContext.getResources().getColor(R.color.col_333333));
        return title;
    }

    @Override
    protected void loadNext(int page) {

    }

    @Override
    protected SimpleFooterLoadingView getFooterLoadingView() {
        // Starts from the base footer and replaces its completed-state label with the show-all
        // text. onLoadingComplete is then called so the footer shows that label at once instead of
        // a loading state.
        SimpleFooterLoadingView footerLoadingView = super.getFooterLoadingView();
        footerLoadingView.setLoadingComplete(getContext().getString(R.string.show_all_evaluate));
        footerLoadingView.onLoadingComplete();
        return footerLoadingView;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public IExpandAdapter getAdapter() {
        // The adapter is created lazily and cached, so every call returns the same instance.
        if (mAdapter == null) {
            mAdapter = new CounselorEvaluationAdapter(mContext);
        }
        return mAdapter;
    }

    @Override
    protected View getEmptyView() {
        // The placeholder is a 100dp-tall white TextView with centered 14sp text.
        TextView title = new TextView(mContext);
        title.setTextSize(14);
        title.setBackgroundColor(Color.WHITE);
        title.setText("暂无更多评价");
        title.setGravity(Gravity.CENTER);
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 100)));
        return title;
    }

    /**
     * Despite its name, this method reveals the appeal link (mMenuTitle), not mSubTitle.
     */
    public void showSubtitle() {
        mMenuTitle.setVisibility(View.VISIBLE);
    }
}
