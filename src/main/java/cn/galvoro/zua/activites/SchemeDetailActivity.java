/*
 * Shows one viewing scheme: a header with the consultant's name, level, avatar and a call button,
 * a list of the scheme's mansions, and a bottom bar with edit and share actions. It builds on the
 * list base activity with refresh and load-more off, so loadNext fetches the whole scheme through
 * the presenter and getSchemeDetailSuccess stores the bean, fills the header and hands the
 * mansions to the list as page 1. The stored bean is shared state: contact, edit and share do
 * nothing or show a toast until it exists. After a successful edit the scheme is fetched again and
 * the same header view is refilled.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.HouseSchemeAdapter;
import cn.galvoro.zua.bean.MansionsBean;
import cn.galvoro.zua.bean.SchemeDetailBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.mvp.scheme.SchemeDetailPresenter;
import cn.galvoro.zua.mvp.scheme.SchemeDetailView;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;
import cn.galvoro.zua.widget.dialog.ShareDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 方案详情页面
 */

public class SchemeDetailActivity extends BaseListActivity<SchemeDetailPresenter>
        implements SchemeDetailView, View.OnClickListener{

    private static final String EXTRA_ID = "id";
    private static final String TAG = LogUtils.makeLogTag(SchemeDetailActivity.class);
    /**
     * Read from the intent in initContentView and sent as is to the presenter; it is -1 when the
     * extra is missing.
     */
    private int mSchemeId;
    private HouseSchemeAdapter mAdapter;
    private View mHeaderView,mBottomLayout;
    private SchemeDetailBean mSchemeDetailBean;
    private CommonDialog mCommonDialog;
    /**
     * 顾问姓名
     */
    private TextView mName;
    /**
     * 顾问头像
     */
    private ImageView mAvatar;
    /**
     * 方案标题
     */
    private TextView mSchemeTitle;
    private TextView mLevel;
    private ShareDialog mShareDialog;
    /**
     * Each share callback closes the progress dialog opened in onStart and toasts the outcome:
     * success, failure or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            hideProgressDialog();
            Toast.makeText(SchemeDetailActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            hideProgressDialog();
            Toast.makeText(SchemeDetailActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            hideProgressDialog();
            Toast.makeText(SchemeDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    public static void startActivity(Context context, int schemeId) {
        Intent intent = new Intent(context, SchemeDetailActivity.class);
        intent.putExtra(EXTRA_ID, schemeId);
        context.startActivity(intent);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The bottom bar is made visible only after a successful load.
        mBottomLayout=findViewById(R.id.scheme_bottom_layout);
        findViewById(R.id.edit).setOnClickListener(this);//跳转编辑页面
        findViewById(R.id.share).setOnClickListener(this);//显示分享弹窗
        mSchemeId = getIntent().getIntExtra(EXTRA_ID, -1);
    }

    @Override
    protected SchemeDetailPresenter createPresenter() {
        return new SchemeDetailPresenter(this);
    }

    @Override
    public void getSchemeDetailSuccess(SchemeDetailBean schemeDetailBean) {
         // Closes the progress dialog that update() opens before a reload.
         hideProgressDialog();
            // A null result leaves the previous bean, header and bottom bar as they were.
            if (schemeDetailBean != null) {
                mSchemeDetailBean = schemeDetailBean;
                // The id from the intent is copied into the bean, so the bean later handed to
                // EditSchemeActivity carries it.
                mSchemeDetailBean.setSchemeId(mSchemeId);
                initHeaderView(schemeDetailBean);
                // Always page 1, because the whole scheme arrives in one response.
                onLoadSuccess(1, schemeDetailBean.getAllMansions());
                //加载成功了，才显示底栏
                mBottomLayout.setVisibility(View.VISIBLE);
            }

    }

    protected void initHeaderView(SchemeDetailBean headerBean) {
        // The header is inflated and added to the list only once; later calls, such as the reload
        // after an edit, just rewrite its texts and avatar, so no second header is added.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(this)
                    .inflate(R.layout.include_house_scheme_header, null);
            mSchemeTitle = (TextView) mHeaderView.findViewById(R.id.house_scheme_title);
            mAvatar = (ImageView) mHeaderView.findViewById(R.id.counselor_avatar);
            mName = (TextView) mHeaderView.findViewById(R.id.name);
            mLevel = (TextView) mHeaderView.findViewById(R.id.level);

            mHeaderView.findViewById(R.id.contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contact();
                }
            });
            getListView().addHeaderView(mHeaderView);
        }

        mLevel.setText(headerBean.getConsultantLevel());
        // scheme_title is a format string filled with the consultant name; the level text is shown
        // as returned.
        mSchemeTitle.setText(getString(R.string.scheme_title, headerBean.getConsultantName()));
        mName.setText(headerBean.getConsultantName());
        ImageLoader.getInstance().displayImage(mAvatar, headerBean.getConsultantAvatar(),
                ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar,
                        R.mipmap.default_avatar));
    }

    private void contact() {
        // Ignored until the scheme has loaded.
        if (mSchemeDetailBean != null) {
            // The dialog is built once, with the consultant phone known when it is first opened as
            // its message; the confirm button dials the phone read from the current bean.
            if (mCommonDialog == null) {
                mCommonDialog = new CommonDialog(this);
                mCommonDialog.setNegativeButton(R.string.cancel)
                        .setPositiveButton(R.string.call);
                mCommonDialog.setMessage(mSchemeDetailBean.getConsultantPhone());
                mCommonDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                    @Override
                    public void confirm() {
                        AppUtils.openCallService(SchemeDetailActivity.this,
                                mSchemeDetailBean.getConsultantPhone());
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
            mCommonDialog.show();
        }
    }

    @Override
    public BaseAdapter getAdapter() {
        // Created lazily so listeners attach only once. House clicks open the apartment by id;
        // child clicks act only on house_title_layout, opening the mansion detail, and the cast
        // expects list items to be MansionsBean.
        if (mAdapter == null) {
            mAdapter = new HouseSchemeAdapter(this);
            mAdapter.setHouseClickListener(new HouseSchemeAdapter.OnHouseClickListener() {
                @Override
                public void onHouseItemClick(int apartmentId) {
                    BuildingHouseActivity.startActivity(SchemeDetailActivity.this, apartmentId);
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    if (view.getId() == R.id.house_title_layout) {
                        BuildingDetailActivity.startActivity(SchemeDetailActivity.this, ((MansionsBean)mAdapter.getItem(position)).getMansionId());
                    }
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void loadNext(int page) {
        mvpPresenter.getSchemeDetail(mSchemeId);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_scheme_detail;
    }

    /**
     * Refresh and load-more are both off, so the list fills from one request and is reloaded only
     * through update().
     */
    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    /**
     * No footer view is shown under the list.
     */
    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    public void onLoadFailure(int page, int errNo, String errStr) {
        // Also closes the progress dialog from update(), so a failed reload does not leave it on
        // screen, then hands the error to the base class.
        hideProgressDialog();
        super.onLoadFailure(page, errNo, errStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit://编辑方案页面
                // Editing needs the loaded bean; before that, the tap is ignored.
                if(mSchemeDetailBean!=null){
                    EditSchemeActivity.startActivity(SchemeDetailActivity.this,mSchemeDetailBean);
                }
                break;
            case R.id.share://分享
                displayShareDialog();
                break;
        }
    }

    /**
     * Shows a progress dialog and refetches; the answer arrives in getSchemeDetailSuccess or
     * onLoadFailure, and both close the dialog.
     */
    private void update(){
        showProgressDialog();
        mvpPresenter.getSchemeDetail(mSchemeId);
    }
    /**
     * Request code REQUEST_EDIT is taken to be the edit screen's save; on RESULT_OK the scheme is
     * reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK&&requestCode==EditSchemeActivity.REQUEST_EDIT){//保存成功后刷新
            update();
        }
        // Every result, not only the edit one, is also passed to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示分享方案的dialog
     */
    private void displayShareDialog() {
        // Sharing needs a loaded scheme with a non-empty share link, otherwise can_not_share is
        // toasted. The web page's title is the user's nickname plus a fixed suffix; its
        // description is the first mansion's remark, or empty when there are no mansions or that
        // remark is empty, e.g. remarks ["", "x"] give "" since only the first is checked.
        if(mSchemeDetailBean==null){
            ToastUtils.showToast(R.string.can_not_share);
            return ;
        }else if(TextUtils.isEmpty(mSchemeDetailBean.getShareLink())){
            ToastUtils.showToast(R.string.can_not_share);
            return;
        }
            //创建图片
            UMImage image = new UMImage(getContext(), R.mipmap.ic_launcher);
            //创建网页
            UMWeb mWeb = new UMWeb(mSchemeDetailBean.getShareLink(),
                    ZuaUser.getInstance().getUserBean().getNickname()+"推荐的看房方案",
                    (mSchemeDetailBean.getAllMansions().isEmpty()||TextUtils.isEmpty(mSchemeDetailBean.getAllMansions().get(0).getRemark()))?"":mSchemeDetailBean.getAllMansions().get(0).getRemark(),
                     image);
            // The share dialog is created once; each platform button starts a ShareAction with the
            // web page and umShareListener, differing only in the target platform.
            if(mShareDialog==null){
                mShareDialog=new ShareDialog(getContext());
                mShareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                    @Override
                    public void onShareToWechat() {
                        new ShareAction(SchemeDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(mWeb)
                                .setCallback(umShareListener)
                                .share();
                    }

                    @Override
                    public void onShareToWechatCircle() {
                        new ShareAction(SchemeDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(mWeb)
                                .setCallback(umShareListener)
                                .share();
                    }

                    @Override
                    public void onShareToSina() {
                        new ShareAction(SchemeDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(mWeb)
                                .setCallback(umShareListener)
                                .share();
                    }

                });
            }
            mShareDialog.show();
    }

}
