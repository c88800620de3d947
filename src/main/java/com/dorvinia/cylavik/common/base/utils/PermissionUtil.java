/*
 * Asks for one runtime permission at a time, from either an Activity or a Fragment, with
 * PermissionEnum mapping each entry to its platform permission string. Each method returns true
 * when the permission is already usable and false when a request was launched or could not be
 * made. The user's answer arrives only later, through the host's permission-result callback with
 * the same request code.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * 运行时权限申请的工具
 */
public class PermissionUtil {

    public static boolean requestPermission(Activity activity, int requestCode, PermissionEnum permissionEnum) {
        MethodTracer.i(55634);
        // Before Android 6.0 (M) permissions are granted at install time, so true is returned
        // without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodTracer.o(55634);
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, permissionEnum.getPermission()) != PackageManager.PERMISSION_GRANTED) {
            PrivacyMethodProcessor.requestPermissions(activity, new String[]{permissionEnum.getPermission()}, requestCode);
            MethodTracer.o(55634);
            return false;
        } else {
            MethodTracer.o(55634);
            return true;
        }
    }

    public static boolean requestPermissionFromFragment(Fragment fragment, int requestCode, PermissionEnum permissionEnum) {
        MethodTracer.i(55638);
        Context context = fragment.getContext();
        // A fragment not attached to a host has no context, so false is returned and no request is
        // made. The caller cannot tell this case apart from a pending request.
        if (context == null) {
            MethodTracer.o(55638);
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodTracer.o(55638);
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, permissionEnum.getPermission()) != PackageManager.PERMISSION_GRANTED) {
            // Fragment.requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult, not to the activity's.
            fragment.requestPermissions(new String[]{permissionEnum.getPermission()}, requestCode);
            MethodTracer.o(55638);
            return false;
        } else {
            MethodTracer.o(55638);
            return true;
        }
    }

    /**
     * 所有权限的枚举
     */
    public enum PermissionEnum {
        RECORD(Manifest.permission.RECORD_AUDIO),
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        CAMERA(Manifest.permission.CAMERA),
        READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
        READ_SMS(Manifest.permission.READ_SMS),
        RECE_SMS(Manifest.permission.RECEIVE_SMS);

        PermissionEnum(String permission) {
            this.permission = permission;
        }

        /**
         * Platform permission string passed both to checkSelfPermission and to the request call.
         */
        private final String permission;

        public String getPermission() {
            return permission;
        }
    }
}
