/*
 * Shows the privacy agreement layout as a plain screen; it binds views but holds no fields or
 * logic.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.galvoro.zua.R;

public class PrivacyAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        ButterKnife.bind(this);
    }
}
