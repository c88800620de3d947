/*
 * Webpage share bean reusing QZoneTextImageBean's fields and defaults unchanged.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qzone

open class QZoneWebpageBean : QZoneTextImageBean()
