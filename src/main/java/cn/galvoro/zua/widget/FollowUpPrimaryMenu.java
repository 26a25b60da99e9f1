/*
 * Turns off voice and emoji on the chat input row; each of the three constructors does so right
 * after super, so inflated and code-built menus behave the same.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.galvoro.zua.conversation.ZuaChatPrimaryMenu;

/**
 * The input row of the follow-up records screen: the chat input row without voice and emoji, so
 * only text, "+" and send.
 */
public class FollowUpPrimaryMenu extends ZuaChatPrimaryMenu {

    public FollowUpPrimaryMenu(Context context) {
        super(context);
        setVoiceAndEmojiEnabled(false);
    }

    public FollowUpPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVoiceAndEmojiEnabled(false);
    }

    public FollowUpPrimaryMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVoiceAndEmojiEnabled(false);
    }
}
