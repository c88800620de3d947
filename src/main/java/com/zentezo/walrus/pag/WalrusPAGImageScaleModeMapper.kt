/*
 * Turns WalrusScaleType native ints into PAG image scale modes, and for the four fit types into a
 * uniform scale plus a pre-scale offset that is applied as a matrix. getPAGScaleTransform falls
 * back to a plain mode when the type needs no matrix or any size is not positive, which also keeps
 * the divisions below from dividing by zero. Scales are container/image ratios. Offsets are
 * divided by the scale, so they are in image units and apply before scaling.
 */
package com.zentezo.walrus.pag

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.widgets.WalrusScaleType

import kotlin.math.min

object WalrusPAGImageScaleModeMapper {
    /**
     * The four fit types get 0, which leaves sizing to the matrix from getPAGScaleTransform;
     * CENTER_CROP gets 3, and null or any other type gets 2.
     */
    fun getPAGScaleMode(scaleType: Int?): Int {
        MethodTracer.i(60209)
        val scaleMode =  when (scaleType) {
            WalrusScaleType.FIT_START.nativeInt,
            WalrusScaleType.FIT_END.nativeInt,
            WalrusScaleType.FIT_CENTER_WIDTH.nativeInt,
            WalrusScaleType.FIT_CENTER_HEIGHT.nativeInt,
            -> 0
            WalrusScaleType.CENTER_CROP.nativeInt -> 3
            else -> 2
        }
        MethodTracer.o(60209)
        return scaleMode
    }

    fun getPAGScaleTransform(
        scaleType: Int?,
        containerWidth: Int,
        containerHeight: Int,
        imageWidth: Int,
        imageHeight: Int
    ): WalrusPAGImageScaleTransform {
        MethodTracer.i(60210)
        if (
            !shouldUsePAGImageMatrix(scaleType) ||
            containerWidth <= 0 ||
            containerHeight <= 0 ||
            imageWidth <= 0 ||
            imageHeight <= 0
        ) {
            return WalrusPAGImageScaleTransform(
                scaleMode = getFallbackScaleMode(scaleType)
            ).also {
                MethodTracer.o(60210)
            }
        }

        val containerWidthFloat = containerWidth.toFloat()
        val containerHeightFloat = containerHeight.toFloat()
        val imageWidthFloat = imageWidth.toFloat()
        val imageHeightFloat = imageHeight.toFloat()
        // Example: a 1080x1920 container and a 540x540 image give widthScale 2 and heightScale
        // about 3.556.
        val widthScale = containerWidthFloat / imageWidthFloat
        val heightScale = containerHeightFloat / imageHeightFloat

        return when (scaleType) {
            // The smaller scale keeps the whole image inside the container with no offset, which
            // anchors it top-left; in the example it is drawn at 1080x1080 at the top.
            WalrusScaleType.FIT_START.nativeInt -> {
                val scale = min(widthScale, heightScale)
                WalrusPAGImageScaleTransform(
                    scaleMode = 0,
                    scaleX = scale,
                    scaleY = scale,
                    isMatrixTransform = true
                )
            }

            // The offset pushes the image to the bottom-right: (1920 - 1080) / 2 = 420 image
            // units, or 840 px after scaling, and X is 0.
            WalrusScaleType.FIT_END.nativeInt -> {
                val scale = min(widthScale, heightScale)
                WalrusPAGImageScaleTransform(
                    scaleMode = 0,
                    scaleX = scale,
                    scaleY = scale,
                    preTranslateX = (containerWidthFloat - imageWidthFloat * scale) / scale,
                    preTranslateY = (containerHeightFloat - imageHeightFloat * scale) / scale,
                    isMatrixTransform = true
                )
            }

            // The width ratio is always used even if the height then overflows, and Y is centred:
            // (1920 - 1080) / 4 = 210 units, or 420 px at top and bottom.
            WalrusScaleType.FIT_CENTER_WIDTH.nativeInt -> {
                WalrusPAGImageScaleTransform(
                    scaleMode = 0,
                    scaleX = widthScale,
                    scaleY = widthScale,
                    preTranslateY = (containerHeightFloat - imageHeightFloat * widthScale) / (2 * widthScale),
                    isMatrixTransform = true
                )
            }

            // The height ratio fills the height and X is centred; in the example the image is 1920
            // px wide, so (1080 - 1920) / 7.11 ≈ -118 units, or -420 px, crops both sides equally.
            WalrusScaleType.FIT_CENTER_HEIGHT.nativeInt -> {
                WalrusPAGImageScaleTransform(
                    scaleMode = 0,
                    scaleX = heightScale,
                    scaleY = heightScale,
                    preTranslateX = (containerWidthFloat - imageWidthFloat * heightScale) / (2 * heightScale),
                    isMatrixTransform = true
                )
            }

            else -> WalrusPAGImageScaleTransform(
                scaleMode = getFallbackScaleMode(scaleType)
            )
        }.also {
            MethodTracer.o(60210)
        }
    }

    /**
     * True only for the four types that need the matrix path.
     */
    fun shouldUsePAGImageMatrix(scaleType: Int?): Boolean {
        MethodTracer.i(60211)
        val shouldUsePAGImageMatrix = scaleType == WalrusScaleType.FIT_START.nativeInt ||
            scaleType == WalrusScaleType.FIT_END.nativeInt ||
            scaleType == WalrusScaleType.FIT_CENTER_WIDTH.nativeInt ||
            scaleType == WalrusScaleType.FIT_CENTER_HEIGHT.nativeInt
        MethodTracer.o(60211)
        return shouldUsePAGImageMatrix
    }

    // PAG scale modes: 3 zooms to fill, 2 fits inside
    private fun getFallbackScaleMode(scaleType: Int?): Int {
        MethodTracer.i(60212)
        // Unlike getPAGScaleMode, this also sends the fit types to 2; it is used when they cannot
        // get a matrix because a size is not positive.
        val scaleMode =  if (scaleType == WalrusScaleType.CENTER_CROP.nativeInt) {
            3
        } else {
            2
        }
        MethodTracer.o(60212)
        return scaleMode
    }
}
