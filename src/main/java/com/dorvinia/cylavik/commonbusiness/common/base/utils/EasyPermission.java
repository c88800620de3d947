/*
 * Declares a permission callback that adds granted and denied notifications, each with request
 * code and permissions, to the platform result callback.
 */
package com.dorvinia.cylavik.commonbusiness.common.base.utils;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class EasyPermission {
    public interface PermissionCallback extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);

    }
}
