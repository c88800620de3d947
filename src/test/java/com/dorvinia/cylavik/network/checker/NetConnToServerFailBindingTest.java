/*
 * Checks, under Robolectric, that binding NetConnToServerFailActivity with ButterKnife wires the
 * start-check view, and that unbinding removes that wiring. The test binds an activity that is
 * already set up, then clicks the view. It reads the next started intent from the activity's
 * shadow and checks that the activity is finishing. Then it unbinds, clicks again and expects no
 * new intent.
 */
package com.dorvinia.cylavik.network.checker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The server-unreachable screen bound through ButterKnife: a tap on "start check" opens the diagnosis
 * page and closes the screen; once unbound the tap reaches nothing, and a second unbind is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetConnToServerFailBindingTest {

    @Test
    public void startCheckOpensDiagnosisUntilUnbound() {
        // The auth context gets the application before the activity is built and set up.
        LZAuthApplicationContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        NetConnToServerFailActivity activity =
                Robolectric.buildActivity(NetConnToServerFailActivity.class).setup().get();
        // The binding is made on the set-up activity; the returned Unbinder is the only handle for
        // removing it.
        Unbinder unbinder = ButterKnife.bind(activity);
        View startCheck = activity.findViewById(R.id.tv_start_check);

        startCheck.performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the later null check
        // sees only intents started after this point.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        unbinder.unbind();
        startCheck.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Unbinder refuses a second unbind with IllegalStateException.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
