/*
 * Checks, on a live engine settings object, that the wrapper's file-access switch reaches it while
 * content access stays on.
 */
package com.dorvinia.sdk.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The X5 engine's settings as the web view layer sets them. */
@RunWith(RobolectricTestRunner.class)
public class X5WebSettingsWrapperTest {

    @Test
    public void turningOffFileAccessLeavesContentAccess() {
        // The wrapper gets the settings of a live WebView, so the check reads the engine's own
        // values.
        WebSettings settings = new WebView(RuntimeEnvironment.getApplication()).getSettings();
        new X5WebSettingsWrapper(settings).setAllowFileAccess(false);
        assertFalse(settings.getAllowFileAccess());
        assertTrue(settings.getAllowContentAccess());
    }
}
