/*
 * Lists the owner's houses through the shared list base, either for browsing or, when opened
 * through startActivity, for picking one. The select flag read in initArguments shapes the rest:
 * it retitles the screen, hides the delegate button, puts the adapter in select mode and adds a
 * filter to the request. Paging and refresh are off, so each load asks the presenter for the whole
 * list, and the reply comes back through the one-argument onLoadSuccess.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.OwnerHouseAdapter;
import cn.galvoro.zua.bean.OwnerMansionBean;
import cn.galvoro.zua.mvp.house.MyHousePresenter;
import cn.galvoro.zua.mvp.house.MyHouseView;
import cn.galvoro.zua.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHouseActivity extends BaseListActivity<MyHousePresenter> implements MyHouseView {
    private static final String EXTRA_SELECT = "select";

    private boolean mSelect;

    private OwnerHouseAdapter mAdapter;

    private Button mOwnerDelegate;
    private TitleBar mTitleBar;

    /**
     * Only this entry point sets the select flag; any other start leaves it false through the
     * getBooleanExtra default.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyHouseActivity.class);
        intent.putExtra(EXTRA_SELECT, true);
        context.startActivity(intent);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        mSelect = getIntent().getBooleanExtra(EXTRA_SELECT, false);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_house_my;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTitleBar = findViewById(R.id.title_bar);
        mOwnerDelegate = findViewById(R.id.owner_delegate);
        // The delegate button opens OwnerDelegateActivity with false, which hides that screen's
        // name and mobile fields.
        mOwnerDelegate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OwnerDelegateActivity.startActivity(getContext(), false);
            }
        });
        if(mSelect){
            mTitleBar.setTitle(getString(R.string.select_house_resource1));
            mOwnerDelegate.setVisibility(View.GONE);
        }
    }

    @Override
    protected MyHousePresenter createPresenter() {
        return new MyHousePresenter(this);
    }

    @Override
    public BaseAdapter getAdapter() {
        // The adapter is built once and reused. Tapping an item's mansion_expand child tells the
        // adapter which row was selected.
        if (mAdapter == null) {
            mAdapter = new OwnerHouseAdapter(this, mSelect);
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    if (view.getId() == R.id.mansion_expand) {
                        mAdapter.notifyItemSelect(position);
                    }
                }
            });
        }
        return mAdapter;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    public void loadNext(int page) {
        Map<String, String> params = new HashMap<>();
        // The page number is ignored. In select mode the request carries type set to "1".
        if(mSelect){
            params.put("type", "1");
        }
        mvpPresenter.getMyHouseList(params);
    }

    @Override
    public void onLoadSuccess(int nextPage, List data) {
        super.onLoadSuccess(nextPage, data);
    }

    @Override
    public void onLoadSuccess(List<OwnerMansionBean> list) {
        // The delegate button is revealed only when it is INVISIBLE, so a button made GONE in
        // select mode stays hidden.
        if(mOwnerDelegate.getVisibility() == View.INVISIBLE){
            mOwnerDelegate.setVisibility(View.VISIBLE);
        }
        // A result with exactly one item has that item marked to show before it is passed on.
        // Every result, including a null or empty one, reaches the base as page 1.
        if(list != null && !list.isEmpty() && list.size() <= 1){
            list.get(0).setShow(true);
            super.onLoadSuccess(1, list);
        }else {
            super.onLoadSuccess(1, list);
        }
    }
}
