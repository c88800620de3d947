package com.zalnera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvinia.cylavik.activities.EntryPointActivity;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zalnera.login.common.router.provider.LoginModuleServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The login dispatch at the start: the router hands out the login module's real service (its
 * LoginAppLike registered by class name), and the call EntryPointActivity.dispatchToLogin makes
 * tries the one-tap login and, for a user not logged in, opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginDispatchTest {

    @Test
    public void startDispatchOpensLoginScreenForUserNotLoggedIn() {
        assertTrue(ModuleServiceUtil.LoginService.loginModuleService instanceof LoginModuleServiceProvider);
        assertFalse(LoginUserInfoUtil.isLoggedIn());

        EntryPointActivity entry = Robolectric.buildActivity(EntryPointActivity.class).create().get();
        ShadowActivity shadow = shadowOf(entry);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadow.getNextStartedActivity() != null) {
            // screens the entry opened on its own are not the dispatch's
        }

        ModuleServiceUtil.LoginService.loginModuleService.toAppLoginDispatch(entry);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadow.getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginAndRegisterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(LoginAndRegisterActivity.KEY_WHERE_FROM, 0));
    }
}
