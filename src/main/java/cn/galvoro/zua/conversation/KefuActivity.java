/*
 * Hosts the customer-service chat screen. The static launcher packs a fixed target id and visitor
 * info into the intent, and onCreate reuses or adds a KefuFragment in chat_container with those
 * extras as its arguments. The target id is cached so that a new intent for a different target
 * restarts the screen. Back presses go to the fragment, and finishing opens the main screen first
 * when AppUtils.isSingleActivity reports true.
 */
package cn.galvoro.zua.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.ZuaMainActivity;
import cn.galvoro.zua.library.kefu.ui.BaseKefuActivity;
import cn.galvoro.zua.utils.AppUtils;

public class KefuActivity extends BaseKefuActivity {

    private KefuFragment mKefuFragment;

    /**
     * Visitor info comes from MessageHelper and is null when no user bean is loaded; KefuFragment
     * reads both keys back from its arguments.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, KefuActivity.class);
        intent.putExtra(KefuFragment.EXTRA_TARGET, "d1a17120ba4540e69e2f5fd42385702c");
        intent.putExtra(KefuFragment.EXTRA_VISITOR, MessageHelper.createVisitorInfo());
        context.startActivity(intent);
    }

    private String toChatUserId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_chat);

        initBundle();
        // After a configuration change the fragment manager restores the fragment, so a new one is
        // added only when none exists; otherwise a second chat fragment would be stacked in the
        // container.
        mKefuFragment = (KefuFragment) getSupportFragmentManager().findFragmentById(R.id.chat_container);
        if (mKefuFragment == null) {
            mKefuFragment = new KefuFragment();
            mKefuFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.chat_container, mKefuFragment).commit();
        }
    }

    /**
     * Caches the target id so onNewIntent can compare it with the target of a later intent.
     */
    private void initBundle() {
        Bundle bundle = getSafeBundle(getIntent());
        toChatUserId = bundle.getString(KefuFragment.EXTRA_TARGET);
    }

    /**
     * Never returns null, so callers can call getString directly; a missing key yields null.
     */
    protected Bundle getSafeBundle(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return new Bundle();
        }
        return bundle;
    }

    /**
     * Keeps this screen only when the cached target is non-empty and equals the new one. For
     * example, cached "a" and incoming "b" finishes and restarts with the new intent; an empty
     * cached target always restarts.
     */
    @Override protected void onNewIntent(Intent intent) {
        Bundle bundle = getSafeBundle(intent);
        String currUserId = bundle.getString(KefuFragment.EXTRA_TARGET);
        if (!TextUtils.isEmpty(toChatUserId) && toChatUserId.equals(currUserId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    /**
     * The base back handling is not called, so the fragment alone decides what back does.
     */
    @Override public void onBackPressed() {
        mKefuFragment.onBackPressed();
    }

    /**
     * Starting the main screen before finishing keeps the app from closing when this is its only
     * activity.
     */
    @Override public void finish() {
        if (AppUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, ZuaMainActivity.class));
        }
        super.finish();
    }
}
