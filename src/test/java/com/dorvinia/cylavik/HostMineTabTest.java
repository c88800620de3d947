package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.activities.fm.fragment.MyFragmentV2;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.router.HostModuleServiceImp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The home screen's "mine" tab, as NavBarActivity's tab list gets it: from the host module's
 * service that the router hands out (MyAppNavIndex asks hostModuleService.getMyFragment()). It
 * comes up in a booted app with its (still empty) menu list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HostMineTabTest {

    @Test
    public void hostServiceHandsOutTheMineTab() throws Exception {
        AppStartRun.settle();
        assertTrue(ModuleServiceUtil.HostService.hostModuleService instanceof HostModuleServiceImp);
        Fragment mine = ModuleServiceUtil.HostService.hostModuleService.getMyFragment();
        assertTrue(mine instanceof MyFragmentV2);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        AppStartRun.settle();

        ViewGroup menu = mine.requireView().findViewById(R.id.my_menu_container);
        assertNotNull(menu);
        assertEquals(0, menu.getChildCount());
    }

    @After
    public void leave() {
        StartShell.name(null);
    }
}
