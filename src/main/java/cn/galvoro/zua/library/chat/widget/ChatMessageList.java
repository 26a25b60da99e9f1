/*
 * Shows a window of one Hyphenate conversation's messages in a ListView inside a
 * SwipeRefreshLayout. The window runs from mFirstIndex to the conversation's end. init places it
 * on the last page, loadMore moves mFirstIndex back one page on each pull, and refresh copies that
 * slice into mMessages for the adapter. MessageAdapter draws each message either with the
 * CustomChatRowProvider's row or with the built-in MessageRow, whose click listeners report to the
 * MessageListItemClickListener. init must run before any message appears, since it is what sets
 * the adapter.
 */
package cn.galvoro.zua.library.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.galvoro.zua.R;
import cn.galvoro.zua.library.chat.utils.CommonUtils;
import cn.galvoro.zua.library.chat.utils.SmileUtils;
import cn.galvoro.zua.library.chat.widget.chatrow.CustomChatRowProvider;
import cn.galvoro.zua.library.db.UserProfileManager;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.library.widget.imageloader.DisplayImageOptions;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The messages of one IM conversation, oldest at the top. It shows the latest page; pulling down
 * shows one more page of older messages.
 */
public class ChatMessageList extends LinearLayout {
    /**
     * Messages per page unless setPageSize is given a positive value.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Built-in row types; custom row types are numbered from BUILT_IN_TYPES up.
     */
    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;
    private static final int BUILT_IN_TYPES = 2;

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final ListView mListView;
    private final MessageAdapter mAdapter = new MessageAdapter();
    private String mToChatUsername;
    private CustomChatRowProvider mProvider;
    private MessageListItemClickListener mItemClickListener;
    private int mPageSize = DEFAULT_PAGE_SIZE;
    /** Index in the conversation of the first message shown. */
    private int mFirstIndex;
    private List<EMMessage> mMessages = Collections.emptyList();

    public ChatMessageList(Context context) {
        this(context, null);
    }

