/*
 * Mutable holder where only userId and starSignId default to 0; every other field must be passed
 * explicitly.
 */
package com.zalnera.social.biz.chat.models.bean

data class HeartSpaceMatcherInfo(
        var userId: Long = 0L,
        var title: String?,
        var portrait: String?,
        var starSign: String?,
        var starSignId: Long? = 0L,
        var tagList: List<String>?,
        var starSingAction:String?)
