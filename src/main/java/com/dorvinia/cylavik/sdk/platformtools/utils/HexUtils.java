/*
 * Reports whether a string holds at least one character in the range U+4E00 to U+9FA5, compiling
 * the regex anew on each call.
 */
package com.dorvinia.cylavik.sdk.platformtools.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类封装
 */
public class HexUtils {


    /**
     * 判断是否有中文
     */
    public static boolean containsChinese(String str) {
        MethodTracer.i(86941);
        String regex = "[\u4e00-\u9fa5]";
        Pattern pat = Pattern.compile(regex);
        Matcher matcher = pat.matcher(str);
        boolean flg = false;
        // find stops at the first match, so one such character anywhere gives true, while an empty
        // string gives false.
        if (matcher.find()) {
            flg = true;
        }
        MethodTracer.o(86941);
        return flg;
    }
}
