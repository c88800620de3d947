/*
 * Sets up the worker profile: construction initializes ShapeUtils with the application, the
 * main-process hook does nothing, and initNetService registers activity callbacks plus a listener
 * that acts on each foreground event once privacy consent is given.
 */
package com.dorvinia.cylavik.app;

import android.app.Application;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.tools.android.AppIdentificationHelper;
import com.zalnera.base.utils.AppRunStatusListenerDelegate;
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil;
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class WorkerProfile extends Profile {

    /**
     * Holds the application package name, read once when the class loads; toString returns it.
     */
    public static final String appVersion = ApplicationContext.getPackageName();

    public WorkerProfile(Application application) {
        super(application);

        ShapeUtils.init(application);
    }

    @Override
    public void initMainProcess() {
    }

    @Override
    public void initNetService() {
        MethodTracer.i(988);
        AppRunStatusListenerDelegate.Companion.getInstance().registerActivityCallbacks();
        AppRunStatusListenerDelegate.Companion.getInstance().addListener(new AppRunStatusListenerDelegate.OnRunStatusListener() {
            @Override
            public void onAppForeground() {
                MethodTracer.i(987);
                // Reporting and the fetchOaid call are skipped until privacy is agreed; the check
                // runs on every foreground event, so the first one after consent does both.
                if (PrivacyUtil.isPrivacyAgreed()) {
                    CobubEventUtils.reportActiveUsers();
                    new AppIdentificationHelper().fetchOaid();
                }
                MethodTracer.o(987);
            }

            @Override
            public void onAppBackground() {
            }
        });
        MethodTracer.o(988);
    }

    @Override
    public String toString() {
        return appVersion;
    }
}
