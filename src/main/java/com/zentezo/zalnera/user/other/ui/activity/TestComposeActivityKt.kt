/*
 * Draws a column with a header, an icon-font text, an image and a button. Tapping the image flips
 * a remembered boolean that sets whether the button is enabled.
 */
package com.zentezo.zalnera.user.other.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp

import com.zentezo.zalnera.user.R
import com.zalnera.compose.ext.click
import com.zalnera.compose.ext.getColor
import com.zalnera.compose.widget.ButtonSize
import com.zalnera.compose.widget.ButtonType
import com.zalnera.compose.widget.ComposeHeader
import com.zalnera.compose.widget.ComposePPButton
import com.zalnera.compose.widget.GlideImage
import com.zalnera.compose.widget.GradientStyle
import com.zalnera.compose.widget.IconFontTextView

@Composable
fun TestText() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember keeps this state across recompositions. It starts false, so the button is
        // disabled at first. The first tap sets it to true and enables the button, and a second
        // tap disables it again.
        var showProgress = remember { mutableStateOf(false) }
        //头部
        ComposeHeader("测试")
        IconFontTextView(
            iconChar = "hello world",
            color = R.color.nb_primary.getColor,
            fontStyle = FontStyle.Normal
        )
        Spacer(Modifier.padding(start = 16.dp))
        // size comes before padding, so the padding sits inside the 100dp box. The image gets 84
        // by 100dp, and FillBounds stretches it to fill exactly that area.
        GlideImage(
            model = "https://pic.example/picture/sample.jpg",
            contentDescription = "",
            modifier = Modifier
                .size(100.dp)
                .padding(start = 16.dp)
                .click {
                    // toggles the enabled state of the button below
                    showProgress.value = !showProgress.value
                },
            contentScale = ContentScale.FillBounds
        )
        // Reading showProgress.value here makes the button recompose whenever the image tap
        // changes it. The padding puts 16dp on each side and 8dp above.
        ComposePPButton(
            btnType = ButtonType(btnSize = ButtonSize.MEDIUM, gradientStyle = GradientStyle.PINK_GRADIENT),
            text = "测试按钮",
            isEnabled = showProgress.value,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
        )
    }
}
