/*
 * Empty abstract base type; it declares no fields or methods.
 */
package com.dorvinia.cylavik.sdk.webview;

public abstract class WebViewBase {
}
