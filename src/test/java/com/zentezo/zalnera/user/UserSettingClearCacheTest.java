/*
 * Checks the clear-cache screen without a server. After setup it reads the title bar text, clicks
 * the clear-data row's button, finds the confirmation DialogFragment among the screen's fragments
 * and clicks its confirm control. It then expects an app-details settings intent for this package.
 * findText walks the dialog's view tree to reach controls that the test has no ids for. Because
 * the looper is paused, each click is followed by an idle so the work it posted runs.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingClearCacheActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.OnScreen;

/**
 * The clear-cache screen (UserSettingClearCacheActivity): its title shows in the title bar; clearing
 * the data asks first, then opens the app's page in the system settings, where the user clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSettingClearCacheTest {

    /**
     * Runs before each test: both app-wide contexts get the Robolectric application, and the
     * cached static icon typeface is set to the default so views using it can inflate.
     */
    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    /**
     * Depth-first search from view for a TextView whose whole text equals text. It returns the
     * first match in child order, or null when none matches. toString drops spans, so only the
     * characters are compared.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void clearDataAsksThenOpensTheAppsSystemSettings() {
        UserSettingClearCacheActivity screen =
                Robolectric.buildActivity(UserSettingClearCacheActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the 48dp title bar shows the title the screen sets
        TextView title = OnScreen.INSTANCE.showing("the screen's title", () -> screen.findViewById(R.id.header_title));
        assertEquals(screen.getString(R.string.settings_clear_cache), title.getText().toString());

        // Scoping the search to the clear-data row makes sure the clicked view is that row's
        // settings_btn and not the first settings_btn in the layout.
        screen.findViewById(R.id.settings_clear_data_cache).findViewById(R.id.settings_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = null;
        // The loop keeps the last DialogFragment in the list, so if more than one were added, the
        // most recent one is the one inspected.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                dialog = (DialogFragment) fragment;
            }
        }
        assertNotNull("the clear-data confirmation shows", dialog);
        // The dialog has its own window, so the search starts at that window's decor view rather
        // than the activity's.
        View root = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(findText(root, screen.getString(R.string.settings_clear_data_cache_msg)));
        View confirm = findText(root, screen.getString(R.string.confirm));
        assertNotNull(confirm);
        // the footer may listen on the label or on its container
        while (!confirm.hasOnClickListeners() && confirm.getParent() instanceof View) {
            confirm = (View) confirm.getParent();
        }
        // The click goes to the view that holds the listener; calling performClick on a label
        // without a listener would run no handler.
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI must be exactly package: followed by this app's package name, which is what
        // points the system page at this app.
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
    }
}
