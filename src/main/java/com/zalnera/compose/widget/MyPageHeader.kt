/*
 * Shows a ComposeHeader with a fixed title, a 44dp height and colours taken from the current
 * MaterialTheme.
 */
package com.zalnera.compose.widget

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The title keeps headlineMedium's other attributes but overrides colour and size to primary and
 * 16sp.
 */
@Composable
fun MyPageHeader() {
    // 我的页面头部配置
    ComposeHeader(
        title = "我的页面",
        titleStyle = MaterialTheme.typography.headlineMedium.copy(
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp
        ),
        backgroundColor = MaterialTheme.colorScheme.primaryContainer,
        modifier = Modifier.height(44.dp)
    )
}
