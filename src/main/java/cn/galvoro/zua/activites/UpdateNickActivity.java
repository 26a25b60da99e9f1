/*
 * Lets the user edit their nickname. Each edit refreshes the save button, and a save click shows a
 * progress dialog and hands the text to UpdateNickPresenter, which answers through one of the two
 * UpdateNickView callbacks. On success the new nickname is written into the cached ZuaUser bean,
 * persisted and announced with a UserInfoChangeEvent before the screen closes. On failure only a
 * toast with the server message is shown.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.body.UserInfoBody;
import cn.galvoro.zua.event.UserInfoChangeEvent;
import cn.galvoro.zua.mvp.userinfo.UpdateNickPresenter;
import cn.galvoro.zua.mvp.userinfo.UpdateNickView;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class UpdateNickActivity extends InputActivity<UpdateNickPresenter> implements UpdateNickView {

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.save)
    Button mSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_update_nick);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Passing the activity itself works because it receives afterTextChanged below; without
        // this registration the save button would never be re-evaluated as the user types.
        mName.addTextChangedListener(this);
    }

    @OnClick(R.id.save)
    public void onClick() {
        String nick = mName.getText().toString();
        showProgressDialog();
        mvpPresenter.updateNick(nick, UserInfoBody.newInstanceByNick(nick));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit, so the save button always reflects the current content of the
        // name field.
        ViewUtils.enableSingle(mSave, mName);
    }

    @Override
    public void onUpdateNickSuccess(String nick) {
        hideProgressDialog();
        UserBean userBean = ZuaUser.getInstance().getUserBean();
        userBean.setNickname(nick);
        ZuaUser.getInstance().saveUserInfo(userBean);
        // UserInfoActivity subscribes to this event and rereads the nickname from the cached bean,
        // so the bean has to be saved before the event is posted.
        EventBus.getDefault().post(new UserInfoChangeEvent());
        finish();
    }

    @Override
    public void onUpdateNickFailure(int errorCode, String errorMsg) {
        hideProgressDialog();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    protected UpdateNickPresenter createPresenter() {
        return new UpdateNickPresenter(this);
    }
}
