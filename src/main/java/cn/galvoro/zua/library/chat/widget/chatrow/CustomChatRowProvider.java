package cn.galvoro.zua.library.chat.widget.chatrow;

import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Lets a chat screen draw some messages with its own rows. Custom types are numbered from 1; the
 * message list places them after its built-in row types.
 */
public interface CustomChatRowProvider {

    /** How many custom row types there are. */
    int getCustomChatRowTypeCount();

    /** The custom type (1..count) for this message, or -1 (or 0) to use the built-in row. */
    int getCustomChatRowType(EMMessage message);

    /**
     * The row for a message of a custom type. {@code convertView} is an earlier row of the same
     * type to fill again, or null.
     */
    View getCustomChatRow(EMMessage message, int position, View convertView, BaseAdapter adapter);
}
