/*
 * Shows messages through one shared Toast, created on first use with the application context. Each
 * call sets new text on it rather than queuing another Toast.
 */
package cn.galvoro.zua.utils;

import android.widget.Toast;

import cn.galvoro.zua.BaseApplication;

/**
 *
 * 只存在一个Toast
 */

public class ToastUtils {

    private static Toast sToast;

    public static void showToast(String message){
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId){
        String message = BaseApplication.getContext().getString(resId);
        showToast(message, Toast.LENGTH_SHORT);
    }

    private static void showToast(String message, int duration){
        if(sToast == null){
            sToast = Toast.makeText(BaseApplication.getContext(), "", duration);
        }

        sToast.setText(message);
        sToast.show();
    }
}
