/*
 * Base console message with a default line of 0 and empty text; toString formats both as
 * label-value pairs, so subclasses need only override the two getters.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Deprecated
public class LConsoleMessage {

    public int getLineNumber() {
        return 0;
    }

    public String getMessage() {
        return "";
    }

    @Override
    public String toString() {
        MethodTracer.i(85545);
        String sb = "lineNumber:" + getLineNumber() +
                ", message:" + getMessage();
        MethodTracer.o(85545);
        return sb;
    }
}
