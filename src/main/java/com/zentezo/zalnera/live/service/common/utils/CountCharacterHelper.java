package com.zentezo.zalnera.live.service.common.utils;

/**
 * Counts the characters of a text by kind (Chinese, digit, upper case, lower case, other), for
 * callers that estimate a text's width from the counts. The counts add up over calls to
 * {@link #count(String)} until {@link #reset()}.
 */
public class CountCharacterHelper {

    private static int chineseCount;
    private static int digitCount;
    private static int upperCaseCount;
    private static int lowerCaseCount;
    private static int otherCount;

    public static void reset() {
        chineseCount = 0;
        digitCount = 0;
        upperCaseCount = 0;
        lowerCaseCount = 0;
        otherCount = 0;
    }

    public static void count(String text) {
        if (text == null) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (isChinese(ch)) {
                chineseCount++;
            } else if (ch >= '0' && ch <= '9') {
                digitCount++;
            } else if (ch >= 'A' && ch <= 'Z') {
                upperCaseCount++;
            } else if (ch >= 'a' && ch <= 'z') {
                lowerCaseCount++;
            } else {
                otherCount++;
            }
        }
    }

    public static boolean isChinese(char ch) {
        return ch >= '\u4e00' && ch <= '\u9fa5';
    }

    /**
     * A Chinese character, a Latin letter or a digit.
     */
    public static boolean isValidChar(char ch) {
        return isChinese(ch) || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
    }

    public static int getChineseCount() {
        return chineseCount;
    }

    public static int getDigitCount() {
        return digitCount;
    }

    public static int getUpperCaseCount() {
        return upperCaseCount;
    }

    public static int getLowerCaseCount() {
        return lowerCaseCount;
    }

    public static int getOtherCount() {
        return otherCount;
    }
}
