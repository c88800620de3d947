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
        webSettings.setJavaScriptEnabled(enabled);
    }
}
