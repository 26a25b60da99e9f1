/*
 * Opens a counselor list screen seeded with a keyword and an already-loaded batch of counselors.
 * startActivity packs the keyword, the external flag and the batch into an Intent under
 * CounselorListFragment's own keys. onCreate then hands every extra of that Intent, as one Bundle,
 * to CounselorListFragment.newInstance and places the fragment in the shell layout's
 * fragment_container.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.fragments.CounselorListFragment;

import java.util.ArrayList;

/**
 * Shell screen that hosts CounselorListFragment in external mode (a search result) and passes it
 * all launch extras; the counselor twin of HouseResourceListActivity.
 */
public class CounselorListActivity extends BaseActivity {

    /**
     * The extras use the fragment's key constants, so the fragment reads back exactly these values
     * from the Bundle that onCreate forwards.
     */
    public static void startActivity(Context context, String keyword, ArrayList<CounselorBean> data) {
        Intent intent = new Intent(context, CounselorListActivity.class);
        intent.putExtra(CounselorListFragment.EXTRA_KEYWORD, keyword);
        // The fragment shows "data" as its first page, then pages on from the server.
        intent.putExtra(CounselorListFragment.EXTRA_EXTERNAL, true);
        intent.putParcelableArrayListExtra(CounselorListFragment.EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_shell);

        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // Whatever Bundle getExtras() returns is passed through as is, including any extras
            // beyond the three set in startActivity.
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, CounselorListFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
