/*
 * The open helper repeats the app's launch path. The caller's start call records an intent
 * carrying the state, the page is built from that intent, and the main looper is drained so
 * pending fragment transactions have committed. Each test then queries the fragment manager,
 * either for the fragment in the make_choice_and_status_fragment container or for the count of all
 * fragments.
 */
package com.dorvinia.cylavik.authenticationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizedSuccessFragment;
import com.dorvinia.cylavik.authentication.ui.fragment.AuthorizingFragment;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;

import org.junit.Before;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The verification state page: the state it is started with picks the screen shown (1 in progress,
 * 2 success); any other state closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyVerifyStateActivityTest {

    @Before
    public void setUp() {
        // the module's context, which the app hands over at start-up (the header's icon font reads it)
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call builds its own caller and page, so pages opened in one test share no fragment
     * manager.
     */
    private MyVerifyStateActivity open(int state) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyVerifyStateActivity.start(caller, state);
        Intent started = shadowOf(caller).getNextStartedActivity();
        MyVerifyStateActivity page = Robolectric.buildActivity(MyVerifyStateActivity.class, started).setup().get();
        // A fragment commit that setup posts, rather than runs at once, takes effect only after
        // the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void stateChoosesTheScreen() {
        MyVerifyStateActivity inProgress = open(1);
        Fragment shown = inProgress.getSupportFragmentManager().findFragmentById(R.id.make_choice_and_status_fragment);
        assertTrue(shown instanceof AuthorizingFragment);
        // The in-progress state must keep the page open as well as show its screen.
        assertFalse(inProgress.isFinishing());

        // This is a separate page from the first, so the success check cannot see the in-progress
        // page's fragment.
        MyVerifyStateActivity done = open(2);
        assertTrue(done.getSupportFragmentManager().findFragmentById(R.id.make_choice_and_status_fragment)
                instanceof AuthorizedSuccessFragment);
    }

    @Test
    public void aRecreatedPageShowsOneScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyVerifyStateActivity.start(caller, 2);
        ActivityController<MyVerifyStateActivity> controller =
                Robolectric.buildActivity(MyVerifyStateActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate(); // e.g. the screen turned
        shadowOf(Looper.getMainLooper()).idle();

        // A page that adds its fragment on every onCreate would end up with two fragments here:
        // one restored from saved state and one new.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void unknownStateClosesThePage() {
        // State 3 falls outside the handled states, so the page must finish without ever adding a
        // fragment.
        MyVerifyStateActivity page = open(3);
        assertTrue(page.isFinishing());
        assertTrue(page.getSupportFragmentManager().getFragments().isEmpty());
    }
}
