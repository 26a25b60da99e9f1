/*
 * Shows a building's apartments grouped by area: a horizontal tab strip of areas above an
 * ExpandListView, a full-size loading view for first pages and a footer for later pages. Each tab
 * id has its own PageStatus and its own cached list. Switching tabs shows the cache, or starts a
 * first load if that tab has never been requested. Requests go through AllHousePresenter, whose
 * callbacks update the status and cache for the reported id. They redraw only when that id is the
 * visible tab. One reentrant lock guards the maps and the shared request map, because the loading
 * paths call one another while holding it.
 */
package cn.galvoro.zua.widget.expand;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingHouseActivity;
import cn.galvoro.zua.adapter.AreaTabAdapter;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.HouseAreaAdapter;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.mvp.house.AllHousePresenter;
import cn.galvoro.zua.mvp.house.AllHouseView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.widget.expand.PageStatus.Status;
import cn.galvoro.zua.widget.loading.DefaultLoadingView;
import cn.galvoro.zua.widget.loading.IReloadListener;
import cn.galvoro.zua.widget.loading.SimpleFooterLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class BuildingAllHouseLayout extends LinearLayout implements AllHouseView {
	private static final String TAG = LogUtils.makeLogTag(BuildingAllHouseLayout.class);

	private static final int INVALID_ID = -1;
	private static final int DEFAULT_PAGE_SIZE = 3;

	/**
	 * Request parameters shared by every tab; mansionId and pageSize are stored only when the map
	 * is first created, while pageNo and area are rewritten before each request.
	 */
	private Map<String, Object> mRequestMap;

	private int mMansionId = INVALID_ID; //小区id
	/**
	 * Id of the visible tab. Its starting value of -1 equals the id that getAreaList gives the
	 * leading all-areas tab, which initTab selects, so it already points at that tab before any
	 * click.
	 */
	private int mCurrentTag = INVALID_ID;

	private RecyclerView mPagerTab;
	private AreaTabAdapter mTabAdapter;

	private AllHousePresenter mPresenter;

	private ExpandListView mExpandListView;

	private HouseAreaAdapter mAdapter;

	/**
	 * Both maps are keyed by area id, with -1 for all areas. The list map keeps every page
	 * received so far, and the status map records whether the next page is unrequested, loading,
	 * loaded, failed or exhausted.
	 */
	private Map<Integer, List<ApartmentDetailBean>> mAllHouseApartments;
	private Map<Integer, PageStatus> mPageStatusMap;

	private SimpleFooterLoadingView mFooterView;

	private DefaultLoadingView mLoadingView;

	/**
	 * Reentrant because prepare and notifyDataSetChange call loadHouseById while already holding
	 * it.
	 */
	private ReentrantLock mLock;

	private Context mContext;

	public BuildingAllHouseLayout(Context context) {
		super(context);
		init(context);
	}

	public BuildingAllHouseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BuildingAllHouseLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		mContext = context;
		mPageStatusMap = new HashMap<>();
		mAllHouseApartments = new HashMap<>();
		mLock = new ReentrantLock();
		// The building's detail can arrive before the first attach, and loads right away.
		mPresenter = new AllHousePresenter(this);
		initViews();
		initTab();
	}

	/**
	 * Stores the building id, then loads the page due for the selected tab.
	 */
	public void loadAllHouse(int mansionId) {
		mMansionId = mansionId;
		loadHouseById(mTabAdapter.getCurrentTab().getId());
	}

    /**
     * Builds the request for the tab and marks it LOADING before calling the presenter, so prepare
     * will not send a second request for it until a callback changes the status.
     */
    private void loadHouseById(int id) {
		try {
			mLock.lock();
			PageStatus pageStatus = getPageStatus(id);
			if (mRequestMap == null) {
				mRequestMap = new HashMap<>();
				mRequestMap.put("mansionId", mMansionId);
				mRequestMap.put("pageSize", DEFAULT_PAGE_SIZE);
			}
			mRequestMap.put("pageNo", pageStatus.getCurrentPage());
			// The all-areas tab carries no area filter, so a value left from another tab must be
			// removed from the shared map.
			if (id != INVALID_ID) {
				mRequestMap.put("area", id);
			}  else {
				mRequestMap.remove("area");
			}

			pageStatus.setStatus(PageStatus.Status.LOADING);
			mPresenter.getHouseById(id, pageStatus.getCurrentPage(), mRequestMap);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mLock.unlock();
		}
    }

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View contentView = inflater.inflate(R.layout.include_house_area, null);
		mPagerTab = (RecyclerView) contentView.findViewById(R.id.house_tab);
		mExpandListView = (ExpandListView) contentView.findViewById(R.id.list);

		mAdapter = new HouseAreaAdapter(mContext);
		mAdapter.setPageSize(DEFAULT_PAGE_SIZE);
		mExpandListView.setAdapter(mAdapter);
		mExpandListView.setEmptyView(getEmptyView());

		// Opens the detail screen for the tapped apartment, looked up by position in the adapter's
		// current list.
		mExpandListView.setOnItemClickListener(new ExpandListView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				BuildingHouseActivity.startActivity(mContext, mAdapter.getItem(position).getId());
			}
		});

		mLoadingView = (DefaultLoadingView) contentView.findViewById(R.id.loading);
		mLoadingView.openAnim(false);
		// Both this retry and the footer's retry go through prepare, which reloads the visible
		// tab's current page.
		mLoadingView.setReloadListener(new IReloadListener() {
			@Override
			public void reload() {
				prepare();
			}
		});

		mFooterView = getFooterView();
		mExpandListView.setFooterView(mFooterView);
		addView(contentView);
	}

	protected SimpleFooterLoadingView getFooterView() {
		SimpleFooterLoadingView loadingView = new SimpleFooterLoadingView(mContext);
		loadingView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 48)));
		loadingView.setTextSize(16);
		loadingView.setBackgroundColor(Color.WHITE);
		loadingView.setTextColor(mContext.getResources().getColor(R.color.col_333333));
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setReloadListener(new IReloadListener() {
			@Override
			public void reload() {
				prepare();
			}
		});
		// Texts the footer shows when loading finishes and while a later page is loading.
		loadingView.setLoadingComplete(mContext.getString(R.string.display_all_house));
		loadingView.setLoadingStart(mContext.getString(R.string.checking_more));
		return loadingView;
	}

	private View getEmptyView() {
		TextView emptyView = new TextView(mContext);
		emptyView.setTextSize(14);
		emptyView.setText("暂无更多户型");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 100)));
		return emptyView;
	}

	/**
	 * Ignored while the visible tab is already loading. Otherwise it requests that tab's current
	 * page, which onLoadSuccess has already moved past the pages received, and updates the views
	 * for that page number.
	 */
	private void prepare() {
		try {
			mLock.lock();
			PageStatus pageStatus = getPageStatus(mCurrentTag);
			if (pageStatus.getStatus() != PageStatus.Status.LOADING) {
				pageStatus.setStatus(PageStatus.Status.LOADING);
				pageStatus.setCurrentPage(pageStatus.getCurrentPage());
				loadHouseById(mCurrentTag);
				mFooterView.onLoadingStart();
				updateStatus(pageStatus.getCurrentPage(), pageStatus.getStatus());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mLock.unlock();
		}
	}

	private void initTab() {
		if (mTabAdapter == null) {
			mTabAdapter = new AreaTabAdapter();
			mTabAdapter.setItems(getAreaList());
			mTabAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Tapping the already selected tab does nothing, which avoids reloading or
					// redrawing the same data.
					if (mTabAdapter.getItem(position).isSelect()) {
						return;
					}
					mTabAdapter.notifyTabSelected(position);
					mCurrentTag = mTabAdapter.getCurrentTab().getId();
					notifyDataSetChange(mCurrentTag);
					scrollTab(view);
				}
			});
			
			LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
			layoutManager.setOrientation(RecyclerView.HORIZONTAL);
			mPagerTab.setLayoutManager(layoutManager);
			mPagerTab.setAdapter(mTabAdapter);
			// Selects index 0, the all-areas entry that getAreaList always puts first.
			mTabAdapter.notifyTabSelected(0);
		}
	}

	private void scrollTab(View view) {
		// Scroll offset that centers the tapped tab: a tab at left 300 with width 100 has its
		// center at 350; a strip at left 0 with width 400 has its center at 200, so the strip
		// scrolls by 150.
		int left = view.getLeft() + view.getWidth() / 2 - (mPagerTab.getLeft() + mPagerTab.getWidth() / 2);
		mPagerTab.smoothScrollBy(left, 0);
	}

	private void notifyDataSetChange(int id) {
		try {
			mLock.lock();
			PageStatus pageStatus = getPageStatus(id);
			// A tab never requested starts its first load here. Any other status shows the cached
			// list, with more pages offered unless the tab is EMPTY.
			if (pageStatus.getStatus() == PageStatus.Status.PREPARE) {
				loadHouseById(id);
			} else {
				mAdapter.setItems(mAllHouseApartments.get(id), pageStatus.getStatus() != PageStatus.Status.EMPTY);
			}
			updateStatus(pageStatus.getCurrentPage(), pageStatus.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mLock.unlock();
		}
	}

	/**
	 * Creates the status on first use in the PREPARE state, so every id has an entry once it is
	 * looked up.
	 */
	private PageStatus getPageStatus(int id) {
		PageStatus pageStatus = mPageStatusMap.get(id);
		if (pageStatus == null) {
			pageStatus = new PageStatus();
			pageStatus.setStatus(Status.PREPARE);
			mPageStatusMap.put(id, pageStatus);
		}
		return pageStatus;
	}

	/**
	 * Takes the area filter list from CityManager, works on a clone of it, drops the first entry
	 * whose id is 0, and puts an all-areas entry with id -1 at the front. With no filter data, the
	 * result holds only the all-areas entry.
	 */
	public List<FilterBean> getAreaList() {
		FilterBean areaBean;
		FilterBean bean = CityManager.getInstance().getFilterByType(3);
		if (bean != null) {
			areaBean = bean.clone();
		} else {
			areaBean = new FilterBean();
		}

		List<FilterBean> areaList = areaBean.getData();
		if (areaList != null) {
			FilterBean otherBean = null;
			for (FilterBean area : areaList) {
				if (area.getId() == 0) {
					otherBean = area;
					break;
				}
			}
			if (otherBean != null) {
				areaList.remove(otherBean);
			}
		} else {
			areaList = new ArrayList<>();
		}

		bean = new FilterBean();
		bean.setId(-1);
		bean.setName(mContext.getString(R.string.all));

		areaList.add(0, bean);
		return areaList;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Replaces the presenter created in init with a new one on each attach, pairing with
		// detachView on detach.
		mPresenter = new AllHousePresenter(this);
		
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mPresenter.detachView();
	}

	@Override
	public void onLoadSuccess(int id, int pageNo, List<ApartmentDetailBean> data, boolean hasMore) {
		try {
			mLock.lock();

			// The page counter advances before the cached list is extended, so a later prepare
			// asks for the following page. EMPTY replaces SUCCESS when the presenter reports no
			// more pages.
			getPageStatus(id).setStatus(Status.SUCCESS);
			getPageStatus(id).setCurrentPage(getPageStatus(id).getCurrentPage() + 1);

			if (!hasMore) {
				getPageStatus(id).setStatus(Status.EMPTY);
			}

			// Data is appended rather than replaced, so the cache holds every page received for
			// the id.
			if (!mAllHouseApartments.containsKey(id)) {
				mAllHouseApartments.put(id, new ArrayList<ApartmentDetailBean>());
			}
			mAllHouseApartments.get(id).addAll(data);

			LogUtils.e(TAG, "id:" + id + ",mCurrentTag:" + mCurrentTag);
			// Responses for a tab that is no longer visible only update its cache and status; they
			// are shown when the user switches back.
			if (id == mCurrentTag) {
				mAdapter.setItems(mAllHouseApartments.get(id), getPageStatus(id).getStatus() != Status.EMPTY);
				updateStatus(pageNo, getPageStatus(id).getStatus());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mLock.unlock();
		}
	}

	@Override
	public void onLoadFailure(int id, int pageNo, int errorCode, String errorMsg) {
		try {
			mLock.lock();

			// The page counter is not advanced, so a retry asks for the same page again.
			getPageStatus(id).setStatus(Status.FAIL);
			if (id == mCurrentTag) {
				updateStatus(pageNo, Status.FAIL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mLock.unlock();
		}
	}

	/**
	 * EMPTY means nothing more will load, so the list is shown. Every other status goes to
	 * showLoadingView, which decides between the full loading view and the footer by page number.
	 */
	private void updateStatus(int page, Status status) {
		LogUtils.e(TAG, "page:" + page + ",status:" + status);
		switch (status) {
			case EMPTY:
				hideLoadingView(page, status);
				break;
			case FAIL:
			case LOADING:
			case PREPARE:
			case SUCCESS:
				showLoadingView(page, status);
				break;
		}
	}

	private void showLoadingView(int page, Status status) {
		// On the first page the full loading view replaces the list while loading or after a
		// failure. From page 2 on, the list stays visible and only the footer reflects the state.
		if (isIndexPage(page)) {
			if (status == Status.PREPARE || status == Status.LOADING) {
				mLoadingView.setVisibility(VISIBLE);
				mExpandListView.setVisibility(GONE);
				mLoadingView.onLoadingStart();
			} else if (status == Status.FAIL) {
				mLoadingView.setVisibility(VISIBLE);
				mExpandListView.setVisibility(GONE);
				mLoadingView.onLoadingFailure(0, "加载失败，请点击重新加载");
			} else if (status == Status.SUCCESS) {
				mExpandListView.setVisibility(VISIBLE);
				mLoadingView.onLoadingComplete();
				mFooterView.onLoadingComplete();
			}
		} else {
			mExpandListView.setVisibility(VISIBLE);
			mLoadingView.onLoadingComplete();
			if (status == Status.PREPARE || status == Status.LOADING) {
				mFooterView.onLoadingStart();
			} else if (status == Status.FAIL) {
				mFooterView.onLoadingFailure(0, "加载失败，请点击重新加载");
			} else if (status == Status.SUCCESS) {
				mFooterView.onLoadingComplete();
			}
		}
	}

	/**
	 * Shows the list and ends the full loading view; the footer is not changed here.
	 */
	private void hideLoadingView(int page, Status status) {
		mExpandListView.setVisibility(VISIBLE);
		mLoadingView.onLoadingComplete();
	}

	private void setFooterMsg(int msgId) {
		mFooterView.setText(msgId);
	}

	private boolean isIndexPage(int page) {
		return page == 1;
	}
}
