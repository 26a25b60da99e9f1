/*
 * Wraps a search input with a shade overlay and a hint, and reports the keyword to a listener when
 * the keyboard's search action fires. init inflates the layout and wires the editor action; the
 * other methods read or set the text, swap the input for the shade, or expose the raw EditText.
 * setHint writes the same hint to both the shade and the input, so the hint still shows after
 * disableEditor.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.SoftKeyboardUtils;

public class SearchLayout extends RelativeLayout {
    private EditText mSearchInput;
    private TextView mShadeHint;
    private View mShadeView;
    private OnSearchChangeListener mOnSearchChangeListener;

    public void setOnSearchChangeListener(OnSearchChangeListener onSearchChangeListener) {
        mOnSearchChangeListener = onSearchChangeListener;
    }

    public SearchLayout(Context context) {
        super(context);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.include_search_layout, this);
        mSearchInput = findViewById(R.id.keyword);
        mShadeHint = findViewById(R.id.shade_hint);
        // Only the search action reacts: it closes the soft keyboard, then passes the current text
        // to the listener when one is set. Returning false leaves the event unconsumed, so the
        // input's default handling still runs.
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    SoftKeyboardUtils.closeSoftKeyboard(getContext());
                    if (mOnSearchChangeListener != null){
                        mOnSearchChangeListener.onSearchChange(mSearchInput.getText().toString());
                    }
                }
                return false;
            }
        });
        mShadeView = findViewById(R.id.shade_layout);
    }

    public String getKeyword(){
        return mSearchInput.getText().toString();
    }

    public void setKeyword(String keyword) {
        mSearchInput.setText(keyword);
    }

    /**
     * Shows the shade and removes the input from layout; nothing in this class brings the input
     * back.
     */
    public void disableEditor(){
        mShadeView.setVisibility(VISIBLE);
        mSearchInput.setVisibility(GONE);
    }

    public void setHint(String hint){
        mShadeHint.setText(hint);
        mSearchInput.setHint(hint);
    }

    public EditText getInput(){
        return mSearchInput;
    }

    public interface OnSearchChangeListener{

        void onSearchChange(String text);
    }
}
