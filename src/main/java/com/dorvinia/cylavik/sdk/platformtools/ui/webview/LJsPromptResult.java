package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

/**
 * Answer to a page's prompt: the text entered, or cancel.
 */
@Deprecated
public abstract class LJsPromptResult extends LJsResult {
    public abstract void confirm(String result);
}
