/*
 * Hosts Compose content inside a classic view hierarchy and picks a FontFamily for a numeric font
 * type. rememberFontFamily reads two types directly from IconFontUtil and loads four others from
 * files through PPResxManager, writing any result into produceState. It ignores callbacks left
 * over from an older request, and returns FontFamily.Default until a typeface is available.
 */
package com.zalnera.compose.ext

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontFamily
import com.zalnera.base.resx.PPResxManager
import com.dorvinia.cylavik.common.base.utils.IconFontUtil

fun ViewGroup.addComposeView(
    strategy: ViewCompositionStrategy? = null,
    layoutParams: ViewGroup.LayoutParams? = null,
    content: @Composable () -> Unit
): ComposeView {

    val composeView = ComposeView(context)
        .apply {
            // With no strategy given, the composition is disposed when the view tree's lifecycle
            // owner is destroyed.
            setViewCompositionStrategy(
                strategy
                    ?: ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent { content() }
        }

    // 保险
    (composeView.parent as? ViewGroup)?.removeView(composeView)

    if (layoutParams != null) {
        addView(composeView, layoutParams)
    } else {
        addView(composeView)
    }
    return composeView
}

/**
 * onResult gets null when the lookup returns no file or returns a file that does not exist.
 */
private fun loadResxTypeface(key: String, onResult: (Typeface?) -> Unit) {
    PPResxManager.queryResource(key) { file ->
        onResult(file?.takeIf { it.exists() }?.let { Typeface.createFromFile(it) })
    }
}

@Composable
fun rememberFontFamily(fontType: Int?): FontFamily {
    // This value is remembered across producer restarts. It holds the fontType of the latest
    // launch, so a late callback can tell whether its request is still current.
    val expectedKey = remember { mutableStateOf<Int?>(null) }
    val state = produceState<Typeface?>(null, fontType) {
        expectedKey.value = fontType
        when (fontType) {
            1 -> value = IconFontUtil.getIconFontTypeface()
            2 -> value = IconFontUtil.getExtraIconFontTypeface()
            0 -> loadResxTypeface("key_font_cylavik") {
                // This drops a result for an older request: if type 3 is asked for and then 4, the
                // late type 3 callback sees expectedKey 4 and is ignored.
                if(expectedKey.value == fontType) {
                    value = it
                }
            }
            3 -> loadResxTypeface("key_font_alipuhuiti") {
                if (expectedKey.value == fontType) {
                    value = it
                }
            }

            4 -> loadResxTypeface("key_font_rubik_medium") {
                if (expectedKey.value == fontType) {
                    value = it
                }
            }
            5 -> loadResxTypeface("key_font_rubik_bold") {
                if (expectedKey.value == fontType) {
                    value = it
                }
            }
            else -> value = null
        }
    }

    // Keyed on the typeface, so a FontFamily is built only when the typeface changes. A null
    // typeface, including before an async load finishes, gives FontFamily.Default.
    return remember(state.value) {
        state.value?.let { FontFamily(it) } ?: FontFamily.Default
    }
}
