/*
 * Engine-neutral error for a failed resource load; subclasses give the code and the description,
 * and toString formats both on one line.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Deprecated
public abstract class LWebResourceError {

    public abstract int getErrorCode();

    public abstract CharSequence getDescription();

    @Override
    public String toString() {
        MethodTracer.i(85679);
        int errorCode = getErrorCode();
        // Appending "" keeps a null description printable as null.
        String description = getDescription() + "";
        String sb = "WebResourceError " +
                "ErrorCode:" + errorCode +
                ", Description:" + description;
        MethodTracer.o(85679);
        return sb;
    }
}
