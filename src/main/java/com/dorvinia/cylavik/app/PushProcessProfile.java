/*
 * Startup profile for the push process: it does no main-process work and only initializes
 * ITNetConfManager with the application context in initNetService.
 */
package com.dorvinia.cylavik.app;

import android.app.Application;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.itnet.ITNetConfManager;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class PushProcessProfile extends Profile {

    /**
     * Process name made of the package name plus ":itnetservice", evaluated once when the class is
     * initialized.
     */
    public static final String itnetServiceProcess = ApplicationContext.getPackageName() + ":itnetservice";

    public PushProcessProfile(Application application) {
        super(application);
    }

    @Override
    public void initMainProcess() {

    }

    @Override
    public void initNetService() {
        MethodTracer.i(986);
        ITNetConfManager.INSTANCE.init(ApplicationContext.getAppContext());
        MethodTracer.o(986);
    }
}
