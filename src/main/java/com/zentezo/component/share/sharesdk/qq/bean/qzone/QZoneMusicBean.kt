/*
 * Adds nothing to QZoneTextImageBean; music shares reuse its fields and defaults.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qzone

open class QZoneMusicBean : QZoneTextImageBean()
