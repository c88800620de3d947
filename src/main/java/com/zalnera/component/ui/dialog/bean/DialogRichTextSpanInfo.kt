package com.zalnera.component.ui.dialog.bean

import androidx.annotation.ColorInt

/**
 * 富文本的CharacterStyle
 * @param key          富文本中要处理的 key 部分
 * @param textColor    key 部分的文本颜色
 * @param onClickCallback   key 部分可以响应点击事件
 */
class DialogRichTextSpanInfo @JvmOverloads constructor(val key: String, @ColorInt val textColor: Int = -0x1, val onClickCallback: (() -> Unit)? = null)
