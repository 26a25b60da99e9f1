/* Stand-in for TedPermission (com.gun0912): only the members Zua calls. */
package com.gun0912.tedpermission;

import java.util.List;

/**
 * Told whether all the asked permissions are granted, or which are denied.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
