package com.tellato.utilities;

import java.util.Map;

/**
 * Reads one value of a QoS event map as the type the panel shows: numbers may come as any Number
 * or as their text; a missing or unreadable value reads as 0, "" or false.
 */
public class HashMapUtil {

    public static int getInt(Map<String, Object> map, String key) {
        return (int) getLong(map, key);
    }

    public static long getLong(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return (long) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    public static String getString(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean getBoolean(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value instanceof String && Boolean.parseBoolean((String) value);
    }
}
