/*
 * Shows the avatar from a viewing record, collects a star rating and a text comment, and sends
 * them to EvaluatePresenter when the title bar subtitle is tapped. The record arrives as a
 * parcelable extra in onCreate and must be read before initViews uses it. A successful submit
 * posts EvaluateEvent and closes the screen, while a failure leaves it open with a toast.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.event.EvaluateEvent;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.mvp.lookings.EvaluatePresenter;
import cn.galvoro.zua.mvp.lookings.EvaluateView;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.SimpleOnTitleBarClickListener;
import cn.galvoro.zua.widget.TitleBar;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends MvpActivity<EvaluatePresenter>  implements EvaluateView{

    public static final String EXTRA_DATA = "data";

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.rank)
    SimpleRatingBar mRank;
    @BindView(R.id.evaluate)
    EditText mEvaluate;

    private LookingRecordBean mLookingRecordBean;

    /**
     * The record is put under EXTRA_DATA, the same key onCreate reads it back from.
     */
    public static void startActivity(Context context, LookingRecordBean data){
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_evaluate);
        ButterKnife.bind(this);

        mLookingRecordBean = getIntent().getParcelableExtra(EXTRA_DATA);
        initViews();
    }

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter(this);
    }

    private void initViews() {
        // The same default image is passed for both the placeholder and the error case, so a
        // missing or failed avatar looks the same.
        ImageLoader.getInstance().displayImage(mAvatar, mLookingRecordBean.getUserAvatar(),
                ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));

        mTitleBar.setOnTitleBarClickListener(new SimpleOnTitleBarClickListener(){
            @Override
            public void onNavigationSubtitleClickListener(View subtitle) {
                super.onNavigationSubtitleClickListener(subtitle);
                submitEvaluate();
            }
        });
    }

    /**
     * Nothing is sent when no record was passed in.
     */
    private void submitEvaluate() {
        if (mLookingRecordBean != null){
            // The rating is cast to int, which truncates, so 3.5 stars is sent as 3; the comment
            // is sent as typed, untrimmed and possibly empty.
            mvpPresenter.evaluate(String.valueOf(mLookingRecordBean.getId()), mEvaluate.getText().toString(), (int) mRank.getRating());
        }
    }

    @Override
    public void onEvaluateSuccess() {
        // Listeners on the default EventBus learn of the new evaluation through this event before
        // the screen closes.
        EventBus.getDefault().post(new EvaluateEvent());
        finish();
    }

    @Override
    public void onEvaluateFailure(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
