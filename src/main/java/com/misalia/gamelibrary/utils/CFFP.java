package com.misalia.gamelibrary.utils;

/**
 * The game library's string check.
 */
public final class CFFP {

    private CFFP() {
    }

    /** True for a null or empty string. */
    public static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
