/*
 * Acts as AppShell's lifecycle delegate. onCreate first sets the debuggable flag
 * ApplicationUtils.enabled, which the later steps read: DoKit setup and the background user-agent
 * and app-config updates. It then picks a profile and boot config by process name. BootTaskManager
 * receives checkAgreement as a callback. That callback checks privacy consent on the executor and
 * signals acceptance. The profile field is shared by the later lifecycle callbacks and stays null
 * in processes matching neither name.
 */
package com.dorvinia.cylavik;

import android.app.Application;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.text.TextUtils;

import com.didichuxing.doraemonkit.DoKit;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.dorvinia.cylavik.app.AccountStorageManager;
import com.dorvinia.cylavik.app.Profile;
import com.dorvinia.cylavik.app.PushProcessProfile;
import com.dorvinia.cylavik.app.SessionDBManager;
import com.dorvinia.cylavik.app.WorkerProfile;
import com.dorvinia.cylavik.app.boot.config.MainBootConfig;
import com.dorvinia.cylavik.app.boot.config.PushBootConfig;
import com.dorvinia.cylavik.app.boot.core.BootTaskManager;
import com.dorvinia.cylavik.app.boot.core.IBootTaskConfig;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.models.model.AppConfig;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

public class CylaVikApplication extends LizhiApplicationLike {

    /**
     * WorkerProfile in the WorkerProfile.appVersion process, PushProcessProfile in the push
     * process, null elsewhere; built at most once.
     */
    private Profile profile;

    public CylaVikApplication(Application application) {
        super(application);
    }

    private void updateAppConfig() {
        MethodTracer.i(979);
        // The debug channel is written only on first start, and is true only for channel
        // "0CylaVik" in a debuggable or docker-test build.
        if (SharedPreferencesUtils.isFirstStart()) {
            AppConfig.setDebugChannel(PPConst.channel.equals("0CylaVik") && ApplicationUtils.enabled);
        }
        MethodTracer.o(979);
    }

    private void postInitTasks() {
        MethodTracer.i(976);
        // Runs updateAgentInfo then updateAppConfig on the executor; enabled is already set by
        // onCreate before this is queued.
        MyTaskExecutor.INSTANCE.execute(this::runDeferredUpdates);
        MethodTracer.o(976);
    }

    private void initDoKit() {
        MethodTracer.i(981);
        // DoKit is set up only in the main process, and only when the build is debuggable and
        // DoKit mode is switched on in shared preferences.
        if (!ApplicationContext.isMainProcess()) {
            MethodTracer.o(981);
            return;
        }
        if (ApplicationUtils.enabled && SharedPreferencesCommonUtils.isDokitMode()) {
            new DoKit.Builder(application).a();
        }
        MethodTracer.o(981);
    }

    private void updateAgentInfo() {
        MethodTracer.i(980);
        try {
            String originalAfx = PPConst.userAgent;
            // The startsWith guard keeps the rewrite from running twice; for example "CylaVik/1.0"
            // becomes "ZalneRa/1.0 StatusBarHeight/… NavBarHeight/…".
            if (!TextUtils.isEmpty(originalAfx) && !originalAfx.startsWith("ZalneRa")) {
                // replaceFirst changes only the first "CylaVik", and the bar heights are appended
                // once, at the moment this runs.
                PPConst.userAgent = originalAfx.replaceFirst("CylaVik", "ZalneRa")
                        + " StatusBarHeight/" + ViewUtils.getStatusBarHeight(application)
                        + " NavBarHeight/" + ViewUtils.getNavigationBarHeight(application);
            }
            // Logged whether or not the agent string was rewritten.
            Logz.d("update agentAfx %s ", PPConst.userAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(980);
    }

    private void runDeferredUpdates() {
        MethodTracer.i(985);
        updateAgentInfo();
        updateAppConfig();
        MethodTracer.o(985);
    }

    /**
     * BootTaskManager receives this as its callback; consent is read on the executor, and
     * BOOT_HAS_ACCEPT_AGREEMENT is sent only when agreed, otherwise nothing is sent.
     */
    private void checkAgreement(BootTaskManager manager) {
        MethodTracer.i(978);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(984);
            if (PrivacyUtil.isPrivacyAgreed()) {
                manager.sendEvent("BOOT_HAS_ACCEPT_AGREEMENT");
            }
            MethodTracer.o(984);
        });
        MethodTracer.o(978);
    }

    private void initProfile() {
        MethodTracer.i(977);
        // Later calls skip setup and go straight to initNetService.
        if (profile == null) {
            String processName = ApplicationContext.getProcessName();
            // With no process name, the method returns before any profile or network setup.
            if (processName == null) {
                MethodTracer.o(977);
                return;
            }
            IBootTaskConfig bootConfig = null;
            if (processName.equals(WorkerProfile.appVersion)) {
                profile = new WorkerProfile(application);
                bootConfig = new MainBootConfig();
                // The main process also sets up the file model, session database and account
                // storage before its boot tasks start.
                FileModel.getInstance().init();
                SessionDBManager.get();
                AccountStorageManager.get();
            } else if (processName.equals(PushProcessProfile.itnetServiceProcess)) {
                profile = new PushProcessProfile(application);
                bootConfig = new PushBootConfig();
            }
            // Processes matching neither name get no boot config, so BootTaskManager is never
            // started there.
            if (bootConfig != null) {
                BootTaskManager.get().start(bootConfig, this::checkAgreement);
            }
        }
        if (profile != null) {
            profile.initNetService();
        }
        MethodTracer.o(977);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        MethodTracer.i(982);
        super.onConfigurationChanged(newConfig);
        if (profile != null) {
            profile.initMainProcess();
        }
        MethodTracer.o(982);
    }

    @Override
    public void onCreate() {
        MethodTracer.i(975);
        super.onCreate();
        // flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
        ApplicationUtils.enabled = (application.getApplicationInfo().flags & 2) != 0;
        // A docker test run turns on debug behaviour even in a non-debuggable build.
        if (ModuleServiceUtil.HostService.hostModuleService.isDockerTest()) {
            ApplicationUtils.enabled = true;
        }
        if (ApplicationUtils.enabled) {
            // LAX policies turn off StrictMode's thread and VM checks.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        // The order matters: enabled must be set above because both initDoKit and the deferred
        // updates read it.
        initDoKit();
        postInitTasks();
        initProfile();
        MethodTracer.o(975);
    }

    @Override
    public void onTerminate() {
        MethodTracer.i(983);
        super.onTerminate();
        if (profile != null) {
            profile.onAfterInit();
        }
        MethodTracer.o(983);
    }
}
