package com.zalnera.login.databinding;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The one-tap bind page's head bindings: built through bind, each hands back the view it was given
 * as its root.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneLoginBindHeadBindingsTest {

    @Test
    public void aBoundHeadHandsBackTheViewItWasGiven() {
        FrameLayout head = new FrameLayout(RuntimeEnvironment.getApplication());
        assertSame(head, ViewOneloginBindHeadBinding.bind(head).getRoot());
        ConstraintLayout newHead = new ConstraintLayout(RuntimeEnvironment.getApplication());
        assertSame(newHead, ViewOneloginBindHeadNewBinding.bind(newHead).getRoot());
    }
}
