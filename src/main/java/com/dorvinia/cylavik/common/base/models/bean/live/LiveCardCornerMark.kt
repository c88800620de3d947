package com.dorvinia.cylavik.common.base.models.bean.live

/**
 * The corner mark of a live card: its style (1 the all-star mark, 2 the card tag), the mark type
 * the statistics report (0 for none) and the icon text it shows.
 */
class LiveCardCornerMark {
    var markStyleType: Int = 0
    var markType: Int = 0
    var markInfo: LiveIconText? = null
}
