/*
 * Shows a paged list of houses for one group or category, built on BaseListActivity and driven by
 * HouseResourcePresenter. startActivity packs the group id, type and name into the extras, and
 * initContentView reads them back and sets the title. Each loadNext call asks the presenter for a
 * page, using query parameters derived from the group type and the current city. Tapping a row
 * opens BuildingDetailActivity with that house's id.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.HouseResourceAdapter;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.mvp.ZuaListView;
import cn.galvoro.zua.mvp.house.HouseResourcePresenter;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class HouseResourceGroupActivity extends BaseListActivity<HouseResourcePresenter>
        implements ZuaListView {

    /**
     * Extra keys; startActivity and initContentView must use the same ones.
     */
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_NAME = "groupName";
    public static final String GROUP_TYPE = "groupType";

    public static void startActivity(Context context, int groupId, int type, String groupName) {
        Intent intent = new Intent(context, HouseResourceGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(GROUP_ID, groupId);
        bundle.putInt(GROUP_TYPE, type);
        bundle.putString(GROUP_NAME, groupName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private TitleBar mTitlebar;

    private int mGroupId;
    private String mGroupName;
    private int mGroupType;

    private HouseResourceAdapter mAdapter;

    @Override
    protected void initContentView() {
        super.initContentView();
        mTitlebar = (TitleBar) findViewById(R.id.titlebar);
        // Without extras, the id and type stay at the int default 0, so getQueryParams filters by
        // groupId 0. With extras, a missing key gives -1, and a type of -1 adds no category
        // filter.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mGroupId = getIntent().getExtras().getInt(GROUP_ID, -1);
            mGroupName = getIntent().getExtras().getString(GROUP_NAME, "");
            mGroupType = getIntent().getExtras().getInt(GROUP_TYPE, -1);
            mTitlebar.setTitle(mGroupName);
        }
    }

    @Override
    protected HouseResourcePresenter createPresenter() {
        return new HouseResourcePresenter(this);
    }

    @Override
    public BaseAdapter getAdapter() {
        // Created lazily and cached, so every call returns the same adapter and the click listener
        // is attached once.
        if (mAdapter == null) {
            mAdapter = new HouseResourceAdapter();
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Each item is cast to HouseBean to read the id passed to the detail screen.
                    BuildingDetailActivity.startActivity(getContext(), ((HouseBean)
                            mAdapter.getItem(position)).getId());
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void loadNext(int page) {
        mvpPresenter.loadAllHouse(page, getQueryParams(), getPageSize());
    }

    private Map<String, Object> getQueryParams() {
        Map<String, Object> params = new HashMap<>();
        // Type 0 filters by groupId, and types 1 to 4 each set one category key to 0. Any other
        // type adds only the city, e.g. type 2 gives {office=0, cityName=current city}.
        if (mGroupType == 0) {
            params.put("groupId", mGroupId);
        } else if (mGroupType == 1) {
            params.put("subwayPerimeter", 0);
        } else if (mGroupType == 2) {
            params.put("office", 0);
        } else if (mGroupType == 3) {
            params.put("creativeGarden", 0);
        } else if (mGroupType == 4) {
            params.put("landmarkBuilding", 0);
        }
        // The city is read on every page request, so a city change applies from the next page
        // loaded.
        params.put("cityName", CityManager.getInstance().getCurrentCity());
        return params;
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_houser_resource_group;
    }
}
