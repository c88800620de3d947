package com.dorvinia.cylavik.middleware.imagepicker.model;

/**
 * How the picker selects: 0 several images (tick boxes and the footer), 1 a single image (no
 * footer), 2 straight to the camera (cancelling the camera closes the picker).
 */
public enum SelectMode {
    SELECT_MODE_MULTIPLE(0),
    SELECT_MODE_SINGLE(1),
    SELECT_MODE_CAMERA(2);

    private final int value;

    SelectMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
