/*
 * Binds conversation list rows for chat and push conversations. A chat row shows either the fixed
 * service entry or the contact's nick and round avatar, plus a digest of its latest message and a
 * formatted timestamp. A push row shows its nick, its creation time text, a system icon and plain
 * content. The adapter is built with a fixed item layout and null initial data.
 */
package cn.galvoro.zua.conversation.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.conversation.bean.ChatConversation;
import cn.galvoro.zua.conversation.bean.Conversation;
import cn.galvoro.zua.conversation.bean.PushConversation;
import cn.galvoro.zua.library.chat.utils.CommonUtils;
import cn.galvoro.zua.library.chat.utils.SmileUtils;
import cn.galvoro.zua.library.widget.imageloader.DisplayImageOptions;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
 * 会话列表项适配器
 */
public class ConversationAdapter extends BaseAdapter<Conversation> {

    /**
     * Built once in the constructor and reused for every avatar, with the default avatar passed
     * for both image arguments.
     */
    private DisplayImageOptions mRoundImageOptions;
    private Context mContext;

    public ConversationAdapter(Context context) {
        super(R.layout.zua_item_conversation, null);
        this.mContext = context;
        this.mRoundImageOptions =
            ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation conversation) {
        // Chat and push conversations are bound below; other types leave the row's views as they
        // were.
        switch (conversation.getConversationType()) {
            case Conversation.CONVERSATION_CHAT:
                ChatConversation chatConversation = (ChatConversation) conversation;
                // This is the same target id KefuActivity launches with, so the service thread
                // shows the app's service name and icon instead of a remote nick and avatar.
                if ("d1a17120ba4540e69e2f5fd42385702c".equals(chatConversation.getId())) {
                    helper.setText(R.id.name, mContext.getString(R.string.zua_service));
                    helper.setImageResource(R.id.avatar, R.mipmap.ic_zua_service);
                } else {
                    helper.setText(R.id.name, conversation.getNick());
                    ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.avatar), conversation.getAvatar(), mRoundImageOptions);
                }
                TextView tvContent = helper.getView(R.id.content);
                // The digest of the underlying conversation goes through SmileUtils before being
                // shown.
                tvContent.setText(SmileUtils.getSmiledText(getContext(), CommonUtils.getMessageDigest(chatConversation.getConversation(), (getContext()))));
                // The conversation timestamp is treated as epoch milliseconds, since that is what
                // Date(long) takes.
                helper.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(conversation.getTimestamp())));
                break;
            case Conversation.CONVERSATION_PUSH:
                helper.setText(R.id.name, conversation.getNick());
                // The cast relies on CONVERSATION_PUSH rows being PushConversation; the creation
                // time is shown as stored, without formatting.
                helper.setText(R.id.timestamp, ((PushConversation) conversation).getCreateTime());
                helper.setImageResource(R.id.avatar, R.mipmap.ic_system_notify);
                helper.setText(R.id.content, conversation.getContent());
                break;
        }
    }

    /**
     * Returns the constructor's context, which is used for the message digest and the smiley
     * conversion.
     */
    protected Context getContext() {
        return mContext;
    }
}
