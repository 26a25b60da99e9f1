package cn.galvoro.zua;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.galvoro.zua.account.IUserState;
import cn.galvoro.zua.account.state.CounselorState;
import cn.galvoro.zua.account.state.LandlordState;
import cn.galvoro.zua.account.state.LogoutState;
import cn.galvoro.zua.account.state.OperationState;
import cn.galvoro.zua.account.state.TenantState;
import cn.galvoro.zua.activites.ZuaLoginActivity;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.conversation.PushManager;
import cn.galvoro.zua.conversation.provider.SystemPushProvider;
import cn.galvoro.zua.event.LoginEvent;
import cn.galvoro.zua.event.LogoutEvent;
import cn.galvoro.zua.mvp.logout.LogoutPresenter;
import cn.galvoro.zua.network.cookie.CookieManager;
import cn.galvoro.zua.utils.ACache;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.MathUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录用户管理类
 */
public class ZuaUser implements IUserState {
    private static final String TAG = LogUtils.makeLogTag(ZuaUser.class);
    private static final String EXTRA_USER = "User";
    /**
     * Eagerly created singleton; every caller shares this one user and state.
     */
    private static ZuaUser ourInstance = new ZuaUser();
    private UserBean userBean;
    /**
     * Starts logged out, so isLogin is false and state calls are never null before init or login.
     */
    private IUserState mCurrentState = new LogoutState();
    private LogoutPresenter mLogoutPresenter;

    public static ZuaUser getInstance() {
        return ourInstance;
    }

    private ZuaUser() {
    }

    /**
     * 获取当前登录用户
     *
     * @return 当前登录用户
     */
    public UserBean getUserBean() {
        return userBean;
    }


    /**
     * The role type decides the state object; an empty or unknown role keeps the previous state,
     * so a logged-out user stays logged out.
     */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
        String roleType = userBean.getRoleType();
        if (!TextUtils.isEmpty(roleType)) {
            switch (roleType) {
                case "1": // 租客
                    mCurrentState = new TenantState();
                    break;
                case "2": // 管家
                    mCurrentState = new CounselorState();
                    break;
                case "3": // 房东
                    mCurrentState = new LandlordState();
                    break;
                case "4": // 运营
                    mCurrentState = new OperationState();
                    break;
            }
        }
    }

    /**
     * Clears the whole cache but keeps the last account name and sets the agreement flag to "yes",
     * so the next login screen can prefill the account without asking for agreement again.
     */
    public void logout() {
        if (mLogoutPresenter == null) {
            mLogoutPresenter = new LogoutPresenter();
        }
        mLogoutPresenter.logout();
        //解除推送
        PushManager.getInstance().unRegister();
        IMHelper.getInstance().logout();
        //发送退出登录事件
        EventBus.getDefault().post(new LogoutEvent());

        String account = ACache.get(BaseApplication.getContext()).getAsString("Account");
        ACache.get(BaseApplication.getContext()).clear();
        ACache.get(BaseApplication.getContext()).put("Account", TextUtils.isEmpty(account) ? "" : account);
        ACache.get(BaseApplication.getContext()).put("AGREE_AGREE_AGREEMENT", "yes");
        // Reset before cookies are cleared so isLogin turns false; userBean itself is kept.
        mCurrentState = new LogoutState();
        CookieManager.getInstance().clearAllCookies();
    }

    /**
     * A null bean is ignored: nothing is saved, no push registration, no login event.
     */
    public void login(UserBean bean) {
        if (bean != null) {
            // Must come first so listeners of LoginEvent see the new user and state.
            saveUserInfo(bean);
            //注册推送
            PushManager.getInstance().register(bean.getHxUsername());
            IMHelper.getInstance().login(bean.getHxUsername(), bean.getHxPassword());
            //发送登录事件
            EventBus.getDefault().post(new LoginEvent());
            SystemPushProvider.getInstance().initConversation();
        }
    }

    /**
     * 保存用户信息
     *
     * @param userBean 要保存的用户信息
     */
    public void saveUserInfo(UserBean userBean) {
        // The bean is serialized to the cache under "User" so init can restore it on the next
        // launch.
        this.userBean = userBean;
        ACache.get(BaseApplication.getContext()).put(EXTRA_USER, new Gson().toJson(userBean));
        setUserBean(userBean);
    }

    /**
     * Restores the session from the cached JSON; with no cache an empty UserBean is set so
     * getUserBean never returns null afterwards.
     */
    public void init() {
        String userJson = ACache.get(BaseApplication.getContext()).getAsString(EXTRA_USER);
        if (userJson != null) {
            userBean = new Gson().fromJson(userJson, UserBean.class);
            if (userBean != null) {
                setUserBean(userBean);
                //注册推送
                PushManager.getInstance().register(userBean.getHxUsername());
                //登录IM
                IMHelper.getInstance().login(userBean.getHxUsername(), userBean.getHxPassword());
                SystemPushProvider.getInstance().initConversation();
            }
        }

        // Also covers JSON that parses to null.
        if (userBean == null) {
            userBean = new UserBean();
            mCurrentState = new LogoutState();
        }
    }


    /**
     * 当前用户被强制下线
     */
    public void onKickOff() {
        // Session state is cleared before the login screen opens in offline mode.
        logout();
        ZuaLoginActivity.startActivityByOffline(BaseApplication.getContext());

    }

    @Override
    public Fragment getMineFragment() {
        return mCurrentState.getMineFragment();
    }

    @Override
    public void gotoTarget(Context context, Class<? extends Activity> activityClazz) {
        mCurrentState.gotoTarget(context, activityClazz);
    }

    @Override
    public int getAllUnReadCount() {
        return mCurrentState.getAllUnReadCount();
    }

    public boolean isLogin() {
        // Every role state other than LogoutState counts as logged in.
        return mCurrentState != null && !(mCurrentState instanceof LogoutState);
    }

    /**
     * The stored id is a string parsed by MathUtils.parseInt and compared with the given int.
     */
    public boolean isCurrentUser(int userId) {
        return userBean != null && MathUtils.parseInt(userBean.getUserId()) == userId;
    }


}
