package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserInfoHomeViewModel;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * A user's home screen (UserProfileUserPlusHomeActivity) in a booted app: opened for a user id it
 * comes up with the home page of that user and asks for the user's profile (user-plus info). Signed out,
 * the request ends on its error path, which the page's view model answers as an empty result (signed in,
 * it goes out and waits for a server, which is not here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileHomeScreenTest {

    @Test
    public void comesUpForAUserIdAndAsksForItsProfile() throws Exception {
        AppStartRun.settle();
        Application app = RuntimeEnvironment.getApplication();

        UserProfileUserPlusHomeActivity screen = Robolectric.buildActivity(UserProfileUserPlusHomeActivity.class,
                UserProfileUserPlusHomeActivity.intentFor(app, 98765L)).setup().get();
        AppStartRun.settle();

        assertFalse(screen.isFinishing());
        UserProfileHomeFragment home = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserProfileHomeFragment) home = (UserProfileHomeFragment) f;
        }
        assertNotNull(home);
        assertEquals(98765L, home.getUserId());
        assertFalse(home.isSelfPage());
        UserInfoHomeViewModel model = new ViewModelProvider(home).get(UserInfoHomeViewModel.class);
        assertTrue(model.getRequestUserPlusInfoResult().isInitialized());
    }

    @After
    public void leave() {
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
