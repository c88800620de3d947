/*
 * Loads a native library by name, first through the system library search and, if that throws an
 * Error, from an absolute lib<name>.so path under the app's data directory. The directory is built
 * once from the application context's package name and cached in libDirectory. An Error from the
 * second attempt is caught as well, so no load Error reaches the caller.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;

public class LoadLibrary {

    private static String libDirectory;

    public static void loadLibrary(String name) {
        MethodTracer.i(70439);
        loadLibraryWithFallback(name, true);
        MethodTracer.o(70439);
    }

    public static void loadLibraryWithFallback(String name, boolean checkOld) {
        MethodTracer.i(70440);
        try {
            System.loadLibrary(name);
        } catch (Error e) {
            Ln.error("Load [%s] failed", name);
            if (libDirectory == null) {
                // Example: package com.example gives /data/data/com.example/lib/, so name foo is
                // then loaded from /data/data/com.example/lib/libfoo.so.
                libDirectory = "/data/data/" + ApplicationContext.getAppContext().getPackageName() + "/lib/";
            }
            String libPath = libDirectory + "lib" + name + ".so";
            try {
                System.load(libPath);
            } catch (Error ex) {
                String errorMsg = e.getMessage() + "\n" + ex.getMessage();
                File file = new File(libPath);
                errorMsg += "\npath:" + libPath;
                boolean exists = file.exists();
                errorMsg += " " + exists;
                if (exists) {
                    errorMsg += " len:" + file.length();
                }
            }
        }
        MethodTracer.o(70440);
    }
}
