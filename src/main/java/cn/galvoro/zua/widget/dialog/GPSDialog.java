/*
 * Lets the user pick the Gaode or Baidu map app to route from the current location in CityManager
 * to a destination given as latitude and longitude strings plus a name. The Gaode branch runs both
 * points through AppUtils.gpsConvert before building the RouteBean, while the Baidu branch passes
 * the raw coordinates. Every option cancels the dialog afterwards. The window layout matches the
 * other bottom dialogs.
 */
package cn.galvoro.zua.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.RouteBean;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.CommonUtils;
import cn.galvoro.zua.utils.MathUtils;

public class GPSDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Kept as strings and parsed with MathUtils.parseDouble only when a map option is tapped.
     */
    private String mLatitude; //终点纬度
    private String mLongitude; //终点经度
    private String mName; //终点名称

    public GPSDialog(Context context, String latitude, String longitude, String name) {
        super(context);
        init(context, latitude, longitude, name);
    }

    public GPSDialog(Context context, int themeResId, String latitude, String longitude, String name) {
        super(context, themeResId);
        init(context, latitude, longitude, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zua_dialog_gps);
        findViewById(R.id.txt_baidu_map).setOnClickListener(this);
        findViewById(R.id.txt_autonavi_map).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = CommonUtils.getDisplaySize(mContext).x;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ConsultDialogAnim;
    }

    /**
     * Stores the destination, then configures the window before onCreate adds content.
     */
    private void init(Context context, String latitude, String longitude, String name) {
        mContext = context;
        mLatitude = latitude;
        mLongitude = longitude;
        mName = name;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_autonavi_map://高德地图
                // Index 0 of each converted array is used as latitude and index 1 as longitude.
                // The start point gets an empty name.
                double[] startGps = AppUtils.gpsConvert(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude());
                double[] endGps = AppUtils.gpsConvert(MathUtils.parseDouble(mLatitude), MathUtils.parseDouble(mLongitude));

                RouteBean bean = new RouteBean();
                bean.setStartLat(startGps[0]);
                bean.setStartLng(startGps[1]);
                bean.setStartName("");
                bean.setEndLat(endGps[0]);
                bean.setEndLng(endGps[1]);
                bean.setEndName(mName);
                AppUtils.openGaodeMap(mContext, bean);
                this.cancel();
                break;
            case R.id.txt_baidu_map://百度地图
                // The same points go out unconverted here, so the two branches hand different
                // coordinate values for one location.
                RouteBean bean2 = new RouteBean();
                bean2.setStartLat(CityManager.getInstance().getLatitude());
                bean2.setStartLng(CityManager.getInstance().getLongitude());
                bean2.setStartName("");
                bean2.setEndLat(MathUtils.parseDouble(mLatitude));
                bean2.setEndLng(MathUtils.parseDouble(mLongitude));
                bean2.setEndName(mName);
                AppUtils.openBaiduMap(mContext, bean2);
                this.cancel();
                break;
            case R.id.txt_cancel:
                this.cancel();
                break;
        }
    }
}
