/*
 * Shows a window of one conversation's messages, from mFirstIndex to the end, in a ListView
 * wrapped by a SwipeRefreshLayout. init sets the window to the last page. refresh re-reads all
 * messages and copies the tail from mFirstIndex, so new messages always appear, while older ones
 * are added only when loadMore lowers mFirstIndex by one page on pull-down. The adapter picks a
 * row type per message: a provider type if there is one, otherwise sent or received. It builds the
 * built-in row when no custom row is given. No conversation is read until init supplies the
 * service id.
 */
package cn.galvoro.zua.library.kefu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.galvoro.zua.library.chat.utils.CommonUtils;
import cn.galvoro.zua.library.chat.utils.SmileUtils;
import cn.galvoro.zua.library.chat.widget.VoiceRecorderView;
import cn.galvoro.zua.library.kefu.provider.CustomChatRowProvider;
import cn.galvoro.zua.library.kefu.widget.chatrow.ChatRow;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of the customer-service conversation, oldest at the top. It shows the latest page;
 * pulling down shows one more page of older messages. Custom row types come after the two
 * built-in ones (sent, received).
 */
public class MessageList extends LinearLayout {
    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;
    /**
     * Provider type n, counted from 1, maps to view type BUILT_IN_TYPES + n - 1. For example,
     * custom type 1 is view type 2 and custom type 3 is view type 4.
     */
    private static final int BUILT_IN_TYPES = 2;

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final ListView mListView;
    private final MessageAdapter mAdapter = new MessageAdapter();
    private String mTargetId;
    private CustomChatRowProvider mProvider;
    private MessageListItemClickListener mItemClickListener;
    /**
     * Replaced by init only when a positive size is given.
     */
    private int mPageSize = 20;
    /** Index in the conversation of the first message shown. */
    private int mFirstIndex;
    /**
     * Always replaced by refresh, never edited; it starts as the immutable empty list.
     */
    private List<Message> mMessages = Collections.emptyList();

    public MessageList(Context context) {
        this(context, null);
    }

