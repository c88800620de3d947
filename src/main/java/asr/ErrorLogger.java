/*
 * Appends the exception's error details to the given builder, then writes the combined text to the
 * file log under the given tag.
 */
package asr;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import tech.renlefen.logger.LogUtils;

public final class ErrorLogger {

    public static void logError(Exception e, StringBuilder sb, String lTag) {
        MethodTracer.i(111474);
        sb.append(LogUtils.getErrorInfo(e));
        LogUtils.file(lTag, sb.toString());
        MethodTracer.o(111474);
    }
}
