/*
 * Drives the host module service's invokeJSFunction with a screen and a web view borrowed from
 * GetTokenFunctionTest, then reads back two things: the oldest answer in the page's answers list
 * and the next intent the screen started, taken from Robolectric's shadow. Both calls run in order
 * in one test, so the checks on the second call depend on the first call's answer and intent
 * having been removed already.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.zentezo.zalnera.live.component.roomGift.ui.activity.LivePlayEffectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * A page's `playEffectPackage` plays the effect package through the live module's effect screen
 * (LivePlayEffectActivity, an H5 package with the page's query); a call without a package is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayEffectPackageFunctionTest {

    @Test
    public void pageOpensTheEffectScreenForItsPackage() throws Exception {
        GetTokenFunctionTest.PageScreen screen = Robolectric.buildActivity(GetTokenFunctionTest.PageScreen.class).setup().get();
        GetTokenFunctionTest.PageWebView page = new GetTokenFunctionTest.PageWebView(screen);

        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "playEffectPackage",
                "{\"packageId\":\"77\",\"query\":\"a=1\"}", "cb-1");
        // remove(0) takes the oldest answer, so each check reads the answer of its own call; the
        // status sits in the detail's __params entry.
        assertEquals("{\"status\":\"success\"}", String.valueOf(page.answers.remove(0).getDetail().get("__params")));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePlayEffectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("type", 0));
        // The page sends packageId as the string "77", yet the intent carries it as the long 77L.
        assertEquals(77L, started.getLongExtra("packageId", 0));
        assertEquals("a=1", started.getStringExtra("query"));
        // Starting LivePlayEffectActivity from the captured intent shows that the screen accepts
        // these extras.
        Robolectric.buildActivity(LivePlayEffectActivity.class, started).setup();

        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "playEffectPackage", "{}", "cb-2");
        assertEquals("{\"status\":\"failed\"}", String.valueOf(page.answers.remove(0).getDetail().get("__params")));
        // getNextStartedActivity consumes the intent it returns, so with the first call's intent
        // already taken, null here means the refused call started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @After
    public void leave() {
        // Runs after each test, even one that failed, so StartShell's name does not carry into the
        // next test.
        StartShell.name(null);
    }
}
