/*
 * Shows a counselor's viewing records as a paged list, loaded through the presenter's
 * getLookingList, and sends taps on a row or its buttons to chat, calling, follow-up, ordering,
 * signing, building and owner screens. The adapter is built once and kept in mAdapter, and each
 * click handler uses it to turn a position back into its LookingRecordBean. Confirming a viewing
 * goes through a reused dialog and then the presenter's confirmLooking. A success calls onRefresh
 * and a failure shows the message. The fragment is on the default EventBus from onCreate to
 * onDestroy, and a CounselorRecordStateChangeEvent also calls onRefresh.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.FollowUpRecordsActivity;
import cn.galvoro.zua.activites.LaunchSignedActivity;
import cn.galvoro.zua.activites.MakeOrderActivity;
import cn.galvoro.zua.activites.OwnerInfoActivity;
import cn.galvoro.zua.activites.TenantLookingDetailedListActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.LookingRecord2Adapter;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.body.IDBody;
import cn.galvoro.zua.conversation.ChatActivity;
import cn.galvoro.zua.event.CounselorRecordStateChangeEvent;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.mvp.counselorlooking.CounselorLookingPresenter;
import cn.galvoro.zua.mvp.counselorlooking.CounselorLookingView;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CounselorLookingListFragment extends
        BaseListFragment<CounselorLookingPresenter> implements
        CounselorLookingView {

    /**
     * Each dialog is built on first use and reused after that; each show sets its listener again,
     * so confirm acts on the bean that was last tapped.
     */
    private CommonDialog mConfirmDialog;
    private CommonDialog mContactDialog;

    private LookingRecord2Adapter mAdapter;

    @Override
    public BaseAdapter getAdapter() {
        // Only the first call builds and wires the adapter; later calls return the same instance,
        // so the listeners are attached once.
        if (mAdapter == null) {
            mAdapter = new LookingRecord2Adapter(getActivity());
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap on the whole row opens the detailed list for this record's id in
                    // TYPE_BY_HOUSE mode; the signing list opens the same screen in
                    // TYPE_BY_CONTRACT mode.
                    TenantLookingDetailedListActivity.startActivity(getActivity(), mAdapter.getItem(position).getId(), TenantLookingDetailedListActivity.TYPE_BY_HOUSE);
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    final LookingRecordBean bean = mAdapter.getItem(position);
                    // Dispatch goes by the id of the child view that was clicked; an id that isn't
                    // listed here does nothing.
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
                        case R.id.make_order:
                            createOrder(bean);
                            break;
                        case R.id.confirm_looking:
                            confirmLooking(bean);
                            break;
                        case R.id.launch_signed:
                            launchSigned(bean);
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

    private void launchSigned(LookingRecordBean bean) {
        // The record id and the mansion id are passed as strings through String.valueOf, so an id
        // of 42 is sent as "42"; the owner id is passed unchanged.
        LaunchSignedActivity.startActivity(getActivity(), String.valueOf(bean.getId()),
                String.valueOf(bean.getMansionId()), bean.getMansionName(), bean.getOwnerId());
    }

    private void confirmLooking(final LookingRecordBean bean) {
        if (bean != null) {
            if (mConfirmDialog == null) {
                mConfirmDialog = new CommonDialog(getActivity());
            }
            // Buttons and message are set on every call, not only when the dialog is created.
            mConfirmDialog
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.confirm);
            mConfirmDialog.setMessage(R.string.confirm_complete_looking);
            // A new listener on each call lets confirm capture the current bean; cancel adds no
            // action of its own.
            mConfirmDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                @Override
                public void confirm() {
                    submitConfirm(bean.getId());
                }

                @Override
                public void cancel() {

                }
            }).show();
        }
    }

    private void submitConfirm(int id) {
        // The int id becomes a string by concatenation (7 becomes "7") inside an IDBody; the
        // result comes back through onConfirmSuccess or onConfirmFailure.
        mvpPresenter.confirmLooking(new IDBody(id + ""));
    }

    private void exchange(LookingRecordBean bean) {
        // TextUtils.isEmpty is true for null and for "", so chat opens only when the record has a
        // chat user id; otherwise only a toast is shown.
        if (!TextUtils.isEmpty(bean.getChatUserId())) {
            ChatActivity.startActivity(getActivity(),
                    new User(bean.getChatUserId(), bean.getUserName(), bean.getUserAvatar()));
        } else {
            ToastUtils.showToast("操作失败,数据异常~");
        }
    }

    private void contact(final LookingRecordBean bean) {
        if (bean != null) {
            if (mContactDialog == null) {
                mContactDialog = new CommonDialog(getActivity());
            }
            mContactDialog
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.call);
            // The dialog shows the user's phone number, and confirm dials that same number through
            // AppUtils.openCallService.
            mContactDialog.setMessage(bean.getUserPhone());
            mContactDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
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

    private void createOrder(LookingRecordBean bean) {
        MakeOrderActivity.startActivity(getContext(), bean.getId(), bean.getUserName(), bean.getUserPhone());
    }

    private void followUp(LookingRecordBean bean) {
        FollowUpRecordsActivity.startActivity(getActivity(), bean.getId());
    }

    @Override
    public void loadNext(int page) {
        // The page number comes from the caller and the page size from getPageSize.
        mvpPresenter.getLookingList(page, getPageSize());
    }


    @Override
    protected CounselorLookingPresenter createPresenter() {
        return new CounselorLookingPresenter(this);
    }


    @Override
    public void onConfirmSuccess() {
        // A confirmed viewing reloads the list so the record shows its new state.
        onRefresh();
    }

    @Override
    public void onConfirmFailure(int code, String msg) {
        // On failure the list is left as it is and only the message is shown.
        ToastUtils.showToast(msg);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_looking_record;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the subscription lasts exactly as long as
        // the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN delivery runs onRefresh on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CounselorRecordStateChangeEvent event){
        onRefresh();
    }
}
