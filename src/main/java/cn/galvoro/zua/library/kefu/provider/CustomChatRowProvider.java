package cn.galvoro.zua.library.kefu.provider;

import android.widget.BaseAdapter;

import cn.galvoro.zua.library.kefu.widget.chatrow.ChatRow;

import com.hyphenate.chat.Message;

/**
 * Lets the customer-service screen draw some messages with its own rows. Custom types are numbered
 * from 1; the message list places them after its built-in row types.
 */
public interface CustomChatRowProvider {

    /** How many custom row types there are. */
    int getCustomChatRowTypeCount();

    /** The custom type (1..count) for this message, or -1 to use the built-in row. */
    int getCustomChatRowType(Message message);

    /** A new row for a message of a custom type, or null for the built-in row. */
    ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter);
}
