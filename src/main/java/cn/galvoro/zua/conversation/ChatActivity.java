/*
 * Opens a chat screen and hosts a ChatFragment in chat_container. The target user id comes from
 * the intent, either as a "user_id" string or, failing that, as a parcelable "contact" User whose
 * profile is then cached in UserProfileManager. The id and the chat type are passed to the
 * fragment as its arguments. A new intent for a different user replaces this screen. Back presses
 * go to the fragment, and finishing opens ZuaMainActivity when AppUtils.isSingleActivity reports
 * true.
 */
package cn.galvoro.zua.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.library.chat.ui.BaseChatActivity;
import cn.galvoro.zua.library.chat.ui.BaseChatFragment;
import cn.galvoro.zua.library.db.UserProfileManager;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.utils.AppUtils;

public class ChatActivity extends BaseChatActivity {
    private ChatFragment mChatFragment;
    private String toChatUserId;

    /**
     * The single-chat type is also the default in ChatFragment.getChatType.
     */
    public static void startSingleChat(Context context, String targetId) {
        startActivity(context, BaseChatFragment.CHAT_TYPE_SINGLE, targetId);
    }

    public static void startActivity(Context context, int chatType, String targetId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("user_id", targetId);
        context.startActivity(intent);
    }

    /**
     * A null user does nothing. Otherwise the whole User travels as the "contact" extra instead of
     * a "user_id" string.
     */
    public static void startActivity(Context context, User user) {
        if (user == null) return;
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_type", BaseChatFragment.CHAT_TYPE_SINGLE);
        intent.putExtra("contact", user);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_chat);
        // Must run before getExtras, because getExtras reads the toChatUserId that initBundle
        // sets.
        initBundle();
        // After a recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is found, which avoids stacking two chats.
        mChatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat_container);
        if (mChatFragment == null) {
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.chat_container, mChatFragment).commit();
        }
    }

    protected Bundle getExtras() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", toChatUserId);
        // When the intent carries no "chat_type", the single-chat type is used.
        bundle.putInt("chat_type", getIntent().getIntExtra("chat_type", BaseChatFragment.CHAT_TYPE_SINGLE));
        return bundle;
    }

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = getSafeBundle(intent);
        toChatUserId = bundle.getString("user_id");
        // The contact parcel is read only when "user_id" is missing or empty. If neither is
        // present, toChatUserId stays empty and the fragment gets no target.
        if (TextUtils.isEmpty(toChatUserId)) {
            User user = bundle.getParcelable("contact");
            if (user != null) {
                toChatUserId = user.getId();
                UserProfileManager.getInstance().addUserProfile(user);
            }
        }
    }

    /**
     * Returns an empty Bundle when the intent has no extras, so later getString and getParcelable
     * calls return null rather than failing on a null bundle.
     */
    protected Bundle getSafeBundle(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle bundle = getSafeBundle(intent);
        String newUserId = bundle.getString("user_id");
        // If the current target is unknown or differs from the new "user_id", this instance
        // finishes and the new intent is launched fresh, so the chat reloads for the new user. For
        // the same user the current screen stays.
        if (TextUtils.isEmpty(toChatUserId) || !toChatUserId.equals(newUserId)) {
            finish();
            startActivity(intent);
        } else
            super.onNewIntent(intent);
    }

    /**
     * 覆盖手机返回键
     */
    @Override
    public void onBackPressed() {
        // The fragment fully handles the back press, and super is not called here.
        mChatFragment.onBackPressed();
    }

    @Override
    public void finish() {
        // When AppUtils.isSingleActivity returns true, the main screen is started first so that
        // closing the chat does not leave the app with no screen.
        if (AppUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, ZuaMainActivity.class);
            startActivity(intent);
        }
        super.finish();
    }
}
