/*
 * Creates the sheet with newInstance(1), sets a result listener that records any gender it
 * receives, and shows the sheet on a bare FragmentActivity with the main looper paused. The test
 * checks that confirm is disabled at first and becomes enabled after the female button is tapped.
 * Confirming then must dismiss the sheet while the listener's -1 sentinel stays untouched, which
 * ties the female button to the gender 1 the sheet was opened with.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.tencent.mmkv.MMKV;
import com.zentezo.zalnera.user.profile.ui.dialog.UserGenderChangeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The profile's gender sheet (UserGenderChangeDialog): confirm stays off until a gender is picked;
 * confirming the gender the user already has closes the sheet at once, without asking the server or
 * reporting a change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileGenderSheetTest {

    @Before
    public void initAppContext() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        // MMKV must be initialised with a context before any of its stores is used, so this runs
        // in setup alongside the two context holders.
        MMKV.initialize(app);
    }

    @Test
    public void confirmingTheSameGenderClosesWithoutAChange() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserGenderChangeDialog sheet = UserGenderChangeDialog.newInstance(1);
        // -1 is a sentinel no gender value is expected to take; any call to the listener would
        // overwrite it.
        AtomicInteger changed = new AtomicInteger(-1);
        sheet.setOnResultListener(gender -> {
            changed.set(gender);
            return kotlin.Unit.INSTANCE;
        });
        sheet.show(host.getSupportFragmentManager(), "gender");
        shadowOf(Looper.getMainLooper()).idle();

        View root = sheet.requireView();
        View confirm = root.findViewById(R.id.btnConfirm);
        // Nothing is picked yet, even though the sheet was created with gender 1.
        assertFalse(confirm.isEnabled());

        root.findViewById(R.id.btnFemale).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a single idle, the sheet is already removed, so closing did not wait on anything
        // beyond the looper.
        assertFalse(sheet.isAdded());
        // The listener never ran, so re-confirming gender 1 reports no change.
        assertTrue(changed.get() == -1);
    }
}
