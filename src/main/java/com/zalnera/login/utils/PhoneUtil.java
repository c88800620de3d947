/*
 * Checks and formats phone number strings with regular expressions. matchesPattern compiles the
 * given pattern on each call and turns any exception into false. isChinaMobile combines it with
 * isDashedNumber: it accepts a "86-" number only in the required shape, and any other
 * "digits-digits" number. formatPhoneWithCode joins two parts with a dash.
 */
package com.zalnera.login.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtil {


    /**
     * 包装了一下正则表达式匹配，异常时返回 false
     * 
     * @param phone
     * @param pattern
     * @return
     */
    public static boolean matchesPattern(String phone, String pattern) {
        MethodTracer.i(29706);
        try {
            Pattern p1 = Pattern.compile(pattern);
            Matcher m1 = p1.matcher(phone);
            boolean rs = m1.matches();
            return rs;
        } catch (Exception e) {
            // A malformed pattern or a null phone ends here, so callers see false instead of an
            // exception.
            return false;
        } finally {
            MethodTracer.o(29706);
        }
    }

    /**
     * 判断手机号是否为指定格式
     * 
     * +853-123456
     * 
     * @param phone
     * @return
     */
    public static boolean isDashedNumber(String phone) {
        MethodTracer.i(29707);
        // Requires digits on both sides of a single dash, with an optional leading '+'.
        // "+853-123456" matches; "853123456" and "853-" do not. Unlike matchesPattern, a null
        // phone throws here.
        Pattern p1 = Pattern.compile("^[+]?[0-9]+[-][0-9]+$");
        Matcher m1 = p1.matcher(phone);
        boolean rs = m1.matches();
        MethodTracer.o(29707);
        return rs;
    }

    /**
     * 校验手机号格式：86 区号时需为大陆手机号，否则需为带区号的格式
     * 
     * @param phoneNum
     * @return
     */
    public static boolean isChinaMobile(String phoneNum) {
        MethodTracer.i(29705);
        boolean rtn = false;
        // Example: "86-10000000000" takes this branch and passes the inner check ("1" plus ten
        // digits). "86-12345" takes this branch and fails. "852-12345" skips it and is accepted by
        // isDashedNumber.
        if (matchesPattern(phoneNum, "[\\+]{0,1}(86\\-)[0-9]*")) { // [+]?(86-)[0-9]*
            if (matchesPattern(phoneNum, "[\\+]{0,1}(86\\-)1[0-9]{10}")) {
                rtn = true;
            }
        } else {
            if (isDashedNumber(phoneNum)) { // 已经是国际手机号格式了
                rtn = true;
            }
        }
        MethodTracer.o(29705);
        return rtn;
    }

    /**
     * 转化为 853-9908090 格式
     * 
     * @param phone
     * @param code
     * @return
     */
    public static String formatPhoneWithCode(String phone, String code) {
        MethodTracer.i(29704);
        // Only one leading '+' is removed, and only from the first argument, which comes before
        // the dash: ("+853", "9908090") gives "853-9908090".
        if (phone.startsWith("+")) {
            phone = phone.substring(1);
        }
        String r =  String.format("%s-%s", phone, code);
        MethodTracer.o(29704);
        return r;
    }
}
