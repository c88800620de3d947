package com.zentezo.zalnera.user.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import app.common.base.session.SessionUtilsKt
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.storage.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.storage.UserStorage
import com.dorvinia.cylavik.common.base.models.storage.UsersRelationStorage
import com.dorvinia.cylavik.sdk.platformtools.StringUtils2
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager

internal suspend fun saveLocalUserInfo(pbResp: ZalneRaBusiness.ResponsePPUserPlusInfo.Builder) {
    MethodTracer.i(86620)
    //保存用户基础信息
    UserStorage.getInstance().save(pbResp.userPlus)
    //保存用户的扩展信息
    UserPlusStorage.getInstance().save(pbResp.userPlus)
    //保存用户关系
    if (pbResp.hasRelation()) {
        UsersRelationStorage.getInstance().save(UsersRelation.copyFrom(pbResp.relation))
    }
    // Session values are cached only when the response describes the logged-in user, so viewing
    // another profile never overwrites them.
    if (pbResp.hasUserPlus() && pbResp.userPlus.hasUser() && pbResp.userPlus.user.userId == SessionManager.getSession().getSessionUid()) {
        val helper = SessionManager.getSession()
        helper.setValue(70, pbResp.userPlus.band)
        helper.setValue(2, pbResp.userPlus.user.name)
        val user = pbResp.userPlus.user
        val prefix = user.portrait.url
        val thumb = user.portrait.thumb.file
        val large = user.portrait.original.file
        // The full image address is the prefix joined to the file name, e.g. "a/" and "b.jpg" give
        // "a/b.jpg". It is written only when both parts are non-empty, otherwise the earlier value
        // stays.
        if (!StringUtils2.isEmpty(prefix) && !StringUtils2.isEmpty(thumb)) {
            val ret = String.format("%s%s", prefix, thumb)
            helper.setValue(4, ret)
        }
        if (!StringUtils2.isEmpty(prefix) && !StringUtils2.isEmpty(large)) {
            val ret = java.lang.String.format("%s%s", prefix, large)
            helper.setValue(7, ret)
        }
        if (pbResp.userPlus.hasExProperty()) {
            val exProperty = pbResp.userPlus.exProperty
            if (pbResp.hasUserLevels() && pbResp.userLevels.levelsList != null) {
                // Type 1 feeds the fans-level keys and type 3 the jockey-level keys, and other
                // types are ignored. A later entry of the same type overwrites an earlier one.
                for (userLevel in pbResp.userLevels.levelsList) {
                    if (userLevel.type == 1) {
                        // A level of zero or below leaves the stored level and icon untouched.
                        if (userLevel.level > 0) {
                            helper.setValue(SessionUtilsKt.SESSION_FANS_LEVEL, userLevel.level)
                            helper.setValue(SessionUtilsKt.SESSION_FANS_LEVEL_ICON, userLevel.cover)
                        }
                    }
                    if (userLevel.type == 3) {
                        if (userLevel.level > 0) {
                            helper.setValue(SessionUtilsKt.SESSION_JOCKEY_LEVEL, userLevel.level)
                            helper.setValue(SessionUtilsKt.SESSION_JOCKEY_LEVEL_ICON, userLevel.cover)
                        }
                    }
                }
            }
            // These counts are always written when exProperty is present. The optional fields
            // below are written only when set, so absent ones keep their previous value.
            helper.setValue(SessionUtilsKt.SESSION_USER_DIAMOND_CNT, exProperty.rewardCount)
            helper.setValue(68, exProperty.fansCount)
            helper.setValue(69, exProperty.followCount)
            if (exProperty.hasCrossCount()) {
                helper.setValue(1000, exProperty.crossCount)
            }
            if (exProperty.hasBizRole()) {
                helper.setValue(1001, exProperty.bizRole)
            }
            if (exProperty.hasRegisterDays()) {
                helper.setValue(1003, exProperty.registerDays)
            }
            if (exProperty.hasCustomCount()) {
                helper.setValue(1004, exProperty.customCount)
            }
            if (exProperty.hasRegisterDays()) {
            }
        }
    }
    MethodTracer.o(86620)
}
