package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorvinia.cylavik.common.magicindicator.view.HomePagerTitleView;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileChangeUserInfoActivity;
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

import standin.OnScreen;

/**
 * A user's home screen (UserProfileUserPlusHomeActivity) in a booted app: opened for a user id it
 * comes up with the home page of that user and asks for the user's profile (user-plus info). Signed out,
 * the request ends on its error path, which the page's view model answers as an empty result (signed in,
 * it goes out and waits for a server, which is not here). Its tab bar turns the pages; the owner's page
 * goes on to the screen it was opened for and shows its publish button.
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
        // nothing answers the profile request: the view model takes its error path
        assertTrue(model.getRequestUserPlusInfoResult().isInitialized());
        assertNull(model.getRequestUserPlusInfoResult().getValue());

        // the profile page shows the gift wall's head: its received and sent tabs in a row, the sort at the end
        OnScreen.INSTANCE.showing("the gift wall's received tab", () -> screen.findViewById(R.id.tabTvReceive));
        OnScreen.INSTANCE.showing("the gift wall's sent tab", () -> screen.findViewById(R.id.tabTvSent));
        OnScreen.INSTANCE.showing("the gift wall's sort", () -> screen.findViewById(R.id.tvSortWay));

        // the tab bar is bound to the pager: a title a page, and a tap on the relation title turns to it
        List<HomePagerTitleView> titles = new ArrayList<>();
        collect(home.vb.ppTabsBarView, titles);
        assertEquals(home.getPages().size(), titles.size());
        titles.get(2).performClick();
        AppStartRun.settle();
        assertEquals(2, home.vb.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.vb.llRelationMore.getVisibility());
        // another user's page has no publish button
        assertEquals(View.GONE, home.vb.btnPublish.getVisibility());
    }

    @Test
    public void ownPageOpensTheEditScreenAsAskedAndShowsThePublishButton() throws Exception {
        AppStartRun.settle();
        Application app = RuntimeEnvironment.getApplication();
        LoginUserInfoUtil.setUserId(98765L);

        UserProfileUserPlusHomeActivity screen = Robolectric.buildActivity(UserProfileUserPlusHomeActivity.class,
                UserProfileUserPlusHomeActivity.intentForTabJump(app, 98765L, "",
                        UserProfileUserPlusHomeActivity.ACTION_JUMP_EDIT_PAGE)).setup().get();
        AppStartRun.settle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UserProfileChangeUserInfoActivity.class.getName(), next.getComponent().getClassName());
        UserProfileHomeFragment home = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserProfileHomeFragment) home = (UserProfileHomeFragment) f;
        }
        assertNotNull(home);
        // the publish button (the trend module, which publishes, is not joined yet)
        assertEquals(View.VISIBLE, home.vb.btnPublish.getVisibility());
    }

    private static void collect(View view, List<HomePagerTitleView> into) {
        if (view instanceof HomePagerTitleView) into.add((HomePagerTitleView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @After
    public void leave() {
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
