/*
 * Base class for the chat's text row. Subclasses build the widgets and report presses through the
 * listener that ChatInputMenu installs in its init. ChatInputMenu in turn calls the abstract
 * methods to feed in emoji input and to report that its panel closed. hideKeyboard is used by
 * ChatInputMenu before it opens its panel.
 */
package cn.galvoro.zua.library.chat.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * The input row of a chat (text box and its buttons). Subclasses build the row and report user
 * actions to the ChatPrimaryMenuListener; the input menu calls back into them.
 */
public abstract class ChatPrimaryMenuBase extends LinearLayout {
    /**
     * Null until ChatInputMenu.init sets it, so reports made before then have no receiver.
     */
    protected ChatPrimaryMenuListener mListener;

    public ChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public ChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChatPrimaryMenuListener(ChatPrimaryMenuListener listener) {
        mListener = listener;
    }

    /** Hides the soft keyboard if it is showing for this window. */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A row not yet attached to a window has no token, so nothing is hidden.
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** Inserts an emoji chosen in the emoji panel at the cursor. */
    public abstract void onEmojiconInputEvent(CharSequence emojiContent);

    /** Deletes the character before the cursor (the emoji panel's delete key). */
    public abstract void onEmojiconDeleteEvent();

    /** Called when the input menu hid its extend/emoji panel. */
    public abstract void onExtendMenuContainerHide();

    public interface ChatPrimaryMenuListener {
        /** The send button was clicked with this non-empty text. */
        void onSendBtnClicked(String content);

        /**
         * ChatInputMenu closes its panel on this event.
         */
        void onToggleVoiceBtnClicked();

        /**
         * ChatInputMenu opens the "+" menu on this event, or closes the panel if that menu is
         * already showing.
         */
        void onToggleExtendClicked();

        /**
         * Works like the "+" toggle, but for the emoji grid.
         */
        void onToggleEmojiconClicked();

        /**
         * ChatInputMenu closes its panel on this event, as it does for the voice toggle.
         */
        void onEditTextClicked();

        /** Touches on the press-to-speak button; true when consumed. */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }
}
