package com.dorvinia.cylavik;

import android.content.Context;
import android.content.Intent;

import com.dorvinia.cylavik.sdk.platformtools.utils.ProcessUtil;
import com.zentezo.component.itnet.base.service.ITNetService;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start harness's Application: AppShell itself, in a process named the way Android names it.
 * On a device /proc/&lt;pid&gt;/cmdline names the app's main process after its package; under
 * Robolectric Process.myPid() is 0 and no such file exists, so ProcessUtil would find no name,
 * isMainProcess() would be false and the main-process boot would be skipped. The harness gives
 * ProcessUtil the package name before AppShell's own attachBaseContext runs; nothing else differs.
 * ProcessUtil's answer is static and outlives one test in Robolectric's shared sandbox: {@link #name}
 * sets it for a new process and {@code name(null)} forgets it after the test.
 * Robolectric runs no bound service by itself: a bind of the app's itnet service gets the service's
 * own binder, as the system hands it over on a device (without it, the push client's connect binds
 * again at every "service connected" and never ends).
 */
public class StartShell extends AppShell {

    @Override
    protected void attachBaseContext(Context base) {
        name(base.getPackageName());
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent bind = new Intent().setClassName(this, ITNetService.class.getName());
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(ITNetService.class, bind).create().get().onBind(bind));
    }

    public static void name(String processName) {
        try {
            Field name = ProcessUtil.class.getDeclaredField("cachedProcessName");
            name.setAccessible(true);
            name.set(null, processName);
            Field checked = ProcessUtil.class.getDeclaredField("processChecked");
            checked.setAccessible(true);
            ((AtomicBoolean) checked.get(null)).set(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
