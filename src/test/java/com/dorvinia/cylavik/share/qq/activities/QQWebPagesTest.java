/*
 * Covers two web activities that share the authorize_webview layout id. In QQAuthorize, a redirect
 * carrying a code finishes the page with that code as its result. QZoneShareActivity instead loads
 * its page with a desktop user agent and lets links load in place. Each test reaches the platform
 * WebView inside the ProgressWebView and calls its client directly, as if the browser were
 * navigating.
 */
package com.dorvinia.cylavik.share.qq.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.dorvinia.cylavik.share.base.views.ProgressWebView;
import com.dorvinia.cylavik.share.qq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * QQ sign-in page: the redirect's code parameter is handed back as the code; QZone share page:
 * opens the page with the desktop user agent and keeps every link inside.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QQWebPagesTest {

    /**
     * Typed as Activity so both activities can use it; child 0 of the wrapper is the WebView whose
     * shadow records loads and holds the client.
     */
    private static WebView platformView(Activity page) {
        ProgressWebView view = page.findViewById(R.id.authorize_webview);
        return (WebView) view.getChildAt(0);
    }

    @Test
    public void codeRedirectHandsTheFirstParameterBack() {
        QQAuthorize page = Robolectric.buildActivity(QQAuthorize.class,
                QQAuthorize.intentFor(RuntimeEnvironment.getApplication(), "https://qq.example/authorize")).setup().get();
        WebView web = platformView(page);
        assertEquals("https://qq.example/authorize", shadowOf(web).getLastLoadedUrl());

        // A true return means the sign-in page consumed the redirect rather than letting the
        // WebView load it.
        boolean handled = shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://app.example/cb?code=abc&state=1");

        assertTrue(handled);
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("abc", shadow.getResultIntent().getStringExtra("authorize_code"));
        assertTrue(page.isFinishing());
    }

    /**
     * The same code placed after state also comes back. Together with the previous test, this
     * shows the code is picked by parameter name, whatever its position.
     */
    @Test
    public void codeAfterAnotherParameterIsHandedBack() {
        QQAuthorize page = Robolectric.buildActivity(QQAuthorize.class,
                QQAuthorize.intentFor(RuntimeEnvironment.getApplication(), "https://qq.example/authorize")).setup().get();
        WebView web = platformView(page);

        shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://app.example/cb?state=1&code=abc");

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("abc", shadowOf(page).getResultIntent().getStringExtra("authorize_code"));
    }

    @Test
    public void qzoneShareUsesTheDesktopAgentAndKeepsLinksInside() {
        QZoneShareActivity page = Robolectric.buildActivity(QZoneShareActivity.class,
                QZoneShareActivity.intentFor(RuntimeEnvironment.getApplication(), "https://qzone.example/share")).setup().get();
        WebView web = platformView(page);

        assertEquals("https://qzone.example/share", shadowOf(web).getLastLoadedUrl());
        // The agent string has to begin with a Windows desktop Mozilla prefix, and the wide
        // viewport has to be switched on.
        assertTrue(web.getSettings().getUserAgentString().startsWith("Mozilla/5.0 (Windows"));
        assertTrue(web.getSettings().getUseWideViewPort());
        // A false return lets the WebView load the link itself. Although this URL carries a code
        // parameter, the share page neither consumes it nor finishes, unlike the sign-in pages.
        assertFalse(shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://qzone.example/other?code=1"));
        assertFalse(page.isFinishing());
    }
}
