package com.zalnera.login.activitys;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.login.LoginScence;
import com.zalnera.login.fragments.RegisterUserInfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The registration page in a booted app, opened by a login page with the scene the login started
 * from ("scence"): once the registration is done the page goes on to that scene (here: home).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterUserInfoActivityTest {

    @Test
    public void finishedRegistrationGoesOnToTheLoginScene() throws Exception {
        settle();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = RegisterUserInfoActivity.getRegisterIntent(app, "13800000000", "1234", "");
        intent.putExtra("scence", LoginScence.createHomeScence());
        RegisterUserInfoActivity screen = Robolectric.buildActivity(RegisterUserInfoActivity.class, intent).setup().get();
        settle();
        RegisterUserInfoFragment form = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisterUserInfoFragment) form = (RegisterUserInfoFragment) f;
        }
        assertNotNull(form);
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // screens opened before the registration ended are not its result
        }

        LoginUserInfoUtil.setUserId(24680L);
        form.onRegisterResult(null);
        settle();

        assertNotNull("the registration did not go on to the login's scene", shadowOf(screen).getNextStartedActivity());
    }

    /** Runs the main looper while the boot's and the page's work finish on their worker threads. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void leave() {
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
