/*
 * Lists the evaluations for one id, which is read from the arguments under EXTRA_ID and passed on
 * each page request to the presenter's getEvaluationList. Item clicks are wired but do nothing.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.EvaluationListAdapter;
import cn.galvoro.zua.mvp.evaluation.EvaluationPresenter;
import cn.galvoro.zua.mvp.evaluation.EvaluationView;

/**
 * 评论列表
 */
public class EvaluationListFragment extends
        NoLazyListFragment<EvaluationPresenter> implements EvaluationView {

    private EvaluationListAdapter mAdapter;

    public static final String EXTRA_ID = "id";
    private int mId;

    /**
     * The bundle should hold an int under EXTRA_ID; if it is missing, Bundle.getInt gives 0.
     */
    public static EvaluationListFragment newInstance(Bundle arg) {
        EvaluationListFragment fragment = new EvaluationListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new EvaluationListAdapter();
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });
        }
        return mAdapter;
    }

    @Override
    public void loadNext(int page) {
        // Every page request sends the same mId together with the page number and page size.
        mvpPresenter.getEvaluationList(mId, page, getPageSize());
    }

    @Override
    protected EvaluationPresenter createPresenter() {
        return new EvaluationPresenter(this);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Needs arguments to have been set, as newInstance does.
        mId = getArguments().getInt(EXTRA_ID);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_evaluation_list;
    }
}
