package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

@Deprecated
public abstract class LWebSettings {
    /**
     * Empty holder with no constants or fields.
     */
    public static final class TextSize {}

    public enum LayoutAlgorithm {
        NORMAL,

        SINGLE_COLUMN,

        NARROW_COLUMNS;
    }

    /**
     * Only enablement is abstract; subclasses decide what it toggles.
     */
    public abstract void setEnabled(boolean enabled);
}
