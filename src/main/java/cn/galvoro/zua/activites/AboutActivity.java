/*
 * Shows the about layout and fills in the version line once, at creation; nothing changes
 * afterwards.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.AppUtils;

/**
 * Static "about" page opened from Settings: the app's logo, name and version, and a short
 * introduction from the layout.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_about);
        TextView version = (TextView) findViewById(R.id.txt_version);
        // The version name from AppUtils with a V in front, e.g. 2.3.0 shows as V2.3.0.
        version.setText("V" + AppUtils.getAppVersionName(this));
    }
}
