/*
 * Supplies image-loader options that center-crop and round the image, building a new options
 * object on every invoke, with the MethodTracer calls closed in reverse order of opening.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.library.ImageLoaderOptions

internal object LiveRoomSingRecordOptionProvider : () -> ImageLoaderOptions {
    override fun invoke(): ImageLoaderOptions {
        MethodTracer.i(8388)
        MethodTracer.i(8387)
        val builder = ImageLoaderOptions.Builder()
            .centerCrop()
            .setRounded()
        val options = builder.build()
        MethodTracer.o(8387)
        MethodTracer.o(8388)
        return options
    }
}
