/*
 * Draws a bottom-sheet style action list: a rounded white card holding an optional title row and
 * one row per string, then a separate rounded cancel button and bottom spacing.
 * ComposeBottomSheetListView builds every row, the title included, with BottomSheetListItemView.
 * Taps go back through callbacks: a list row passes its index to onItemClick, and the cancel
 * button calls onCancelClick with no argument. The preview composable renders sample labels with
 * no title and no callbacks.
 */
package com.zalnera.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.compose.ext.getColor
import com.zalnera.compose.ext.getString
import com.zalnera.compose.ext.noIndicationClickable
import com.dorvinia.cylavik.commonbusiness.R

/**
 * Each row has a fixed 56dp height and fills the width, with its text centered. A null clickEvent
 * keeps the row clickable, but a tap then does nothing.
 */
@Composable
fun BottomSheetListItemView(
    text: String,
    textColor: Color = R.color.black_90.getColor,
    textSize: TextUnit = 16.sp,
    clickEvent: (() -> Unit)? = null) {
    // The MethodTracer call at the end of the body uses the same number, 49678.
    MethodTracer.i(49678)
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .noIndicationClickable {
            clickEvent?.invoke()
        },
      contentAlignment = Alignment.Center)
    {
        Text(text = text,
            color = textColor,
            fontSize = textSize,
            fontWeight = FontWeight.W600)
    }
    MethodTracer.o(49678)
}

/**
 * If contents is empty, the card shows only the title, when there is one, and the cancel button
 * still appears.
 */
@Composable
fun ComposeBottomSheetListView(
    title: String? = "",
    contents: List<String>,
    onItemClick: ((index: Int) -> Unit)? = null,
    onCancelClick: (()->Unit)? = null) {
    MethodTracer.i(49677)
    Box(modifier = Modifier.padding(horizontal = 12.dp),
        contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(R.color.nb_white.getColor, RoundedCornerShape(12.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // A null title and the default empty title both skip the header row and its
                // divider.
                if(!title.isNullOrEmpty()) {
                    // The title reuses the row view in smaller, lighter text with a null handler,
                    // so tapping it does nothing.
                    BottomSheetListItemView(
                        text = title,
                        textColor = R.color.nb_black_30.getColor,
                        textSize = 14.sp,
                        clickEvent = null
                    )
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = R.color.nb_black_3.getColor
                    )
                }

                LazyColumn {
                    // Rows are keyed by position, so duplicate strings never clash, and a row's
                    // identity follows its index rather than its text.
                    itemsIndexed(
                        contents,
                        key = { index, _ -> index }
                    ) { index, item ->
                        BottomSheetListItemView(
                            text = item,
                            clickEvent = {
                                onItemClick?.invoke(index)
                            }
                        )
                        // Dividers go only between rows. With three items, indices 0 and 1 get one
                        // and index 2 does not.
                        if(index != contents.size - 1) {
                            HorizontalDivider(
                                thickness = 0.5.dp,
                                color = R.color.nb_black_3.getColor
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // The cancel button sits outside the card, 12dp below it, and has the same 56dp height
            // and 12dp corners as the rows.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(R.color.nb_white.getColor, RoundedCornerShape(12.dp))
                .noIndicationClickable {
                    onCancelClick?.invoke()
                },
                contentAlignment = Alignment.Center)
            {
                Text(text = R.string.cancel.getString,
                    color = R.color.nb_black_30.getColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600)
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
    MethodTracer.o(49677)
}

@Composable
@Preview(
    showBackground = true,
     backgroundColor = 0x8000000)
fun ComposeBottomSheetListViewPreview() {
    MethodTracer.i(49679)
    // With no title and no callbacks, the preview shows only the list and cancel button, and taps
    // do nothing.
    val items = listOf("资料", "送礼", "闭麦", "禁言", "踢出群聊")
    ComposeBottomSheetListView(
        contents = items)
    MethodTracer.o(49679)
}
