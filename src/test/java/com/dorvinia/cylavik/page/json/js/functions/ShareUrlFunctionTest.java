/*
 * Sends two shareUrl calls through the host service with a screen and page from
 * GetTokenFunctionTest, differing only in image-url, and reads each answer through the answer
 * helper. The main looper is paused, so an answer posted to the main thread only reaches the page
 * once queued work runs; answer idles the looper first.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * A web page shares itself (shareUrl, through the host service's invokeJSFunction): a full share
 * opens the share panel and the page hears of it; a share without its image is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareUrlFunctionTest {

    /**
     * Idles the paused main looper so that posted work runs, then removes the oldest answer and
     * returns its __params as text; an empty answers list throws here.
     */
    private static String answer(GetTokenFunctionTest.PageWebView page) {
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(page.answers.remove(0).getDetail().get("__params"));
    }

    @Test
    public void pageSharesItsUrl() throws Exception {
        GetTokenFunctionTest.PageScreen screen = Robolectric.buildActivity(GetTokenFunctionTest.PageScreen.class).setup().get();
        GetTokenFunctionTest.PageWebView page = new GetTokenFunctionTest.PageWebView(screen);

        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "shareUrl",
                "{\"url\":\"https://pages.example/event\",\"title\":\"Event\",\"desc\":\"Come\",\"image-url\":\"https://pages.example/e.png\"}", "cb-1");
        assertEquals("{\"status\":\"success\"}", answer(page));

        // An empty image-url alone makes the call fail, and the failed answer also names platform
        // "none".
        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "shareUrl",
                "{\"url\":\"https://pages.example/event\",\"title\":\"Event\",\"desc\":\"Come\",\"image-url\":\"\"}", "cb-2");
        assertEquals("{\"platform\":\"none\",\"status\":\"failed\"}", answer(page));
    }

    @After
    public void leave() {
        StartShell.name(null);
    }
}
