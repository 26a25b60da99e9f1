/*
 * Shows the agreement page by inflating its layout once the base onCreate has run; it loads
 * nothing and keeps no state.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;

import cn.galvoro.zua.R;

/**
 * Static page with the user agreement (《用户协议》); the layout alone supplies its content. Twin of
 * PrivacyAgreementActivity, opened from the agreement dialog and the register screen.
 */
public class RegisterProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);
    }
}
