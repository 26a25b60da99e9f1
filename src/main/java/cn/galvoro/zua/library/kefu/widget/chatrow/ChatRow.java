package cn.galvoro.zua.library.kefu.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.library.db.UserProfileManager;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.library.kefu.widget.MessageList;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.hyphenate.chat.Message;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
 * One row of the customer-service message list: time label, avatar (the user's, or the service
 * icon for received messages), a bubble whose content the subclass makes, and a failed mark that
 * asks for a resend. The side (left/right) is fixed by the message the row is created for.
 */
public abstract class ChatRow extends LinearLayout {
    protected final Context mContext;
    protected final BaseAdapter mAdapter;
    protected final boolean mSent;
    protected Message mMessage;
    protected int mPosition;
    protected final TextView mTimestampView;
    protected final ImageView mAvatarView;
    protected final FrameLayout mBubbleLayout;
    protected final TextView mStatusView;
    private MessageList.MessageListItemClickListener mItemClickListener;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        mContext = context;
        mMessage = message;
        mPosition = position;
        mAdapter = adapter;
        mSent = message.direct() == Message.Direct.SEND;
        setOrientation(VERTICAL);
        int padding = dp(8);
        setPadding(padding, padding / 2, padding, padding / 2);

        mTimestampView = new TextView(context);
        mTimestampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimestampView.setTextColor(Color.GRAY);
        LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mTimestampView, timeParams);

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        line.setGravity((mSent ? Gravity.END : Gravity.START) | Gravity.TOP);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mAvatarView = new ImageView(context);
        mAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mBubbleLayout = new FrameLayout(context);
        mBubbleLayout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mSent ? 0xFFB2E281 : Color.WHITE);
        background.setCornerRadius(dp(6));
        mBubbleLayout.setBackground(background);
        mBubbleLayout.addView(onCreateBubbleContent());
        mStatusView = new TextView(context);
        mStatusView.setText("!");
        mStatusView.setTextColor(Color.WHITE);
        mStatusView.setGravity(Gravity.CENTER);
        GradientDrawable statusBackground = new GradientDrawable();
        statusBackground.setShape(GradientDrawable.OVAL);
        statusBackground.setColor(Color.RED);
        mStatusView.setBackground(statusBackground);

        LayoutParams avatarParams = new LayoutParams(dp(40), dp(40));
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bubbleParams.leftMargin = padding;
        bubbleParams.rightMargin = padding;
        LayoutParams statusParams = new LayoutParams(dp(20), dp(20));
        statusParams.gravity = Gravity.CENTER_VERTICAL;
        if (mSent) {
            line.addView(mStatusView, statusParams);
            line.addView(mBubbleLayout, bubbleParams);
            line.addView(mAvatarView, avatarParams);
        } else {
            line.addView(mAvatarView, avatarParams);
            line.addView(mBubbleLayout, bubbleParams);
            line.addView(mStatusView, statusParams);
        }
        initListeners();
    }

    private void initListeners() {
        mBubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null && !mItemClickListener.onBubbleClick(mMessage)) onBubbleClick();
            }
        });
        mBubbleLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onBubbleLongClick(mMessage);
                return true;
            }
        });
        mAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onUserAvatarClick(mMessage.getFrom());
            }
        });
        mStatusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onResendClick(mMessage);
            }
        });
    }

    /**
     * Shows a message in this row (rows are reused while scrolling).
     *
     * @param previous the message above, or null; the time label is hidden when they are close
     */
    public void setUpView(Message message, int position, MessageList.MessageListItemClickListener listener,
                          Message previous) {
        mMessage = message;
        mPosition = position;
        mItemClickListener = listener;
        boolean showTime = previous == null || !DateUtils.isCloseEnough(message.getMsgTime(), previous.getMsgTime());
        mTimestampView.setVisibility(showTime ? VISIBLE : GONE);
        mTimestampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        if (mSent) {
            User user = UserProfileManager.getInstance().getCurrentUser();
            String avatar = user == null ? null : user.getAvatar();
            if (TextUtils.isEmpty(avatar)) {
                mAvatarView.setImageResource(R.mipmap.default_avatar);
            } else {
                ImageLoader.getInstance().displayImage(mAvatarView, avatar,
                        ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
            }
        } else {
            mAvatarView.setImageResource(R.mipmap.ic_zua_service);
        }
        mStatusView.setVisibility(message.status() == Message.Status.FAIL ? VISIBLE : GONE);
        onSetUpView();
    }

    public Message getMessage() {
        return mMessage;
    }

    /**
     * Makes the view inside the bubble. Called from the constructor, before the subclass's field
     * initialisers have run: keep the view in a field without an initialiser.
     */
    protected abstract View onCreateBubbleContent();

    /** Fills the bubble from mMessage. */
    protected abstract void onSetUpView();

    /** A bubble click that the screen did not handle. */
    protected void onBubbleClick() {
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
