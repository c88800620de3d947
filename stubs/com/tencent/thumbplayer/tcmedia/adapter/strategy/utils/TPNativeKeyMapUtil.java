/*
 * Stand-in for the ThumbPlayer SDK's TPNativeKeyMapUtil (com.tencent.thumbplayer.tcmedia, not
 * served): converts values through the tables named by TPNativeKeyMap. The SDK's tables are not in
 * the tree, so every table is empty here: a value without an entry converts to itself, and the flag
 * tables map no bit.
 */
package com.tencent.thumbplayer.tcmedia.adapter.strategy.utils;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class TPNativeKeyMapUtil {
    private TPNativeKeyMapUtil() {
    }

    public static Set<Map.Entry<Number, Number>> getEntrySetOfToNativeMap(Class<?> table) {
        return Collections.<Number, Number>emptyMap().entrySet();
    }

    public static int toNativeIntValue(Class<?> table, int value) {
        return value;
    }

    public static int toTPIntValue(Class<?> table, int nativeValue) {
        return nativeValue;
    }
}
