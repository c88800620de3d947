/*
 * SoundScreen adds SoundFunctionInterface to the shared page screen and records each source it is
 * asked to play, so the test sees what reached the screen without playing any audio. The test
 * sends two playSoundEffect calls through invokeJSFunction, then checks the recorded list and the
 * page's oldest answer after each one.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import static org.junit.Assert.assertEquals;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page in a screen that plays sound effects asks for one (playSoundEffect): the screen plays
 * the page's source; a call without a source is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlaySoundEffectFunctionTest {

    /**
     * Instead of playing the source, playSound records it, keeping the sources in call order.
     */
    public static class SoundScreen extends GetTokenFunctionTest.PageScreen implements SoundFunctionInterface {
        final List<String> played = new ArrayList<>();

        @Override
        public void playSound(String src) {
            played.add(src);
        }
    }

    @Test
    public void pagePlaysAnEffectInItsScreen() throws Exception {
        SoundScreen screen = Robolectric.buildActivity(SoundScreen.class).setup().get();
        GetTokenFunctionTest.PageWebView page = new GetTokenFunctionTest.PageWebView(screen);

        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "playSoundEffect",
                "{\"src\":\"https://pages.example/ding.mp3\"}", "cb-1");
        // The list's toString gives "[src]", so this checks that exactly one source was played and
        // that it is the page's URL unchanged.
        assertEquals("[https://pages.example/ding.mp3]", screen.played.toString());
        assertEquals("{\"status\":\"success\"}", String.valueOf(page.answers.remove(0).getDetail().get("__params")));

        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "playSoundEffect", "{}", "cb-2");
        // The size is still 1 after the empty call, so the refused call added nothing to played.
        assertEquals(1, screen.played.size());
        assertEquals("{\"status\":\"failed\"}", String.valueOf(page.answers.remove(0).getDetail().get("__params")));
    }

    @After
    public void leave() {
        // Runs after each test, pass or fail, so StartShell's name is reset before the next test.
        StartShell.name(null);
    }
}
