/*
 * Holds chat mark data for a user: icon, continueDays, markStatus, action and two effects; its
 * nullable fields start non-null.
 */
package com.zalnera.social.biz.chat.models.bean

import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

class SocialChatMarkInfoBean {

    var markIcon: String? = ""
    var continueDays: Int? = 0
    var markStatus: Int? = 0
    var userId: Long? = 0L
    var action: String? = ""
    var firstEffect: CommonEffectInfo? = null
    var lightEffect: CommonEffectInfo? = null
}
