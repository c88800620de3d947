/*
 * Runs the privacy settings activity under Robolectric with a paused main looper, so every click
 * is followed by an explicit idle before any state is read. The @Before step gives the Robolectric
 * application to both context holders and writes Typeface.DEFAULT into IconFontUtil's static
 * iconTypeface field through reflection, all before any screen is built. The single test reads the
 * clipboard switch, clicks its row, and checks both the stored permission and the switch. It then
 * clicks the permissions row and inspects the next started-activity intent that the activity's
 * shadow recorded.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zalnera.common.utils.CommonClipboardPermissionUtils;
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyPermissionSetActivity;
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacySettingActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The privacy settings screen (UserPrivacySettingActivity): the clipboard switch shows and flips
 * the stored clipboard permission, the permissions row opens the permission list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserPrivacySettingTest {

    /**
     * Runs before each test so both context holders point at this test's application before
     * setup() drives the activity's lifecycle.
     */
    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        // The field is static, so set(null, ...) writes it for the class as a whole;
        // setAccessible(true) lifts the access check on a non-public field. If the field is
        // renamed, getDeclaredField throws NoSuchFieldException and setup fails for the test.
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    @Test
    public void clipboardSwitchFlipsTheStoredPermissionAndPermissionsRowOpensTheList() {
        // setup() runs create, start, resume and visible; with the looper paused, work posted
        // during those steps only runs at the idle() call below.
        UserPrivacySettingActivity screen =
                Robolectric.buildActivity(UserPrivacySettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // nothing stored yet: the clipboard counts as allowed, and the switch shows it
        View clipboard = screen.findViewById(R.id.settingsClipBoard);
        // The switch is looked up inside the clipboard row's view because row ids such as
        // settings_btn are shared, as the permissions row below shows; a lookup on the whole
        // screen could find another row's view.
        SwitchCompat clipboardSwitch = clipboard.findViewById(R.id.settings_switch_primary_button);
        assertTrue(CommonClipboardPermissionUtils.INSTANCE.isClipboardAllowed());
        assertTrue(clipboardSwitch.isChecked());

        // The click goes to the row's settings_btn rather than to the switch itself; the idle()
        // after it lets any posted update reach both the stored value and the switch before they
        // are read.
        clipboard.findViewById(R.id.settings_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CommonClipboardPermissionUtils.INSTANCE.isClipboardAllowed());
        assertFalse(clipboardSwitch.isChecked());

        // getNextStartedActivity returns the intent of the activity's latest startActivity call,
        // or null if there was none, so assertNotNull guards the getComponent call that follows.
        screen.findViewById(R.id.privacyPersmissionSet).findViewById(R.id.settings_btn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UserPrivacyPermissionSetActivity.class.getName(), next.getComponent().getClassName());
    }
}
