/*
 * Formats error details as one line: errType 2, errCode 404 and msg "timeout" give "errType=2
 * errCode=404  errMsg=timeout", with two spaces between the parts.
 */
package com.dorvinia.cylavik.uploadlibrary.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class MsgUtil {

    public static String formatErrorMessage(int errType, int errCode, String msg) {
        MethodTracer.i(58812);
      String str =  String.format("errType=%s  errCode=%s  errMsg=%s", errType+"", errCode+"", msg);
        MethodTracer.o(58812);
        return str;
    }
}
