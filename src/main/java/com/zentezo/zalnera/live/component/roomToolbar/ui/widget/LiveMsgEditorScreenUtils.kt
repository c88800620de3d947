/*
 * Scales the emoji message editor's two item rows down so they fit on narrow screens, and works
 * out a horizontal offset for the editor. The editor's needed width depends on the room mode:
 * mini-game mode takes priority over fun mode, and otherwise the default width applies.
 * adjustDisplayWidth turns the ratio of screen width to editor width into a scale factor and
 * applies it to both rows once they are laid out. getEditorOffset reads the same widths and
 * returns a fixed offset in fun mode.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveEmojiMsgEditorBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlin.math.min

object LiveMsgEditorScreenUtils {

    private val playerWidth = 372.dp
    private val defaultWidth = 324.dp
    private val funModeWidth = 360.dp
    private val minWidth = 40.dp
    private val funModeMinWidth = 76.dp
    private val screenMargin = 16.dp

    // Shrinks the editor when the screen is narrower than the width it needs
    private fun computeDisplayScale(): Float {
        MethodTracer.i(9102)
        return if (getScreenWidth() < getEditorWidth()) {
            val adaptableWidth = getScreenWidth() - screenMargin
            val requiredWidth = getEditorWidth() - screenMargin
            // Example in dp: a 300dp screen with the 324dp default editor gives (300 - 16) / (324
            // - 16) = 284 / 308, about 0.92. The margin is removed from both sides of the ratio.
            val adaptableScale = adaptableWidth * 1F / requiredWidth
            min(adaptableScale, 1F)
        } else {
            1F
        }.apply {
            MethodTracer.o(9102)
        }
    }

    private fun getScreenWidth(): Int {
        MethodTracer.i(9099)
        return ViewUtils.getScreenWidth(ApplicationContext.getAppContext()).apply {
            MethodTracer.o(9099)
        }
    }

    /**
     * Mini-game mode is checked first, so it wins when fun mode is also on.
     */
    private fun getEditorWidth(): Int {
        MethodTracer.i(9100)
        return when {
            LivePlayerHelper.getInstance().isMiniGameMode -> playerWidth
            FunModeManager.getInstance().isFunModeOn -> funModeWidth
            else -> defaultWidth
        }.apply {
            MethodTracer.o(9100)
        }
    }

    fun adjustDisplayWidth(vb: ViewLiveEmojiMsgEditorBinding) {
        MethodTracer.i(9103)
        val displayScale = computeDisplayScale()

        // The pivot needs the measured height, so the scale is set inside the layout callback. A
        // pivot at the bottom-left keeps the left row pinned to its outer bottom corner as it
        // shrinks.
        vb.editorItemsLayoutLeft.isLaidOut { _, layoutHeight ->
            val layout = vb.editorItemsLayoutLeft
            layout.apply {
                scaleX = displayScale
                scaleY = displayScale
                pivotX = 0F
                pivotY = layoutHeight.toFloat()
            }
        }
        vb.editorItemsLayout.isLaidOut { layoutWidth, layoutHeight ->
            val layout = vb.editorItemsLayout
            layout.apply {
                scaleX = displayScale
                scaleY = displayScale
                // The right row pivots on its bottom-right corner, so it shrinks toward the right
                // edge.
                pivotX = layoutWidth.toFloat()
                pivotY = layoutHeight.toFloat()
            }
        }

        MethodTracer.o(9103)
    }

    // Extra space beyond the editor's width is added to the offset, up to 12dp
    fun getEditorOffset(): Int {
        MethodTracer.i(9101)
        // Fun mode without mini-game mode skips the width comparison and returns a fixed 76dp.
        if (!LivePlayerHelper.getInstance().isMiniGameMode && FunModeManager.getInstance().isFunModeOn) {
            return funModeMinWidth.apply {
                MethodTracer.o(9101)
            }
        }

        val editorOffset = if (getScreenWidth() < getEditorWidth()) {
            minWidth
        } else {
            // Example: a 330dp screen with the 324dp editor gives 40 + 6 = 46dp. A 400dp screen is
            // capped at 40 + 12 = 52dp.
            minWidth + min(getScreenWidth() - getEditorWidth(), 12.dp)
        }
        MethodTracer.o(9101)
        return editorOffset
    }

}
