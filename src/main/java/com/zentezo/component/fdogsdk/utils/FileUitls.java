/*
 * Turns a byte count given as decimal text into a short size label ending in B, KB or M. The KB
 * and M values are divided by 1024 and rounded half-up to two decimals. A null input gives "0B".
 */
package com.zentezo.component.fdogsdk.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.math.BigDecimal;

/**
 * @Description: 文件转换
 */
public class FileUitls {

    public static String toFileSizeM(String totalFileSize) {
        MethodTracer.i(78401);
        String result = "";
        if (totalFileSize == null) {
            MethodTracer.o(78401);
            return "0B";
        }
        // Text that is not a whole number makes Long.valueOf throw NumberFormatException, which is
        // not caught here.
        long l = Long.valueOf(totalFileSize);
        if (l <= 1024) {
            // The input text is echoed unchanged, so 1024 gives "1024B" and a negative count such
            // as -5 gives "-5B".
            result = totalFileSize + "B";
        } else if (l > 1024) {
            BigDecimal fileSize = new BigDecimal(l);
            BigDecimal fileSizeM = new BigDecimal(l);
            BigDecimal fileSizeM1024 = new BigDecimal(1024);
            BigDecimal fileSizeM1024Div = new BigDecimal(1024);
            // This holds for every count above 1024, so the KB value is always computed here. For
            // example, 1536 becomes "1.50KB".
            if (-1 == fileSizeM1024.compareTo(fileSizeM) || fileSizeM1024.compareTo(fileSizeM) == 0) {
                fileSizeM = fileSize.divide(fileSizeM1024Div, 2, BigDecimal.ROUND_HALF_UP);
                result = fileSizeM + "KB";
            }
            // The KB value is compared against 1024, and compareTo ignores scale. So 1048576 bytes
            // gives 1024.00 KB, which counts as equal and becomes "1.00M".
            if (-1 == fileSizeM1024.compareTo(fileSizeM) || fileSizeM1024.compareTo(fileSizeM) == 0) {
                result = fileSizeM.divide(fileSizeM1024Div, 2, BigDecimal.ROUND_HALF_UP) + "M";
            }
        }

        MethodTracer.o(78401);
        return result;
    }

}
