/*
 * Forwards each LWebSettings setter one to one to the X5 settings object given at construction,
 * and reads the user agent back from it, so the X5 object holds all the state. Nothing is cached
 * here, so several wrappers built over the same X5 settings see each other's changes.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import com.tencent.smtt.sdk.WebSettings;

/**
 * Adapts the X5 WebSettings to LWebSettings as {@link AndroidWebSettings} does the platform ones:
 * enabling toggles JavaScript.
 */
class X5WebSettingsWrapper extends LWebSettings {
    private final WebSettings webSettings;

    X5WebSettingsWrapper(WebSettings webSettings) {
        this.webSettings = webSettings;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Sets the same X5 flag as setJavaScriptEnabled, so whichever of the two is called last
        // decides.
        webSettings.setJavaScriptEnabled(enabled);
    }

    @Override
    public void setJavaScriptEnabled(boolean value) {
        webSettings.setJavaScriptEnabled(value);
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean value) {
        webSettings.setJavaScriptCanOpenWindowsAutomatically(value);
    }

    @Override
    public void setSupportZoom(boolean value) {
        webSettings.setSupportZoom(value);
    }

    @Override
    public void setLayoutAlgorithm(LayoutAlgorithm value) {
        // The mapping goes by constant name: the X5 enum needs a constant with the same name or
        // valueOf throws IllegalArgumentException, and a null value throws NullPointerException.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.valueOf(value.name()));
    }

    @Override
    public void setUseWideViewPort(boolean value) {
        webSettings.setUseWideViewPort(value);
    }

    @Override
    public void setLoadWithOverviewMode(boolean value) {
        webSettings.setLoadWithOverviewMode(value);
    }

    @Override
    public void setBuiltInZoomControls(boolean value) {
        webSettings.setBuiltInZoomControls(value);
    }

    @Override
    public void setDomStorageEnabled(boolean value) {
        webSettings.setDomStorageEnabled(value);
    }

    @Override
    public void setDatabaseEnabled(boolean value) {
        webSettings.setDatabaseEnabled(value);
    }

    @Override
    public void setAppCacheEnabled(boolean value) {
        webSettings.setAppCacheEnabled(value);
    }

    @Override
    public void setTextZoom(int value) {
        webSettings.setTextZoom(value);
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean value) {
        webSettings.setMediaPlaybackRequiresUserGesture(value);
    }

    @Override
    public void setMixedContentMode(int value) {
        // The int goes to X5 as given, with no mapping between constant sets, so it must be a mode
        // value X5 accepts.
        webSettings.setMixedContentMode(value);
    }

    @Override
    public void setUserAgentString(String value) {
        webSettings.setUserAgentString(value);
    }

    @Override
    public String getUserAgentString() {
        // Read from X5 on each call, so it reflects the last setUserAgentString or else X5's own
        // default.
        return webSettings.getUserAgentString();
    }

    @Override
    public void setAllowFileAccess(boolean value) {
        webSettings.setAllowFileAccess(value);
    }
}
