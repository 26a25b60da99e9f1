/*
 * Shows one owner's name, phone, apartment count and apartment list, loaded through the presenter
 * from the owner and apartment ids passed in the launch intent. The presenter answers through
 * addOwnerInfo, which stores the owner bean and fills the header texts and the list adapter;
 * getDataFail only shows a toast. The stored bean gates the phone icon, which opens a call
 * confirmation dialog. In TYPE_SELECT mode a tapped apartment goes back to the caller as an
 * activity result and the screen closes; in any other mode item taps do nothing.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.OwnerInfoAdapter;
import cn.galvoro.zua.bean.ApartmentsBean;
import cn.galvoro.zua.bean.OwnerInfoBean;
import cn.galvoro.zua.mvp.ownerInfo.OwnerInfoPresenter;
import cn.galvoro.zua.mvp.ownerInfo.OwnerInfoView;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;

public class OwnerInfoActivity extends MvpActivity<OwnerInfoPresenter> implements OwnerInfoView {

    private static final String EXTRA_OWNERID = "ownerId";
    private static final String EXTRA_APARTMENTID = "apartmentId";
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_mobile)
    TextView mTxtMobile;
    @BindView(R.id.img_mobile)
    ImageView mImgMobile;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.txt_house_type_number)
    TextView mTxtHouseTypeNumber;
    private OwnerInfoAdapter mAdapter;
    private CommonDialog mCommonDialog;
    private OwnerInfoBean mOwnerInfoBean;
    private static final String EXTRA_DATA = "data";

    private static final String EXTRA_TYPE = "TYPE";
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_SELECT = 2;

    private int mOwnerId;
    private int mApartmentId;
    private int mType;


    /**
     * Puts all three values into the intent; type should be TYPE_SHOW or TYPE_SELECT, and only
     * TYPE_SELECT makes list taps return a result.
     */
    public static void startActivity(Context context, int ownerId, int apartmentId,int type) {
        Intent intent = new Intent(context, OwnerInfoActivity.class);
        intent.putExtra(EXTRA_OWNERID, ownerId);
        intent.putExtra(EXTRA_APARTMENTID, apartmentId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_owner_info);
        ButterKnife.bind(this);

        // The request runs only when the owner id extra is present; without it nothing is loaded
        // and the screen stays empty. A missing apartment id or type defaults to -1, and a type of
        // -1 behaves like TYPE_SHOW.
        if (getIntent().hasExtra(EXTRA_OWNERID)) {
            mOwnerId = getIntent().getIntExtra(EXTRA_OWNERID, -1);
            mApartmentId = getIntent().getIntExtra(EXTRA_APARTMENTID, -1);
            mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
            mvpPresenter.loadOwnerDetails(mOwnerId, mApartmentId);
        }
        mAdapter = new OwnerInfoAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only in selection mode does a tap put the apartment at that position under the
                // "data" key with RESULT_OK and finish the screen; TYPE_SHOW or an unknown type
                // ignores the tap.
                if (mType==TYPE_SELECT) {
                    ApartmentsBean apartmentBean = mAdapter.getItem(position);
                    Intent data = new Intent();
                    data.putExtra(EXTRA_DATA, apartmentBean);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected OwnerInfoPresenter createPresenter() {
        return new OwnerInfoPresenter(this);
    }

    @OnClick(R.id.img_mobile)
    public void onClick() {
        // Owner details not loaded yet
        if (mOwnerInfoBean == null) {
            return;
        }
        // One dialog is reused across taps, but its buttons, message and listener are set again on
        // every tap, so it always shows the phone of the most recently loaded owner.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(this);
        }
        mCommonDialog.setNegativeButton(R.string.cancel)
                .setPositiveButton(R.string.call);
        mCommonDialog.setMessage(mOwnerInfoBean.getOwnerPhone());
        mCommonDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
            @Override
            public void confirm() {
                AppUtils.openCallService(OwnerInfoActivity.this, mOwnerInfoBean.getOwnerPhone());
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * Storing the bean is what enables the phone dialog in onClick.
     */
    @Override
    public void addOwnerInfo(OwnerInfoBean infoBean) {
        mOwnerInfoBean = infoBean;
        // Each format string takes one argument: the owner name here, the phone for owner_mobile,
        // and the apartment count for have_house.
        mTxtName.setText(String.format(getString(R.string.owner_name), infoBean.getOwnerName()));
        mTxtMobile.setText(String.format(getString(R.string.owner_mobile), infoBean.getOwnerPhone()));
        mTxtHouseTypeNumber.setText(String.format(getString(R.string.have_house),
                infoBean.getApartmentCount()));

        mAdapter.addData(infoBean.getApartments());
    }

    /**
     * The error number is ignored; only the message text reaches the user.
     */
    @Override
    public void getDataFail(int errNo, String errStr) {
        ToastUtils.showToast(errStr);
    }

}