    public ChatMessageList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mListView = new ListView(context);
        mListView.setDivider(null);
        // NORMAL transcript mode scrolls to new bottom rows only when the list is already showing
        // its last row, so reading older messages is not interrupted.
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        mSwipeRefreshLayout.addView(mListView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadMore runs synchronously, so the spinner can be stopped right after it; when
                // nothing older exists it returns false and the pull simply ends.
                loadMore();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** Shows the latest page of the conversation with this user; the provider may be null. */
    public void init(String toChatUsername, CustomChatRowProvider provider) {
        mToChatUsername = toChatUsername;
        mProvider = provider;
        EMConversation conversation = getConversation();
        int total = conversation == null ? 0 : conversation.getAllMsgCount();
        // Example: 45 messages and a page of 20 give 25, so messages 25 to 44 show; 12 messages
        // give 0, so all of them show.
        mFirstIndex = Math.max(0, total - mPageSize);
        // The adapter is set here because the number of row types depends on the provider.
        mListView.setAdapter(mAdapter);
        refreshSelectLast();
    }

    public void setPageSize(int pageSize) {
        // Zero or negative sizes are ignored; a new size takes effect at the next init or
        // loadMore.
        if (pageSize > 0) mPageSize = pageSize;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        mItemClickListener = listener;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public ListView getListView() {
        return mListView;
    }

    /** The messages shown, oldest first. */
    public List<EMMessage> getMessages() {
        // A copy, so callers cannot change the adapter's data.
        return new ArrayList<>(mMessages);
    }

    /** Reloads the shown messages from the conversation (new ones are added at the bottom). */
    public void refresh() {
        EMConversation conversation = getConversation();
        List<EMMessage> all = conversation == null ? Collections.<EMMessage>emptyList() : conversation.getAllMessages();
        // Clamps mFirstIndex so subList stays in range; when the conversation holds fewer messages
        // than mFirstIndex, the list becomes empty.
        mFirstIndex = Math.min(mFirstIndex, all.size());
        // Copying detaches the slice from the conversation's list, so the adapter's data changes
        // only at the next refresh.
        mMessages = new ArrayList<>(all.subList(mFirstIndex, all.size()));
        mAdapter.notifyDataSetChanged();
    }

    /** Refreshes and scrolls to the newest message. */
    public void refreshSelectLast() {
        refresh();
        if (!mMessages.isEmpty()) mListView.setSelection(mMessages.size() - 1);
    }

    /** Shows one more page of older messages; false when there are none. */
    public boolean loadMore() {
        // mFirstIndex 0 means the oldest message is already shown.
        if (mFirstIndex == 0) return false;
        int before = mFirstIndex;
        mFirstIndex = Math.max(0, mFirstIndex - mPageSize);
        refresh();
        // The old first message now sits at index before - mFirstIndex, so selecting it keeps the
        // view on it instead of jumping to the top. From 25 with a page of 20, mFirstIndex becomes
        // 5 and row 20 is selected; from 8 it becomes 0 and row 8 is selected.
        mListView.setSelection(before - mFirstIndex);
        return true;
    }

    private EMConversation getConversation() {
        // No username means no conversation; every caller treats null as an empty conversation.
        if (TextUtils.isEmpty(mToChatUsername)) return null;
        return EMClient.getInstance().chatManager().getConversation(mToChatUsername);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids change after loadMore, which shifts every position.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Example: a provider declaring 3 custom types gives 5 types, numbered 0 to 4.
            return BUILT_IN_TYPES + (mProvider == null ? 0 : mProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            if (mProvider != null) {
                // The provider returns 1 up to its declared count for its own rows and 0 or less
                // otherwise. Custom type 1 maps to 2 and type 3 to 4, which keeps every type below
                // getViewTypeCount.
                int custom = mProvider.getCustomChatRowType(message);
                if (custom > 0) return BUILT_IN_TYPES + custom - 1;
            }
            // Sent and received rows get separate types, so a recycled row always has the matching
            // layout direction.
            return message.direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            int type = getItemViewType(position);
            if (type >= BUILT_IN_TYPES) {
                // Custom rows get the recycled view of the same type and must build or rebind it
                // themselves.
                return mProvider.getCustomChatRow(message, position, convertView, this);
            }
            // The instanceof test covers both a null convertView and a view of another kind. Reuse
            // keeps the right direction because ListView passes back only views of the same type.
            MessageRow row = convertView instanceof MessageRow ? (MessageRow) convertView
                    : new MessageRow(getContext(), type == TYPE_SENT);
            // The previous message decides whether the time label shows; the first row has no
            // previous message, so it always shows its time.
            row.bind(message, position > 0 ? getItem(position - 1) : null);
            return row;
        }
    }

    /** The built-in row: time label, avatar and a bubble with text, an image or a location. */
    private class MessageRow extends LinearLayout {
        /**
         * Fixed at construction; it decides the row's side, the bubble color and whose avatar bind
         * loads.
         */
        private final boolean mSent;
        private final TextView mTimestamp;
        private final ImageView mAvatar;
        private final FrameLayout mBubble;
        private final TextView mContent;
        private final ImageView mImage;
        private final TextView mStatus;
        private final DisplayImageOptions mAvatarOptions =
                ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar);
        private EMMessage mMessage;

        MessageRow(Context context, boolean sent) {
            super(context);
            mSent = sent;
            setOrientation(VERTICAL);
            // dp(8) is the horizontal padding and half of it is used vertically: at density 2 that
            // is 16 px and 8 px.
            int padding = dp(8);
            setPadding(padding, padding / 2, padding, padding / 2);

            mTimestamp = new TextView(context);
            mTimestamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTimestamp.setTextColor(Color.GRAY);
            LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            timeParams.gravity = Gravity.CENTER_HORIZONTAL;
            addView(mTimestamp, timeParams);

            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            // Sent rows gather at the end edge and received rows at the start, both aligned to the
            // top.
            line.setGravity(sent ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.TOP);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            mAvatar = new ImageView(context);
            mAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mBubble = new FrameLayout(context);
            mBubble.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(sent ? 0xFFB2E281 : Color.WHITE);
            background.setCornerRadius(dp(6));
            mBubble.setBackground(background);
            mContent = new TextView(context);
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Long text wraps at two thirds of the screen width, for example 720 px on a display
            // 1080 px wide.
            mContent.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);
            mBubble.addView(mContent);
            mImage = new ImageView(context);
            mImage.setAdjustViewBounds(true);
            // Images are fitted into a fixed 120 dp box.
            mBubble.addView(mImage, new FrameLayout.LayoutParams(dp(120), dp(120)));
            mStatus = new TextView(context);
            mStatus.setText("!");
            mStatus.setTextColor(Color.WHITE);
            mStatus.setGravity(Gravity.CENTER);
            GradientDrawable statusBackground = new GradientDrawable();
            statusBackground.setShape(GradientDrawable.OVAL);
            statusBackground.setColor(Color.RED);
            mStatus.setBackground(statusBackground);

            LayoutParams avatarParams = new LayoutParams(dp(40), dp(40));
            LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bubbleParams.leftMargin = padding;
            bubbleParams.rightMargin = padding;
            LayoutParams statusParams = new LayoutParams(dp(20), dp(20));
            statusParams.gravity = Gravity.CENTER_VERTICAL;
            // The children are added in mirrored order, so the avatar sits on the outer edge and
            // the failed mark on the inner side of the bubble.
            if (sent) {
                line.addView(mStatus, statusParams);
                line.addView(mBubble, bubbleParams);
                line.addView(mAvatar, avatarParams);
            } else {
                line.addView(mAvatar, avatarParams);
                line.addView(mBubble, bubbleParams);
                line.addView(mStatus, statusParams);
            }

            mBubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listeners read mMessage when clicked, not when created, so a recycled
                    // row reports the message it is bound to now.
                    if (mItemClickListener != null) mItemClickListener.onBubbleClick(mMessage);
                }
            });
            mBubble.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) mItemClickListener.onBubbleLongClick(mMessage);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            mAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Avatar clicks pass the sender's username rather than the message.
                    if (mItemClickListener != null) mItemClickListener.onUserAvatarClick(mMessage.getFrom());
                }
            });
            mAvatar.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) mItemClickListener.onUserAvatarLongClick(mMessage.getFrom());
                    return true;
                }
            });
            mStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) mItemClickListener.onResendClick(mMessage);
                }
            });
        }

        void bind(EMMessage message, EMMessage previous) {
            mMessage = message;
            // DateUtils.isCloseEnough hides the label when this message is close in time to the
            // previous one; the text is set either way.
            boolean showTime = previous == null || !DateUtils.isCloseEnough(message.getMsgTime(), previous.getMsgTime());
            mTimestamp.setVisibility(showTime ? VISIBLE : GONE);
            mTimestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));

            // Sent rows always show the current user's avatar and received rows the sender's
            // profile; a missing user or avatar falls back to the default image.
            User user = mSent ? UserProfileManager.getInstance().getCurrentUser()
                    : UserProfileManager.getInstance().getUserProfile(message.getFrom());
            String avatar = user == null ? null : user.getAvatar();
            if (TextUtils.isEmpty(avatar)) {
                // Setting the default explicitly also replaces an avatar left over from the row's
                // previous message.
                mAvatar.setImageResource(R.mipmap.default_avatar);
            } else {
                ImageLoader.getInstance().displayImage(mAvatar, avatar, mAvatarOptions);
            }

            EMMessageBody body = message.getBody();
            // Each branch sets both views' visibility because a recycled row may have shown the
            // other kind of body.
            if (body instanceof EMImageMessageBody) {
                mContent.setVisibility(GONE);
                mImage.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(mImage, ((EMImageMessageBody) body).getLocalUrl());
            } else {
                mImage.setVisibility(GONE);
                mContent.setVisibility(VISIBLE);
                mContent.setText(getContentText(body));
            }
            // The red mark shows only for status FAIL; clicking it reports onResendClick.
            mStatus.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        }

        private CharSequence getContentText(EMMessageBody body) {
            if (body instanceof EMTextMessageBody) {
                // Text goes through SmileUtils so bracket codes show as emoji.
                return SmileUtils.getSmiledText(getContext(), ((EMTextMessageBody) body).getMessage());
            }
            // Location and voice rows add a detail after the digest label: the address, or the
            // length in seconds followed by a mark.
            if (body instanceof EMLocationMessageBody) {
                return CommonUtils.getBodyDigest(body, getContext()) + " " + ((EMLocationMessageBody) body).getAddress();
            }
            if (body instanceof EMVoiceMessageBody) {
                return CommonUtils.getBodyDigest(body, getContext()) + " " + ((EMVoiceMessageBody) body).getLength() + "\u2033";
            }
            // Other kinds get only their digest label, which is empty for kinds getBodyDigest does
            // not list.
            return CommonUtils.getBodyDigest(body, getContext());
        }

        private int dp(int value) {
            // Rounds to the nearest pixel: dp(6) at density 2.625 is 15.75 + 0.5, truncated to 16.
            return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    /** Clicks on the rows. */
    public interface MessageListItemClickListener {
        /** True when the click was handled. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        /** The failed-status mark of a message was clicked. */
        void onResendClick(EMMessage message);

        /**
         * Receives the message sender's username from either kind of row.
         */
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }
}
