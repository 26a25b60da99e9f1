/*
 * Lists the cities passed in by startActivity and switches the app's current city when one is
 * tapped. Tapping a different city stores it, shows a progress dialog and asks the presenter for
 * that city's filter conditions. The answer arrives in addFilterData, which saves the filter and
 * coordinates in CityManager, posts a CityChangeEvent and closes the screen. On failure the screen
 * stays open with a toast, so another city can be picked.
 */
package cn.galvoro.zua.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.SelectCityAdapter;
import cn.galvoro.zua.bean.BuildingFilterBean;
import cn.galvoro.zua.bean.CityBean;
import cn.galvoro.zua.event.CityChangeEvent;
import cn.galvoro.zua.mvp.filter.ZuaFilterPresenter;
import cn.galvoro.zua.mvp.filter.ZuaFilterView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCityActivity extends MvpActivity<ZuaFilterPresenter> implements ZuaFilterView {
    private static final String EXTRA_DATA = "data";

    @BindView(R.id.list)
    RecyclerView mList;

    private SelectCityAdapter mAdapter;
    /**
     * Cities read from the intent; this stays null when the activity starts without extras.
     */
    private List<CityBean> citys;
    /**
     * The city being switched to, set just before the filter request so that addFilterData can
     * read its coordinates.
     */
    private CityBean mSelectCity;

    public static void startActivity(Activity activity, ArrayList<CityBean> city) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_DATA, city);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_select_city);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected ZuaFilterPresenter createPresenter() {
        return new ZuaFilterPresenter(this);
    }

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectCityAdapter();
        mList.setAdapter(mAdapter);

        // Inflated against the list's parent without attaching it, so it gets layout params while
        // the adapter decides where to show it.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_empty_view, (ViewGroup)mList.getParent(), false);
        mAdapter.setEmptyView(false, emptyView);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switchCity(mAdapter.getItem(position));
            }
        });

        if (getIntent() != null && getIntent().getExtras() != null) {
            citys = getIntent().getExtras().getParcelableArrayList(EXTRA_DATA);
            mAdapter.addData(citys);
        }
    }

    @Override
    public void addFilterData(String cityName, BuildingFilterBean filter) {
        CityManager.getInstance().setBuildingFilter(cityName, filter);
        if (mSelectCity != null) {
            CityManager.getInstance().setChange(true);
            CityManager.getInstance().setLatitude(MathUtils.parseDouble(mSelectCity.getLat()));
            CityManager.getInstance().setLongitude(MathUtils.parseDouble(mSelectCity.getLng()));
        }

        EventBus.getDefault().post(new CityChangeEvent(cityName));

        hideProgressDialog();
        finish();
    }

    @Override
    public void getFilterFailure(int code, String error) {
        hideProgressDialog();
        // mSelectCity stays set here; the next tap on a different city replaces it before the new
        // request.
        ToastUtils.showToast(R.string.switch_city_failure);
    }

    private void switchCity(CityBean cityChoicesBean) {
        // Closes without a request when the item is null, has no name, or its name contains the
        // current city name; for example, tapping "Hangzhou City" while the current city is
        // "Hangzhou" just finishes.
        if (cityChoicesBean == null
                || TextUtils.isEmpty(cityChoicesBean.getName())
                || cityChoicesBean.getName().contains(CityManager.getInstance().getCurrentCity())) {
            finish();
        } else {
            mSelectCity = cityChoicesBean;
            showProgressDialog(R.string.on_switch_city);
            mvpPresenter.getFilterCondition(cityChoicesBean.getName());
        }
    }
}
