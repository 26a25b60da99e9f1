/*
 * Hosts a HouseResourceFragment that shows a list of houses supplied by the caller. startActivity
 * puts a keyword title, an external flag set to true and the house list into the intent. onCreate
 * passes the whole extras bundle to the fragment through newInstance.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.fragments.HouseResourceFragment;

import java.util.ArrayList;

public class HouseResourceListActivity extends BaseActivity {

    public static void startActivity(Context context, String title, ArrayList<HouseBean> data) {
        Intent intent = new Intent(context, HouseResourceListActivity.class);
        intent.putExtra("keyword", title);
        intent.putExtra("external", true);
        // The ArrayList is stored through the Serializable overload of putExtra, so its HouseBean
        // elements must be serializable when the intent is sent.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_shell);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, HouseResourceFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
