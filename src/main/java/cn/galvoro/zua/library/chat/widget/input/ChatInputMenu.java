/*
 * Stacks the chat's text row above a panel that holds both the "+" grid and an emoji grid, and
 * shows at most one of them. It also routes the text row's events. The screen calls
 * setCustomPrimaryMenu and then init, which puts a listener on the text row. Toggle events switch
 * the panel, while send and press-to-speak events go on to the ChatInputMenuListener. Emoji cells
 * write into the text row through onEmojiconInputEvent and onEmojiconDeleteEvent, and every hide
 * of the panel is reported back to it through onExtendMenuContainerHide.
 */
package cn.galvoro.zua.library.chat.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvoro.zua.library.chat.utils.SmileUtils;

/**
 * The chat's input area: the primary menu (text row) on top, below it a panel that shows either
 * the extend menu ("+") or the emoji grid. The screen supplies the primary menu through
 * setCustomPrimaryMenu before init().
 */
public class ChatInputMenu extends LinearLayout {
    private static final int EMOJI_COLUMNS = 7;

    /**
     * Holds only the text row; setCustomPrimaryMenu empties and refills it.
     */
    private final FrameLayout mPrimaryMenuContainer;
    /**
     * Parent of both the extend menu and the emoji grid. Its own visibility decides whether the
     * panel is open, and the children's visibility decides which content shows.
     */
    private final FrameLayout mExtendMenuContainer;
    private final ChatExtendMenu mExtendMenu;
    private final GridLayout mEmojiPanel;
    /**
     * Null until setCustomPrimaryMenu. Every method that uses it checks for null, except init,
     * which throws without it.
     */
    private ChatPrimaryMenuBase mPrimaryMenu;
    private ChatInputMenuListener mListener;

    public ChatInputMenu(Context context) {
        this(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mPrimaryMenuContainer = new FrameLayout(context);
        addView(mPrimaryMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mExtendMenuContainer = new FrameLayout(context);
        // The panel starts closed. togglePanel later sets each child visible or gone.
        mExtendMenuContainer.setVisibility(GONE);
        addView(mExtendMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mExtendMenu = new ChatExtendMenu(context);
        mExtendMenu.init();
        mExtendMenuContainer.addView(mExtendMenu, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEmojiPanel = createEmojiPanel(context);
        // The extend menu starts visible inside the closed container. The emoji grid starts gone
        // so the two are not drawn on top of each other in the FrameLayout.
        mEmojiPanel.setVisibility(GONE);
        mExtendMenuContainer.addView(mEmojiPanel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Puts the given text row in place of any earlier one. */
    public void setCustomPrimaryMenu(ChatPrimaryMenuBase primaryMenu) {
        // Removing first keeps at most one text row in the container, whether the menu is replaced
        // or cleared with null.
        mPrimaryMenuContainer.removeAllViews();
        mPrimaryMenu = primaryMenu;
        if (primaryMenu != null) {
            mPrimaryMenuContainer.addView(primaryMenu, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public ChatPrimaryMenuBase getPrimaryMenu() {
        return mPrimaryMenu;
    }

    public ChatExtendMenu getExtendMenu() {
        return mExtendMenu;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       ChatExtendMenu.ChatExtendMenuItemClickListener listener) {
        mExtendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        mListener = listener;
    }

    /** Connects the primary menu; call after setCustomPrimaryMenu. */
    public void init() {
        if (mPrimaryMenu == null) throw new IllegalStateException("setCustomPrimaryMenu must come before init");
        // The listener is set only here, so a text row swapped in after this call has no listener
        // until init runs again.
        mPrimaryMenu.setChatPrimaryMenuListener(new ChatPrimaryMenuBase.ChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (mListener != null) mListener.onSendMessage(content);
            }

            @Override
            public void onToggleVoiceBtnClicked() {
                hideExtendMenuContainer();
            }

            @Override
            public void onToggleExtendClicked() {
                togglePanel(mExtendMenu, mEmojiPanel);
            }

            @Override
            public void onToggleEmojiconClicked() {
                togglePanel(mEmojiPanel, mExtendMenu);
            }

            @Override
            public void onEditTextClicked() {
                hideExtendMenuContainer();
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Without a ChatInputMenuListener, the touch is reported as not consumed.
                return mListener != null && mListener.onPressToSpeakBtnTouch(v, event);
            }
        });
    }

    /** Shows {@code show} in the panel (hiding {@code other}), or closes the panel if it already shows it. */
    private void togglePanel(View show, View other) {
        // Example: with the emoji grid open, pressing "+" fails this test because the extend menu
        // is gone, so the grid is hidden and the menu is shown. Pressing "+" again now passes and
        // closes the whole panel.
        if (mExtendMenuContainer.getVisibility() == VISIBLE && show.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return;
        }
        // The keyboard is hidden whenever the panel opens, and the edit-text and voice events
        // close the panel, so the two are never shown together.
        hideKeyboard();
        other.setVisibility(GONE);
        show.setVisibility(VISIBLE);
        mExtendMenuContainer.setVisibility(VISIBLE);
    }

    public void hideExtendMenuContainer() {
        // Both children are set gone as well, so the next togglePanel starts from a clean state
        // and shows only the one it was asked for.
        mExtendMenu.setVisibility(GONE);
        mEmojiPanel.setVisibility(GONE);
        mExtendMenuContainer.setVisibility(GONE);
        if (mPrimaryMenu != null) mPrimaryMenu.onExtendMenuContainerHide();
    }

    public boolean isExtendMenuContainerShown() {
        return mExtendMenuContainer.getVisibility() == VISIBLE;
    }

    public void hideKeyboard() {
        if (mPrimaryMenu != null) mPrimaryMenu.hideKeyboard();
    }

    /**
     * Closes the panel if it is open.
     *
     * @return false if the panel was open and has been hidden, true if there was nothing to close
     */
    public boolean onBackPressed() {
        if (isExtendMenuContainerShown()) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    private GridLayout createEmojiPanel(Context context) {
        GridLayout panel = new GridLayout(context);
        panel.setColumnCount(EMOJI_COLUMNS);
        // Adds one cell per string from SmileUtils.getEmojis(), in that order, seven to a row.
        // Each click inserts that exact string into the text row.
        for (final String emoji : SmileUtils.getEmojis()) {
            panel.addView(createEmojiCell(context, emoji, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPrimaryMenu != null) mPrimaryMenu.onEmojiconInputEvent(emoji);
                }
            }));
        }
        // One extra cell after all the emojis; it deletes from the text row instead of inserting.
        panel.addView(createEmojiCell(context, "\u232B", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPrimaryMenu != null) mPrimaryMenu.onEmojiconDeleteEvent();
            }
        }));
        return panel;
    }

    private View createEmojiCell(Context context, String text, OnClickListener listener) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        cell.setGravity(Gravity.CENTER);
        // Truncates rather than rounds: at density 2.75, 8 dp gives 22 pixels.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(padding, padding, padding, padding);
        cell.setOnClickListener(listener);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Uses the same zero-width, weight-1 layout as the extend menu, so the seven columns share
        // the row equally.
        params.width = 0;
        cell.setLayoutParams(params);
        return cell;
    }

    public interface ChatInputMenuListener {
        /** The user sent this non-empty text. */
        void onSendMessage(String content);

        /** Touches on the press-to-speak button; true when consumed. */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }
}
