/*
 * Int codes for user, live and public-screen menu requests, exposed to Java as static fields.
 */
package com.zentezo.zalnera.live.service.roomToolbar.bean

object MenuType {
    @JvmField
    val TYPE_MENU_REQUEST_USER = 0
    @JvmField
    val TYPE_MENU_REQUEST_LIVE = 1
    @JvmField
    val TYPE_MENU_REQUEST_PUBLIC_SCREEN = 2
}
