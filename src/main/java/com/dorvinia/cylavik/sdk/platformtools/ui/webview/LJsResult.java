package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

/**
 * Answer to a page's alert/confirm: exactly one of confirm or cancel.
 */
@Deprecated
public abstract class LJsResult {
    public abstract void confirm();

    public abstract void cancel();
}
