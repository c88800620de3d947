/*
 * Maps the three media states to the int codes 0, 1 and 2, which LiveStateContext passes to native
 * code.
 */
package com.tellato;

public enum MediaStatus {
    MEDIA_STATUS_NONE(0),
    MEDIA_STATUS_YES(1),
    MEDIA_STATUS_NO(2);

    private final int value;

    MediaStatus(int value) {
        this.value = value;
    }

    /**
     * Returns the fixed code from the constructor, the form used when crossing into native calls.
     */
    public int getValue() {
        return value;
    }
}
