/*
 * Immutable holder of four nullable strings; equality compares all four.
 */
package com.zalnera.social.biz.chat.models.bean

data class HeartSpaceImTopRemind(val  portrait:String?,val statusDes:String?,val liveName:String?,
                                 val action:String?)
