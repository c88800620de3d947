/*
 * Abstract settings contract that the platform wrappers implement; apart from the setters, only
 * the user agent string can be read back.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

@Deprecated
public abstract class LWebSettings {
    /**
     * Nested final class with no members.
     */
    public static final class TextSize {}

    /**
     * Three layout modes by name; an implementation has to translate them to the engine's own
     * values.
     */
    public enum LayoutAlgorithm {
        NORMAL,

        SINGLE_COLUMN,

        NARROW_COLUMNS;
    }

    public abstract void setEnabled(boolean enabled);

    // The platform settings the app's web pages set; each wrapper passes them to its WebSettings.
    public abstract void setJavaScriptEnabled(boolean value);

    public abstract void setJavaScriptCanOpenWindowsAutomatically(boolean value);

    public abstract void setSupportZoom(boolean value);

    public abstract void setLayoutAlgorithm(LayoutAlgorithm value);

    public abstract void setUseWideViewPort(boolean value);

    public abstract void setLoadWithOverviewMode(boolean value);

    public abstract void setBuiltInZoomControls(boolean value);

    public abstract void setDomStorageEnabled(boolean value);

    public abstract void setDatabaseEnabled(boolean value);

    public abstract void setAppCacheEnabled(boolean value);

    /**
     * In the platform API text zoom is a percentage, where 100 is the normal size.
     */
    public abstract void setTextZoom(int value);

    public abstract void setMediaPlaybackRequiresUserGesture(boolean value);

    /**
     * Takes the engine's int mode constants directly, unlike the layout algorithm, which has its
     * own enum.
     */
    public abstract void setMixedContentMode(int value);

    public abstract void setUserAgentString(String value);

    public abstract String getUserAgentString();

    public abstract void setAllowFileAccess(boolean value);
}
