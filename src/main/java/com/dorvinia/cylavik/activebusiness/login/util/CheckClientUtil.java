/*
 * Starts another installed app's launcher activity, given its package name.
 */
package com.dorvinia.cylavik.activebusiness.login.util;

import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class CheckClientUtil {

    public static void launchApp(Context context, String packageName) {
        MethodTracer.i(1228);
        // PackageManager returns null for a package that is not installed or has no launcher
        // activity, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);//如果存在，则启动应用
        }
        MethodTracer.o(1228);
    }
}
