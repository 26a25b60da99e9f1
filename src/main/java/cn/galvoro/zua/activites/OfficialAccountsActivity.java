/*
 * Displays a static layout and does nothing beyond inflating it.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;

import cn.galvoro.zua.R;

public class OfficialAccountsActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_official_accounts);
    }
}
