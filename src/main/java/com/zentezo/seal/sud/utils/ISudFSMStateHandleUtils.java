/*
 * Builds a JSON reply holding a code and a message and passes it to an ISudFSMStateHandle through
 * its success callback. replySuccess sends code 0 with "success" and replyFail sends code -1 with
 * "fail", so a receiver can tell them apart only by the code field.
 */
package com.zentezo.seal.sud.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.seal.extensions.GlobalExtKt;
import com.zentezo.seal.sud.state.MGStateResponse;

import tech.renlefen.gip.core.ISudFSMStateHandle;

public class ISudFSMStateHandleUtils {

    public static void replySuccess(ISudFSMStateHandle handle) {
        MethodTracer.i(128643);
        MGStateResponse response = new MGStateResponse();
        response.code = 0;
        response.message = "success";
        handle.success(GlobalExtKt.toJsonString(response));
        MethodTracer.o(128643);
    }

    public static void replyFail(ISudFSMStateHandle handle) {
        MethodTracer.i(128644);
        MGStateResponse response = new MGStateResponse();
        response.code = -1;
        response.message = "fail";
        handle.success(GlobalExtKt.toJsonString(response));
        MethodTracer.o(128644);
    }
}
