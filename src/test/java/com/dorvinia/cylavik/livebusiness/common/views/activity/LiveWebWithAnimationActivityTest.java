/*
 * Checks the page in two stages. First it sends a JSON action through ActionEngine from a plain
 * FragmentActivity and captures the intent that results. Then it builds the web activity from that
 * same intent and searches the activity's window for its WebView, so it can read the last URL
 * loaded. webViewIn does the search depth first.
 */
package com.dorvinia.cylavik.livebusiness.common.views.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;

/**
 * The live business's web page (LiveWebWithAnimationActivity), opened by the page engine's inner
 * web action (type 7) of business "live": the page loads the action's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveWebWithAnimationActivityTest {

    @Test
    public void liveWebActionOpensThePageOnItsAddress() throws Exception {
        // The address sits on the loopback server; the test only compares it as a string with what
        // the WebView loaded.
        String page = LoopbackHttpServer.app().url() + "/live/page";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The action is type 7 for business "live" and carries the page address; the third
        // argument is passed empty.
        ActionEngine.getInstance().action("{\"type\":7,\"business\":\"live\",\"url\":\"" + page + "\"}", host, "");
        // Idling lets anything the action posted run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveWebWithAnimationActivity.class.getName(), started.getComponent().getClassName());

        // Building from the captured intent hands the page whatever extras the action put on it.
        LiveWebWithAnimationActivity web = Robolectric.buildActivity(LiveWebWithAnimationActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, shadowOf(webViewIn(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Walks children in index order and returns the first WebView it finds; it returns null when
     * the tree holds none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @After
    public void leave() {
        // Passes null to StartShell.name after each test, as the room tests in this package also
        // do.
        StartShell.name(null);
    }
}
