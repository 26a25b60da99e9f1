/*
 * Configures the base chat fragment for the customer-service conversation. It reads the target id
 * and visitor info from its arguments and supplies the layout, views, title, page size and three
 * attachment menu items. It then registers itself as the chat helper, so bubble taps and the row
 * provider come back here. Tapped location messages open a map, location messages get their own
 * sent and received row types, and location picking starts LocationActivity for a result under
 * request code 4.
 */
package cn.galvoro.zua.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.LocationActivity;
import cn.galvoro.zua.library.chat.widget.VoiceRecorderView;
import cn.galvoro.zua.library.chat.widget.input.ChatPrimaryMenuBase;
import cn.galvoro.zua.library.chat.widget.input.MenuItem;
import cn.galvoro.zua.library.kefu.provider.CustomChatRowProvider;
import cn.galvoro.zua.library.kefu.ui.BaseKefuFragment;
import cn.galvoro.zua.library.kefu.widget.MessageList;
import cn.galvoro.zua.library.kefu.widget.chatrow.ChatRow;
import cn.galvoro.zua.library.kefu.widget.chatrow.ChatRowLocation;
import cn.galvoro.zua.library.kefu.widget.input.KefuChatInputMenu;
import cn.galvoro.zua.widget.TitleBar;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.ArrayList;
import java.util.List;

public class KefuFragment extends BaseKefuFragment implements BaseKefuFragment.ChatFragmentHelper {

    public static final String EXTRA_TITLE = "title";
    /**
     * Written by KefuActivity into its intent extras, which become this fragment's arguments.
     */
    public static final String EXTRA_TARGET = "target";
    public static final String EXTRA_VISITOR = "visitor";
    /**
     * Row type ids returned by ExtendsChatRowProvider for location messages, one per direction.
     */
    public static final int MESSAGE_TYPE_SENT_MAP = 1;
    public static final int MESSAGE_TYPE_RECV_MAP = 2;

    private String mTargetId;
    private VisitorInfo mVisitorInfo;
    private TitleBar mTitleBar;

    /**
     * Visitor info may be null when no user was loaded at launch.
     */
    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        mTargetId = arguments.getString(EXTRA_TARGET);
        mVisitorInfo = arguments.getParcelable(EXTRA_VISITOR);
    }

    /**
     * Builds a fresh list on each call in display order: camera, gallery, location, with ids 1, 2
     * and 3.
     */
    @Override
    protected List<MenuItem> getAllMenuItem() {
        List<MenuItem> items = new ArrayList<>();
        MenuItem takePicItem = new MenuItem();
        takePicItem.setName(R.string.attach_take_pic);
        takePicItem.setDrawable(R.mipmap.ic_take_pic);
        takePicItem.setId(1);
        items.add(takePicItem);

        MenuItem pictureItem = new MenuItem();
        pictureItem.setName(R.string.attach_picture);
        pictureItem.setDrawable(R.mipmap.ic_photo);
        pictureItem.setId(2);
        items.add(pictureItem);

        MenuItem locationItem = new MenuItem();
        locationItem.setName(R.string.location);
        locationItem.setDrawable(R.mipmap.ic_location_signed);
        locationItem.setId(3);
        items.add(locationItem);
        return items;
    }

    @Override
    protected MessageList getMessageList(View content) {
        return (MessageList) content.findViewById(R.id.message_list);
    }

    @Override
    protected KefuChatInputMenu getChatInputMenu(View content) {
        return (KefuChatInputMenu) content.findViewById(R.id.input_menu);
    }

    @Override
    protected ChatPrimaryMenuBase getChatPrimaryMenu(View content) {
        return new ZuaChatPrimaryMenu(getActivity());
    }

    /**
     * Registering as helper is what routes bubble clicks and the custom row provider to this
     * class.
     */
    @Override
    protected void initContentView(View content) {
        mTitleBar = (TitleBar) content.findViewById(R.id.title_bar);

        setChatFragmentHelper(this);
    }

    /**
     * mTitleBar is found in initContentView, so this must run after it.
     */
    @Override
    protected void updateTitle(CharSequence title) {
        mTitleBar.setTitle(title);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.zua_service);
    }

    /**
     * The waiting count is ignored and nothing on screen shows it.
     */
    @Override
    protected void updateWaitCount(int count) {

    }

    @Override
    protected String getChatTargetId() {
        return mTargetId;
    }

    /**
     * Returns null, so no agent identity or queue identity is supplied.
     */
    @Override
    protected AgentIdentityInfo getAgentIdentityInfo() {
        return null;
    }

    @Override
    protected QueueIdentityInfo getQueueIdentityInfo() {
        return null;
    }

    @Override
    protected VisitorInfo getVisitorInfo() {
        return mVisitorInfo;
    }

    @Override
    protected VoiceRecorderView getVoiceRecorderView(View content) {
        return (VoiceRecorderView) content.findViewById(R.id.voice_recorder);
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onMessageBubbleLongClick(Message message) {

    }

    /**
     * Returns true only when it handled the tap, that is for a location message whose body is
     * non-null. A null message, another type or a null body returns false, reporting the tap as
     * not handled.
     */
    @Override
    public boolean onMessageBubbleClick(Message message) {
        if (message == null) {
            return false;
        }
        Message.Type type = message.getType();
        if (type == Message.Type.LOCATION) {
            // The LOCATION type check above is what makes this cast to the location body valid.
            EMLocationMessageBody body = (EMLocationMessageBody) message.getBody();
            if (body != null) {
                LocationActivity.startActivity(getActivity(), body.getLatitude(), body.getLongitude(), body.getAddress());
                return true;
            }
        }

        return false;
    }

    @Override
    public void onMessageResendClick(Message message) {

    }

    /**
     * Messages are loaded 20 per page.
     */
    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    public CustomChatRowProvider onSetCustomChatRowProvider() {
        return new ExtendsChatRowProvider();
    }

    @Override public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override protected int[] getColorSchemeResources() {
        return new int[]{R.color.col_344996};
    }

    /**
     * Runs the base step first, then opens the picker; its result comes back under request code 4.
     */
    @Override
    protected void selectLocation() {
        super.selectLocation();
        startActivityForResult(new Intent(getActivity(), LocationActivity.class), 4);
    }

    @Override protected int getContentView() {
        return R.layout.zua_fragment_kefu;
    }

    /**
     * Type and row creation must agree. Each location message gets type 1 or 2 and a
     * ChatRowLocation, while every other message gets -1 and null.
     */
    private final class ExtendsChatRowProvider implements CustomChatRowProvider {
        @Override
        public int getCustomChatRowType(Message message) {
            if (message.getType() == Message.Type.LOCATION) {
                // For example, a received location message gives 2 and a sent one gives 1.
                return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_MAP : MESSAGE_TYPE_SENT_MAP;
            }
            return -1;// invalid
        }

        @Override
        public ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter) {
            if (message.getType() == Message.Type.LOCATION) {
                return new ChatRowLocation(getActivity(), message, position, adapter);
            }
            return null;
        }

        @Override
        public int getCustomChatRowTypeCount() {
            // sent and received location rows
            return 2;
        }
    }
}
