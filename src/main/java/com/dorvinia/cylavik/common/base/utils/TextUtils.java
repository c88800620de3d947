/*
 * Formats and checks strings for display. It splits query strings into maps, renders byte sizes
 * and second counts, writes large counts with the 万 and 亿 units, and tests for null, empty or
 * blank text. valueOrDefault and emptyIfNull rely on isEmptyOrNull, and parseQueryParams on
 * isNullOrEmpty; the two tests behave the same.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class TextUtils {
    private static final Pattern bracketPattern = Pattern.compile("\\(([a-zA-Z0-9\u4E00-\u9FBB!\\?]+)\\)");

    /**
     * 解析url中的参数
     *
     * @param query
     * @return
     */
    public static Map parseQueryParams(String query) {
        MethodTracer.i(55797);
        if (isNullOrEmpty(query)) {
            // Null or empty input returns the shared immutable empty map, so callers must not add
            // to the result.
            Map map = Collections.EMPTY_MAP;
            MethodTracer.o(55797);
            return map;
        }
        // A parameter without '=' maps to an empty value. Text after a second '=' is dropped, and
        // later duplicate keys overwrite earlier ones.
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<>();
        for (String param : params) {
            String[] pair = param.split("=", -1);
            // For example, "a=1&b&a=2" yields a to 2 and b to an empty value, and a segment "=x"
            // gives an empty key.
            map.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        MethodTracer.o(55797);
        return map;
    }


    /**
     * 返回格式化文件大小
     *
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        MethodTracer.i(55789);
        // Uses binary units with one decimal in the default locale. 512 gives 0.5KB, 1536 gives
        // 1.5KB and 1572864 gives 1.5MB; anything below 1 MB, even 0, is shown in KB.
        if (size >= 1024 * 1024 * 1024) {
            String result = String.format("%.1fGB", size / (1024.0 * 1024.0 * 1024.0));
            MethodTracer.o(55789);
            return result;
        } else {
            if (size >= 1024 * 1024) {
                String result = String.format("%.1fMB", size / (1024.0 * 1024.0));

                MethodTracer.o(55789);
                return result;
            } else {
                String result = String.format("%.1fKB", size / (1024.0));

                MethodTracer.o(55789);
                return result;
            }
        }
    }

    /**
     * 返回时间格式如：01:05:04
     *
     * @param duration
     * @return
     */
    public static String formatDuration(long duration) {
        MethodTracer.i(55785);
        // duration is in seconds. 3904 gives 01:05:04: 1 hour, then 304 / 60 = 5 minutes, then
        // 3904 % 60 = 4 seconds. Hours are not capped at two digits.
        if (duration >= 3600) {
            String result = String.format("%02d:%02d:%02d",
                    duration / 3600, (duration % 3600) / 60, (duration % 60));


            MethodTracer.o(55785);
            return result;
        } else {
            String result = formatMinutesSeconds(duration);
            MethodTracer.o(55785);
            return result;
        }
    }

    /**
     * 返回时间格式如：01:54
     *
     * @param minutesSeconds
     * @return
     */
    public static String formatMinutesSeconds(long minutesSeconds) {
        MethodTracer.i(55784);
        // Minutes are not capped at 59, so 7200 gives 120:00; formatDuration switches to hours
        // from 3600.
        String result = String.format("%02d:%02d", minutesSeconds / 60, minutesSeconds % 60);

        MethodTracer.o(55784);
        return result;
    }


    /**
     * 字符串为null或空时返回空字符串
     *
     * @param value
     * @return
     */
    public static String emptyIfNull(String value) {
        MethodTracer.i(55774);
        // Null or empty becomes an empty string; whitespace-only text is returned unchanged, as
        // only isBlank trims.
        String result = valueOrDefault(value, "");
        MethodTracer.o(55774);
        return result;
    }

    /**
     * 字符串为null或空时返回默认值
     *
     * @param value
     * @param defaultValue
     * @return
     */
    public static String valueOrDefault(String value, String defaultValue) {
        MethodTracer.i(55775);
        if (isEmptyOrNull(value)) {
            MethodTracer.o(55775);
            return defaultValue;
        }
        MethodTracer.o(55775);
        return value;
    }


    public static boolean isNullOrEmpty(String value) {
        MethodTracer.i(55772);
        // Unlike isBlank, a string of spaces counts as non-empty here.
        if (value == null || value.length() <= 0) {
            MethodTracer.o(55772);
            return true;
        }
        MethodTracer.o(55772);
        return false;
    }


    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }


    public static boolean isEmptyOrNull(String value) {
        MethodTracer.i(55773);
        // Same test as isNullOrEmpty.
        if (value == null || value.length() <= 0) {
            MethodTracer.o(55773);
            return true;
        }
        MethodTracer.o(55773);
        return false;
    }


    public static String formatWanCount(long count) {
        MethodTracer.i(55790);
        try {
            // Counts below 10000, negatives included, are shown as plain digits.
            if (count < 10000L) {
                String result = String.valueOf(count);

                MethodTracer.o(55790);
                return result;
            } else if (count >= 10000L && count < 100000000L) {
                // The count is divided as a float and rounded half up twice, to one decimal and to
                // a whole number; when the two are equal the decimal is dropped. 12345 gives 1.2
                // against 1, so "1.2万"; 20000 gives 2.0 against 2, so "2万"; 15000 gives "1.5万".
                float wanCount = new BigDecimal(count / 10000.0f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                int wanCountInt = new BigDecimal(count / 10000.0f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                String result;
                if (wanCount == wanCountInt) {
                    result = wanCountInt + "万";
                    MethodTracer.o(55790);
                    return result;
                } else {
                    result = wanCount + "万";
                    MethodTracer.o(55790);
                    return result;
                }
            } else {
                // From 10^8 up, the whole 亿 come from integer division and the remainder is
                // rounded half up to whole 万. 123456789 gives 1 and about 2345.68, so "1亿2346万";
                // 100000000 gives "1亿0万".
                int yiCount = new BigDecimal(count / 100000000L).intValue();
                float wanCount = count % 100000000L;
                int yiWanCount = new BigDecimal(wanCount / 10000.0f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                String result = yiCount + "亿" + yiWanCount + "万";
                MethodTracer.o(55790);
                return result;
            }
        } catch (StringIndexOutOfBoundsException e) {
            Ln.debugThrowable(e);
            String result = String.valueOf(count);
            MethodTracer.o(55790);
            return result;
        }
    }

    public static String formatWanCountAlt(long count) {
        MethodTracer.i(55791);
        try {
            // Works like formatWanCount, except that plain digits are kept up to 99999. So 50000
            // stays "50000" and 150000 becomes "15万".
            if (count < 100000L) {
                String result = String.valueOf(count);

                MethodTracer.o(55791);
                return result;
            } else if (count >= 100000L && count < 100000000L) {
                float wanCount = new BigDecimal(count / 10000.0f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                int wanCountInt = new BigDecimal(count / 10000.0f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                String result;
                if (wanCount == wanCountInt) {
                    result = wanCountInt + "万";
                    MethodTracer.o(55791);
                    return result;
                } else {
                    result = wanCount + "万";
                    MethodTracer.o(55791);
                    return result;
                }
            } else {
                int yiCount = new BigDecimal(count / 100000000L).intValue();
                float wanCount = count % 100000000L;
                int yiWanCount = new BigDecimal(wanCount / 10000.0f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                String result = yiCount + "亿" + yiWanCount + "万";
                MethodTracer.o(55791);
                return result;
            }
        } catch (StringIndexOutOfBoundsException e) {
            Ln.debugThrowable(e);
            String result = String.valueOf(count);
            MethodTracer.o(55791);
            return result;
        }
    }
}
