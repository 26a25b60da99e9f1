/*
 * Lets the user review a list of buildings for a rental scheme and submit it, either as a new
 * scheme or as a regenerated version of an existing one. The mode is chosen once in initData: a
 * scheme-detail extra means editing, otherwise a plain building list means creating, and each mode
 * shows different buttons. Rows come from the adapter, which is also where remark results from
 * HouseRemarkActivity and extra buildings from SelectHouseResourceActivity are merged back in
 * onActivityResult. createScheme turns the adapter's current items into a SchemeBody for the
 * presenter, whose callback reports success or failure.
 */
package cn.galvoro.zua.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.EditSchemeAdapter;
import cn.galvoro.zua.bean.MansionsBean;
import cn.galvoro.zua.bean.SchemeApartmentsBean;
import cn.galvoro.zua.bean.SchemeDetailBean;
import cn.galvoro.zua.body.SchemeBody;
import cn.galvoro.zua.body.SchemeItemBody;
import cn.galvoro.zua.event.SchemeUpdateEvent;
import cn.galvoro.zua.mvp.scheme.EditSchemePresenter;
import cn.galvoro.zua.mvp.scheme.EditSchemeView;
import cn.galvoro.zua.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditSchemeActivity extends BaseListActivity<EditSchemePresenter> implements EditSchemeView {

    /**
     * Intent keys for the two launch modes; initData tries EXTRA_DETAIL first and uses EXTRA_LIST
     * only when no detail is present.
     */
    private static final String EXTRA_DETAIL = "data";
    private static final String EXTRA_LIST = "list";
    public static final int REQUEST_EDIT = 1113;

    @BindView(R.id.add)
    TextView mAdd;
    @BindView(R.id.create)
    TextView mCreate;
    @BindView(R.id.create_scheme)
    TextView mCreateScheme;

    private EditSchemeAdapter mAdapter;
    private SchemeDetailBean mSchemeDetailBean;
    private List<MansionsBean> mAllMansions;

    /**
     * Edit mode is launched for a result with REQUEST_EDIT, so the caller receives the RESULT_OK
     * set in onSaveSuccess.
     */
    public static void startActivity(Activity activity, SchemeDetailBean detailBean) {
        Intent intent = new Intent(activity, EditSchemeActivity.class);
        intent.putExtra(EXTRA_DETAIL, detailBean);
        activity.startActivityForResult(intent, REQUEST_EDIT);
    }

    /**
     * Create mode uses a plain startActivity, so the result set in onSaveSuccess has no caller
     * waiting for it.
     */
    public static void startActivity(Context context, ArrayList<MansionsBean> list) {
        Intent intent = new Intent(context, EditSchemeActivity.class);
        intent.putExtra(EXTRA_LIST, list);
        context.startActivity(intent);
    }

    @Override
    protected EditSchemePresenter createPresenter() {
        return new EditSchemePresenter(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        mSchemeDetailBean = getIntent().getParcelableExtra(EXTRA_DETAIL);
        // Edit mode shows the create and add buttons; create mode shows only create_scheme, which
        // keeps the add button, and its use of mSchemeDetailBean, limited to edit mode.
        if (mSchemeDetailBean != null) {
            mCreate.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.VISIBLE);

            // Both modes feed their list in as page 1, because refresh and load-more are turned
            // off and no further pages are ever requested.
            onLoadSuccess(1, mSchemeDetailBean.getAllMansions());
        } else {
            mCreateScheme.setVisibility(View.VISIBLE);
            mAllMansions = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
            if (mAllMansions != null) {
                onLoadSuccess(1, mAllMansions);
            }
        }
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
    public void loadNext(int next) {

    }

    @Override
    public BaseAdapter getAdapter() {
        // The adapter is built lazily once and then reused, so the click listener is attached a
        // single time.
        if (mAdapter == null) {
            mAdapter = new EditSchemeAdapter(this);
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View v, int position) {
                    switch (v.getId()) {
                        case R.id.house_remark:
                            // The row position is passed along so that the REQUEST_REMARK result
                            // can send it back under "position" and the remark lands on the same
                            // row.
                            HouseRemarkActivity.startActivity(EditSchemeActivity.this, position, mAdapter.getItem(position).getMansionName());
                            break;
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

    @OnClick({R.id.create, R.id.add, R.id.create_scheme})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create:
                createScheme();
                break;
            case R.id.add:
                SelectHouseResourceActivity.startActivityForResult(this, mSchemeDetailBean.getSchemeId());
                break;
            case R.id.create_scheme:
                createScheme();
                break;
            default:
                break;
        }
    }

    /**
     * The body is built from whatever the adapter holds now, which already includes added
     * buildings and edited remarks.
     */
    private void createScheme() {
        showProgressDialog(R.string.on_create_scheme);

        SchemeBody body = new SchemeBody();
        // An id is set only in edit mode; in create mode the body goes out without one.
        if (mSchemeDetailBean != null) {
            body.setId(String.valueOf(mSchemeDetailBean.getSchemeId()));
        }
        List<SchemeItemBody> itemBodyList = new ArrayList<>();

        for (MansionsBean mansionsBean : mAdapter.getItems()) {
            SchemeItemBody itemBody = new SchemeItemBody();
            itemBody.setId(String.valueOf(mansionsBean.getMansionId()));
            // A null or empty remark is sent as a single space, so every item carries a non-empty
            // remarks value.
            if (TextUtils.isEmpty(mansionsBean.getRemark())) {
                itemBody.setRemarks(" ");
            } else {
                itemBody.setRemarks(mansionsBean.getRemark());
            }

            // Apartments are always sent as a list, never null: a null or empty apartment list
            // gives an empty list, and otherwise one id per apartment in order.
            List<Integer> list = new ArrayList<>();
            if (mansionsBean.getAllApartments() != null && mansionsBean.getAllApartments().size() > 0) {
                for (SchemeApartmentsBean apartmentBean : mansionsBean.getAllApartments()) {
                    list.add(apartmentBean.getId());
                }
            }
            itemBody.setApartments(list);

            itemBodyList.add(itemBody);
        }

        body.setDate(itemBodyList);

        mvpPresenter.saveScheme(body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry no data are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK
                && data != null) {
            if (requestCode == SelectHouseResourceActivity.REQUEST_SELECT_HOUSE) {
                List<MansionsBean> list = data.getParcelableArrayListExtra("data");
                updateMansions(list);
            } else if (requestCode == HouseRemarkActivity.REQUEST_REMARK) {
                // If "position" is missing the value is -1, and it is handed to the adapter
                // unchanged.
                int position = data.getIntExtra("position", -1);
                String remark = data.getStringExtra("remark");
                mAdapter.notifyDataSetRemark(position, remark);
            }
        }
    }

    private void updateMansions(List<MansionsBean> list) {
        mAdapter.addMansions(list);
    }

    @Override
    public void onSaveSuccess() {
        hideProgressDialog();
        setResult(Activity.RESULT_OK);

        // SchemeUpdateEvent is posted before finishing so that other screens subscribed on the
        // default bus can reload the scheme.
        EventBus.getDefault().post(new SchemeUpdateEvent());
        // The toast wording depends on the mode: one message for a new scheme, another for a
        // regenerated one.
        if (mSchemeDetailBean == null) {
            ToastUtils.showToast("生成方案成功");
        } else {
            ToastUtils.showToast("重新生成方案成功");
        }

        finish();
    }

    @Override
    public void getDataFail(int code, String msg) {
        // The progress dialog from createScheme is closed on failure too, and the activity stays
        // open so the user can try again.
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }
}
