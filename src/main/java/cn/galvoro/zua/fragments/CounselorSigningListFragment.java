/*
 * Shows a counselor's signing records as a paged list, loaded through the presenter's
 * getSigningList, and sends taps on a row or its buttons to chat, calling, follow-up, contract,
 * building and owner screens. The adapter is built once, and its handlers map a position back to a
 * LookingRecordBean through mAdapter. A single CommonDialog is reused for calls. The fragment is
 * on the default EventBus from onCreate to onDestroy so that a CounselorRecordStateChangeEvent can
 * call onRefresh.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.FollowUpRecordsActivity;
import cn.galvoro.zua.activites.OwnerInfoActivity;
import cn.galvoro.zua.activites.SignContractsActivity;
import cn.galvoro.zua.activites.TenantLookingDetailedListActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.SigningRecordAdapter;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.conversation.ChatActivity;
import cn.galvoro.zua.event.CounselorRecordStateChangeEvent;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.mvp.counselorSigning.CounselorSigningPresenter;
import cn.galvoro.zua.mvp.counselorSigning.CounselorSigningView;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CounselorSigningListFragment extends
        BaseListFragment<CounselorSigningPresenter> implements
        CounselorSigningView {

    /**
     * Created on the first contact tap and reused; contact resets its buttons, message and
     * listener each time.
     */
    private CommonDialog mCommonDialog;
    private SigningRecordAdapter mAdapter;

    @Override
    public BaseAdapter getAdapter() {
        // Only the first call builds and wires the adapter, so listeners are never added twice.
        if (mAdapter == null) {
            mAdapter = new SigningRecordAdapter(getActivity());
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A row tap opens the detailed list in TYPE_BY_CONTRACT mode, keyed by the
                    // record id.
                    TenantLookingDetailedListActivity.startActivity(getActivity(), mAdapter.getItem(position).getId(), TenantLookingDetailedListActivity.TYPE_BY_CONTRACT);
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    final LookingRecordBean bean = mAdapter.getItem(position);
                    // Child views are told apart by view id; any id not listed is ignored.
                    switch (view.getId()) {
                        case R.id.contact:
                            contact(bean);
                            break;
                        case R.id.exchange:
                            exchange(bean);
                            break;
                        case R.id.follow_up_records:
                            followUp(bean);
                            break;
                        case R.id.signed_contract:
                            // Opens the contract screen for this record's id.
                            SignContractsActivity.startActivity(getActivity(), bean.getId());
                            break;
                        case R.id.house_layout:
                            BuildingDetailActivity.startActivity(getActivity(), bean.getMansionId());
                            break;
                        case R.id.owner_info:
                            OwnerInfoActivity.startActivity(getContext(), bean.getOwnerId(), bean.getApartmentId(), OwnerInfoActivity.TYPE_SHOW);
                            break;
                    }
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void loadNext(int page) {
        // The page comes from the caller and the size from getPageSize.
        mvpPresenter.getSigningList(page, getPageSize());
    }

    @Override
    protected CounselorSigningPresenter createPresenter() {
        return new CounselorSigningPresenter(this);
    }

    private void contact(final LookingRecordBean bean) {
        if (bean != null) {
            if (mCommonDialog == null) {
                mCommonDialog = new CommonDialog(getActivity());
            }
            mCommonDialog
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.call);
            // The message is the phone number that confirm goes on to dial.
            mCommonDialog.setMessage(bean.getUserPhone());
            // Replacing the listener on each call binds confirm to this bean and not to one shown
            // earlier.
            mCommonDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                @Override
                public void confirm() {
                    AppUtils.openCallService(getActivity(), bean.getUserPhone());
                }

                @Override
                public void cancel() {

                }
            }).show();
        }
    }

    private void exchange(LookingRecordBean bean) {
        // Chat needs a chat user id that is neither null nor ""; otherwise only a toast is shown.
        if (!TextUtils.isEmpty(bean.getChatUserId())) {
            ChatActivity.startActivity(getActivity(),
                    new User(bean.getChatUserId(), bean.getUserName(), bean.getUserAvatar()));
        } else {
            ToastUtils.showToast("操作失败,数据异常~");
        }
    }

    private void followUp(LookingRecordBean bean) {
        FollowUpRecordsActivity.startActivity(getActivity(), bean.getId());
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_looking_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A signing launched or a state changed elsewhere reloads the list from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CounselorRecordStateChangeEvent event) {
        onRefresh();
    }
}
