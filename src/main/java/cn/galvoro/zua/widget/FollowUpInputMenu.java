/*
 * Input bar for follow-up entries: a FollowUpPrimaryMenu text row above a ChatExtendMenu panel of
 * registered items. init inflates the layout, initialises the extend menu and hooks into the
 * primary menu's callbacks. Sent text goes to the InputMenuListener, the extend toggle shows or
 * hides the panel, and tapping the edit box hides it; the voice and emoji callbacks do nothing.
 * onBackPressed lets the host close the panel before it handles back itself.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvoro.zua.R;
import cn.galvoro.zua.fragments.FollowUpFragment;
import cn.galvoro.zua.library.chat.widget.input.ChatExtendMenu;
import cn.galvoro.zua.library.chat.widget.input.ChatPrimaryMenuBase;
import cn.galvoro.zua.utils.LogUtils;

public class FollowUpInputMenu extends LinearLayout {

    private static final String TAG = LogUtils.makeLogTag(FollowUpFragment.class);

    private FollowUpPrimaryMenu mPrimaryMenu;

    private ChatExtendMenu mExtendMenu;

    private View mExtendMenuContainer;

    /**
     * Bound to the looper of the thread that constructs the view; toggleMore's delayed show runs
     * there.
     */
    private Handler mHandler = new Handler();

    private InputMenuListener mInputMenuListener;

    private Context mContext;

    private boolean mInited;

    public FollowUpInputMenu(Context context) {
        super(context);
        init(context);
    }

    public FollowUpInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FollowUpInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The two-argument inflate with a non-null root attaches the children to this layout, so
        // the findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.include_follow_up_input_menu, this);
        mExtendMenu = (ChatExtendMenu) findViewById(R.id.extend_menu);
        mPrimaryMenu = (FollowUpPrimaryMenu) findViewById(R.id.primary_menu);
        mExtendMenuContainer = findViewById(R.id.extend_menu_container);
        // Called once here, before any caller can reach registerExtendMenuItem.
        mExtendMenu.init();

        initListener();
    }

    public void setInputMenuListener(InputMenuListener inputMenuListener) {
        mInputMenuListener = inputMenuListener;
    }

    private void initListener() {
        mPrimaryMenu.setChatPrimaryMenuListener(new ChatPrimaryMenuBase.ChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                // Content is passed on exactly as the primary menu gives it; when no listener is
                // set, the send is dropped.
                if (mInputMenuListener != null) {
                    mInputMenuListener.sendMessage(content);
                }
            }

            @Override
            public void onToggleVoiceBtnClicked() {
            }

            @Override
            public void onToggleExtendClicked() {
                FollowUpInputMenu.this.toggleMore();
            }

            @Override
            public void onToggleEmojiconClicked() {
            }

            @Override
            public void onEditTextClicked() {
                // Closes the extend panel and tells the primary menu it is hidden, through the
                // same path onBackPressed uses.
                hideExtendMenuContainer();
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void toggleMore() {
        // Opening hides the keyboard first and shows the panel 50 ms later; closing happens at
        // once and, unlike hideExtendMenuContainer, does not call onExtendMenuContainerHide on the
        // primary menu.
        if (mExtendMenuContainer.getVisibility() == View.GONE) {
            hideKeyboard();
            // The show is posted rather than done inline, so the panel appears 50 ms after the
            // keyboard hide call.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mExtendMenuContainer.setVisibility(View.VISIBLE);
                    mExtendMenu.setVisibility(VISIBLE);
                }
            }, 50);
        } else {
            mExtendMenuContainer.setVisibility(View.GONE);
            mExtendMenu.setVisibility(GONE);
        }
    }

    /**
     * hide keyboard
     */
    private void hideKeyboard() {
        mPrimaryMenu.hideKeyboard();
    }

    private void hideExtendMenuContainer() {
        mExtendMenu.setVisibility(View.GONE);
        mExtendMenuContainer.setVisibility(View.GONE);
        mPrimaryMenu.onExtendMenuContainerHide();
    }

    /**
     * Check if the plus item container is visible, and hide the plus item container if true.
     *
     * @return false if the plus item container has been hidden, true otherwise
     */
    public boolean onBackPressed() {
        // Only the container's visibility is checked; hideExtendMenuContainer then hides both the
        // container and the extend menu.
        if (mExtendMenuContainer.getVisibility() == View.VISIBLE) {
            hideExtendMenuContainer();
            return false;
        } else {
            return true;
        }
    }

    /**
     * register extend menu item
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, ChatExtendMenu.ChatExtendMenuItemClickListener listener) {
        // The extend menu builds and keeps the item, so items should be registered after
        // construction and before the panel is opened.
        mExtendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    /**
     * The only outward callback of this menu; it receives the text from the primary menu's send
     * button.
     */
    public interface InputMenuListener {
        void sendMessage(String content);
    }

}
