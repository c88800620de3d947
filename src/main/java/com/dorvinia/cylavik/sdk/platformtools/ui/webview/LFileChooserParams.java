/*
 * Empty marker type handed to onShowFileChooser; it carries no fields or methods.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

@Deprecated
public abstract class LFileChooserParams {
}
