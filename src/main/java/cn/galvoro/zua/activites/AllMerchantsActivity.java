/*
 * Runs a two-page delegation form: an info page, then an ID card page, in a ViewPager with
 * clickable tabs. Both fragments report back through one shared ICallback. Submitting the info
 * page unlocks the second tab and moves to it. Submitting the card page uploads each image through
 * the presenter. Upload results are collected by type, and once three are present the activity
 * builds an AllMerchantsBody from the file names and the info page's fields and submits it. On
 * success a dialog is shown, and confirming it closes the screen.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.AddressManager;
import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.CommonPagerAdapter;
import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.body.AllMerchantsBody;
import cn.galvoro.zua.fragments.AllMerchantsFragment;
import cn.galvoro.zua.fragments.IDCardFragment;
import cn.galvoro.zua.mvp.merchants.AllMerchantsPresenter;
import cn.galvoro.zua.mvp.merchants.AllMerchantsView;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全权委托界面
 */
public class AllMerchantsActivity extends MvpActivity<AllMerchantsPresenter> implements AllMerchantsView {
    private static final String TAG = LogUtils.makeLogTag(AllMerchantsActivity.class);
    @BindView(R.id.tab)
    LinearLayout mTab;
    @BindView(R.id.pager)
    ViewPager mPager;
    private List<View> mAllTab;
    private CommonPagerAdapter mAdapter;
    private IDCardFragment mIDCardFragment;
    private AllMerchantsFragment mMerchantsFragment;
    /**
     * Shared by both fragments; the page that called is found by comparing the adapter's current
     * item with each fragment by identity.
     */
    private ICallback mCallback = new ICallback() {
        @Override
        public void doSubmit() {
            int currentItem = mPager.getCurrentItem();
            if (mAdapter.getItem(currentItem) == mMerchantsFragment) {
                // The second tab is enabled only after the info page submits; intercept(true)
                // disables it again, and intercept(false) changes nothing.
                mAllTab.get(1).setEnabled(true);
                mPager.setCurrentItem(1);
            } else if (mAdapter.getItem(currentItem) == mIDCardFragment) {
                uploadPictures();
            }
        }

        @Override
        public void intercept(boolean intercept) {
            if (intercept) {
                mAllTab.get(1).setEnabled(false);
            }
        }
    };
    /**
     * Upload results keyed by upload type. It is filled by onUploadSuccess and emptied at the
     * start of each uploadPictures.
     */
    private Map<String, UploadResultBean> mUploadResultBeanMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_all_merchants);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected AllMerchantsPresenter createPresenter() {
        return new AllMerchantsPresenter(this);
    }

    private void initViews() {
        mAllTab = new ArrayList<>();
        // Only TextView children become tabs, and a tab's position in mAllTab (not its child
        // index) is its tag and page index. For example, children [View, TextView, TextView] give
        // tags 0 and 1.
        for (int i = 0; i < mTab.getChildCount(); i++) {
            if (mTab.getChildAt(i) instanceof TextView) {
                mAllTab.add(mTab.getChildAt(i));
            }
        }
        for (int i = 0; i < mAllTab.size(); i++) {
            mAllTab.get(i).setTag(i);
            mAllTab.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards the cast in case the tag is not an Integer.
                    if (v.getTag() instanceof Integer) {
                        switchFragment((Integer) v.getTag());
                    }

                }
            });
        }
        // The order of addFragment fixes the page indices, info at 0 and ID card at 1; doSubmit
        // and mAllTab.get(1) rely on this.
        mAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        mMerchantsFragment = new AllMerchantsFragment();
        mMerchantsFragment.setCallback(mCallback);
        mAdapter.addFragment(mMerchantsFragment);
        mIDCardFragment = new IDCardFragment();
        mIDCardFragment.setCallback(mCallback);
        mAdapter.addFragment(mIDCardFragment);
        mUploadResultBeanMap = new HashMap<>();
        mPager.setAdapter(mAdapter);
        AddressManager.getInstance().init(this);
    }

    private void switchFragment(int index) {
        // Ignores indices past the last page, and the tab of the page already shown.
        if (index >= mAdapter.getCount()) {
            return;
        }
        if (index == mPager.getCurrentItem()) {
            return;
        }
        mPager.setCurrentItem(index);
    }

    @Override
    public void onSubmitSuccess() {
        hideProgressDialog();
        displayDelegateResultDialog();
    }

    private void displayDelegateResultDialog() {
        new CommonDialog(this)
                .setTitle(R.string.delegate_success)
                .setMessage(R.string.delegate_success_hint)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.confirm)
                .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .show();
    }

    @Override
    public void onSubmitFailure(int code, String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);

    }

    @Override
    public void onUploadSuccess(String type, UploadResultBean bean) {
        // A repeated type overwrites its entry, so the map size counts distinct types.
        mUploadResultBeanMap.put(type, bean);
        checkSubmitCondition();
    }

    private void checkSubmitCondition() {
        // Submits only once three distinct results are stored. For example, front and reverse give
        // size 2 and it waits; the hand photo makes it 3 and submits. The lookups below expect the
        // keys to be the UploadTag constants.
        if (mUploadResultBeanMap.size() == 3) {
            showProgressDialog("正在提交");
            AllMerchantsBody body = new AllMerchantsBody();
            body.setFaceIdcard(mUploadResultBeanMap.get(UploadTag.ID_CARD_FRONT).getUploadFileName());
            body.setConIdcard(mUploadResultBeanMap.get(UploadTag.ID_CARD_REVERSE).getUploadFileName());
            body.setAllIdcard(mUploadResultBeanMap.get(UploadTag.ID_CARD_HAND).getUploadFileName());
            // The keys read here must match the ones the info fragment puts into its map.
            Map<String, String> infoMap = mMerchantsFragment.getInfoMap();
            body.setPropertyName(infoMap.get("name"));
            body.setPropertyPhone(infoMap.get("phone"));
            body.setResume(infoMap.get("resume"));
            body.setCity(infoMap.get("city"));
            body.setProvince(infoMap.get("province"));
            body.setCounty(infoMap.get("county"));
            mvpPresenter.submitMerchantsInfo(body);
        }
    }

    @Override
    public void onUploadFailure(String type, int code, String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    private void uploadPictures() {
        showProgressDialog("正在上传图片");
        // Cleared first so results from an earlier attempt do not count toward the three.
        mUploadResultBeanMap.clear();
        Map<String, String> uploadMap = mIDCardFragment.getUploadMap();
        // Starts one upload per entry; the entry key is the type that comes back in
        // onUploadSuccess or onUploadFailure.
        for (Map.Entry<String, String> entry : uploadMap.entrySet()) {
            mvpPresenter.upload(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The fragments call doSubmit when their page is complete, and intercept to lock the second
     * tab.
     */
    public interface ICallback {
        void doSubmit();

        void intercept(boolean lock);
    }

    /**
     * The upload type keys that checkSubmitCondition uses to pick each image's file name.
     */
    public static class UploadTag {
        public static final String ID_CARD_FRONT = "id_card_front";
        public static final String ID_CARD_REVERSE = "id_card_reverse";
        public static final String ID_CARD_HAND = "id_card_hand";

    }
}
