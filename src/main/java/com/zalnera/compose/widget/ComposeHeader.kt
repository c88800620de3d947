/*
 * Draws a fixed-height top bar with a clickable left area holding an icon and a one-line title,
 * plus an optional clickable icon on the right. ComposeHeader is the composable callers use, and
 * AppHeaderPreview only shows it in the IDE preview. A click on the left area runs the caller's
 * handler or, when none is given, finishes the hosting activity, so a header given only a title
 * acts as a back bar.
 */
package com.zalnera.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalnera.common.widget.effect.getActivity
import com.zalnera.compose.ext.getColor
import com.zalnera.compose.ext.getString
import com.zalnera.compose.ext.noIndicationClickable
import com.dorvinia.cylavik.commonbusiness.R

/**
 * Previews with a sample title and leftIcon = null, so the default back glyph and the fallback
 * click path are what show.
 */
@Preview(showBackground = true)
@Composable
fun AppHeaderPreview(){
    MaterialTheme {
        ComposeHeader(
            title = "标题",
            leftIcon = null
        )
    }
}

/**
 * Every parameter but title has a default; the right side shows nothing and its clicks do nothing
 * unless rightIcon and rightOnClick are passed.
 */
@Composable
fun ComposeHeader(
    title: String,
    leftIcon: @Composable (() -> Unit)? = null,
    leftOnClick: (() -> Unit)? = null,
    rightIcon: @Composable (() -> Unit)? = null,
    rightOnClick: (() -> Unit)? = null,
    titleStyle: TextStyle = MaterialTheme.typography.titleLarge.copy(
        color = Color.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    ),
    backgroundColor: Color = Color.White,
    modifier: Modifier = Modifier
){
    // Read here because LocalContext can only be read during composition, not inside the click
    // lambda that uses it later.
    val context = LocalContext.current

    // The caller's modifier is applied outermost, ahead of the 44dp height, full width and
    // background.
    Box(modifier =
        modifier
            .height(44.dp)
            .fillMaxWidth()
            .background(backgroundColor),
        contentAlignment = Alignment.Center)
    {
        // The right icon box is measured first and the weighted left container takes the
        // remaining width, so a wide title is ellipsized instead of crowding out the right icon.
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically) {
            // 左侧容器
            Box(Modifier.weight(1f).noIndicationClickable{
                // A non-null leftOnClick returns Unit, so the elvis fallback runs only when
                // leftOnClick is null; then the activity found from the context is finished, and
                // nothing happens if none is found.
                leftOnClick?.invoke()?: context.getActivity()?.finish()
            }, contentAlignment = Alignment.Center)
            {
                // When leftIcon is null, a 44dp icon-font glyph from R.string.ic_back_android_pp
                // is shown; the title then takes the remaining width, keeps 30dp clear at its end
                // and ellipsizes on one line.
                Row(modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically){
                    // 左侧图标
                    leftIcon?.invoke() ?: IconFontTextView(
                        modifier = Modifier.size(44.dp)
                            .wrapContentHeight(Alignment.CenterVertically),
                        iconChar = R.string.ic_back_android_pp.getString,
                        fontSize = 24.sp,
                        color = R.color.nb_black.getColor,
                        textAlign = TextAlign.Center
                    )

                    // 标题
                    Text(modifier = Modifier
                        .weight(1f)
                        .padding(start = 0.dp, end = 30.dp),
                        text = title,
                        style = titleStyle,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // 右侧容器
            Box(Modifier.noIndicationClickable(){rightOnClick?.invoke()},
                contentAlignment = Alignment.CenterEnd)
            {
                // 右侧图标
                rightIcon?.invoke()
            }
        }

    }
}
