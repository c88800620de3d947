package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

/**
 * Answers an SSL error of the engine.
 */
@Deprecated
public abstract class LSslErrorHandler {

    /** Refuses the page whose certificate failed. */
    public abstract void cancel();
}
