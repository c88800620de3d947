/*
 * Builds image loading options on each call. Images are sized to the full screen width by 32 dp
 * and scaled center-inside. Because the screen width is read from the view's context, each call
 * reflects the current width.
 */
package com.zentezo.zalnera.trend.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions

class TagOptionsProvider(private val view: BaseTrendItemView) : () -> ImageLoaderOptions {
    override fun invoke(): ImageLoaderOptions {
        MethodTracer.i(38844)
        var options = ImageLoaderOptions.Builder()
            .setImageSize(
                ViewUtils.getScreenWidth(view.context),
                32.dp
            )
            .setCenterInside().build()
        MethodTracer.o(38844)
        return options
    }
}
