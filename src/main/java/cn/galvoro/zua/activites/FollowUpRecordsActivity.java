/*
 * Hosts FollowUpFragment for the user id passed under "data", reusing a fragment that the fragment
 * manager has already restored instead of adding another one. Back presses go to the fragment's
 * onBackPressed only, so it decides what pressing back does here.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.galvoro.zua.R;
import cn.galvoro.zua.fragments.FollowUpFragment;

public class FollowUpRecordsActivity extends BaseActivity {
    private FollowUpFragment mFollowUpFragment;

    public static void startActivity(Context context, int userId){
        Intent intent = new Intent(context, FollowUpRecordsActivity.class);
        intent.putExtra("data", userId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_trail_record);

        // A lookup by container id finds the fragment restored after recreation, so a new one is
        // added only when none exists yet.
        mFollowUpFragment = (FollowUpFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (mFollowUpFragment == null) {
            mFollowUpFragment = FollowUpFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, mFollowUpFragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling is not called, so leaving the screen depends on what
        // the fragment does.
        mFollowUpFragment.onBackPressed();
    }
}
