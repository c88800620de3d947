/*
 * Checks ProgressWebView, which holds a platform WebView as its first child and puts its own
 * clients on that child. The tests reach those clients through Robolectric shadows of the child
 * and call them as the platform would. A progress change must move the bar and still reach the
 * caller's chrome client. A finished page must fill and hide the bar even though the caller set no
 * web view client. destroy is deferred to the main looper rather than run at once.
 */
package com.dorvinia.cylavik.share.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebChromeClient;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The share module's progress web view: its bar follows the page's loading progress, is hidden
 * when the page is finished, and the caller's client still gets the callbacks; a destroy is run
 * once the main loop turns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressWebViewTest {

    @Test
    public void barFollowsTheLoadingAndHidesWhenDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressWebView view = new ProgressWebView(activity);
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        view.setProgressBar(bar);
        List<Integer> seen = new ArrayList<>();
        view.setWebChromeClient(new LWebChromeClient() {
            @Override
            public void onProgressChanged(LWebView webView, int newProgress) {
                seen.add(newProgress);
            }
        });
        // Passing null still leaves the wrapper's own client on the child, and the onPageFinished
        // call below relies on that.
        view.setWebViewClient(null);
        WebView platform = (WebView) view.getChildAt(0);

        // Progress 40 goes both to the bar and, exactly once, to the caller's client.
        shadowOf(platform).getWebChromeClient().onProgressChanged(platform, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(List.of(40), seen);

        shadowOf(platform).getWebViewClient().onPageFinished(platform, "https://example.com/");
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void destroyRunsOnTheNextMainLoopTurn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressWebView view = new ProgressWebView(activity);
        WebView platform = (WebView) view.getChildAt(0);

        view.destroy();
        assertEquals(1, view.getChildCount());
        assertFalse(shadowOf(platform).wasDestroyCalled());

        // Running the main looper's queued work performs the deferred destroy: the child is
        // removed from the view and destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.getChildCount());
        assertTrue(shadowOf(platform).wasDestroyCalled());
    }
}
