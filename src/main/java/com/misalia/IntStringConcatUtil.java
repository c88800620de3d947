/*
 * Appends an int's decimal text to a string: concat("id", 7) returns "id7". A null str throws
 * NullPointerException.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public abstract class IntStringConcatUtil {
    public static String concat(String str, int v) {
        MethodTracer.i(141384);
        String result = new StringBuilder(str)
                .append(v)
                .toString();
        MethodTracer.o(141384);
        return result;
    }
}
