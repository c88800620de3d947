/*
 * Defines the operations a user card can offer as a source-only Int annotation. The allowed
 * values, 1 to 6, are kept as constants in its companion object.
 */
package com.zentezo.zalnera.live.service.roomMember.bean

import androidx.annotation.IntDef
import com.zentezo.zalnera.live.service.roomMember.bean.UserCardOperationType.Companion.USER_CARD_BANNED
import com.zentezo.zalnera.live.service.roomMember.bean.UserCardOperationType.Companion.USER_CARD_REPORT
import com.zentezo.zalnera.live.service.roomMember.bean.UserCardOperationType.Companion.USER_CARD_SET_MANAGER
import com.zentezo.zalnera.live.service.roomMember.bean.UserCardOperationType.Companion.USER_CARD_UN_BANNED
import com.zentezo.zalnera.live.service.roomMember.bean.UserCardOperationType.Companion.USER_CARD_UN_SET_MANAGER
import com.zentezo.zalnera.live.service.roomMember.bean.UserCardOperationType.Companion.USER_CARD_USER_NOTE

/**
 * With IntDef, lint can flag an Int parameter or field marked with this annotation when its value
 * is not one of the six listed constants.
 */
@IntDef(
    value = [
        USER_CARD_USER_NOTE,
        USER_CARD_REPORT,
        USER_CARD_SET_MANAGER,
        USER_CARD_UN_SET_MANAGER,
        USER_CARD_BANNED,
        USER_CARD_UN_BANNED
    ]
)
/**
 * With SOURCE retention the annotation is only used for compile-time checks and is not kept at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class UserCardOperationType {

    companion object {
        const val USER_CARD_USER_NOTE = 1  //备注
        const val USER_CARD_REPORT = 2  //举报
        const val USER_CARD_SET_MANAGER = 3  //设置管理员
        const val USER_CARD_UN_SET_MANAGER = 4 //解除管理员
        const val USER_CARD_BANNED = 5   //封禁
        const val USER_CARD_UN_BANNED = 6   //解禁
    }
}
