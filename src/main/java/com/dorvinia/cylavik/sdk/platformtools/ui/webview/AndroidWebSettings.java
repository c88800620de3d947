package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.webkit.WebSettings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Adapts the platform WebSettings to LWebSettings.
 */
class AndroidWebSettings extends LWebSettings {

    private WebSettings webSettings;

    AndroidWebSettings(WebSettings webSettings) {
        this.webSettings = webSettings;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Despite the general name, this only toggles JavaScript and leaves other settings
        // unchanged.
        MethodTracer.i(85351);
        webSettings.setJavaScriptEnabled(enabled);
        MethodTracer.o(85351);
    }

    @Override
    public String toString() {
        MethodTracer.i(85364);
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
}
