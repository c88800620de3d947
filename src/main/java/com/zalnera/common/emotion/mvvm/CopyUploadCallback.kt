/*
 * Turns an upload callback of (success, url) into one that gives a DetailImage. It reads the local
 * file's pixel size, pairs it with the returned url and passes both to the wrapped block.
 */
package com.zalnera.common.emotion.mvvm

import android.graphics.BitmapFactory
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import java.io.File

internal class CopyUploadCallback(private val file: File,
                                  private val block: (Boolean, DetailImage) -> Unit) : Function2<Boolean, String?, Unit> {

    override fun invoke(success: Boolean, imgUrl: String?) {

        MethodTracer.i(46551)
        // Only the bounds are decoded, so no bitmap memory is allocated. An unreadable file leaves
        // width and height at -1.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        val image = DetailImage()
        image.url = imgUrl
        image.width = options.outWidth
        image.height = options.outHeight
        // The block runs whether or not success is true, and the url may be null.
        block.invoke(success, image)
        MethodTracer.o(46551)
    }
}
