/*
 * Builds the chat input row entirely in code, adding views left to right: voice toggle, text
 * field, a hidden press-to-speak button, emoji toggle, the + button and a hidden send button.
 * Every user action goes to mListener from ChatPrimaryMenuBase, which may be null, so each call is
 * guarded. mVoiceMode decides whether the field or the speak button shows, and updateSendButton
 * keeps exactly one of + and send visible.
 */
package cn.galvoro.zua.conversation;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.library.chat.widget.input.ChatPrimaryMenuBase;

/**
 * The app's chat input row: voice/keyboard toggle, text box (or the press-to-speak button in voice
 * mode), emoji toggle, and "+" which turns into the send button once there is text.
 */
public class ZuaChatPrimaryMenu extends ChatPrimaryMenuBase {
    protected TextView mVoiceToggle;
    protected EditText mEditText;
    protected Button mSpeakButton;
    protected TextView mEmojiToggle;
    protected TextView mMoreButton;
    protected Button mSendButton;
    private boolean mVoiceMode;

    public ZuaChatPrimaryMenu(Context context) {
        super(context);
        init(context);
    }

    public ZuaChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZuaChatPrimaryMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 6 dp on every side, converted by dp(); at density 2 that is 6 × 2 + 0.5 = 12.5,
        // truncated to 12 px.
        int padding = dp(6);
        setPadding(padding, padding, padding, padding);

        mVoiceToggle = createIconButton(context, R.id.btn_set_mode_voice, context.getString(R.string.chat_voice));
        mVoiceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(!mVoiceMode);
                if (mListener != null) mListener.onToggleVoiceBtnClicked();
            }
        });

        mEditText = new EditText(context);
        mEditText.setId(R.id.et_sendmessage);
        mEditText.setMaxLines(4);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 lets the field take all the width the fixed-size buttons leave.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the clear after sending, so + and send swap as
                // soon as the field turns empty or non-empty.
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onEditTextClicked();
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus gain reports the same event as a click, so the listener also hears about
                // the field when it is focused without a click.
                if (hasFocus && mListener != null) mListener.onEditTextClicked();
            }
        });

        mSpeakButton = new Button(context);
        mSpeakButton.setId(R.id.btn_press_to_speak);
        mSpeakButton.setText(R.string.chat_press_to_speak);
        mSpeakButton.setVisibility(GONE);
        addView(mSpeakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSpeakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false when there is no listener, so the touch is not consumed.
                return mListener != null && mListener.onPressToSpeakBtnTouch(v, event);
            }
        });

        mEmojiToggle = createIconButton(context, R.id.btn_face, "\uD83D\uDE0A");
        mEmojiToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onToggleEmojiconClicked();
            }
        });

        mMoreButton = createIconButton(context, R.id.btn_more, "+");
        mMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onToggleExtendClicked();
            }
        });

        mSendButton = new Button(context);
        mSendButton.setId(R.id.btn_send);
        mSendButton.setText(R.string.chat_send);
        mSendButton.setVisibility(GONE);
        addView(mSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * Makes a centred 16 sp TextView with the given id and label, appends it to the row and
     * returns it for the caller to wire.
     */
    private TextView createIconButton(Context context, int id, String text) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(6), dp(6), dp(6), dp(6));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** Hides the voice and emoji toggles, for input rows that send text only. */
    protected void setVoiceAndEmojiEnabled(boolean enabled) {
        mVoiceToggle.setVisibility(enabled ? VISIBLE : GONE);
        mEmojiToggle.setVisibility(enabled ? VISIBLE : GONE);
        // Leaving voice mode when disabling brings the text field back, since the toggle that
        // would do so is now hidden.
        if (!enabled) setVoiceMode(false);
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Swaps the field and the speak button and relabels the toggle to offer the other mode. It
     * hides the keyboard when entering voice mode, then recomputes send and +, since voice mode
     * never shows send.
     */
    private void setVoiceMode(boolean voiceMode) {
        mVoiceMode = voiceMode;
        mEditText.setVisibility(voiceMode ? GONE : VISIBLE);
        mSpeakButton.setVisibility(voiceMode ? VISIBLE : GONE);
        mVoiceToggle.setText(voiceMode ? R.string.chat_keyboard : R.string.chat_voice);
        if (voiceMode) hideKeyboard();
        updateSendButton();
    }

    private void updateSendButton() {
        // Send shows only in text mode with a non-empty field. A single space counts as text here,
        // but send() then refuses it.
        boolean canSend = !mVoiceMode && !TextUtils.isEmpty(mEditText.getText());
        mSendButton.setVisibility(canSend ? VISIBLE : GONE);
        mMoreButton.setVisibility(canSend ? GONE : VISIBLE);
    }

    private void send() {
        String content = mEditText.getText().toString();
        // Whitespace-only text is not sent and stays in the field; any other text goes to the
        // listener untrimmed.
        if (TextUtils.isEmpty(content.trim())) return;
        if (mListener != null) mListener.onSendBtnClicked(content);
        // Cleared after the listener returns; the watcher then calls updateSendButton, which
        // brings + back.
        mEditText.setText("");
    }

    @Override
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        if (mVoiceMode) setVoiceMode(false);
        // A negative selection, meaning the field has no cursor, becomes 0, so the emoji is
        // inserted at the start.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        // min and max put the range in order, so a selection dragged backwards, with start 5 and
        // end 2, replaces characters 2 to 5.
        mEditText.getText().replace(Math.min(start, end), Math.max(start, end), emojiContent);
    }

    @Override
    public void onEmojiconDeleteEvent() {
        Editable text = mEditText.getText();
        int end = mEditText.getSelectionStart();
        // With no cursor, the deletion works from the end of the text.
        if (end < 0) end = text.length();
        if (end == 0) return;
        // Steps back one code point, not one char, so an emoji stored as a two-char surrogate pair
        // is removed whole: with the cursor at 4 just after it, start becomes 2.
        int start = Character.offsetByCodePoints(text, end, -1);
        text.delete(start, end);
    }

    @Override
    public void onExtendMenuContainerHide() {
        // Nothing to reset: the row looks the same with the panel open or closed.
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 1.5 is 9.0 + 0.5 = 9.5, truncated to 9.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
