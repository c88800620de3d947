/*
 * Adapts one platform android.webkit.WebSettings object to the LWebSettings type, with nearly
 * every setter forwarding its value straight to the matching platform setter. setEnabled switches
 * only JavaScript, just as setJavaScriptEnabled does, and setAppCacheEnabled does nothing.
 * toString reads back a fixed set of current platform values into one diagnostic string.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.webkit.WebSettings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class AndroidWebSettings extends LWebSettings {

    /**
     * Every setter writes to this object and every getter reads from it; it is assigned once, in
     * the constructor.
     */
    private WebSettings webSettings;

    /**
     * The reference is stored with no null check, so a null argument only fails later, with a
     * NullPointerException on the first forwarded call.
     */
    AndroidWebSettings(WebSettings webSettings) {
        this.webSettings = webSettings;
    }

    /**
     * The generic enable flag controls JavaScript alone; all other settings keep their current
     * values.
     */
    @Override
    public void setEnabled(boolean enabled) {
        MethodTracer.i(85351);
        webSettings.setJavaScriptEnabled(enabled);
        MethodTracer.o(85351);
    }

    @Override
    public String toString() {
        MethodTracer.i(85364);
        // Values are read when the method is called, so the string reflects every change made up
        // to that moment.
        String s = "mAndroidWebSettings set parma like this > JavaScriptEnabled："
                + webSettings.getJavaScriptEnabled()
                + ";LoadsImagesAutomatically："
                + webSettings.getLoadsImagesAutomatically()
                + ";BlockNetworkImage："
                + webSettings.getBlockNetworkImage()
                + ";LayoutAlgorithm："
                + webSettings.getLayoutAlgorithm()
                + ";SupportZoom："
                + webSettings.supportZoom()
                + ";BuiltInZoomControls："
                + webSettings.getBuiltInZoomControls()
                + ";UseWideViewPort："
                + webSettings.getUseWideViewPort()
                + ";DomStorageEnabled："
                + webSettings.getDomStorageEnabled()
                + ";DatabaseEnabled："
                + webSettings.getDatabaseEnabled()
                + ";LoadWithOverviewMode："
                + webSettings.getLoadWithOverviewMode()
                + ";TextSize："
                + webSettings.getTextSize();
        MethodTracer.o(85364);
        return s;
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

    /**
     * Converts by constant name: NORMAL becomes WebSettings.LayoutAlgorithm.NORMAL. A null value
     * throws NullPointerException at value.name(), and a name the platform enum lacks makes
     * valueOf throw IllegalArgumentException.
     */
    @Override
    public void setLayoutAlgorithm(LayoutAlgorithm value) {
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
        // the platform WebSettings has no application cache since API 33: nothing to set
    }

    @Override
    public void setTextZoom(int value) {
        webSettings.setTextZoom(value);
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean value) {
        webSettings.setMediaPlaybackRequiresUserGesture(value);
    }

    /**
     * The int goes through unchanged, so callers must pass the platform
     * WebSettings.MIXED_CONTENT_* constants.
     */
    @Override
    public void setMixedContentMode(int value) {
        webSettings.setMixedContentMode(value);
    }

    @Override
    public void setUserAgentString(String value) {
        webSettings.setUserAgentString(value);
    }

    @Override
    public String getUserAgentString() {
        return webSettings.getUserAgentString();
    }

    @Override
    public void setAllowFileAccess(boolean value) {
        webSettings.setAllowFileAccess(value);
    }
}
