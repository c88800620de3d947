/*
 * WebActivity is started through its static start with a title and URL, and is built from the
 * intent that start records. The test reaches the platform WebView as the first child of the
 * LWebView container. It then checks the URL recorded by Robolectric's WebView shadow and the
 * settings the activity applied.
 */
package com.dorvinia.cylavik.authenticationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Verification module's help page: started with a title and url it shows the title and opens the
 * page with scripts and DOM storage on and the text at 100%.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {

    @Test
    public void opensThePageWithItsSettings() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, "Help", "https://help.example/page");
        // The title and URL travel only inside this intent, so the activity must read both from
        // its extras.
        Intent started = shadowOf(caller).getNextStartedActivity();

        WebActivity page = Robolectric.buildActivity(WebActivity.class, started).setup().get();

        assertEquals("Help", ((TextView) page.findViewById(R.id.pay_web_title)).getText().toString());
        // The WebView is taken as child 0 of the LWebView; if the container wraps it differently,
        // this cast fails.
        WebView web = (WebView) ((LWebView) page.findViewById(R.id.pay_web_view)).getChildAt(0);
        // Robolectric's WebView shadow loads nothing over the network; it only remembers the last
        // URL passed to it.
        assertEquals("https://help.example/page", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertEquals(100, web.getSettings().getTextZoom());
    }
}
