/*
 * Registers foreground and background watchers on the AppStateWatcher singleton and creates its
 * ComponentContextProvider as process start would. It then moves one activity from resumed to
 * stopped. Along the way it checks the static isForeground flag, the top activity reference and
 * the order of the watcher calls.
 */
package com.zentezo.component.basetool.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStateWatcherTest {

    @Test
    public void followsTheAppBetweenForegroundAndBackground() {
        List<String> events = new ArrayList<>();
        AppStateWatcher.INSTANCE.addForegroundWatcher(() -> {
            events.add("foreground");
            // The watchers are Kotlin functions returning Unit, so the Java lambdas must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        AppStateWatcher.INSTANCE.addBackgroundWatcher(() -> {
            events.add("background");
            return kotlin.Unit.INSTANCE;
        });

        // The system creates the declared provider when the process starts.
        Robolectric.setupContentProvider(AppStateWatcher.ComponentContextProvider.class);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Boolean.TRUE, AppStateWatcher.isForeground);
        assertSame(controller.get(), AppStateWatcher.topActivityRef.get());

        // Stopping the only activity moves the app to the background, and each watcher has fired
        // exactly once, in that order.
        controller.pause().stop();
        assertEquals(Boolean.FALSE, AppStateWatcher.isForeground);
        assertEquals(List.of("foreground", "background"), events);
    }
}
