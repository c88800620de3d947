/*
 * Checks whether the current process holds every runtime permission it is given.
 */
package com.dorvinia.lizhi.tracker.clientdata.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 工具类
 */
public class ClientDataUtils {

    public static boolean hasPermissions(Context context, String... permissions) {
        MethodTracer.i(104866);
        // Before API 23, permissions are granted at install, so this returns true without
        // checking, even for a null context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodTracer.o(104866);
            return true;
        }
        if (context == null) {
            MethodTracer.o(104866);
            return false;
        }
        // Stops at the first denied permission; an empty list returns true.
        for (String permission : permissions) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                MethodTracer.o(104866);
                return false;
            }
        }
        MethodTracer.o(104866);
        return true;
    }
}
