/*
 * Describes a local file to upload: a path or Uri, size, name, content type and how it is
 * accessed. Each setter and method wraps its work in MethodTracer.i/o calls with its own numeric
 * id.
 */
package com.zentezo.component.itnet.upload.model

import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class FileInfo {

    var absolutePath: String? = null
    var uri: Uri? = null
    var fileSize: Long = 0
    var accessMode: AccessMode = AccessMode.NONE
        set(value) {
            MethodTracer.i(68097)
            field = value
            MethodTracer.o(68097)
        }
    var contentType: String = ""
        set(value) {
            MethodTracer.i(68098)
            field = value
            MethodTracer.o(68098)
        }
    var fileName: String = ""
        set(value) {
            MethodTracer.i(68099)
            field = value
            MethodTracer.o(68099)
        }

    /**
     * Prefers absolutePath, then the Uri's path, then an empty string. A Uri with no path, such as
     * an opaque one, therefore also gives "".
     */
    fun getLocalFilePath(): String {
        MethodTracer.i(68100)
        val filePath = absolutePath ?: uri?.path
        ?: ""
        MethodTracer.o(68100)
        return filePath
    }

    override fun toString(): String {
        MethodTracer.i(68101)
        val toString = StringBuilder()
        .append("{accessMode=$accessMode, absolutePath=$absolutePath, uriPath=${uri?.path}, contentType=$contentType, fileName=$fileName, fileSize=$fileSize}.")
        .toString()
        MethodTracer.o(68101)
        return toString
    }

    /**
     * NONE is the default until a path or Uri mode is chosen.
     */
    enum class AccessMode {
        NONE,
        FILE_MODE,
        URI_MODE
    }
}
