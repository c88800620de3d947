/*
 * Draws a toggle switch as a rounded track with a circular thumb that slides between the start and
 * end of the track. The caller owns the checked state: a tap only reports the negated value
 * through the callback, and the thumb moves once the caller passes the new value back. Each
 * composable calls MethodTracer.i at its start and MethodTracer.o at its end with a matching
 * number.
 */
package com.zalnera.compose.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.compose.ext.getColor
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 开关
 */
@Composable
fun ComposeSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?, //为null时点击无响应
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 3.dp,
    verticalPadding: Dp = 3.dp,
    checkedTrackColor: Color = R.color.nb_primary.getColor,
    uncheckedTrackColor: Color = R.color.nb_black_20.getColor,
    checkedThumbColor: Color = Color.White,
    uncheckedThumbColor: Color = Color.White,
    animDuration: Int = 300
) {
    MethodTracer.i(49793)
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Animates from 0 at the start to 1 at the end, so a change of checked slides the thumb over
    // animDuration milliseconds instead of jumping.
    val thumbFraction by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = tween(durationMillis = animDuration),
        label = "thumbFraction"
    )

    // A size set in the caller's modifier comes first in the chain and takes precedence over this
    // 52 by 24 default.
    BoxWithConstraints(modifier.size(52.dp, 24.dp)) {
        val thumbWidth = maxWidth - horizontalPadding * 2f
        val thumbHeight = maxHeight - verticalPadding * 2f
        // With the defaults, thumbWidth is 52 - 6 = 46, thumbHeight is 24 - 6 = 18, and the travel
        // is 28dp, so at fraction 1 the thumb's right edge sits at 46, flush with the padded end.
        val offset = thumbFraction * (thumbWidth - thumbHeight)

        // Colors change at once when checked flips, while the thumb's position still animates.
        val trackColorUsed = if (checked) checkedTrackColor else uncheckedTrackColor
        val thumbColorUsed = if (checked) checkedThumbColor else uncheckedThumbColor

        // Because clickable follows padding, taps inside the horizontal padding band do not
        // toggle, and indication = null shows no ripple.
        Box(
            modifier = Modifier.fillMaxSize().background(
                color = trackColorUsed,
                shape = RoundedCornerShape(maxHeight / 2f)
            ).padding(
                horizontal = horizontalPadding
            ).clickable(
                interactionSource = interactionSource, indication = null,
                onClick = {
                    onCheckedChange?.invoke(!checked)
                }
            )
        ) {

            Box(
                modifier = Modifier.size(thumbHeight)
                    .offset {
                        // The vertical offset stays 0 because CenterStart already centres the
                        // thumb, leaving verticalPadding above and below it.
                        IntOffset(offset.roundToPx(), 0)
                    }
                    .align(Alignment.CenterStart)
                    .background(
                        color = thumbColorUsed,
                        shape = CircleShape,
                    )
            )
        }


    }
    MethodTracer.o(49793)
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ComposeSwitchPreview() {
    MethodTracer.i(49794)
    var isChecked by remember {
        mutableStateOf(false)
    }
    Box(modifier = Modifier.padding(16.dp)) {

        // The preview keeps its own state and flips it on each tap; its 152 by 52 size replaces
        // the default.
        ComposeSwitch(
            checked = isChecked,
            onCheckedChange = {
                isChecked = !isChecked
            },
            modifier = Modifier.size(152.dp, 52.dp)
        )
    }
    MethodTracer.o(49794)
}
