/*
 * Shows the logged-in user's points: a title line, the avatar, a horizontal rank strip and a paged
 * detail list with load-more. load requests the first page, and the presenter answers through
 * onLoadSuccess. The detail adapter's load-more listener asks for further pages by advancing
 * mPageNo. The rank strip and avatar are filled from the first response that arrives while the
 * strip is empty, and later responses leave them as they are.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.adapter.IntegralAdapter;
import cn.galvoro.zua.adapter.IntegralRankAdapter;
import cn.galvoro.zua.bean.ConsultantIntegralBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.mvp.integralRank.IntegralRankPresenter;
import cn.galvoro.zua.mvp.integralRank.IntegralRankView;
import cn.galvoro.zua.widget.SimpleOnTitleBarClickListener;
import cn.galvoro.zua.widget.TitleBar;
import cn.galvoro.zua.widget.loading.LoadingRelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class IntegralActivity extends LoadingActivity<IntegralRankPresenter> implements IntegralRankView {

    @BindView(R.id.title_bar)
    TitleBar            mTitleBar;
    @BindView(R.id.img_head)
    ImageView           mImgHead;
    @BindView(R.id.txt_integral)
    TextView            mTxtIntegral;
    @BindView(R.id.recyclerview_integral)
    RecyclerView        mRecyclerviewIntegral;
    @BindView(R.id.recyclerview_detail)
    RecyclerView        mRecyclerviewDetail;
    @BindView(R.id.loading_content)
    LoadingRelativeLayout mLoadingContent;

    private IntegralRankAdapter mIntegralRankAdapter;
    private IntegralAdapter mIntegralAdapter;
    /**
     * Used by every request and by openLoadMore, so both work with the same page length.
     */
    private int mPageSize = 20;
    /**
     * One-based page counter. load sends it as it is, and each load-more increments it first, so
     * pages go 1, 2, 3.
     */
    private int mPageNo = 1;

    @Override
    protected IntegralRankPresenter createPresenter() {
        return new IntegralRankPresenter(this);
    }

    @Override
    protected void load() {
        // Nothing is requested when the user is not logged in.
        if (ZuaUser.getInstance().isLogin()) {
            mvpPresenter.getIntegralTitle(mPageNo, mPageSize);
        }
    }

    @Override
    protected void initContentView() {
        // Binding happens here; initView needs the bound views, so this order must be kept.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleBar.setOnTitleBarClickListener(new SimpleOnTitleBarClickListener() {
            @Override
            public void onNavigationSubtitleClickListener(View v) {
                startActivity(IntegralRuleActivity.class);
            }
        });

        mRecyclerviewIntegral.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mIntegralRankAdapter = new IntegralRankAdapter();
        mRecyclerviewIntegral.setAdapter(mIntegralRankAdapter);

        mRecyclerviewDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mIntegralAdapter = new IntegralAdapter();
        mRecyclerviewDetail.setAdapter(mIntegralAdapter);

        mIntegralAdapter.openLoadMore(mPageSize, true);
        mIntegralAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pre-increment advances the counter before the call, so the first load-more
                // asks for page 2.
                mvpPresenter.getIntegralTitle(++mPageNo, mPageSize);
            }
        });
    }

    @Override
    public void onLoadSuccess(ConsultantIntegralBean consultantIntegralBean) {
        onLoadingSuccess();
        if (consultantIntegralBean != null) {
            mTxtIntegral.setText(consultantIntegralBean.getTitle());
            // Appends this page's records and passes hasNext, which tells the adapter whether more
            // pages exist.
            mIntegralAdapter.notifyDataChangedAfterLoadMore(consultantIntegralBean.getPage().getResult(),
                    consultantIntegralBean.getPage().isHasNext());
            // Once the strip has data, the rest is skipped, so later pages only add detail rows.
            if (mIntegralRankAdapter.getData().size() > 0) {
                return;
            }
            mIntegralRankAdapter.setConsultantIntegral(consultantIntegralBean.getConsultantIntegral());
            mIntegralRankAdapter.setNewData(consultantIntegralBean.getConsultantTitle());

            // The avatar URL comes from the stored user, not the response. default_avatar is
            // passed for both images of the round options.
            ImageLoader.getInstance().displayImage(mImgHead,
                    ZuaUser.getInstance().getUserBean().getHeaderImg(),
                    ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));

        }

    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_integral;
    }
}
