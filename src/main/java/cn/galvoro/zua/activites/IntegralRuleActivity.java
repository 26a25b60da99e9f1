/*
 * Shows the zua_activity_integral_rule layout with no further logic; IntegralActivity opens it
 * from its title bar.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;

import cn.galvoro.zua.R;

public class IntegralRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_integral_rule);
    }
}
