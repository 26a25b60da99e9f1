/*
 * Supplies BaseChatFragment with this screen's views, input menus, title bar, chat type and target
 * id, and acts as its own ChatFragmentHelper for click and message callbacks. getChatUserName
 * stores the target id in mTargetId, which onSetMessageAttributes later uses to look up the
 * receiver's profile. Each outgoing message is stamped with the sender's and receiver's nickname
 * and avatar under the ExtendsMessage keys. Tapping a location message opens LocationActivity at
 * its coordinates, and the extended menu offers take photo, picture and location.
 */
package cn.galvoro.zua.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.LocationActivity;
import cn.galvoro.zua.library.chat.ui.BaseChatFragment;
import cn.galvoro.zua.library.chat.widget.ChatMessageList;
import cn.galvoro.zua.library.chat.widget.VoiceRecorderView;
import cn.galvoro.zua.library.chat.widget.chatrow.CustomChatRowProvider;
import cn.galvoro.zua.library.chat.widget.input.ChatInputMenu;
import cn.galvoro.zua.library.chat.widget.input.ChatPrimaryMenuBase;
import cn.galvoro.zua.library.chat.widget.input.MenuItem;
import cn.galvoro.zua.library.db.UserProfileManager;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.widget.SimpleOnTitleBarClickListener;
import cn.galvoro.zua.widget.TitleBar;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseChatFragment implements BaseChatFragment.ChatFragmentHelper{
    private TitleBar mTitleBar;
    /**
     * Stays null until the base class calls getChatUserName, so profile lookups before that find
     * no target.
     */
    private String mTargetId;
    @Override
    protected int getChatType(Bundle arguments) {
        // Null arguments or a missing key both fall back to the single-chat type.
        return arguments != null ? arguments.getInt("chat_type", CHAT_TYPE_SINGLE) : CHAT_TYPE_SINGLE;
    }

    @Override
    protected String getChatUserName(Bundle arguments) {
        // Null arguments give an empty string. If the key is missing, getString returns null.
        mTargetId = arguments != null ? arguments.getString("user_id") : "";
        return mTargetId;
    }

    @Override
    protected ChatPrimaryMenuBase getChatPrimaryMenu() {
        return new ZuaChatPrimaryMenu(getActivity());
    }

    @Override
    protected VoiceRecorderView getVoiceRecorderView(View rootView) {
        return (VoiceRecorderView) rootView.findViewById(R.id.voice_recorder);
    }

    @Override
    protected ChatMessageList getChatMessageList(View rootView) {
        return (ChatMessageList) rootView.findViewById(R.id.message_list);
    }

    @Override
    protected ChatInputMenu getChatInputMenu(View rootView) {
        return (ChatInputMenu) rootView.findViewById(R.id.input_menu);
    }

    @Override
    protected void initTitleBar(View rootView) {
        // The navigation-menu click runs isSingleChat from the base class, and the back arrow goes
        // through the same onBackPressed that ChatActivity uses for the hardware back key.
        mTitleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        mTitleBar.setOnTitleBarClickListener(new SimpleOnTitleBarClickListener(){
            @Override
            public void onNavigationMenuClickListener(View view) {
                isSingleChat();
            }
        });
        mTitleBar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void setTitle(String title) {
        // A null or empty title is ignored, so the title bar keeps whatever it showed before.
        if (TextUtils.isEmpty(title)) return;
        mTitleBar.setTitle(title);
    }

    @Override
    protected ChatFragmentHelper getChatFragmentHelper() {
        return this;
    }

    @Override
    protected int[] getColorSchemeResources() {
        // The scheme holds a single colour resource.
        return new int[] {R.color.col_344996};
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_chat;
    }

    /**
     * Avatar clicks, long clicks and the chat-details entry do nothing on this screen.
     */
    @Override
    public void onAvatarClick(String username) {
    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public CustomChatRowProvider onSetCustomChatRowProvider() {
        // Returning null means only the base class's built-in rows are used.
        return null;
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returns true only for a location message that has a body, after opening LocationActivity
        // with its latitude, longitude and address. Every other case returns false.
        if (message == null) return false;
        if (message.getType() == EMMessage.Type.LOCATION) {
            EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
            if (locBody != null) {
                LocationActivity.startActivity(getActivity(), locBody.getLatitude(), locBody.getLongitude(),
                        locBody.getAddress());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if (message != null) {
            // Sender fields are set only when a current user is known. Receiver fields are set
            // only when a profile is cached for mTargetId, for example one that ChatActivity
            // stored from a "contact" extra.
            User currentUser = UserProfileManager.getInstance().getCurrentUser();
            User user = UserProfileManager.getInstance().getUserProfile(mTargetId);
            if (currentUser != null) {
                message.setAttribute(ExtendsMessage.EXTRA_AVATAR, currentUser.getAvatar());
                message.setAttribute(ExtendsMessage.EXTRA_NICK, currentUser.getNick());
            }
            if (user != null) {
                message.setAttribute(ExtendsMessage.EXTRA_TARGET_NICK, user.getNick());
                message.setAttribute(ExtendsMessage.EXTRA_TARGET_AVATAR, user.getAvatar());
            }
        }
    }

    @Override
    public void onMessageResendClick(EMMessage message) {
        // 重发
        resendMessage(message);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // 额外拓展item点击事件（除了拍照、图片、地址）
        return false;
    }


    @Override
    protected List<MenuItem> getDefaultMenuItem() {
        // Ids 1, 2 and 3 are take photo, picture and location, in that order, and they are the
        // three items that the extend-menu comment excludes.
        List<MenuItem> items = new ArrayList<>();
        MenuItem item = new MenuItem();
        item.setName(R.string.attach_take_pic);
        item.setDrawable(R.mipmap.ic_take_pic);
        item.setId(1);
        items.add(item);
        item = new MenuItem();
        item.setName(R.string.attach_picture);
        item.setDrawable(R.mipmap.ic_photo);
        item.setId(2);
        items.add(item);
        item = new MenuItem();
        item.setName(R.string.location);
        item.setDrawable(R.mipmap.ic_location_signed);
        item.setId(3);
        items.add(item);
        return items;
    }

    @Override
    protected void selectLocation() {
        // After the base step, LocationActivity is opened for a result with request code 4, which
        // is the code the returned location comes back under.
        super.selectLocation();
        Intent i = new Intent(getActivity(), LocationActivity.class);
        startActivityForResult(i, 4);
    }
}
