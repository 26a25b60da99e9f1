/*
 * Shows one status tab of paged viewing-appointment records and sends taps on each row and its
 * buttons to the detail, evaluation, chat, building and call screens. The status comes from the
 * arguments set by newInstance and goes with each page request to the presenter. Cancelling goes
 * through a confirm dialog to the presenter, and on success an event is posted on the EventBus.
 * This fragment is registered from onCreate to onDestroy and refreshes its list on that event and
 * on the evaluate and subscribe events.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.EvaluateActivity;
import cn.galvoro.zua.activites.LookingDetailedListActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.LookingRecordAdapter;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.conversation.ChatActivity;
import cn.galvoro.zua.event.EvaluateEvent;
import cn.galvoro.zua.event.LookingRecordStateChangeEvent;
import cn.galvoro.zua.event.SubscribeSuccessEvent;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.mvp.lookings.LookingRecordPresenter;
import cn.galvoro.zua.mvp.lookings.LookingRecordView;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookingRecordListFragment extends BaseListFragment<LookingRecordPresenter> implements LookingRecordView {
    /**
     * Argument key shared by newInstance and initArguments.
     */
    private final static String EXTRA_STATUS = "status";
    private LookingRecordAdapter mAdapter;
    private CommonDialog mCallServiceDialog;
    private CommonDialog mCancelDialog;
    /**
     * Status filter for this tab. It is read in initArguments and sent with every page request.
     */
    private int mStatus;

    /**
     * Use this factory instead of the constructor, because initArguments reads the status from the
     * arguments Bundle.
     */
    public static LookingRecordListFragment newInstance(int status) {
        LookingRecordListFragment fragment = new LookingRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseAdapter getAdapter() {
        // The adapter and its listeners are built on the first call and reused on later calls.
        if (mAdapter == null) {
            mAdapter = new LookingRecordAdapter(getActivity());
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // A tap on the whole row opens the detailed list for the record's id.
                    LookingRecordBean bean = mAdapter.getItem(position);
                    LookingDetailedListActivity.startActivity(getActivity(), bean.getId());
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View v, int position) {
                    LookingRecordBean bean = mAdapter.getItem(position);
                    // Child views are told apart by their id, and ids not listed here are ignored.
                    switch (v.getId()) {
                        case R.id.cancel:
                            cancelSubscribe(bean);
                            break;
                        case R.id.contact:
                            showCallServiceDialog(bean);
                            break;
                        case R.id.comment:
                            EvaluateActivity.startActivity(getActivity(), bean);
                            break;
                        case R.id.exchange:
                            // Chat needs the other side's user id. Without it a toast is shown and
                            // chat does not open.
                            if (!TextUtils.isEmpty(bean.getChatUserId())) {
                                ChatActivity.startActivity(getActivity(), new User(bean.getChatUserId(), bean
                                        .getUserName(), bean.getUserAvatar()));
                            } else {
                                ToastUtils.showToast("操作失败,数据异常~");
                            }
                            break;
                        case R.id.house_layout:
                            // A detail status of 2 shows the on_allot_house_resource message, and
                            // the return leaves the listener without opening the building.
                            if (bean.getDetailStatus() == 2) {
                                ToastUtils.showToast(getString(R.string.on_allot_house_resource));
                                return;
                            }
                            BuildingDetailActivity.startActivity(getActivity(), bean.getMansionId());
                            break;
                    }
                }
            });
        }
        return mAdapter;
    }

    private void cancelSubscribe(final LookingRecordBean bean) {
        // The dialog is built once, but its listener is replaced on every call, so confirm cancels
        // the record that was tapped most recently.
        if (mCancelDialog == null) {
            mCancelDialog = new CommonDialog(getActivity()).setPositiveButton(R.string.confirm)
                    .setNegativeButton(R.string.cancel).setMessage(R.string.confirm_cancel_subscribe);
        }
        mCancelDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
            @Override
            public void confirm() {
                cancelSubscribe(bean.getId());
            }

            @Override
            public void cancel() {

            }
        });
        mCancelDialog.show();
    }

    /**
     * The result comes back through cancelSubscribeSuccess or cancelSubscribeFailure.
     */
    private void cancelSubscribe(int subscribeId) {
        mvpPresenter.cancelSubscribe(subscribeId);
    }

    @Override
    public void loadNext(int page) {
        // The page number comes from the base list class and is sent with the page size and this
        // tab's status.
        mvpPresenter.getRecordByStatus(page, getPageSize(), mStatus);
    }

    @Override
    protected LookingRecordPresenter createPresenter() {
        return new LookingRecordPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_looking_record;
    }

    @Override
    public void cancelSubscribeSuccess() {
        // Every status tab, this one included, reloads from the server on this event.
        EventBus.getDefault().post(new LookingRecordStateChangeEvent());
    }

    @Override
    public void cancelSubscribeFailure(int code, String message) {
        // The server's message is shown as it is, and the list is left unchanged.
        ToastUtils.showToast(message);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Bundle.getInt gives 0 when the key is absent.
        mStatus = getArguments().getInt(EXTRA_STATUS);
    }

    protected void showCallServiceDialog(final LookingRecordBean bean) {
        // A null record shows no dialog.
        if (bean != null) {
            // Built per record so the dialog shows and calls this record's consultant
            mCallServiceDialog = new CommonDialog(getActivity()).setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.call).setMessage(bean.getConsultantPhone())
                    .setMessageIcon(R.mipmap.ic_poupu_call)
                    .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                        @Override
                        public void confirm() {
                            // Dials the same number that the dialog displays.
                            AppUtils.openCallService(getActivity(), bean.getConsultantPhone());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
            mCallServiceDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate keeps the subscription for the fragment's whole life, not only
        // while its view exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateEvent event) {
        // An evaluation made elsewhere changes a record, so this tab refreshes its list.
        onRefresh();
    }


    /**
     * 状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LookingRecordStateChangeEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeSuccessEvent event) {
        // A new subscription made elsewhere refreshes this tab as well.
        onRefresh();
    }
}
