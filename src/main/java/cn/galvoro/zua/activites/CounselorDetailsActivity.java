/*
 * Shows one counselor's page and keeps it in step with what the user does. load asks
 * CounselorDetailPresenter for the detail and, when the user is logged in, asks a second presenter
 * for the customer-service number. onLoadSuccess fills the header and the follow button, and fills
 * the two record lists only the first time. Follow, unfollow and booking all check the login first
 * and act on the cached detail bean; the follow callbacks update that bean, so the button flips
 * without a reload. Login and booking events only set a flag, and the reload happens in onResume,
 * when the user comes back to this page.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.ConcernBean;
import cn.galvoro.zua.bean.CounselorDetailBean;
import cn.galvoro.zua.conversation.KefuActivity;
import cn.galvoro.zua.event.CounselorFollowEvent;
import cn.galvoro.zua.event.LoginEvent;
import cn.galvoro.zua.event.SubscribeSuccessEvent;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.mvp.counselorDetail.CounselorDetailPresenter;
import cn.galvoro.zua.mvp.counselorDetail.CounselorDetailView;
import cn.galvoro.zua.mvp.mine.MinePresenter;
import cn.galvoro.zua.mvp.mine.MineView;
import cn.galvoro.zua.network.StatusCode;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.BuildingOperationLayout;
import cn.galvoro.zua.widget.ExpandTextView;
import cn.galvoro.zua.widget.TitleBar;
import cn.galvoro.zua.widget.dialog.ConsultDialog;
import cn.galvoro.zua.widget.dialog.SubscribeDialog;
import cn.galvoro.zua.widget.expand.BaseShowAllLayout;
import cn.galvoro.zua.widget.expand.CounselorEvaluationLayout;
import cn.galvoro.zua.widget.expand.CounselorTransactionRecordLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A counselor's page: profile, introduction, evaluations, transaction records, follow/unfollow,
 * consultation (online service or a call to customer service) and booking a viewing with the
 * counselor. Opened with an int counselor id under "data"; without it (a counselor's own
 * "homepage" entry) the logged-in user's id is used.
 */
