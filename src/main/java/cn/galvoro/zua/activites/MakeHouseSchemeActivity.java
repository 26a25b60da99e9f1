/*
 * Activity whose onCreate does nothing beyond BaseActivity's onCreate.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;

public class MakeHouseSchemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
