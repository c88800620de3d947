package com.dorvinia.cylavik.middleware.imagepicker.model;

/**
 * How the picker previews: plain viewing, or with a remove action. FunctionConfig keeps the
 * value; normal is its default (1).
 */
public enum PreviewMode {
    PREVIEW_MODE_NORMAL(1),
    PREVIEW_MODE_REMOVE(2);

    private final int value;

    PreviewMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
