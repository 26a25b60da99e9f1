/* Stand-in for TedPermission (com.gun0912): only the members Zua calls. */
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks permissions the app already holds and reports the outcome on the main looper. It shows
 * no request dialog: a permission not granted now is reported as denied.
 */
public class TedPermission {

    private final Context mContext;
    private String[] mPermissions = new String[0];
    private PermissionListener mListener;

    private TedPermission(Context context) {
        mContext = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissions(String... permissions) {
        mPermissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    public void check() {
        final List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        final PermissionListener listener = mListener;
        // With no listener this returns silently, and an empty permission list is reported as
        // granted, where the library throws IllegalArgumentException in both cases.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (denied.isEmpty()) {
                    listener.onPermissionGranted();
                } else {
                    listener.onPermissionDenied(denied);
                }
            }
        });
    }
}
