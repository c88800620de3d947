/*
 * Two Modifier extensions wrap Compose's clickable. The first is composable and drops any click
 * that arrives within intervalMillis of the last accepted one. The second attaches a handler with
 * no indication and its own remembered interaction source. It uses composed, so that remember runs
 * for each element it is applied to.
 */
package com.zalnera.compose.ext

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * 扩展点击响应的点击事件
 * @param intervalMillis 响应有效时间间隔
 * @param onClick 点击事件
 */
@Composable
fun Modifier.click(
    intervalMillis: Long = 300,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    indication: Indication? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    // The timestamp is remembered once, so it survives recomposition even when the lambda below is
    // rebuilt. Starting at 0 lets the first click through for any ordinary interval.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // A new onClick or intervalMillis rebuilds the wrapper but keeps the shared timestamp.
    val onClickWithInterval = remember(intervalMillis, onClick) {
        {
            val clickTime = System.currentTimeMillis()
            // With interval 300 and the last accept at 1000, a click at 1250 is dropped and one at
            // 1300 fires. Dropped clicks leave the timestamp alone, so the window counts from the
            // last accepted click.
            if ((clickTime - lastClickTime.longValue) >= intervalMillis) {
                lastClickTime.longValue = clickTime
                onClick()
            }
        }
    }
    return clickable(interactionSource, indication, enabled, onClickLabel, role, onClickWithInterval)
}

/**
 * 无波纹点击事件
 * @param onClick 点击事件
 */
fun Modifier.noIndicationClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClick
    )
}
