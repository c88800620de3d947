/*
 * Turns a File into a Uri by delegating to LzPermission.getFileUri; getUri uses the application
 * context, while getUriForFile uses the caller's context.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;
import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.permission.LzPermission;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;

public class FileProviderDelgate {

    public static Uri getUri(File file) {
        MethodTracer.i(55432);
        Uri uri = LzPermission.getFileUri(ApplicationContext.getAppContext(), file);
        MethodTracer.o(55432);
        return uri;
    }


    public static Uri getUriForFile(Context context, File file) {
        MethodTracer.i(55433);
        Uri uri = LzPermission.getFileUri(context,file);
        MethodTracer.o(55433);
        return uri;
    }
}
