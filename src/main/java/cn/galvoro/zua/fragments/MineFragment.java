package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.activites.UserInfoActivity;
import cn.galvoro.zua.conversation.ConversationActivity;
import cn.galvoro.zua.conversation.ConversationManager;
import cn.galvoro.zua.event.LoginEvent;
import cn.galvoro.zua.event.LogoutEvent;
import cn.galvoro.zua.event.MessageReceivedEvent;
import cn.galvoro.zua.event.UserInfoChangeEvent;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.widget.MsgTabView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the signed-in user's avatar, nickname and unread-message count, and hosts a role-specific
 * child fragment that ZuaUser supplies. Login, logout and profile events that arrive while the
 * fragment is stopped are stored as flags and applied in onStart.
 */
public class MineFragment extends BaseFragment {

  private static final String TAG = LogUtils.makeLogTag(MineFragment.class);

  @BindView(R.id.mine_avatar)
  ImageView mMineAvatar;
  @BindView(R.id.nick)
  TextView mNick;
  @BindView(R.id.msg)
  MsgTabView mMsg;

  /**
   * Set when a login or logout event arrives while stopped; it means the child fragment must be
   * swapped on the next onStart.
   */
  private boolean isChangeUserState;
  protected View mView;
  private boolean isForeground = false;
  /**
   * Set when a profile change arrives while stopped; it only refreshes the avatar and nickname.
   */
  private boolean isChangeUserProfile;

  public MineFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration lives in onCreate/onDestroy rather than in the view callbacks, so events are
    // still recorded while the fragment is in the back stack.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState){
    // The inflated view is cached and reused across view re-creations. It has to be detached from
    // its old parent first, or adding it again would throw because the view already has a parent.
    if (mView != null) {
      ViewGroup mViewGroup = (ViewGroup) mView.getParent();
      if (mViewGroup != null) {
        mViewGroup.removeView(mView);
      }
      return mView;
    }

    mView = inflater.inflate(R.layout.zua_fragment_mine, container, false);
    ButterKnife.bind(this, mView);
    updateFragment();
    updateUserData();
    LogUtils.e(TAG, "onCreateView");
    return mView;
  }

  @Override
  public void onStart() {
    super.onStart();
    isForeground = true;
    updateMsgCount();
    // updateFragment already calls updateUserData, so a pending state change also covers a pending
    // profile change. Because of the else-if, the profile flag stays set in that case and triggers
    // one extra refresh on a later start.
    if (isChangeUserState) {
      updateFragment();
      isChangeUserState = false;
    } else if (isChangeUserProfile) {
      updateUserData();
      isChangeUserProfile = false;
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    isForeground = false;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    updateMsgCount();
  }

  protected void updateFragment() {
    updateUserData();
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction transaction;
    // Both branches commit a new child fragment into fragment_container; replace is used whenever
    // getFragments() returns a list, which may be empty.
    if (fragmentManager.getFragments() != null) {
      transaction = fragmentManager.beginTransaction();
      transaction
          .replace(R.id.fragment_container,
              ZuaUser.getInstance().getMineFragment())
          .commit();
    } else {
      transaction = fragmentManager.beginTransaction();
      transaction
          .add(R.id.fragment_container, ZuaUser.getInstance().getMineFragment())
          .commit();
    }
  }

  private void updateMsgCount() {
    int allUnreadCount = ConversationManager.getInstance().getAllUnreadCount();
    mMsg.setMsgCount(allUnreadCount);
  }

  @OnClick({R.id.mine_avatar, R.id.nick, R.id.msg})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mine_avatar:
      case R.id.nick:
        ZuaUser.getInstance().gotoTarget(getActivity(), UserInfoActivity.class);
        break;
      case R.id.msg:
        ZuaUser.getInstance().gotoTarget(getActivity(), ConversationActivity.class);
        break;
    }
  }

  private void updateUserData() {
    // The avatar uses a round placeholder while loading and on error. Logged-out users get a fixed
    // avatar and a login prompt.
    if (ZuaUser.getInstance().isLogin()) {
      ImageLoader.getInstance().displayImage(mMineAvatar,
          ZuaUser.getInstance().getUserBean().getHeaderImg(),
          ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
      mNick.setText(ZuaUser.getInstance().getUserBean().getNickname());
    } else {
      mMineAvatar.setImageResource(R.mipmap.unlogin_avatar);
      mNick.setText(getString(R.string.immediately_log_in));
    }
  }

  /**
   * Unlike the logout handler, this one has no thread mode, so it runs on whichever thread posts
   * the login event.
   */
  @Subscribe
  public void onEvent(LoginEvent event) {
    if (isForeground) {
      updateFragment();
    } else {
      isChangeUserState = true;
    }
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LogoutEvent event) {
    if (isForeground) {
      updateFragment();
    } else {
      isChangeUserState = true;
    }
  }

  @Subscribe
  public void onEvent(UserInfoChangeEvent event) {
    if (isForeground) {
      updateUserData();
    } else {
      isChangeUserProfile = true;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageReceivedEvent event) {
    // Counts received while in the background are not flagged, because onStart and onResume reload
    // the count anyway.
    if (isForeground){
      updateMsgCount();
    }
  }
}
