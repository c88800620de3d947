package com.misalia.gamelibrary.utils;

/**
 * The game library's answer-code check: its servers answer code 200 for success.
 */
public final class CFHttpUtil {

    private CFHttpUtil() {
    }

    public static boolean isHttpOk(int code) {
        return code == 200;
    }
}
