package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' OnPermissionCallback (not served).
 */
public interface OnPermissionCallback {

    /** Permissions that were granted; allGranted when every requested one is. */
    void onGranted(List<String> granted, boolean allGranted);

    /** Permissions that were denied; neverAskAgain when the system will not ask again. */
    void onDenied(List<String> denied, boolean neverAskAgain);
}
