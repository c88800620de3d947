/*
 * Appends a long's decimal text to a string: concat("size=", 12L) gives "size=12". A null str
 * throws NullPointerException.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public abstract class StringConcatUtil {
    public static String concat(String str, long v) {
        MethodTracer.i(141340);
        String result = new StringBuilder(str)
                .append(v)
                .toString();
        MethodTracer.o(141340);
        return result;
    }
}
