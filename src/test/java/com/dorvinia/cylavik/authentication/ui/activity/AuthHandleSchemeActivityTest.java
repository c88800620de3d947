/*
 * Builds the scheme target from a view intent that carries the app's auth result link, and runs
 * only the create step. The activity must already be finishing at that point.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The verification module's scheme target: opened by a link, it finishes at once and shows
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthHandleSchemeActivityTest {

    @Test
    public void schemeTargetFinishesAtOnce() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cylavik://auth/result"));
        AuthHandleSchemeActivity activity =
                Robolectric.buildActivity(AuthHandleSchemeActivity.class, link).create().get();
        assertTrue(activity.isFinishing());
    }
}
