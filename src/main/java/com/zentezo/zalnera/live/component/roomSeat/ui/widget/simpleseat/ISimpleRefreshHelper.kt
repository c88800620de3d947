/*
 * Decides how a seat widget is classed from two inputs only: its parent view and the tag stored
 * under the immersive-seats container id. getSeatMode is built on hasSeatsContainer.
 * isImmersiveSeatsEnabled applies a stricter test to the same two inputs.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat

import android.view.ViewParent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SimpleSeatContainerView
import com.dorvinia.cylavik.livebusiness.R
import kotlin.jvm.JvmStatic

interface ISimpleRefreshHelper {
    val parent: ViewParent

    fun getTag(key: Int): Any?

    fun renderAvatarWidget(userId: Long) {

    }

    fun setAvatarWidgetVisibilityIfDynamic(visible: Boolean) {

    }

    companion object {
        @JvmStatic
        fun ISimpleRefreshHelper.getSeatMode(): Int {
            MethodTracer.i(98307)
            // 1005 when hosted by a seats container, 1003 otherwise
            val mode = if (hasSeatsContainer()) {
                1005
            } else {
                1003
            }
            MethodTracer.o(98307)
            return mode
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun ISimpleRefreshHelper.isImmersiveSeatsEnabled(): Boolean {
            MethodTracer.i(98306)
            // When the parent is not a SimpleSeatContainerView, only a tag that is a
            // Boolean-returning function can enable this; a missing tag or any other tag value
            // yields false.
            val enabled = (parent as? SimpleSeatContainerView)?.isHomePreviewMode() == true
                    || ((getTag(R.id.live_id_immersive_seats_container) as? Function0<Boolean>)?.invoke() ?: false)
            MethodTracer.o(98306)
            return enabled
        }

        @JvmStatic
        fun ISimpleRefreshHelper.hasSeatsContainer(): Boolean {
            MethodTracer.i(98305)
            // Any non-null tag counts here, even a non-function one, so this can be true while
            // isImmersiveSeatsEnabled is false.
            val result = parent is SimpleSeatContainerView || getTag(R.id.live_id_immersive_seats_container) != null
            MethodTracer.o(98305)
            return result
        }
    }
}
