/*
 * Shows a bottom sheet over a full-screen mask, with both parts driven by the same visible flag
 * and duration. The mask fades in and out while the content slides up from and back down to the
 * bottom edge. The sheet never hides itself: back presses and mask taps only call onDismiss, so
 * the caller must set visible to false.
 */
package com.zalnera.compose.widget

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.compose.ext.getColor
import com.zalnera.compose.ext.noIndicationClickable
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 底部对话框
 * @param modifier Modifier
 * @param visible Boolean
 * @param cancelable Boolean
 * @param canceledOnTouchOutside Boolean
 * @param duration Int
 * @param maskColor Color
 * @param onDismiss Function0<Unit>
 * @param content Composable
 */
@Composable
fun ComposeBottomSheetDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    cancelable: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
    duration: Int = 300,
    maskColor: Color = R.color.nb_black_30.getColor,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    MethodTracer.i(49645)
    // Back presses are intercepted only while visible; when cancelable is false they are still
    // taken but ignored.
    BackHandler(visible) {
        MethodTracer.i(49630)
        if (cancelable) {
            onDismiss()
        }
        MethodTracer.o(49630)
    }
    // Box stacks children in order, so the mask is drawn first and the content on top; swapping
    // the two blocks would let the mask cover the content.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The mask's alpha goes linearly from 0 to its full value over duration, 300 ms by
        // default, with no delay.
        AnimatedVisibility(
            visible,
            enter = fadeIn(
                tween(
                    duration,
                    easing = LinearEasing,
                    delayMillis = 0
                ),
                initialAlpha = 0f
            ),
            exit = fadeOut(
                tween(
                    duration,
                    easing = LinearEasing,
                    delayMillis = 0
                ),
                targetAlpha = 0f
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(maskColor)
                    .noIndicationClickable {
                        MethodTracer.i(49632)
                        if (canceledOnTouchOutside) {
                            onDismiss()
                        }
                        MethodTracer.o(49632)
                    }
            )
        }
        // The empty click handler on the content consumes taps, so taps on the sheet never reach
        // the mask below and dismiss it.
        AnimatedVisibility(
            visible,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .noIndicationClickable {
                    // 吞掉事件,避免点击内容区域关闭弹窗
                    MethodTracer.i(49636)
                    MethodTracer.o(49636)
                },
            enter = slideInVertically(
                tween(
                    duration,
                    easing = LinearOutSlowInEasing,
                    delayMillis = 0
                )
            ) {
                MethodTracer.i(49637)
                // The start offset equals the content's full height, so a 400 px tall sheet starts
                // 400 px down, just out of view, and slides to 0.
                val offset = it
                MethodTracer.o(49637)
                offset
            },
            exit = slideOutVertically(
                tween(
                    duration,
                    easing = LinearOutSlowInEasing,
                    delayMillis = 0
                )
            ) {
                MethodTracer.i(49639)
                // On exit the sheet slides down by its own height while the mask fades out over
                // the same duration.
                val offset = it
                MethodTracer.o(49639)
                offset
            }
        ) {
            content()
        }
    }
    MethodTracer.o(49645)
}
