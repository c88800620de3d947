/*
 * Startup task that always runs and turns on native crash capture by passing a directory from
 * PathUtils.getPath to JNICrashCapture.initial.
 */
package com.dorvinia.cylavik.app.startup.task;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.task.StartupTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.AppContext;
import com.dorvinia.cylavik.sdk.platformtools.JNICrashCapture;
import com.dorvinia.cylavik.sdk.platformtools.PathUtils;

/**
 * init jni crash
 */
public class InitJniCrashTask extends StartupTask {

    @Override
    public boolean shouldRun() {
        return true;
    }

    @Override
    public boolean runTask() {
        MethodTracer.i(1044);
        initJNICrash();
        MethodTracer.o(1044);
        return true;
    }

    @Override
    public String toString() {
        return "InitJniCrash";
    }

    private void initJNICrash() {
        MethodTracer.i(1045);
        // Any exception from the path lookup or the setup is logged and swallowed, so runTask
        // still returns true and startup goes on without crash capture.
        try {
            JNICrashCapture.initial(PathUtils.getPath(AppContext.get(), 1));
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1045);
    }
}
