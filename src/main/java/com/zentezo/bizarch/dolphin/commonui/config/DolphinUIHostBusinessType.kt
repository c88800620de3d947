package com.zentezo.bizarch.dolphin.commonui.config

/**
 * The host app the Dolphin UI is styled for.
 */
enum class DolphinUIHostBusinessType {
    shuijingqiu,
    redMarch
}
