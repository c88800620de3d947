/*
 * Icon settings for CUSTOM toasts; showCustom creates one per call, lets the caller fill it, then
 * stores it in PPToastConfig.style.
 */
package com.zentezo.zalnera.standard.toast.bean

import android.graphics.Typeface
import com.zentezo.zalnera.standard.toast.annotation.PPToastUIType

/**
 *
 * @notes toast图标文本的默认样式设置
 */
class PPToastIconStyle {
    var typeface: Typeface? = null
    var iconText: String? = null
    @PPToastUIType
    var uiType: Int = 1
}
