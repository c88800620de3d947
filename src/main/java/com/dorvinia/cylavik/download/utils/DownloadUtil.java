/*
 * Derives a local file name from a URL.
 */
package com.dorvinia.cylavik.download.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadUtil {
    public static String getFileName(String url) {
        MethodTracer.i(88085);
        try {
            String[] parts = url.split("/");
            // split drops trailing empty pieces, so a/b/ gives b; a null URL or "/" throws here
            // and falls through to the timestamp name.
            return parts[parts.length - 1];
        } catch (Exception e) {

            return new SimpleDateFormat("yyyy-MM-dd-HHmmss").format(new Date());
        } finally {
            MethodTracer.o(88085);
        }
    }
}
