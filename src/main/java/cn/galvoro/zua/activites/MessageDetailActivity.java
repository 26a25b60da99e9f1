/*
 * Shows one system message. A caller opens the screen through startActivity, which packs the
 * message as a parcelable extra, and onCreate inflates the layout, binds the three text views and
 * then fills them from that extra.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.SystemMessageBean;

public class MessageDetailActivity extends BaseActivity {
    private static final String EXTRA_MSG = "message";

    @BindView(R.id.message_title) TextView mMessageTitle;
    @BindView(R.id.message_time) TextView mMessageTime;
    @BindView(R.id.message_content) TextView mMessageContent;

    /**
     * The message travels under EXTRA_MSG, the same key that initViews reads back.
     */
    public static void startActivity(Context context, SystemMessageBean message) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra(EXTRA_MSG, message);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_message_detail);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        SystemMessageBean msg = getIntent().getParcelableExtra(EXTRA_MSG);
        if (msg != null) {
            mMessageTitle.setText(msg.getTitle());
            mMessageTime.setText(msg.getCreateTime());
            mMessageContent.setText(msg.getMessage());
        }
    }
}
