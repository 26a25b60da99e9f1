/*
 * Hosts EvaluationListFragment and hands it all of this activity's extras, including the user id
 * under "id". When that id belongs to the logged-in user, the title bar gets a subtitle that opens
 * BadCommentsAppealActivity, so only the owner of the list sees the appeal entry.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.fragments.EvaluationListFragment;
import cn.galvoro.zua.widget.SimpleOnTitleBarClickListener;
import cn.galvoro.zua.widget.TitleBar;

public class EvaluationListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    public static void startActivity(Context context, int userId) {
        Intent intent = new Intent(context, EvaluationListActivity.class);
        // The key "id" is read both here in onCreate and by the fragment from the forwarded extras
        // bundle.
        intent.putExtra("id", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_evaluation_list);
        ButterKnife.bind(this);

        // The fragment is added only on first creation, since after recreation the fragment
        // manager restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.evaluation_container, EvaluationListFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }

        // A missing id gives -1, which is then checked as a user id like any other value.
        if (ZuaUser.getInstance().isCurrentUser(getIntent().getIntExtra("id", -1))) {
            mTitleBar.setSubtitle(getString(R.string.bad_comments_appeal));
            mTitleBar.setOnTitleBarClickListener(new SimpleOnTitleBarClickListener() {
                @Override
                public void onNavigationSubtitleClickListener(View subtitle) {
                    super.onNavigationSubtitleClickListener(subtitle);
                    startActivity(BadCommentsAppealActivity.class);
                }
            });
        }
    }
}
