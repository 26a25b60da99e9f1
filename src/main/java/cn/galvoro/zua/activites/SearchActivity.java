/*
 * Shows a search screen for one of two record types, building/house or counselor, chosen by an
 * intent extra that the two static starters set. A keyword typed into the SearchLayout or picked
 * from the history list goes to doSearch, which builds a first-page request map and hands it to
 * the presenter. The keyword is then stored as a record of the current type, and the history list
 * is reloaded. The presenter answers through onSearchSuccess or onSearchFailure, which close the
 * progress dialog the search opened and then either open the matching result list screen or show a
 * toast.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.SearchRecordAdapter;
import cn.galvoro.zua.library.db.SearchRecordManager;
import cn.galvoro.zua.library.db.dao.SearchRecord;
import cn.galvoro.zua.mvp.search.SearchPresenter;
import cn.galvoro.zua.mvp.search.SearchView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.SearchLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SearchActivity - 搜索
 */
public class SearchActivity extends MvpActivity<SearchPresenter> implements SearchView {
    /**
     * Intent key for the record type: 1 for building/house search and 2 for counselor search, as
     * set by the two starters.
     */
    private static final String EXTRA_TYPE = "type";

    @BindView(R.id.clear_history)
    ImageView mClearHistory;
    @BindView(R.id.history_list)
    RecyclerView mHistoryList;
    @BindView(R.id.search_history_layout)
    LinearLayout mSearchHistoryLayout;
    @BindView(R.id.search)
    SearchLayout mSearchLayout;
    @BindView(R.id.cancel)
    TextView mCancel;

    /**
     * Created lazily by updateData the first time records exist, so it stays null while the
     * history is empty.
     */
    private SearchRecordAdapter mAdapter;

    // 1 = building/house search, 2 = counselor search
    private int mRecordType;


    public static void startActivityByHouseSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_TYPE, 1);
        context.startActivity(intent);
    }

    public static void startActivityByCounselorSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_TYPE, 2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_search);
        ButterKnife.bind(this);
        // Read before initViews because the hint, the first history load and every search depend
        // on it; a missing extra falls back to 1, the building/house search.
        mRecordType = getIntent().getIntExtra(EXTRA_TYPE, 1);
        initViews();
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    private void initViews() {
        mCancel.setVisibility(View.VISIBLE);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each submitted keyword is searched, then saved under the current type, then the history
        // list is reloaded so the new record appears.
        mSearchLayout.setOnSearchChangeListener(new SearchLayout.OnSearchChangeListener() {
            @Override
            public void onSearchChange(String keyword) {
                doSearch(keyword);
                SearchRecordManager.getInstance().addRecord(keyword, getRecordType());
                updateData();
            }
        });

        mHistoryList.setLayoutManager(new LinearLayoutManager(this));
        mClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only records of this screen's type, then reloads so the emptied history
                // block is hidden.
                SearchRecordManager.getInstance().deleteRecordByType(mRecordType);
                updateData();
            }
        });

        // There is no default branch, so any type other than 1 or 2 leaves the hint unset.
        switch (getRecordType()) {
            case 1:
                mSearchLayout.setHint(getString(R.string.enter_building_or_address));
                break;
            case 2:
                mSearchLayout.setHint(getString(R.string.enter_counselor_name));
                break;
        }

        updateData();
    }

    /**
     * When the records are null or empty, this hides the history block and clears any existing
     * adapter. Otherwise it shows the block, builds the adapter and its click handler once, and
     * replaces the adapter's items.
     */
    private void updateData() {
        List<SearchRecord> records = SearchRecordManager.getInstance().loadRecordByType(getRecordType());
        if (records == null || records.isEmpty()) {
            if (mSearchHistoryLayout.getVisibility() == View.VISIBLE) {
                mSearchHistoryLayout.setVisibility(View.GONE);
            }
            if (mAdapter != null) {
                mAdapter.clear();
            }
        } else {
            if (mSearchHistoryLayout.getVisibility() == View.GONE) {
                mSearchHistoryLayout.setVisibility(View.VISIBLE);
            }
            if (mAdapter == null) {
                mAdapter = new SearchRecordAdapter();
                mHistoryList.setAdapter(mAdapter);
                // Registered only when the adapter is first created, so repeated reloads never add
                // a second listener; a clicked record is searched and saved again just like typed
                // input.
                mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        SearchRecord item = mAdapter.getItem(position);
                        String value = item.getKeyword();
                        doSearch(value);
                        SearchRecordManager.getInstance().addRecord(value, getRecordType());
                        updateData();
                    }
                });
            }
            mAdapter.setItems(records);
        }
    }

    /**
     * For any type other than 1 or 2, nothing is sent and no progress dialog opens.
     */
    protected void doSearch(String keyword) {
        switch (mRecordType) {
            case 1:
                doSearchHouse(keyword);
                break;
            case 2:
                doSearchCounselor(keyword);
                break;
        }
    }

    private void doSearchHouse(String keyword) {
        showProgressDialog(R.string.on_search);
        // Requests only the first page of 20 buildings, filtered by the keyword and the city
        // CityManager currently holds.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        map.put("cityName", CityManager.getInstance().getCurrentCity());
        mvpPresenter.getBuildingListByKeyword(keyword, map);
    }

    private void doSearchCounselor(String keyword) {
        showProgressDialog(R.string.on_search);
        Map<String, Object> map = new HashMap<>();
        // The counselor request matches by nickname and, unlike the building request, carries no
        // city.
        map.put("nickname", keyword);
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        mvpPresenter.getCounselorListByKeyword(keyword, map);
    }

    protected int getRecordType() {
        return mRecordType;
    }

    @Override
    public void onSearchSuccess(String keyword, List results) {
        hideProgressDialog();
        if (results == null || results.isEmpty()) {
            ToastUtils.showToast(R.string.search_not_found);
        } else {
            switch (mRecordType) {
                case 1:
                    HouseResourceListActivity.startActivity(this, keyword, (ArrayList) results);
                    break;
                case 2:
                    CounselorListActivity.startActivity(this, keyword, (ArrayList) results);
                    break;
            }
        }
    }

    @Override
    public void onSearchFailure(int code, String error) {
        hideProgressDialog();
        ToastUtils.showToast(R.string.search_failure);
    }
}
