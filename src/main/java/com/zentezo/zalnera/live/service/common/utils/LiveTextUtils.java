/*
 * Text helpers for the live room: shortening large counts and limiting how many line breaks a
 * message keeps.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveTextUtils {

    public static String formatCount(int count) {
        MethodTracer.i(20254);
        String result = String.valueOf(count);
        // Only strings of 8 or more characters are shortened, which means counts of 10,000,000 and
        // up, or negatives from -1,000,000 down. The count is divided by 10,000 and given one
        // decimal, so 12345678 becomes "1234.6w".
        if (!TextUtils.isNullOrEmpty(result) && result.length() >= 8) {
            try {
                DecimalFormat df = new DecimalFormat("0.0");
                result = String.format("%sw", df.format(count / 10000.0f));
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(20254);
        return result;
    }

    /**
     * 合并连续的换行符，并且只保留前19个换行符
     */
    public static String compactLineBreaks(String content) {
        // Content must be non-null, since trim is called on it first.
        MethodTracer.i(20253);
        String newContent = content.trim();
        Pattern pattern = Pattern.compile("\n+");
        Matcher matcher = pattern.matcher(newContent);
        newContent = matcher.replaceAll("\n");
        int index = -1;
        for (int i = 0, count = 0; i < newContent.length(); i++) {
            char c = newContent.charAt(i);
            if (c == '\n') {
                count++;
            }
            if (count >= 20) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            String subContent = newContent.substring(0, index);
            String other = newContent.substring(index).replace("\n", "");
            newContent = subContent + other;
        }
        MethodTracer.o(20253);
        return newContent;
    }
}
