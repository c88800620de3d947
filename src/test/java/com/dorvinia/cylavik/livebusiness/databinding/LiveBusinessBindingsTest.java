/*
 * Runs with a plain Application instead of StartShell and with no looper mode, calling
 * LZAuthApplicationContext.init before any layout is inflated. The first test inflates two
 * generated bindings, one attached to a FrameLayout parent and one with no parent. The second test
 * binds an existing LinearLayout and checks that the same object comes back.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.livebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Root-only bindings of the live part: built through inflate or bind, each hands back the root of
 * its layout (or of the view it was given).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveBusinessBindingsTest {

    @Test
    public void inflatedBindingsHandBackTheirLayoutsRoot() {
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // With attachToParent true, the root becomes the parent's first child.
        ActivitySongsListPpItemBinding song = ActivitySongsListPpItemBinding.inflate(inflater, parent, true);
        assertTrue(song.getRoot() instanceof FrameLayout);
        assertSame(parent.getChildAt(0), song.getRoot());
        // The title view is reachable from the inflated root.
        assertNotNull(song.getRoot().findViewById(R.id.music_title));

        // The one-argument inflate uses no parent.
        LiveDialogInterativePlayerItemIstBinding player = LiveDialogInterativePlayerItemIstBinding.inflate(inflater);
        assertTrue(player.getRoot() instanceof ConstraintLayout);
    }

    @Test
    public void aBoundBindingHandsBackTheViewItWasGiven() {
        LinearLayout feedback = new LinearLayout(RuntimeEnvironment.getApplication());
        // The LinearLayout is given with no children; bind returns that very object as its root.
        assertSame(feedback, ViewMoreFeedbackBinding.bind(feedback).getRoot());
    }
}
