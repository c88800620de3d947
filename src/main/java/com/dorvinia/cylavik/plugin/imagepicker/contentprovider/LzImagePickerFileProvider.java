/*
 * Turns a local file into a content Uri through this FileProvider subclass, so other apps can be
 * given access to picker files.
 */
package com.dorvinia.cylavik.plugin.imagepicker.contentprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;

public class LzImagePickerFileProvider extends androidx.core.content.FileProvider{

    public static Uri getUri(Context context, File file){
        MethodTracer.i(72889);
        Uri uriForFile = FileProvider.getUriForFile(
        context,
        context.getApplicationInfo().packageName + ".lzimagepicker",
        file);
        MethodTracer.o(72889);
        return uriForFile;
    }

}
