/*
 * Drives the DouBan sign-in activity under Robolectric. Each test builds the activity with a
 * sign-in URL and takes the platform WebView out of its progress wrapper. It then feeds a redirect
 * straight into that view's client and reads the activity's result code, result intent and
 * finishing flag to see how the redirect was handled.
 */
package com.dorvinia.cylavik.share.douban.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.dorvinia.cylavik.share.base.views.ProgressWebView;
import com.dorvinia.cylavik.share.douban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * DouBan sign-in page: it opens the given page; the redirect carrying the code closes it with the
 * code as its result, an error redirect closes it cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DouBanAuthorizeTest {

    /**
     * setup() runs create, start and resume, so by the time it returns the page has already asked
     * its WebView to load the URL given to intentFor.
     */
    private DouBanAuthorize open() {
        return Robolectric.buildActivity(DouBanAuthorize.class,
                DouBanAuthorize.intentFor(RuntimeEnvironment.getApplication(), "https://douban.example/authorize"))
                .setup().get();
    }

    /**
     * The ProgressWebView holds the platform WebView as child 0. Robolectric's shadow, with the
     * last loaded URL and the client, belongs to that child, not to the wrapper.
     */
    private static WebView platformView(DouBanAuthorize page) {
        ProgressWebView view = page.findViewById(R.id.authorize_webview);
        return (WebView) view.getChildAt(0);
    }

    @Test
    public void codeRedirectHandsTheCodeBack() {
        DouBanAuthorize page = open();
        WebView web = platformView(page);
        assertEquals("https://douban.example/authorize", shadowOf(web).getLastLoadedUrl());

        // Calling the client directly acts as the browser's navigation to the redirect; a true
        // return means the page took the URL itself instead of loading it.
        boolean handled = shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://app.example/callback?code=abc");

        assertTrue(handled);
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("abc", shadow.getResultIntent().getStringExtra("authorize_code"));
        assertTrue(page.isFinishing());
    }

    /**
     * Here the code follows another parameter, so the page has to find it by name rather than by
     * position in the query.
     */
    @Test
    public void codeAfterAnotherParameterIsHandedBack() {
        DouBanAuthorize page = open();
        WebView web = platformView(page);

        shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://app.example/callback?state=1&code=abc");

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("abc", shadowOf(page).getResultIntent().getStringExtra("authorize_code"));
    }

    @Test
    public void errorRedirectCancels() {
        DouBanAuthorize page = open();
        WebView web = platformView(page);

        // A redirect with an error parameter and no code ends the page with RESULT_CANCELED.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/callback?error=denied");

        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
