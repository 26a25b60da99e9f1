/*
 * Shows one block of explanatory text supplied by the caller. startActivity puts the string into
 * the launch intent under a private key, and onCreate binds the layout and copies that string into
 * the text view.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;

public class SubscribeExplainActivity extends BaseActivity {

    private static final String EXTRA_EXPLAIN = "explain";

    @BindView(R.id.explain)
    TextView mExplain;

    public static void startActivity(Context context, String explain){
        Intent intent = new Intent(context, SubscribeExplainActivity.class);
        intent.putExtra(EXTRA_EXPLAIN,explain);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_subscribe_explain);

        ButterKnife.bind(this);

        mExplain.setText(getIntent().getStringExtra(EXTRA_EXPLAIN));
    }
}
