/*
 * Wraps one Hyphenate chat conversation and the matching user profile so they can be shown as a
 * Conversation list entry. The conversation supplies the id, the unread count and the time of the
 * last message, and the user supplies the avatar and the nick. Either one may be null, and the
 * getters then fall back to null, -1 or 0.
 */
package cn.galvoro.zua.conversation.bean;

import cn.galvoro.zua.library.db.dao.User;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class ChatConversation extends Conversation {

    private EMConversation mEMConversation;
    private User mUser;

    /**
     * Both arguments are stored as given and may be null; ChatProvider passes a profile lookup
     * result that can be missing.
     */
    public ChatConversation(EMConversation conversation, User user) {
        mEMConversation = conversation;
        mUser = user;
    }

    @Override
    public String getId() {
        if (mEMConversation == null) {
            return null;
        }
        return mEMConversation.conversationId();
    }

    @Override
    public String getAvatar() {
        if (mUser == null) {
            return null;
        }
        return mUser.getAvatar();
    }

    @Override
    public String getNick() {
        if (mUser == null) {
            return null;
        }
        return mUser.getNick();
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    /**
     * Returns -1 when there is no conversation, when it holds no messages, or when it has no last
     * message; otherwise it returns the last message's time.
     */
    @Override
    public long getTimestamp() {
        if (mEMConversation == null) {
            return -1;
        }
        if (mEMConversation.getAllMsgCount() == 0) {
            return -1;
        }

        EMMessage message = mEMConversation.getLastMessage();
        if (message == null) {
            return -1;
        }
        return message.getMsgTime();
    }

    @Override
    public int getConversationType() {
        return CONVERSATION_CHAT;
    }

    @Override
    public int getUnReadCount() {
        if (mEMConversation == null) {
            return 0;
        }
        return mEMConversation.getUnreadMsgCount();
    }

    public EMConversation getConversation() {
        return mEMConversation;
    }
}
