/*
 * Shows a full-screen loading overlay: a dark rounded card holding a spinning icon glyph and an
 * optional message. The caller owns the `visible` flag. Back presses and taps on the overlay only
 * call `onDismiss`, and only when `cancelable` or `canceledOnTouchOutside` allow it. The overlay
 * stays on screen until the caller sets `visible` to false.
 */
package com.zalnera.compose.widget

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalnera.compose.ext.getColor
import com.zalnera.compose.ext.noIndicationClickable
import com.dorvinia.cylavik.commonbusiness.R

@Composable
fun ComposableLoading(
    visible: Boolean,
    modifier: Modifier = Modifier,
    msg: String = "",
    cancelable: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
    onDismiss: () -> Unit,
) {

    // Enabled only while visible, so back navigation is left alone when the overlay is hidden;
    // when shown but not cancelable, the back press is still taken and ignored, which blocks going
    // back.
    BackHandler(enabled = visible) {
        if (cancelable) {
            onDismiss()
        }
    }

    if (visible) {
        // Filling the whole area with a click handler puts the outside-tap check on every tap over
        // the overlay.
        Box(
            modifier = modifier
                .fillMaxSize()
                .noIndicationClickable(onClick = {
                    if (canceledOnTouchOutside) {
                        onDismiss()
                    }
                }),
            contentAlignment = Alignment.Center
        ) {

            Column(
                modifier = Modifier
                    .background(
                        R.color.nb_black_70.getColor,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ComposeLoadingIcon()
                // With the default empty message, the card holds only the spinning icon.
                if (msg.isNotEmpty()) {
                    Text(
                        msg,
                        modifier = Modifier.width(84.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

@Composable
fun ComposeLoadingIcon(
    fontSize: TextUnit = 32.sp,
    fontColor: Color = Color.White,
    duration: Int = 800
) {
    // The angle runs linearly from 0 to 360 once per `duration`, then restarts; 360 and 0 look the
    // same, so the restart shows no jump. At the default 800 ms, that is 450 degrees per second.
    val transition = rememberInfiniteTransition(label = "rotation")
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = duration, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )

    IconFontTextView(
        modifier = Modifier.rotate(angle),  // 使用Modifier.rotate进行旋转
        iconChar = "\ue954",
        fontSize = fontSize,
        color = fontColor,
        textAlign = TextAlign.Center
    )
}
