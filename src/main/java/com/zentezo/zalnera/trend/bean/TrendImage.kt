/*
 * Wraps a picked BaseMedia as a trend media item. The mode field tells a real image (MODE_IMAGE,
 * 0) apart from the add placeholder (MODE_ADD, 1). addImage returns a new placeholder with an
 * empty BaseMedia on every access, so callers never share one instance. getTrendMediaType returns
 * 0 for every instance, whatever its mode.
 */
package com.zentezo.zalnera.trend.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia

class TrendImage : ITrendMedia {
    /**
     * The default of 0 equals MODE_IMAGE, so any constructed instance is an image until mode is
     * changed.
     */
    var mode = 0
    var baseMedia: BaseMedia = BaseMedia()
        set(value) {
            MethodTracer.i(36254)
            field = value
            MethodTracer.o(36254)
        }

    companion object {
        val MODE_IMAGE: Int = 0
            get() {
                MethodTracer.i(36251)
                val result = field
                MethodTracer.o(36251)
                return result
            }
        val MODE_ADD: Int = 1
            get() {
                MethodTracer.i(36252)
                val result = field
                MethodTracer.o(36252)
                return result
            }

        /**
         * A computed getter, so each read creates a fresh object.
         */
        val addImage: TrendImage
            get() {
                MethodTracer.i(36253)
                val result = TrendImage().apply {
                    mode = MODE_ADD
                }
                MethodTracer.o(36253)
                return result
            }
    }

    constructor(baseMedia: BaseMedia) : this() {
        this.baseMedia = baseMedia
    }

    constructor()

    override fun getTrendMediaType(): Int = 0
}
