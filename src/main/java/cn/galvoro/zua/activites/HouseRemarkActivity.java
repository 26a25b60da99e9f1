/*
 * Lets the user edit a remark and returns it to the caller as an activity result. startActivity
 * launches the screen for REQUEST_REMARK with a position and a title. initViews reads both and
 * wires the title bar's subtitle action to saveRemarkAndExit, which returns the remark together
 * with the same position so the caller can tell which item it belongs to. The activity is itself
 * the remark's text watcher, so afterTextChanged keeps the length counter current.
 */
package cn.galvoro.zua.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.SimpleOnTitleBarClickListener;
import cn.galvoro.zua.widget.TitleBar;

public class HouseRemarkActivity extends InputActivity {

    public static final int REQUEST_REMARK = 1112;
    public static final String EXTRA_REMARK = "remark";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_NAME = "name";
    /**
     * Used as the limit in the counter text, e.g. "12/140".
     */
    private static final int MAX_LENGTH = 140;

    public static void startActivity(Activity activity, int position, String name) {
        Intent intent = new Intent(activity, HouseRemarkActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_NAME, name);
        // The caller gets the result in its onActivityResult under REQUEST_REMARK.
        activity.startActivityForResult(intent, REQUEST_REMARK);
    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.remark_length)
    TextView mRemarkLength;

    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_house_remark);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        // Falls back to -1 when no position was passed, and that value is returned unchanged in
        // the result.
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, -1);

        mTitleBar.setTitle(name);
        mTitleBar.setOnTitleBarClickListener(new SimpleOnTitleBarClickListener(){
            @Override
            public void onNavigationSubtitleClickListener(View view) {
                super.onNavigationSubtitleClickListener(view);
                saveRemarkAndExit();
            }
        });

        // updateLength is called only from afterTextChanged, so the counter changes only once the
        // text is edited.
        mRemark.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null or empty Editable shows 0; otherwise the count is the string's length in chars,
        // e.g. "abc" gives "3/140".
        if (s != null && s.toString() != null && s.toString().length() != 0) {
            updateLength(s.toString().length());
            return;
        }
        updateLength(0);
    }

    private void updateLength(int length) {
        // Produces "length/max", e.g. updateLength(5) gives "5/140".
        mRemarkLength.setText(String.format("%1$d/%2$d", length, MAX_LENGTH));
    }

    private void saveRemarkAndExit() {
        String remark = mRemark.getText().toString();
        // An empty remark shows a toast and keeps the screen open. Whitespace-only text passes,
        // since TextUtils.isEmpty checks only the length.
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.showToast(R.string.remark_can_not_null);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_REMARK, remark);
        intent.putExtra(EXTRA_POSITION, mPosition);

        // Sends RESULT_OK with the remark and position extras; finish then returns control to the
        // caller.
        setResult(RESULT_OK, intent);
        finish();
    }
}
