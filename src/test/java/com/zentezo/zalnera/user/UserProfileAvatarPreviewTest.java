/*
 * Shows the preview fragment as a dialog on a bare FragmentActivity through its
 * Companion.newInstance factory, passing a url, a user id and a two-argument result callback. With
 * the main looper paused, each show and close is followed by an idle so the fragment transaction
 * completes before isAdded, views or window flags are read. The FLAG_SECURE checks read the host
 * activity's window attributes, so the fragment is expected to set and clear the flag on the host
 * window.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileAvatarBackgroundPreviewFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import kotlin.Unit;

/**
 * The edit-profile page's avatar preview (UserProfileAvatarBackgroundPreviewFragment) for another user's
 * id: no change button, screen capture blocked until it closes, and closing it reports "nothing uploaded"
 * with the url it was opened with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileAvatarPreviewTest {

    /**
     * Runs before each test so the shared context holder points at this test's application before
     * the fragment is built.
     */
    @Before
    public void initAppContext() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anotherUsersAvatarOpensWithoutChangeAndClosingReportsNoUpload() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback appends isSuccess and then url, so one call leaves exactly two entries; a
        // second call would make the size check fail.
        List<Object> results = new ArrayList<>();
        UserProfileAvatarBackgroundPreviewFragment preview = UserProfileAvatarBackgroundPreviewFragment.Companion
            .newInstance("https://img.example/u/9001.png", 9001L, (isSuccess, url) -> {
                results.add(isSuccess);
                results.add(url);
                return Unit.INSTANCE;
            });
        // show() only commits a transaction; the idle() runs it so the fragment is added and its
        // view exists.
        preview.show(host.getSupportFragmentManager(), "preview");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isAdded());

        assertEquals(View.GONE, preview.requireView().findViewById(R.id.rtvChange).getVisibility());
        // The bitwise AND isolates FLAG_SECURE from the other window flags; a non-zero result
        // means screen capture is blocked.
        assertTrue((host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        preview.requireView().findViewById(R.id.tvClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isAdded());
        assertEquals(2, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
        assertEquals("https://img.example/u/9001.png", results.get(1));
    }

    @Test
    public void closingAnotherUsersAvatarLetsTheScreenBeCapturedAgain() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileAvatarBackgroundPreviewFragment preview = UserProfileAvatarBackgroundPreviewFragment.Companion
            .newInstance("https://img.example/u/9002.png", 9002L, (isSuccess, url) -> Unit.INSTANCE);
        preview.show(host.getSupportFragmentManager(), "preview");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        preview.requireView().findViewById(R.id.tvClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isAdded());
        // A zero result after closing shows that the flag was cleared from the host window once
        // the preview was removed.
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
