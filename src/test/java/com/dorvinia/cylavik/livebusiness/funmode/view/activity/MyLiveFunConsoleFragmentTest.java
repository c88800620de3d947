/*
 * Sets process-wide state first: the current live id in LivePlayerHelper and a role list for that
 * live in PermissionManager. It then hosts the console for live 5555 and forces a 1080 by 1920
 * layout so the RecyclerView creates its item views. The test registers itself on the default
 * EventBus to count FunClearCharmEvent. reset unregisters the test and resets both singletons, so
 * no role or live id leaks into other tests.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.models.bean.RoleInfo;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.FunClearCharmEvent;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The fun-mode console: a room's host gets the host-list entry beside clear-charm, and clearing
 * posts FunClearCharmEvent and closes the console.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyLiveFunConsoleFragmentTest {

    /**
     * Counts the events delivered to onClear; JUnit makes a new test instance per test, so the
     * count starts at 0.
     */
    private int clears;

    /**
     * With EventBus's default posting thread mode, the event is delivered during the click itself,
     * so the count is already updated when the next line checks it.
     */
    @Subscribe
    public void onClear(FunClearCharmEvent event) {
        clears++;
    }

    @Test
    public void aHostSeesBothEntriesAndClearingCharmPostsTheEventAndCloses() {
        // The same live id, 5555, is used for the role update and for newInstance.
        LivePlayerHelper.getInstance().setLiveId(5555L);
        // This is the role list the console reads for live 5555; with it, the test expects two
        // entries.
        PermissionManager.getInstance().getRoomPermissions().updateAllRoles(5555L,
                new ArrayList<>(Arrays.asList(new RoleInfo(1, "", 0f, 1))));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyLiveFunConsoleFragment.newInstance(5555L, true)).commitNow();
        View root = host.getWindow().getDecorView();
        // A RecyclerView creates its children only during layout; without this measure and layout
        // the child count would be 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView console = host.findViewById(R.id.fun_console_recycle_view);
        // Two entries are expected; the second (index 1) is clear-charm.
        assertEquals(2, console.getChildCount());

        // Registering after setup means only the click can post a counted event.
        EventBus.getDefault().register(this);
        console.getChildAt(1).performClick();
        assertEquals(1, clears);
        // After clearing, the host activity is finishing.
        assertTrue(host.isFinishing());
    }

    @After
    public void reset() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        PermissionManager.getInstance().getRoomPermissions().clear();
        // Puts the live id back to 0.
        LivePlayerHelper.getInstance().setLiveId(0L);
    }
}
