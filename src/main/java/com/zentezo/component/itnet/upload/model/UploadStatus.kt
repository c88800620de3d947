/*
 * Lists upload states, each carrying a mutable code and message set through message(). Every
 * constant overrides message() the same way: it stores both values on the constant and returns it,
 * so a call can sit inside an expression. Because enum constants are singletons, this state is
 * shared by every holder of that status.
 */
package com.zentezo.component.itnet.upload.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

enum class UploadStatus {
    INVALID {
        override fun message(code: Int, msg: String?): UploadStatus {
            MethodTracer.i(69965)
            this.code = code
            this.msg = msg
            MethodTracer.o(69965)
            return this
        }
    },
    SUSPENDED {
        override fun message(code: Int, msg: String?): UploadStatus {
            MethodTracer.i(70089)
            this.code = code
            this.msg = msg
            MethodTracer.o(70089)
            return this
        }
    },
    WAITING {
        override fun message(code: Int, msg: String?): UploadStatus {
            MethodTracer.i(70441)
            this.code = code
            this.msg = msg
            MethodTracer.o(70441)
            return this
        }
    },
    UPLOADING {
        override fun message(code: Int, msg: String?): UploadStatus {
            MethodTracer.i(70258)
            this.code = code
            this.msg = msg
            MethodTracer.o(70258)
            return this
        }
    },
    CANCELED {
        override fun message(code: Int, msg: String?): UploadStatus {
            MethodTracer.i(69603)
            this.code = code
            this.msg = msg
            MethodTracer.o(69603)
            return this
        }
    },
    FAIL {
        override fun message(code: Int, msg: String?): UploadStatus {
            MethodTracer.i(69615)
            this.code = code
            this.msg = msg
            MethodTracer.o(69615)
            return this
        }
    },
    SUCCESS {
        override fun message(code: Int, msg: String?): UploadStatus {
            MethodTracer.i(70088)
            this.code = code
            this.msg = msg
            MethodTracer.o(70088)
            return this
        }
    };

    /**
     * The defaults give code 0 and an empty message, so calling WAITING.message() with no
     * arguments resets any earlier values to those.
     */
    internal abstract fun message(code: Int = 0, msg: String? = ""): UploadStatus

    /**
     * Stored on the shared constant: a later message() call on the same status overwrites the code
     * and msg seen by earlier callers.
     */
    var code = 0
    var msg: String? = null
}
