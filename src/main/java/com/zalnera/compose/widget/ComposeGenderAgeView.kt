/*
 * Draws a small badge that shows a gender icon, an age, or both. When genderConfig is 1 and age is
 * not positive, it draws a fixed-size circle holding only the gender icon. Otherwise it draws a
 * rounded pill holding an optional icon and the age text. getGenderBackground picks the fill
 * colour for both shapes, and sizeType switches every size between NORMAL and the larger variant.
 */
package com.zalnera.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.compose.ext.getColor
import com.zalnera.compose.ext.getString
import com.dorvinia.cylavik.commonbusiness.R

@Composable
fun ComposeGenderAgeView(
    modifier: Modifier = Modifier,
    genderConfig: Int, //性别展示配置： 0 默认颜色 1 按性别区分颜色并显示性别图标
    gender: Int, //性别 0-男，其他-女
    age: Int,//年龄
    sizeType: GenderSizeType = GenderSizeType.NORMAL
) {
    MethodTracer.i(49732)
    // This condition is repeated at the branch below, and the two must stay identical so the fixed
    // circle size always pairs with the icon-only content.
    val valueMod =
        modifier.then(
            if (genderConfig == 1 && age <= 0) {
                // Fixed diameter: 12dp for NORMAL and 20dp otherwise, wrapping an 8sp or 12sp icon
                // centred inside.
                Modifier
                    .size(if (sizeType == GenderSizeType.NORMAL) 12.dp else 20.dp)
                    .clip(CircleShape)
                    .background(getGenderBackground(genderConfig, gender))
            } else {
                // Padding comes after the background, so the colour fills the padded area while
                // the content is inset by 4dp horizontally and 1dp vertically.
                Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .background(getGenderBackground(genderConfig, gender))
                    .padding(start = 4.dp, end = 4.dp, top = 1.dp, bottom = 1.dp)
            }
        )
    if (genderConfig == 1 && age <= 0) {
        Box(modifier = valueMod, contentAlignment = Alignment.Center) {
            // Gender 0 selects the male glyph, and any other value, such as 2, selects the female
            // glyph.
            val genderIcon = if (gender == 0) R.string.ic_male else R.string.ic_female
            IconFontTextView(
                Modifier.wrapContentSize(Alignment.Center),
                genderIcon.getString,
                if (sizeType == GenderSizeType.NORMAL) 8.sp else 12.sp,
                R.color.nb_white.getColor,
                null,
                null,
                0,
                TextAlign.Center
            )
        }
    } else {
        Box(modifier = valueMod, contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon appears only for genderConfig exactly 1. With genderConfig 2,
                // getGenderBackground still colours by gender, but no icon is drawn.
                if (genderConfig == 1) {
                    val genderIcon = if (gender == 0) R.string.ic_male else R.string.ic_female
                    IconFontTextView(
                        Modifier.wrapContentSize(Alignment.Center),
                        genderIcon.getString,
                        if (sizeType == GenderSizeType.NORMAL) 8.sp else 12.sp,
                        R.color.nb_white.getColor,
                        null,
                        null,
                        0,
                        TextAlign.Center
                    )
                    Spacer(modifier = Modifier.width(if (sizeType == GenderSizeType.NORMAL) 2.dp else 1.dp))
                }
                // Age text appears only when positive. With genderConfig 0 and age 0, the row is
                // empty and only the padded background shows.
                if (age > 0) {
                    Text(
                        text = age.toString(),
                        modifier = Modifier.wrapContentSize(Alignment.Center),
                        textAlign = TextAlign.Center,
                        fontSize = if (sizeType == GenderSizeType.NORMAL) 8.sp else 10.sp,
                        color = R.color.nb_white.getColor,
                    )
                }
            }
        }
    }
    MethodTracer.o(49732)
}

/**
 * A genderConfig of 0 gives one fixed colour. Any other value picks nb_primary for gender 0 and
 * nb_pink_deeper for every other gender.
 */
@Composable
private fun getGenderBackground(genderConfig: Int, gender: Int): Color {
    MethodTracer.i(49733)
    val genderBack =
        if (genderConfig == 0) {
            R.color.color_6D19FF.getColor
        } else {
            if (gender == 0) {
                R.color.nb_primary.getColor
            } else {
                R.color.nb_pink_deeper.getColor
            }
        }
    MethodTracer.o(49733)
    return genderBack
}

@Preview(showBackground = true)
@Composable
fun CommonGenderAgeViewPreview() {
    MethodTracer.i(49734)
    // Takes the pill branch because age 22 is positive. It shows the male icon, a 2dp gap and the
    // text "22" on nb_primary.
    ComposeGenderAgeView(genderConfig = 1, gender = 0, age = 22, sizeType = GenderSizeType.NORMAL)
    MethodTracer.o(49734)
}
