/*
 * A scene result counts as successful only when both checks pass: error type 0 or 4, and an error
 * code below 246.
 */
package com.zalnera.base.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@StabilityInferred(parameters = 1)
class BasicNetWorkResponseUtil {

    companion object {
        fun isSceneSuccess(errorType: Int, errorCode: Int): Boolean {
            MethodTracer.i(53051);
            val result = isNextWithErrorType(errorType) && isNextWithErrorCode(errorCode);
            MethodTracer.o(53051);
            return result;
        }


        fun isNextWithErrorType(errorType: Int): Boolean {
            // Only types 0 and 4 pass; every other value fails.
            return errorType == 0 || errorType == 4;
        }

        fun isNextWithErrorCode(errorCode: Int): Boolean {
            // Any code under 246 passes, including negatives: 245 passes, 246 fails.
            return errorCode < 246;
        }
    }
}
