// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback: not served by Maven
// Central.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);
}
