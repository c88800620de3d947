package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.activities.fm.fragment.MyFragmentV2;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.manager.PageNavIndexManager;
import com.zalnera.common.manager.main.navindex.appindex.AbsAppNavIndex;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.OnScreen;
import zalnera.kotlin.common.widgets.bottomnav.NavBottomBarView;
import zalnera.kotlin.homepage.PPHomeMessageFragment;

/**
 * The home screen comes up: a logged-in user's dispatch opens NavBarActivity, which builds its
 * bottom bar (a NavBottomBarView a tab, the selected first) from the tab list (AppVersionNav500:
 * live, make friends, square, messages, mine) and
 * its pager from the tabs whose module hands out a page. The app runs as a debug build, where the
 * router answers for a module that is not in the build (match, trend, live) with its mocker, as
 * the app's debug builds do; the host's own pages, messages and mine, are in the pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugStartShell.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeScreenTest {

    @Test
    public void loggedInStartShowsHomeWithItsTabs() throws Exception {
        Activity entry = AppStartRun.launch(AppStartRun.launcherIntent(RuntimeEnvironment.getApplication()));
        AppStartRun.settle();
        while (shadowOf(entry).getNextStartedActivity() != null) {
            // screens the entry opened on its own are not the dispatch's
        }
        LoginUserInfoUtil.setUserId(1234L);
        ModuleServiceUtil.LoginService.loginModuleService.toAppLoginDispatch(entry);
        AppStartRun.settle();
        Intent home = shadowOf(entry).getNextStartedActivity();
        assertNotNull(home);

        NavBarActivity nav = Robolectric.buildActivity(NavBarActivity.class, home).setup().get();
        AppStartRun.settle();
        assertFalse(nav.isFinishing());

        List<AbsAppNavIndex> indexes = PageNavIndexManager.get().getNavIndexList();
        ViewGroup bar = nav.findViewById(R.id.main_bottomBar);
        assertEquals(indexes.size(), bar.getChildCount());
        for (int i = 0; i < indexes.size(); i++) {
            NavBottomBarView tab = (NavBottomBarView) ((ViewGroup) bar.getChildAt(i)).getChildAt(0);
            TextView title = (TextView) ((ViewGroup) tab.getChildAt(1)).getChildAt(0);
            assertEquals(indexes.get(i).getTitle(), title.getText().toString());
            OnScreen.INSTANCE.showing("the label of tab " + i, () -> title);
            assertEquals(i == 0, tab.isSelected());
        }

        ViewPager pager = nav.findViewById(R.id.viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        List<Class<?>> kinds = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            kinds.add(pages.getItem(i).getClass());
        }
        assertTrue(kinds.toString(), kinds.contains(PPHomeMessageFragment.class));
        assertTrue(kinds.toString(), kinds.contains(MyFragmentV2.class));
        Fragment shown = pages.getItem(pager.getCurrentItem());
        assertTrue(shown.isAdded());
    }

    @After
    public void leave() {
        LoginUserInfoUtil.setUserId(0L);
        StartShell.name(null);
    }
}
