package com.zalnera.social.biz.chat.models.bean

/**
 * An activity's invite card, as the invite messages carry it in their JSON content: its text,
 * image, action and buttons, and the activity, task and users it is about.
 */
class ActivityInviteFriendInfo {
    var title: String? = null
    var subTitle: String? = null
    var img: String? = null
    var action: String? = null
    var userBtnText: String? = null
    var targetBtnText: String? = null
    var userId: Long? = null
    var targetUserId: Long? = null
    var activityId: Long? = null
    var taskId: Long? = null
    var cpId: Long? = null
    var type: Int? = null
}
