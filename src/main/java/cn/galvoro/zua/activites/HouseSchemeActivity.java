/*
 * Activity that sets no layout and does nothing beyond BaseActivity's own creation.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;

public class HouseSchemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
