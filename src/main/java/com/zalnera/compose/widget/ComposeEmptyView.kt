/*
 * Renders a centred empty-state placeholder made of an icon, a hint line and an optional button.
 * The integer type drives both the icon and the hint colour, and iconSize sets the icon size.
 * getEmptyResId maps type to a drawable and falls back to the plain empty-data icon. The preview
 * calls it with the dark network-error type.
 */
package com.zalnera.compose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.compose.ext.getColor
import com.zalnera.compose.ext.getString
import com.zalnera.compose.ext.noIndicationClickable
import com.dorvinia.cylavik.commonbusiness.R

/**
 * @param iconSize 图标尺寸
 * @param type 图标类型：0 空数据，1 用户，2 搜索，3 网络错误，100~103 为对应的深色版本
 */
@Composable
fun ComposeEmptyView(
    type: Int = 0,
    iconSize: ComposeEmptyIconSize = ComposeEmptyIconSize.NORMAL,
    hintText: String = R.string.no_data.getString,
    btnText: String = "",
    onBtnClickListener: (() -> Unit)? = null
) {
    // This call is paired with MethodTracer.o at the end under the same id, so a return added
    // between them would skip the closing call.
    MethodTracer.i(49726)
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(getEmptyResId(type)),
                contentDescription = "",
                modifier = Modifier.size(if (iconSize == ComposeEmptyIconSize.NORMAL) 100.dp else 72.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = hintText,
                modifier = Modifier.padding(horizontal = 56.dp),
                color = (if (type < 100) R.color.nb_black_30 else R.color.nb_white_30).getColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
            // An empty btnText hides both the spacer and the button, so onBtnClickListener is then
            // unused; a label with a null listener gives a button whose click does nothing.
            if (btnText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                ComposePPButton(
                    text = btnText,
                    modifier = Modifier.width(100.dp).noIndicationClickable {
                        onBtnClickListener?.invoke()
                    },
                    btnType = ButtonType(gradientStyle = GradientStyle.PRIMARY_GRADIENT_15)
                )
            }
        }
    }
    MethodTracer.o(49726)
}

private fun getEmptyResId(type: Int): Int {
    return when (type) {
        0 -> R.drawable.common_data_empty_icon
        1 -> R.drawable.common_user_empty_icon
        2 -> R.drawable.common_search_empty_icon
        3 -> R.drawable.common_net_error_icon
        100 -> R.drawable.common_data_empty_icon_dark
        101 -> R.drawable.common_user_empty_icon_dark
        102 -> R.drawable.common_search_empty_icon_dark
        103 -> R.drawable.common_net_error_icon_dark
        else -> R.drawable.common_data_empty_icon
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF10063A
)
@Composable
fun ComposeEmptyViewPreview() {
    MethodTracer.i(49727)
    // Type 103 selects the dark network-error icon and white hint text.
    ComposeEmptyView(103, ComposeEmptyIconSize.NORMAL, "网络出错了！", "重新加载", null)
    MethodTracer.o(49727)
}
