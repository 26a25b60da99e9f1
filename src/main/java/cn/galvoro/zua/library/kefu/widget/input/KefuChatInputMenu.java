package cn.galvoro.zua.library.kefu.widget.input;

import android.content.Context;
import android.util.AttributeSet;

import cn.galvoro.zua.library.chat.widget.input.ChatInputMenu;

/**
 * The customer-service screen's input area; it works like the chat's (primary row, extend menu,
 * emoji).
 */
public class KefuChatInputMenu extends ChatInputMenu {

    public KefuChatInputMenu(Context context) {
        super(context);
    }

    public KefuChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KefuChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
