/*
 * Holds an image's file string, optional protobuf image bytes and optional width and height,
 * usable as an ItemBean. Its equals, hashCode and toString are written by hand, each calling
 * MethodTracer.i with its own id on entry and MethodTracer.o with that id before returning.
 */
package com.zalnera.common.bean

import com.google.protobuf.ByteString
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class CommonImage(
    val file: String,
    val imageData: ByteString?,
    val width: Int? = 0,
    val height: Int? = 0
) : ItemBean {
    override fun equals(other: Any?): Boolean {
        // Every return below calls MethodTracer.o with the same id, so each h(73361) is closed
        // once; an added early return must do the same.
        MethodTracer.i(73361)
        if (this === other) {
            MethodTracer.o(73361)
            return true
        }
        if (other !is CommonImage) {
            MethodTracer.o(73361)
            return false
        }

        if (file != other.file) {
            MethodTracer.o(73361)
            return false
        }
        // ByteString equality compares byte content.
        if (imageData != other.imageData) {
            MethodTracer.o(73361)
            return false
        }
        if (width != other.width) {
            MethodTracer.o(73361)
            return false
        }
        if (height != other.height) {
            MethodTracer.o(73361)
            return false
        }
        MethodTracer.o(73361)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(73360)
        var result = file.hashCode()
        // Combines the same four properties that equals checks, so equal images always hash
        // equally.
        result = 31 * result + (imageData?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        MethodTracer.o(73360)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(73359)
        val result =  "CommonImage(file=$file, imageData=$imageData, width=$width, height=$height)"
        MethodTracer.o(73359)
        return result
    }
}
