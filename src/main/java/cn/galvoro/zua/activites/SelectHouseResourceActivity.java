/*
 * Lets the user browse a paged, filtered and searchable list of mansions, expand a mansion to load
 * its apartments, and pick apartments. Mansion pages come from the presenter through loadNext and
 * onGetMansionsSuccess. Apartment lists come through getApartmentsByQuery and
 * onGetApartmentsSuccess, and are cached under a key built from their query parameters. Picks are
 * kept per mansion id in mCurrentSelect, which drives the confirm button, the count label and the
 * selection dialog. In single mode, tapping an apartment returns it at once. Otherwise confirm
 * either returns the whole selection to the caller (edit mode) or opens EditSchemeActivity with
 * it.
 */
package cn.galvoro.zua.activites;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.SelectHouseResourceAdapter;
import cn.galvoro.zua.bean.ApartmentTempBean;
import cn.galvoro.zua.bean.MansionsBean;
import cn.galvoro.zua.bean.MultiMansionBean;
import cn.galvoro.zua.bean.SchemeApartmentsBean;
import cn.galvoro.zua.mvp.scheme.SelectHousePresenter;
import cn.galvoro.zua.mvp.scheme.SelectHouseView;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.SearchLayout;
import cn.galvoro.zua.widget.dialog.MansionListDialog;
import cn.galvoro.zua.widget.filter.BuildingFilterLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectHouseResourceActivity extends BaseListActivity<SelectHousePresenter>
        implements BuildingFilterLayout.IFilterListener,
        SelectHouseView {

    /**
     * When this extra is present with a value other than INVALID_ID, isEdit is true: confirm
     * returns its list as a result, and every query carries programmeId.
     */
    private static final String EXTRA_SCHEME_ID = "id";
    /**
     * In single mode the bottom bar is hidden, and a tap on an apartment row returns that
     * apartment and closes the screen.
     */
    private static final String EXTRA_SINGLE = "single";
    private static final int INVALID_ID = -1;
    private static final String TAG = LogUtils.makeLogTag(SelectHouseResourceActivity.class);
    /**
     * Both launchers use this request code, so the caller tells the two result shapes apart by
     * what it asked for, not by the code.
     */
    public static final int REQUEST_SELECT_HOUSE = 1111;
    @BindView(R.id.filter)
    BuildingFilterLayout mFilter;
    @BindView(R.id.search)
    SearchLayout mSearch;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.txt_house_name)
    TextView mTxtHouseName;
    @BindView(R.id.back)
    ImageButton mBack;
    /**
     * Built once, on the first getAdapter call, and reused after that.
     */
    private SelectHouseResourceAdapter mAdapter;
    /**
     * 按请求参数缓存的房间列表
     */
    private Map<String, List<MultiMansionBean>> mCacheApartments = new HashMap<>();
    /**
     * 保存已选择的房源
     */
    private Map<Integer, List<MultiMansionBean>> mCurrentSelect = new HashMap<>();
    /**
     * Stays INVALID_ID unless the edit-mode launcher supplied an id.
     */
    private int mSchemeId;
    private boolean mSingle;
    private MansionListDialog mMansionListDialog;

    /**
     * Edit-mode launcher: the scheme id is sent as a query filter, and the selection comes back
     * through setResult under EXTRA_DATA.
     */
    public static void startActivityForResult(Activity activity, int schemeId) {
        Intent intent = new Intent(activity, SelectHouseResourceActivity.class);
        intent.putExtra(EXTRA_SCHEME_ID, schemeId);
        activity.startActivityForResult(intent, REQUEST_SELECT_HOUSE);
    }

    /**
     * Single-mode launcher: no scheme id is sent, so mSchemeId falls back to INVALID_ID and isEdit
     * is false.
     */
    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, SelectHouseResourceActivity.class);
        intent.putExtra(EXTRA_SINGLE, true);
        activity.startActivityForResult(intent, REQUEST_SELECT_HOUSE);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // A missing id falls back to INVALID_ID, and a missing single flag falls back to false
        // (multi-select).
        mSchemeId = getIntent().getIntExtra(EXTRA_SCHEME_ID, INVALID_ID);
        mSingle = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Binding has to happen before any bound view below is touched, or those fields are still
        // null.
        ButterKnife.bind(this);
        mFilter.setType(BuildingFilterLayout.FILTER_HOUSE, true);
        mFilter.setFilterListener(this);
        initSearchLayout();
        // Bottom bar choice: hidden in single mode, "add" in edit mode, and "go to create" when
        // starting a new scheme.
        if (mSingle){
            mBottomLayout.setVisibility(View.GONE);
        } else if (isEdit()) {
            mBtnConfirm.setText(R.string.add);
        } else {
            mBtnConfirm.setText(R.string.goto_create);
        }
    }

    @Override
    protected SelectHousePresenter createPresenter() {
        return new SelectHousePresenter(this);
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    /**
     * Child clicks send the select box to the selection toggle and the expand control to
     * notifyMansionExpand; whole-row clicks are handled only by the single-mode check.
     */
    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new SelectHouseResourceAdapter();
            mAdapter.setSingle(mSingle);
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    int viewId = view.getId();
                    switch (viewId) {
                        case R.id.house_select:
                            handleApartmentSelect(position, mAdapter.getItem(position));
                            break;
                        case R.id.mansion_expand:
                            notifyMansionExpand(position, mAdapter.getItem(position));
                            break;
                    }
                }
            });
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    MultiMansionBean item = mAdapter.getItem(position);
                    // Only apartment rows in single mode return a result; mansion rows and
                    // multi-select taps do nothing here.
                    if (item!=null && item.getItemType() == MultiMansionBean.ITEM_APARTMENT && mSingle){
                        saveSingleAndExit(new ApartmentTempBean(item.getMansionName(),item.getApartmentName(),item.getId()));
                    }
                }
            });
        }
        return mAdapter;
    }

    /**
     * The new state is the inverse of bean.isSelect(), read before the adapter refreshes the row.
     * The bean is added to or removed from its mansion's list, which is created empty on first
     * touch. Lists are never null, because every put in this class stores a fresh list. For
     * example, tapping an unselected apartment of mansion 7 adds it to mCurrentSelect under key 7,
     * and the label then shows the new total.
     */
    private void handleApartmentSelect(int position, MultiMansionBean bean) {
        if (bean == null) {
            return;
        }
        int mansionId = bean.getMansionId();
        boolean isSelect = !bean.isSelect();
        //判断是否具有名下
        if (!mCurrentSelect.containsKey(mansionId)) {
            mCurrentSelect.put(mansionId, new ArrayList<MultiMansionBean>());
        }
        //根据状态加入或删除
        if (isSelect) {
            // The get cannot return null here, because the list was put just above when it was
            // missing.
            mCurrentSelect.get(mansionId).add(bean);
        } else {
            mCurrentSelect.get(mansionId).remove(bean);
        }
        // The map is updated first, so updateSelectHouse counts the new state.
        mAdapter.notifyApartmentSelect(position);
        updateSelectHouse();
    }

    /**
     * A mansion whose apartments are shown is passed to the adapter as it is. Otherwise its
     * apartments are inserted at the row's position from the cache if this exact query was loaded
     * before, or fetched from the presenter.
     */
    private void notifyMansionExpand(int position, MultiMansionBean bean) {
        if (bean.isShow()) {
            mAdapter.notifyDataChangeSelect(bean);
        } else {
            // The page size equals the mansion's apartment count and the page number is 1, so one
            // request fetches every apartment. The key also holds the current filter and keyword,
            // so the same mansion is cached separately for each filter combination.
            Map<String, Object> queryParams = getApartmentsQueryParams(bean.getMansionId(),bean.getApartmentCount());
            String hash = getHashByRequestMap(queryParams);
            if (mCacheApartments.get(hash) != null) {
                mAdapter.insert(position, mCacheApartments.get(hash));
            } else {
                getApartmentsByQuery(bean, hash, queryParams);
            }
        }
    }

    /**
     * The progress dialog opened here is closed by either onGetApartmentsSuccess or
     * onGetApartmentsFailure.
     */
    private void getApartmentsByQuery(MultiMansionBean bean, String hash, Map<String, Object> queryParams) {
        showProgressDialog(R.string.on_loading_house_resource);
        mvpPresenter.getApartmentList(bean, hash, queryParams);
    }

    /**
     * Joins every entry as "&key=value" in the map's iteration order. For example, keyword "a" and
     * mansionId 7 give something like "&keyword=a&mansionId=7&pageNo=1&pageSize=5". A null value
     * is appended as the text "null".
     */
    private String getHashByRequestMap(Map<String, Object> queryParams) {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, Object>> iterator = queryParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            builder.append("&");
            builder.append(next.getKey());
            builder.append("=");
            builder.append(next.getValue());
        }
        return builder.toString();
    }

    @OnClick({R.id.back, R.id.btn_confirm, R.id.txt_house_name})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.txt_house_name:
                displayMansionDialog();
                break;
        }
    }

    /**
     * The dialog and its delete callback are made once. Each time it opens, the list is rebuilt
     * flat: for each mansion with picks, a generated ITEM_MANSION header carrying the mansion id
     * and the first pick's mansion name, followed by the picked apartments. Mansions whose list is
     * empty are skipped.
     */
    private void displayMansionDialog() {
        if (mMansionListDialog == null) {
            mMansionListDialog = new MansionListDialog(this);
            mMansionListDialog.setDelegateListener(new MansionListDialog.IMansionOperateListener() {
                @Override
                public void onMansionDelete(MultiMansionBean mansion) {
                    deleteMansion(mansion);
                }
            });
        }
        //转换数据类型,创建集合
        List<MultiMansionBean> list = new ArrayList<>();

        if (mCurrentSelect != null && !mCurrentSelect.isEmpty()) {
            Iterator<Map.Entry<Integer, List<MultiMansionBean>>> iterator = mCurrentSelect.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, List<MultiMansionBean>> next = iterator.next();
                if (next.getValue() == null || next.getValue().isEmpty()) {
                    continue;
                }
                //生成房源bean
                MultiMansionBean mansion = new MultiMansionBean();
                mansion.setMansionId(next.getKey());
                mansion.setItemType(MultiMansionBean.ITEM_MANSION);
                mansion.setMansionName(next.getValue().get(0).getMansionName());
                //添加
                list.add(mansion);
                list.addAll(next.getValue());
            }
        }
        mMansionListDialog.setItems(list);
        mMansionListDialog.show();
    }

    /**
     * Removes the picked entry whose id equals the argument's id from the list of the argument's
     * mansion id. It then updates the adapter and the label, and clears the select flag on cached
     * beans with that id, so a later expand from the cache shows them unselected.
     */
    private void deleteMansion(MultiMansionBean mansion) {
        //1.从已选择中删除
        if (mCurrentSelect != null && mansion != null) {
            List<MultiMansionBean> listApartment = mCurrentSelect.get(mansion.getMansionId());
            // A new filtered list replaces the old one, so the list being iterated is never
            // modified in place.
            List<MultiMansionBean> list = new ArrayList<>();
            if (listApartment != null && !listApartment.isEmpty()) {
                for (MultiMansionBean apartment : listApartment) {
                    if (apartment.getId() != mansion.getId()) {
                        list.add(apartment);
                    }
                }
            }
            mCurrentSelect.put(mansion.getMansionId(), list);
            mAdapter.notifyApartmentUnSelect(mansion.getId());
            updateSelectHouse();
            //2.去掉缓存中的
            Iterator<Map.Entry<String, List<MultiMansionBean>>> iterator = mCacheApartments.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<MultiMansionBean>> next = iterator.next();
                List<MultiMansionBean> listCache = next.getValue();
                for (MultiMansionBean cache : listCache) {
                    if (cache.getId() == mansion.getId()) {
                        cache.setSelect(false);
                    }
                }
            }
        }
    }


    /**
     * Turns each non-empty pick list into a MansionsBean whose SchemeApartmentsBean copies hold
     * id, name, renovation, unit price, area and total price. In edit mode the list goes back to
     * the caller under EXTRA_DATA; otherwise it goes to EditSchemeActivity. Both paths close this
     * screen.
     */
    private void confirm() {
        ArrayList<MansionsBean> list = new ArrayList<>();
        Iterator<Map.Entry<Integer, List<MultiMansionBean>>> iterator = mCurrentSelect.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<MultiMansionBean>> next = iterator.next();
            // The bean is created before the empty check and simply dropped when its list is
            // empty.
            MansionsBean mansion = new MansionsBean();
            mansion.setMansionId(next.getKey());
            List<MultiMansionBean> listApartment = next.getValue();
            if (listApartment == null || listApartment.isEmpty()) {
                continue;
            }
            List<SchemeApartmentsBean> listApartments = new ArrayList<>();
            for (MultiMansionBean apartment : listApartment) {
                mansion.setMansionName(apartment.getMansionName());
                SchemeApartmentsBean apartmentsBean = new SchemeApartmentsBean();
                apartmentsBean.setId(apartment.getId());
                apartmentsBean.setApartmentName(apartment.getApartmentName());
                apartmentsBean.setRenovation(apartment.getRenovation());
                apartmentsBean.setUnitPrice(apartment.getUnitPrice());
                apartmentsBean.setTotalArea(apartment.getTotalArea());
                apartmentsBean.setTotalPrice(apartment.getTotalPrice());
                listApartments.add(apartmentsBean);
            }
            mansion.setAllApartments(listApartments);
            list.add(mansion);
        }
        // Edit mode returns RESULT_OK with the list; create mode starts the editor, and no result
        // is set.
        if (isEdit()) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(EXTRA_DATA,list);
            setResult(RESULT_OK,intent);
        } else {
            EditSchemeActivity.startActivity(this, list);
        }
        finish();
    }

    /**
     * The passed map is ignored, because getQueryParams reads the filter again from mFilter; reset
     * then load restart paging.
     */
    @Override
    public void onFilter(Map<String, Object> params) {
        reset();
        load();
    }

    /**
     * Each page uses the current filter and keyword, and its reply arrives in onGetMansionsSuccess
     * or onGetMansionsFailure.
     */
    @Override
    public void loadNext(int pageNo) {
        mvpPresenter.getMansionList(pageNo, getPageSize(), getQueryParams());
    }

    /**
     * Every keyword change restarts the list the same way a filter change does.
     */
    protected void initSearchLayout() {
        mSearch.setOnSearchChangeListener(new SearchLayout.OnSearchChangeListener() {
            @Override
            public void onSearchChange(String keyword) {
                doSearch();
            }
        });
        // This screen shows its own back button and hides the search layout's cancel view.
        mBack.setVisibility(View.VISIBLE);
        findViewById(R.id.cancel).setVisibility(View.GONE);
    }

    private void doSearch() {
        reset();
        load();
    }

    /**
     * 获取房间查询条件
     *
     * @return 请求参数的map
     */
    private Map<String, Object> getApartmentsQueryParams(int mansionId,int size) {
        // Starts from a fresh copy of the current filters, so adding the apartment-only keys does
        // not affect the mansion paging query.
        Map<String, Object> params = getQueryParams();
        params.put("mansionId", mansionId);
        params.put("pageNo", 1);
        params.put("pageSize", size);
        return params;
    }

    /**
     * 获取查询条件参数
     *
     * @return Map的请求参数
     */
    private Map<String, Object> getQueryParams() {
        // A new map is built on each call, so callers can add keys freely; keyword is always set,
        // and programmeId only in edit mode.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> filterParams = mFilter.getFilterParams();
        params.putAll(filterParams);
        params.put("keyword", mSearch.getKeyword());
        if (isEdit()) {
            params.put("programmeId", mSchemeId);
        }
        return params;
    }

    private boolean isEdit() {
        return mSchemeId != INVALID_ID;
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_select_house_resource;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFilter != null) {
            mFilter.onPause();
        }
    }

    @Override
    public void onGetMansionsSuccess(int pageNo, List<MultiMansionBean> mansions) {
        if (mansions != null && !mansions.isEmpty()) {
            for (MultiMansionBean mansion : mansions) {
                mansion.setItemType(MultiMansionBean.ITEM_MANSION);
            }
        }
        onLoadSuccess(pageNo, mansions);
    }

    @Override
    public void onGetMansionsFailure(int pageNo, int code, String message) {
        onLoadFailure(pageNo, code, message);
    }

    @Override
    public void onGetApartmentsSuccess(MultiMansionBean bean, String hash, List<MultiMansionBean> apartments) {
        hideProgressDialog();
        int id = 0;
        String name = "";
        if (bean != null) {
            id = bean.getMansionId();
            name = bean.getMansionName();
        }
        for (MultiMansionBean apartment : apartments) {
            apartment.setItemType(MultiMansionBean.ITEM_APARTMENT);
            apartment.setMansionId(id);
            apartment.setMansionName(name);
            apartment.setSelect(findItemSelect(apartment.getId(),mCurrentSelect.get(id)));
        }
        mCacheApartments.put(hash, apartments);
        mAdapter.insertByMansionId(id, apartments);
    }

    @Override
    public void onGetApartmentsFailure(String hash, int code, String message) {
        // Nothing is cached on failure, so the next expand of the same mansion sends the request
        // again.
        hideProgressDialog();
        ToastUtils.showToast(message);
    }

    /**
     * 通过id在mCurrentSelect中查找是否选择
     *
     * @param nestedDataId 要查找的id
     * @param listDatas    已选择的列表
     * @return 是否已选择
     */
    private boolean findItemSelect(int nestedDataId, List<MultiMansionBean> listDatas) {
        boolean findSelectId = false;
        if (listDatas == null || listDatas.isEmpty()) {
            return findSelectId;
        } else {
            //查找名下所有
            for (MultiMansionBean data : listDatas) {
                //找到id相同，即选中
                if (data.getId() == nestedDataId) {
                    findSelectId = true;
                    break;
                }
            }
        }
        return findSelectId;
    }

    /**
     * Sums the pick counts over all mansions; empty lists add zero. For example, two picks in
     * mansion 3 and one in mansion 5 give "已选房源(3)". A total of zero disables confirm, clears the
     * text and shows the hint.
     */
    private void updateSelectHouse() {
        int size = 0;
        Iterator<Map.Entry<Integer, List<MultiMansionBean>>> iterator = mCurrentSelect.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<MultiMansionBean>> next = iterator.next();
            size += next.getValue().size();
        }
        if (size == 0) {
            mBtnConfirm.setEnabled(false);
            mTxtHouseName.setText("");
            mTxtHouseName.setHint(R.string.select_house_resource1);
        } else {
            mBtnConfirm.setEnabled(true);
            mTxtHouseName.setText(String.format("已选房源(%d)", size));
        }
    }

    /**
     * Single-mode result: the mansion name, apartment name and id go back under EXTRA_DATA with
     * RESULT_OK, and the screen closes.
     */
    private void saveSingleAndExit(ApartmentTempBean apartment){
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA,apartment);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * One key for both result shapes: a list of MansionsBean in edit mode and an ApartmentTempBean
     * in single mode.
     */
    public static final String EXTRA_DATA = "data";
}
