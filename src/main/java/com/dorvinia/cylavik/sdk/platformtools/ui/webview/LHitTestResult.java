package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

/**
 * Empty base so platform results can be wrapped without exposing them.
 */
@Deprecated
public abstract class LHitTestResult {}
