/*
 * Lists the string codes for review risk status: normal or review failed.
 */
package com.zalnera.social.biz.chat.models.bean

@Retention(AnnotationRetention.SOURCE)
annotation class MessageReviewRiskStatus {
    companion object {
        const val NORMAL = "0"    // 正常状态
        const val REVIEW_FAILED = "1"   // 审核失败状态
    }
}
