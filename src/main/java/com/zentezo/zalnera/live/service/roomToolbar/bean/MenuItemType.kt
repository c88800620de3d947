/*
 * Holds menu item type constants; TYPE_RED_NIANG, with value 1, is the only one defined.
 */
package com.zentezo.zalnera.live.service.roomToolbar.bean

interface MenuItemType {

    companion object {
        const val TYPE_RED_NIANG = 1
    }
}
