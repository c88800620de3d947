package com.dorvinia.cylavik.activities.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.models.model.AppConfig;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.testgroup.common.LZInstrumentation;
import com.zalnera.base.datastore.mmkv.MmkvUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The debug settings screen, opened by the host service's entry (the debug build's long press on the
 * home header, the sign-in page's debug view): each switch row's tap sets what it names, and the
 * row redraws from the value it set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DebugSettingActivityTest {

    private static final String CHECK_JS = "CHECK_JS_URL";

    @Test
    public void opensFromTheHostEntryAndItsSwitchesSetWhatTheyName() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModuleServiceUtil.HostService.hostModuleService.gotoDebugSettingActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DebugSettingActivity.class.getName(), next.getComponent().getClassName());
        DebugSettingActivity screen = Robolectric.buildActivity(DebugSettingActivity.class, next).setup().get();

        // the JS bridge check: on at once and kept for the next start
        tap(screen, R.id.debug_js_bridge_item);
        assertTrue(AppConfig.isCheckJsUrl);
        assertTrue(SharedPreferencesUtils.getBooleanWithDefault(CHECK_JS, false));
        // the simplified bridge: its own MMKV value under the same key
        tap(screen, R.id.debug_setting_enable_jsb_simply_item);
        assertTrue(MmkvUtils.getBooleanValue(CHECK_JS, false));
        // the A/B test: the flag, and the group picker shown while it is on
        tap(screen, R.id.debug_switch_abtest);
        assertTrue(CylaVikCore.abTestEnabled);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.debug_switch_abtest_item).getVisibility());
        // the jacoco dump: on, then off again (the row reads its switch to know which)
        tap(screen, R.id.debug_switch_jacoco);
        assertTrue(LZInstrumentation.isJacocoEnabled());
        tap(screen, R.id.debug_switch_jacoco);
        assertFalse(LZInstrumentation.isJacocoEnabled());
    }

    private static void tap(DebugSettingActivity screen, int row) {
        screen.findViewById(row).findViewById(R.id.settings_btn).performClick();
    }

    @After
    public void leave() {
        AppConfig.isCheckJsUrl = false;
        SharedPreferencesUtils.setBoolean3(CHECK_JS, false);
        MmkvUtils.putBoolean(CHECK_JS, false);
        CylaVikCore.abTestEnabled = false;
        LZInstrumentation.setJacocoEnabled(false);
        StartShell.name(null);
    }
}
