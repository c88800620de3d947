package com.dorvinia.cylavik;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileChangeUserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.OnScreen;

/**
 * The edit-profile screen (UserProfileChangeUserInfoActivity) in a booted app: for the signed-in user
 * it comes up with its rows (name, location, signature, ...); signed out it closes at once. (Showing
 * the user's stored data is not tested: under this harness the app database is not open, so the host's
 * user storage holds no rows.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileChangeInfoScreenTest {

    @Test
    public void comesUpForTheSignedInUser() throws Exception {
        AppStartRun.settle();
        Application app = RuntimeEnvironment.getApplication();
        LoginUserInfoUtil.setUserId(4321L);

        Activity screen = Robolectric.buildActivity(UserProfileChangeUserInfoActivity.class,
                UserProfileChangeUserInfoActivity.intentFor(app)).setup().get();
        AppStartRun.settle();

        assertFalse(screen.isFinishing());
        assertNotNull(screen.findViewById(R.id.user_name).findViewById(R.id.tv_item_desc));
        assertNotNull(screen.findViewById(R.id.user_location).findViewById(R.id.tv_item_desc));
        assertNotNull(screen.findViewById(R.id.user_signature).findViewById(R.id.tv_item_desc));
        OnScreen.INSTANCE.showing("the name row's title", () -> screen.findViewById(R.id.user_name).findViewById(R.id.tv_item_title));
        OnScreen.INSTANCE.showing("the name row's name", () -> screen.findViewById(R.id.user_name).findViewById(R.id.tv_item_desc));
    }

    @Test
    public void closesWhenNobodyIsSignedIn() throws Exception {
        AppStartRun.settle();
        Application app = RuntimeEnvironment.getApplication();
        LzSession.getUserHelper().logout();
        Activity screen = Robolectric.buildActivity(UserProfileChangeUserInfoActivity.class,
                UserProfileChangeUserInfoActivity.intentFor(app)).setup().get();
        assertTrue(screen.isFinishing());
    }

    @After
    public void leave() {
        // The signed-in user would stay signed in for the test classes after this one.
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
