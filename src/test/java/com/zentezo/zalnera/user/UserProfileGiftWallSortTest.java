/*
 * Builds the gift wall's sort sheet inside a bare fragment activity, gives it two callbacks that
 * each write their own code into a shared one-slot array, and checks which callback a tap fires
 * and whether the sheet is still attached afterwards. Every showing goes through one helper that
 * registers the callbacks, shows the sheet and drains the paused main looper so the fragment is
 * really added. The single test reuses the same host activity for a second sheet and resets the
 * array between the two showings.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileGiftWallSortDialogFragment;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The gift wall's sort sheet (UserProfileGiftWallSortDialogFragment): a choice calls its sort and
 * closes the sheet; cancel closes it without a choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileGiftWallSortTest {

    /**
     * Holds the code of the last callback run: 0 for none, 1 for the first listener, 2 for the
     * second; an array lets the Java lambdas write to it.
     */
    private final int[] chosen = {0};

    @Before
    public void initAppContext() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    private UserProfileGiftWallSortDialogFragment showSheet(FragmentActivity host) {
        UserProfileGiftWallSortDialogFragment sheet = UserProfileGiftWallSortDialogFragment.Companion.newInstance();
        // Each lambda returns Unit.INSTANCE because a Kotlin function type returning Unit still
        // needs a value when implemented from Java.
        sheet.setClickListeners(() -> {
            chosen[0] = 1;
            return Unit.INSTANCE;
        }, () -> {
            chosen[0] = 2;
            return Unit.INSTANCE;
        });
        sheet.show(host.getSupportFragmentManager(), "sort");
        // In paused looper mode show() only queues the fragment transaction, so the looper is
        // drained before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isAdded());
        return sheet;
    }

    @Test
    public void aChoiceSortsAndClosesTheSheetCancelOnlyCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        UserProfileGiftWallSortDialogFragment sheet = showSheet(host);
        TextView byCount = sheet.requireView().findViewById(R.id.tvCountSort);
        assertNotNull(byCount);
        assertEquals("按数量排序", byCount.getText().toString());
        byCount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count-sort label fires the second listener, so 2 is expected, and the sheet has
        // dismissed itself.
        assertEquals(2, chosen[0]);
        assertFalse(sheet.isAdded());

        // Reset so the cancel check below cannot pass on the 2 left by the first tap.
        chosen[0] = 0;
        sheet = showSheet(host);
        View cancel = sheet.requireView().findViewById(R.id.tvCancel);
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chosen[0]);
        assertFalse(sheet.isAdded());
    }
}
