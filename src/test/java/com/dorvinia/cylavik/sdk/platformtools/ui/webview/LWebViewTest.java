package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page loaded in the older LWebView reaches its client with the LWebView itself, a script's
 * result comes back to the caller, and a scroll of the page reaches the scroll listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LWebViewTest {

    @Test
    public void aPageLoadsAndItsScriptResultAndScrollReachTheCaller() {
        final LWebView lWebView = new LWebView(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        lWebView.setWebViewClient(new LWebViewClient() {
            @Override
            public void onPageStarted(LWebView webView, String url, android.graphics.Bitmap icon) {
                assertSame(lWebView, webView);
                events.add("started " + url);
            }

            @Override
            public void onPageFinished(LWebView webView, String url) {
                assertSame(lWebView, webView);
                events.add("finished " + url);
            }
        });
        lWebView.setOnScrollListener(new LWebViewScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                events.add("scroll " + t + " from " + oldt);
            }

            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            }
        });

        WebView webView = (WebView) lWebView.getChildAt(0);
        ShadowWebView shadow = Shadows.shadowOf(webView);
        shadow.performSuccessfulPageLoadClientCallbacks();
        lWebView.loadUrl("https://h5.example/page.html");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://h5.example/page.html", shadow.getLastLoadedUrl());

        lWebView.evaluateJavascript("document.title", value -> events.add("js " + value));
        assertEquals("document.title", shadow.getLastEvaluatedJavascript());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"Page\"");

        webView.scrollTo(0, 120);

        assertEquals(events.toString(), 4, events.size());
        assertEquals("started https://h5.example/page.html", events.get(0));
        assertEquals("finished https://h5.example/page.html", events.get(1));
        assertEquals("js \"Page\"", events.get(2));
        assertEquals("scroll 120 from 0", events.get(3));
    }
}
