package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * After the login: for a logged-in user the dispatch that EntryPointActivity makes
 * (toAppLoginDispatch) opens the home screen, NavBarActivity, through the host module's
 * startNavActivity, on its first tab. (The home screen itself does not come up yet: its tabs
 * ask the match and trend modules, which are not in the build, for their fragments.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeDispatchTest {

    @Test
    public void dispatchOfLoggedInUserOpensHomeScreen() throws Exception {
        Activity entry = AppStartRun.launch(AppStartRun.launcherIntent(RuntimeEnvironment.getApplication()));
        AppStartRun.settle();
        while (shadowOf(entry).getNextStartedActivity() != null) {
            // screens the entry opened on its own are not the dispatch's
        }
        LoginUserInfoUtil.setUserId(1234L);
        assertTrue(LoginUserInfoUtil.isLoggedIn());

        ModuleServiceUtil.LoginService.loginModuleService.toAppLoginDispatch(entry);
        AppStartRun.settle();

        Intent started = shadowOf(entry).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NavBarActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra(NavBarActivity.NAV_TYPE, -1));
    }

    @After
    public void leave() {
        LoginUserInfoUtil.setUserId(0L);
        StartShell.name(null);
    }
}