    public MessageList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mListView = new ListView(context);
        mListView.setDivider(null);
        // Normal transcript mode scrolls to new rows only when the list is already at the bottom.
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        mSwipeRefreshLayout.addView(mListView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMore();
                // loadMore works synchronously, so the spinner is stopped right after it; nothing
                // else ends it.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** Shows the latest page of the conversation with the service id; the provider may be null. */
    public void init(String targetId, int pageSize, CustomChatRowProvider provider) {
        mTargetId = targetId;
        if (pageSize > 0) mPageSize = pageSize;
        mProvider = provider;
        Conversation conversation = getConversation();
        int total = conversation == null ? 0 : conversation.getAllMsgCount();
        // For example, 45 messages with a page of 20 give mFirstIndex 25, showing indices 25 to
        // 44; with 12 messages it is 0 and all are shown.
        mFirstIndex = Math.max(0, total - mPageSize);
        // The adapter is set here because the number of row types depends on the provider.
        mListView.setAdapter(mAdapter);
        refreshSelectLast();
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
    public List<Message> getMessages() {
        // A copy, so callers cannot change the adapter's data.
        return new ArrayList<>(mMessages);
    }

    public void refresh() {
        Conversation conversation = getConversation();
        List<Message> all = conversation == null ? Collections.<Message>emptyList() : conversation.getAllMessages();
        // Clamped so subList never gets a start past the end. For example, a start of 25 with only
        // 10 messages becomes 10, an empty window.
        mFirstIndex = Math.min(mFirstIndex, all.size());
        // subList is a view of the conversation's list; copying it keeps the adapter's data fixed
        // until the next refresh.
        mMessages = new ArrayList<>(all.subList(mFirstIndex, all.size()));
        mAdapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        if (!mMessages.isEmpty()) mListView.setSelection(mMessages.size() - 1);
    }

    /** Shows one more page of older messages; false when there are none. */
    public boolean loadMore() {
        // Already at the oldest message.
        if (mFirstIndex == 0) return false;
        int before = mFirstIndex;
        mFirstIndex = Math.max(0, mFirstIndex - mPageSize);
        refresh();
        // Keeps the old top message in view. For example, a start of 25 with a page of 20 becomes
        // 5, and the old top is now at position 20. A start of 5 becomes 0, and the old top is at
        // position 5.
        mListView.setSelection(before - mFirstIndex);
        return true;
    }

    private Conversation getConversation() {
        if (TextUtils.isEmpty(mTargetId)) return null;
        return ChatClient.getInstance().chatManager().getConversation(mTargetId);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Message getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Fixed when the adapter is set in init; a provider whose count changes later is not
            // picked up.
            return BUILT_IN_TYPES + (mProvider == null ? 0 : mProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            Message message = getItem(position);
            if (mProvider != null) {
                int custom = mProvider.getCustomChatRowType(message);
                // Provider types count from 1, so 0 and -1 both fall back to the built-in rows.
                if (custom > 0) return BUILT_IN_TYPES + custom - 1;
            }
            return message.direct() == Message.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = getItem(position);
            // ListView hands back only views of the same view type, so a recycled row already
            // matches this message's type.
            ChatRow row = convertView instanceof ChatRow ? (ChatRow) convertView : null;
            if (row == null && getItemViewType(position) >= BUILT_IN_TYPES) {
                // mProvider is non-null here, because types at or above BUILT_IN_TYPES come only
                // from it. A null return falls back to the built-in row.
                row = mProvider.getCustomChatRow(message, position, this);
            }
            if (row == null) row = new DefaultChatRow(getContext(), message, position, this);
            // Runs for new and recycled rows alike, so a reused row is rebound to this message.
            row.setUpView(message, position, mItemClickListener, position > 0 ? getItem(position - 1) : null);
            return row;
        }
    }

    /** The built-in row: text (with emoji), a picture, or a label for the other kinds. */
    private static final class DefaultChatRow extends ChatRow {
        private TextView mContentView;
        private ImageView mImageView;

        DefaultChatRow(Context context, Message message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected View onCreateBubbleContent() {
            FrameLayout content = new FrameLayout(getContext());
            mContentView = new TextView(getContext());
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Text bubbles are limited to two thirds of the screen width, e.g. 720 px on a 1080 px
            // wide screen.
            mContentView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);
            content.addView(mContentView);
            mImageView = new ImageView(getContext());
            mImageView.setAdjustViewBounds(true);
            // Text and image share one frame; onSetUpView shows one and hides the other, and
            // images get a 120 dp square.
            content.addView(mImageView, new FrameLayout.LayoutParams(dp(120), dp(120)));
            return content;
        }

        @Override
        protected void onSetUpView() {
            EMMessageBody body = mMessage.getBody();
            if (body instanceof EMImageMessageBody) {
                mContentView.setVisibility(GONE);
                mImageView.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(mImageView, ((EMImageMessageBody) body).getLocalUrl());
                return;
            }
            mImageView.setVisibility(GONE);
            mContentView.setVisibility(VISIBLE);
            if (body instanceof EMTextMessageBody) {
                mContentView.setText(SmileUtils.getSmiledText(getContext(), ((EMTextMessageBody) body).getMessage()));
            } else if (body instanceof EMVoiceMessageBody) {
                mContentView.setText(CommonUtils.getBodyDigest(body, getContext()) + " "
                        + ((EMVoiceMessageBody) body).getLength() + "\u2033");
            } else {
                mContentView.setText(CommonUtils.getBodyDigest(body, getContext()));
            }
        }

        @Override
        protected void onBubbleClick() {
            // Only voice bubbles react here, playing the message's local file.
            if (mMessage.getBody() instanceof EMVoiceMessageBody) {
                VoiceRecorderView.playVoice(((EMVoiceMessageBody) mMessage.getBody()).getLocalUrl());
            }
        }
    }

    /** Clicks on the rows. */
    public interface MessageListItemClickListener {
        /** True when the click was handled. */
        boolean onBubbleClick(Message message);

        void onBubbleLongClick(Message message);

        /** The failed-status mark of a message was clicked. */
        void onResendClick(Message message);

        void onUserAvatarClick(String username);
    }
}