public class CounselorDetailsActivity extends LoadingActivity<CounselorDetailPresenter> implements
        CounselorDetailView, MineView {
    /**
     * Key of the intent extra for the counselor id. It is read with getIntExtra, so an id stored
     * under any other type is ignored and -1 is used instead.
     */
    public static final String EXTRA_DATA = "data";

    private TitleBar mTitleBar;
    private ImageView mImgHead;
    private TextView mTxtName;
    private TextView mTxtRank;
    private TextView mTxtIntegral;
    private TextView mTxtTradeMoney;
    private TextView mTxtTradeCount;
    private TextView mTxtPraise;
    private TextView mTxtEvaluationCount;
    private TextView mTxtFollow;
    private ExpandTextView mIntroduce;
    private CounselorEvaluationLayout mEvaluationLayout;
    private CounselorTransactionRecordLayout mTransactionRecordLayout;
    private BuildingOperationLayout mOperation;

    private ConsultDialog mConsultDialog;
    private SubscribeDialog mSubscribeDialog;
    /**
     * Fetches the customer-service number for the consult dialog's phone option.
     */
    private MinePresenter mPhonePresenter;
    /**
     * Empty until addPhone receives a non-empty number. load fetches it only while it is empty, so
     * one successful fetch lasts for the life of the screen.
     */
    private String mServicePhone;

    /**
     * A value of 0 or less means there is no counselor: load then shows the empty state instead of
     * asking the server.
     */
    private int mCounselorId;
    /**
     * Null until the first successful load. The follow and booking handlers do nothing while it is
     * null.
     */
    private CounselorDetailBean mDetailBean;
    /**
     * The two record lists count the pages they are given, so they are filled once only; a reload
     * refreshes the profile, follow and booking state.
     */
    private boolean mListsFilled;
    /**
     * Set by LoginEvent or SubscribeSuccessEvent; the page reloads when it is back in front.
     */
    private boolean mChange;

    /**
     * Passes the id as an int, which is what initContentView reads back.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, CounselorDetailsActivity.class);
        intent.putExtra(EXTRA_DATA, id);
        context.startActivity(intent);
    }

    @Override
    protected CounselorDetailPresenter createPresenter() {
        return new CounselorDetailPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_counselor_details;
    }

    @Override
    protected void initContentView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mImgHead = (ImageView) findViewById(R.id.img_head);
        mTxtName = (TextView) findViewById(R.id.txt_name);
        mTxtRank = (TextView) findViewById(R.id.txt_rank);
        mTxtIntegral = (TextView) findViewById(R.id.txt_integral);
        mTxtTradeMoney = (TextView) findViewById(R.id.txt_trade_money);
        mTxtTradeCount = (TextView) findViewById(R.id.txt_trade_count);
        mTxtPraise = (TextView) findViewById(R.id.txt_praise);
        mTxtEvaluationCount = (TextView) findViewById(R.id.txt_evaluation_count);
        mTxtFollow = (TextView) findViewById(R.id.txt_follow);
        mIntroduce = (ExpandTextView) findViewById(R.id.introduce);
        mEvaluationLayout = (CounselorEvaluationLayout) findViewById(R.id.evaluation);
        mTransactionRecordLayout = (CounselorTransactionRecordLayout) findViewById(R.id.transaction_record);
        mOperation = (BuildingOperationLayout) findViewById(R.id.operation);

        // -1 when the extra is absent, in which case the fallback below uses the logged-in user's
        // own id.
        mCounselorId = getIntent().getIntExtra(EXTRA_DATA, -1);
        if (mCounselorId <= 0 && ZuaUser.getInstance().isLogin() && ZuaUser.getInstance().getUserBean() != null) {
            mCounselorId = MathUtils.parseInt(ZuaUser.getInstance().getUserBean().getUserId());
        }

        mIntroduce.setExpandTitle(R.string.counselor_introduce);
        mEvaluationLayout.setTitle(R.string.counselor_evaluation);
        mTransactionRecordLayout.setTitle(R.string.counselor_transaction_record);
        // Set before any load, so the transaction list has the id from the start.
        mTransactionRecordLayout.setCounselorId(mCounselorId);
        // The evaluation footer ("show all") opens the full, paged list of evaluations.
        mEvaluationLayout.setOnLoadMoreClickListener(new BaseShowAllLayout.OnLoadMoreClickListener() {
            @Override
            public void onLoadMore(int page) {
                EvaluationListActivity.startActivity(getContext(), mCounselorId);
            }
        });

        mTxtFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });

        mOperation.setOperationDelegateListener(new BuildingOperationLayout.IOperationDelegateListener() {
            @Override
            public void onConsultClick() {
                displayConsultDialog();
            }

            @Override
            public void onSubscribeClick() {
                subscribe();
            }
        });

        // A counselor's own page offers no follow and no booking.
        if (isOwnPage()) {
            mTxtFollow.setVisibility(View.GONE);
            mOperation.setVisibility(View.GONE);
        }

        // Built here instead of through createPresenter, so this screen detaches it itself in
        // onDestroy.
        mPhonePresenter = new MinePresenter(this);
        // Registered for the whole life of the screen, not only while it is in front, so events
        // posted while another screen is on top still set mChange.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void load() {
        // Neither the intent nor a logged-in user gave an id, so nothing is requested.
        if (mCounselorId <= 0) {
            onLoadingFailure(StatusCode.ERR_EMPTY_DATA, getString(R.string.no_data));
            return;
        }
        mvpPresenter.getCounselorDetail(mCounselorId);
        // The phone number needs a login. A logged-out visit leaves it empty until a reload after
        // LoginEvent fetches it.
        if (ZuaUser.getInstance().isLogin() && TextUtils.isEmpty(mServicePhone)) {
            mPhonePresenter.getTelephone();
        }
    }

    @Override
    public void onLoadSuccess(CounselorDetailBean detailBean) {
        // Also closes the dialog that onResume shows during a reload.
        hideProgressDialog();
        if (detailBean == null) {
            onLoadingFailure(StatusCode.ERR_EMPTY_DATA, getString(R.string.no_data));
            return;
        }
        onLoadingSuccess();
        mDetailBean = detailBean;

        mTitleBar.setTitle(detailBean.getName());
        ImageLoader.getInstance().displayImage(mImgHead, detailBean.getImage(),
                ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
        mTxtName.setText(detailBean.getName());
        // INVISIBLE instead of GONE keeps the row's layout the same when there is no rank.
        if (TextUtils.isEmpty(detailBean.getRank())) {
            mTxtRank.setVisibility(View.INVISIBLE);
        } else {
            mTxtRank.setVisibility(View.VISIBLE);
            mTxtRank.setText(detailBean.getRank());
        }
        mTxtIntegral.setText(getString(R.string.counselor_integral_format, detailBean.getIntegral()));
        mTxtTradeMoney.setText("¥" + detailBean.getTradeMoney());
        mTxtTradeCount.setText(getString(R.string.counselor_trade_count_format, detailBean.getTradeCount()));
        // The praise value is used as it arrives, e.g. 98 shows as 98%好评.
        mTxtPraise.setText(detailBean.getPraise() + "%好评");
        mTxtEvaluationCount.setText(getString(R.string.counselor_evaluation_count_format, detailBean.getEvaluationCount()));
        mIntroduce.setExpandText(detailBean.getIntroduce());
        showFollowState(detailBean.isFollow());

        // On a reload the two lists keep the rows from the first load, even if the server now
        // returns different ones.
        if (!mListsFilled) {
            mListsFilled = true;
            // A null list from the server becomes an empty one, so the layouts always get a list.
            mEvaluationLayout.setItems(detailBean.getEvaluationList() == null
                    ? new ArrayList() : detailBean.getEvaluationList());
            mTransactionRecordLayout.setItems(detailBean.getOrderList() == null
                    ? new ArrayList() : detailBean.getOrderList());
        }
        // Only the counselor may appeal bad comments on their own page.
        if (detailBean.isHasComplaint() && isOwnPage()) {
            mEvaluationLayout.showSubtitle();
        }
        // This only ever marks the operation bar as applied; a reload never clears that state.
        if (detailBean.isApplyed()) {
            mOperation.applied();
        }
    }

    /**
     * The logged-in counselor's own page; after a logout the last user is still known, but it is
     * no longer theirs.
     */
    private boolean isOwnPage() {
        return ZuaUser.getInstance().isLogin() && ZuaUser.getInstance().isCurrentUser(mCounselorId);
    }

    @Override
    public void onLoadingFailure(int code, String msg) {
        // A reload after login or booking shows the progress dialog.
        hideProgressDialog();
        super.onLoadingFailure(code, msg);
    }

    private void toggleFollow() {
        if (!ZuaUser.getInstance().isLogin()) {
            startActivity(ZuaLoginActivity.class);
            return;
        }
        // Before the first load there is no follow state to toggle, so the tap is ignored.
        if (mDetailBean == null) {
            return;
        }
        // The action follows the cached flag, as on the apartment screen.
        if (mDetailBean.isFollow()) {
            showProgressDialog(R.string.on_cancel_follow);
            // Unfollowing needs the concern id, taken from the last follow or from the loaded
            // detail, not the counselor id.
            mvpPresenter.cancelFollow(mDetailBean.getConcernId());
        } else {
            showProgressDialog(R.string.on_follow);
            mvpPresenter.followCounselor(mDetailBean.getId());
        }
    }

    @Override
    public void followSuccess(ConcernBean concern) {
        hideProgressDialog();
        // Posted on every success, whether or not the response carried a concern.
        EventBus.getDefault().post(new CounselorFollowEvent());
        // Without a concern the button stays as it was, since there would be no id for a later
        // unfollow.
        if (concern != null && mDetailBean != null) {
            mDetailBean.setFollow(true);
            mDetailBean.setConcernId(concern.getConcernId());
            showFollowState(true);
        }
    }

    @Override
    public void followFailure(int resultCode, String message) {
        hideProgressDialog();
        ToastUtils.showToast(message);
    }

    @Override
    public void cancelFollowSuccess() {
        hideProgressDialog();
        EventBus.getDefault().post(new CounselorFollowEvent());
        if (mDetailBean != null) {
            mDetailBean.setFollow(false);
        }
        // Flips the button even when there is no bean, unlike followSuccess.
        showFollowState(false);
    }

    private void showFollowState(boolean follow) {
        mTxtFollow.setSelected(follow);
        if (follow) {
            mTxtFollow.setText(R.string.followed);
        } else {
            mTxtFollow.setText(R.string.follow);
        }
    }

    @Override
    public void cancelFollowFailure(int resultCode, String message) {
        hideProgressDialog();
        ToastUtils.showToast(message);
    }

    /**
     * Booking needs a login. A counselor with paid booking (applyType 2) offers the free/paid
     * choice, as a building does; otherwise the free booking opens directly.
     */
    private void subscribe() {
        if (!ZuaUser.getInstance().isLogin()) {
            startActivity(ZuaLoginActivity.class);
            return;
        }
        if (mDetailBean == null) {
            return;
        }
        // E.g. an applyType of 2 opens the choice dialog; 0, 1 or any other value goes straight to
        // the free booking.
        if (mDetailBean.getApplyType() == 2) {
            displaySubscribeDialog();
        } else {
            SubscribeLookingActivity.startActivity(this, mDetailBean);
        }
    }

    private void displaySubscribeDialog() {
        if (mSubscribeDialog == null) {
            mSubscribeDialog = new SubscribeDialog(this);
            mSubscribeDialog.setOnSubscribeOnClickListener(new SubscribeDialog.OnSubscribeOnClickListener() {
                @Override
                public void onFreeSubscribe() {
                    if (mDetailBean != null) {
                        SubscribeLookingActivity.startActivity(CounselorDetailsActivity.this, mDetailBean);
                    }
                }

                @Override
                public void onChargeSubscribe() {
                    if (mDetailBean != null) {
                        ChargeSubscribeLookingActivity.startActivity(CounselorDetailsActivity.this, mDetailBean);
                    }
                }
            });
        }
        // Set on every opening, so after a reload the dialog shows the current price. subscribe
        // has already checked that the bean is not null.
        mSubscribeDialog.setApplyMoney(mDetailBean.getApplyMoney());
        mSubscribeDialog.show();
    }

    /**
     * "Online" opens customer service chat (login required); "phone" calls the customer-service
     * number, which is known once a logged-in load has fetched it.
     */
    private void displayConsultDialog() {
        if (mConsultDialog == null) {
            mConsultDialog = new ConsultDialog(this);
            mConsultDialog.setOnConsultClickListener(new ConsultDialog.OnConsultClickListener() {
                @Override
                public void onConsultOnline() {
                    if (ZuaUser.getInstance().isLogin()) {
                        KefuActivity.startActivity(CounselorDetailsActivity.this);
                    } else {
                        startActivity(ZuaLoginActivity.class);
                    }
                }

                @Override
                public void onConsultTelPhone() {
                    // Reached when the user is logged out or the fetch has not answered yet; a
                    // toast is shown instead of dialing.
                    if (TextUtils.isEmpty(mServicePhone)) {
                        ToastUtils.showToast("客服失联,请稍后再尝试~");
                        return;
                    }
                    AppUtils.openCallService(CounselorDetailsActivity.this, mServicePhone);
                }
            });
        }
        mConsultDialog.show();
    }

    @Override
    public void addPhone(String telephone) {
        // An empty answer keeps whatever number was known before.
        if (!TextUtils.isEmpty(telephone)) {
            mServicePhone = telephone;
        }
    }

    @Override
    public void getDataFail(int result, String msg) {
        // Only closes the progress dialog; no message is shown.
        hideProgressDialog();
    }

    @Subscribe
    public void onEvent(SubscribeSuccessEvent event) {
        // Only a flag is set here; the reload waits for onResume, when the page is back in front.
        mChange = true;
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        mChange = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before loading, so one event causes one reload. The progress dialog covers it
        // until onLoadSuccess or onLoadingFailure hides it.
        if (mChange) {
            mChange = false;
            showProgressDialog();
            load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The phone presenter is not created through createPresenter, so it is unregistered and
        // detached here by hand.
        EventBus.getDefault().unregister(this);
        if (mPhonePresenter != null) {
            mPhonePresenter.detachView();
        }
    }
}
