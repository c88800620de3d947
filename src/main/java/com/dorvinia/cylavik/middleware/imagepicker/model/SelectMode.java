package com.dorvinia.cylavik.middleware.imagepicker.model;

/**
 * How the picker selects: one item, several, or straight from the camera. FunctionConfig keeps
 * the value; single is its default (0).
 */
public enum SelectMode {
    SELECT_MODE_SINGLE(0),
    SELECT_MODE_MULTIPLE(1),
    SELECT_MODE_CAMERA(2);

    private final int value;

    SelectMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
