package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorvinia.cylavik.activities.EntryPointActivity;
import com.dorvinia.cylavik.app.AccountStorageManager;
import com.dorvinia.cylavik.app.boot.core.BootTask;
import com.dorvinia.cylavik.app.boot.core.BootTaskManager;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.router.HostModuleServiceImp;
import com.zentezo.zalnera.user.common.router.provider.UserModuleServiceProvider;
import com.zentezo.zalnera.user.ui.other.activity.PrivacyDialogActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The start, as Android runs it: the manifest's Application boots in the app's main process (named
 * after the package, {@link StartShell}) and runs the main boot to its entry logic, the router registers the host
 * module (HostAppLike, by reflection) when the application first asks for its service, and the
 * launcher intent opens EntryPointActivity, which stays up on a first launch and, through the user module's
 * service (UserAppLike), opens the privacy dialog PrivacyDialogActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {

    @Test
    public void launcherIntentBootsTheAppAndOpensTheEntryScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppShell);
        assertTrue(ModuleServiceUtil.HostService.hostModuleService instanceof HostModuleServiceImp);

        // EntryPointActivity finishes itself when started again in the task it last ran in (static lastTaskId,
        // 0 at first). Robolectric gives every activity task id 0, which a device never does; the first launch is
        // given a last task id that no task has, as on a device.
        java.lang.reflect.Field last = EntryPointActivity.class.getDeclaredField("lastTaskId");
        last.setAccessible(true);
        last.setInt(null, -1);
        Intent intent = AppStartRun.launcherIntent(app);
        assertEquals(EntryPointActivity.class.getName(), intent.getComponent().getClassName());
        Activity entry = AppStartRun.launch(intent);
        AppStartRun.settle();
        assertFalse(entry.isFinishing());
        assertTrue(BootTaskManager.get().isEntryLogicDone());

        // A first launch (privacy not yet agreed): the user module's real service opens the privacy dialog.
        assertTrue(ModuleServiceUtil.UserService.userModuleService instanceof UserModuleServiceProvider);
        Intent next = AppStartRun.nextStarted(app, entry);
        assertNotNull(next);
        assertEquals(PrivacyDialogActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The start's account storage keeps the download folder that the user chose in the settings. */
    @Test
    public void theStartKeepsTheChosenDownloadPath() {
        SharedPreferencesUtils.setDownloadPath("/storage/sdcard1/Download/");
        new AccountStorageManager();
        assertEquals("/storage/sdcard1/Download/", SharedPreferencesUtils.getDownloadPath());
    }

    /** A boot task that fails still ends, so the tasks that wait on it start. */
    @Test
    @Config(application = Application.class)
    public void aFailingBootTaskStillStartsTheTasksWaitingOnIt() throws Exception {
        CountDownLatch next = new CountDownLatch(1);
        BootTaskManager.get().addTask(new BootTask("TEST_FAILING_TASK", "TEST_BOOT_START") {
            @Override
            public Object execute(Continuation<? super Unit> continuation) {
                throw new IllegalStateException("init failed");
            }
        });
        BootTaskManager.get().addTask(new BootTask("TEST_NEXT_TASK", "TEST_FAILING_TASK") {
            @Override
            public Object execute(Continuation<? super Unit> continuation) {
                next.countDown();
                return Unit.INSTANCE;
            }
        });
        BootTaskManager.get().dispatchEvent("TEST_BOOT_START");
        assertTrue(next.await(10, TimeUnit.SECONDS));
    }

    @After
    public void leaveProcess() {
        StartShell.name(null);
    }
}
