package com.dorvinia.cylavik.middleware.imagepicker.model;

/**
 * How the picker's preview screen opens; the value is the "preview_model" extra it reads
 * (1 plain preview, 3 preview with a delete button).
 */
public enum PreviewMode {
    PREVIEW_MODE_NORMAL(1),
    PREVIEW_MODE_REMOVE(3);

    private final int value;

    PreviewMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
