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

    /**
     * A count the server sends as text, for display: a whole number in the app's count form
     * ({@code NumberUtil.formatCount}), other text as it is, null as "".
     */
    public static String formatCount(String count) {
        if (isBlank(count)) {
            return "";
        }
        try {
            return com.zalnera.common.utils.NumberUtil.formatCount(Long.parseLong(count.trim()));
        } catch (NumberFormatException e) {
            return count;
        }
    }
}
