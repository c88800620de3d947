package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

/**
 * Empty handler type; no proceed or cancel operation is declared here.
 */
@Deprecated
public abstract class LSslErrorHandler {

}
