package com.dorvinia.cylavik.sdk.platformtools;

/**
 * Checks on text that may be null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** True for null or "". */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return isNullOrEmpty(text);
    }
}
