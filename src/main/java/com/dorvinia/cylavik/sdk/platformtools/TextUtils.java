/*
 * Provides string checks, where isEmpty and isNullOrEmpty evaluate the same null-or-zero-length
 * condition.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.regex.Pattern;

/**
 * Help to parse message or text.
 */
public class TextUtils {

    public static boolean isEmpty(String string) {
        MethodTracer.i(72069);
        boolean ret = string == null || string.length() <= 0;
        MethodTracer.o(72069);
        return ret;
    }

    public static boolean isNullOrEmpty(String string) {
        MethodTracer.i(72070);
        boolean ret = string == null || string.length() <= 0;
        MethodTracer.o(72070);
        return ret;
    }

    /**
     * Matches one parenthesized run of ASCII letters, digits, CJK ideographs U+4E00–U+9FBB, ! or
     * ?, capturing the inner text; e.g. "(ok!)" captures ok!.
     */
    private static final Pattern parenthesisPattern = Pattern.compile("\\(([a-zA-Z0-9\u4E00-\u9FBB!\\?]+)\\)");

}
