package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

/**
 * Base so platform results can be wrapped without exposing them.
 */
@Deprecated
public abstract class LHitTestResult {

    /** The kind of what was hit, as the engine's HitTestResult type numbers it. */
    public abstract int getType();

    /** The hit's extra (a link's url, an image's source), or null. */
    public abstract String getExtra();
}
