/*
 * Opens the live-effect repair screen after readying both application contexts and prefilling the
 * icon font field with the default typeface. It first checks that no dialog is showing. A tap on
 * the delete button, sent as a down and an up event, must bring up a dialog. The test then polls,
 * sleeping 20 ms and idling the main looper each round, until the dialog closes. Polling is needed
 * because the clearing completes off the main thread, and only idling lets its callback close the
 * dialog.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.other.ui.activity.UserOtherLiveEffectFixActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.OnScreen;

/**
 * The live-effect repair screen: its delete button starts clearing the effect cache behind a wait dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserOtherLiveEffectFixTest {

    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    @Test
    public void deleteAsksTheUserToWaitWhileTheEffectCacheIsCleared() throws Exception {
        UserOtherLiveEffectFixActivity screen =
                Robolectric.buildActivity(UserOtherLiveEffectFixActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog may exist before the tap, so the one found afterwards comes from the delete
        // button.
        assertNull(ShadowDialog.getLatestDialog());

        // the button takes its clicks from touches (a tap: down and up at one point)
        View delete = OnScreen.INSTANCE.showing("the delete button", () -> screen.findViewById(R.id.tv_live_effect_delete));
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        // Event times 0 and 10 ms at the same point make a short tap.
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertNotNull(wait);
        // the clearing runs on the task executor's pool; its main-thread callback closes the dialog
        for (int i = 0; i < 100 && wait.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the dialog is still showing after the last round, the clearing or its callback did
        // not finish in time.
        assertFalse(wait.isShowing());
    }
}
