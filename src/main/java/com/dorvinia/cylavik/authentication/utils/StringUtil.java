/*
 * Validates and masks personal text for display. isChineseName checks that a name is made only of
 * CJK ideographs and middle dots, maskString hides the middle of an ID-like string, and maskName
 * hides all but the first and last character of a name. Empty or very short inputs come back
 * unchanged.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class StringUtil {

    public static boolean isChineseName(String name) {
        MethodTracer.i(80327);
        if (TextUtils.isEmpty(name)) {
            MethodTracer.o(80327);
            return false;
        }
        boolean result = false;
        if (name.matches("[\\u4e00-\\u9fa5\u00b7]+") && !name.matches("\u00b7+")) {
            result = true;
        }
        MethodTracer.o(80327);
        return result;
    }

    public static String maskString(String str) {
        MethodTracer.i(80325);
        if (TextUtils.isEmpty(str)) {
            MethodTracer.o(80325);
            return str;
        } else {
            int len = str.length();
            // Longer than 8: first 4, twelve stars and last 2 whatever the length, so
            // "110101199001011234" becomes "1101************34".
            if (len > 8) {
                String re = str.substring(0, 4);
                re += "************";
                re += str.substring(str.length() - 2, str.length());
                MethodTracer.o(80325);
                return re;
            } else if (str.length() > 3) {
                String str1 = str.substring(0, 2);
                String str2 = str.substring(str.length() - 1, str.length());
                StringBuilder sb = new StringBuilder();
                sb.append(str1);
                for (int i = 0; i < str.length() - 3; i++) {
                    sb.append("*");
                }
                sb.append(str2);
                String result = sb.toString();
                MethodTracer.o(80325);
                return result;
            } else {
                MethodTracer.o(80325);
                return str;
            }
        }
    }


    /**
     * [规则] <br/>
     * 两个字名字：只显示第一个字，隐藏第二个字。<br/>
     * 三个字及以上：只显示头尾两个字，隐藏中间字符。<br/>
     */
    public static String maskName(String name) {
        MethodTracer.i(80326);
        // Null, empty and single-character names are returned unchanged.
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            MethodTracer.o(80326);
            return name;
        }
        char f = name.charAt(0);
        char l = name.charAt(name.length() - 1);
        if (name.length() == 2) {
            String sub = name.substring(1);
            // Each character that is a word character or lies outside '0'..'x' becomes '*', so
            // "张三" becomes "张*".
            String match = sub.replaceAll("[^x00-xff]|\\w", "*");
            String mask = "" + f + match;
            MethodTracer.o(80326);
            return mask;
        } else {
            String sub = name.substring(1, name.length() - 1);
            // Only the middle is masked and the last character is kept, so "李小明" becomes "李*明".
            String match = sub.replaceAll("[^x00-xff]|\\w", "*");
            String mask = "" + f + match + l;
            MethodTracer.o(80326);
            return mask;
        }
    }

}
