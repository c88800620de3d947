/*
 * Saves a user-info response locally. The user-plus record always goes to both user storages, and
 * the relation goes to its storage when the response has one. Only when the response describes the
 * current session user does the code also copy the name, band, portrait URLs, level badges and
 * counters into the session helper. Those session writes all use setValueSync, one key at a time.
 * The MethodTracer i and o calls with the same number wrap the whole body.
 */
package com.zentezo.zalnera.user.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import app.common.base.session.SessionUtilsKt
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession

internal suspend fun saveLocalUserInfo(pbResp: ZalneRaBusiness.ResponsePPUserPlusInfo.Builder) {
    MethodTracer.i(86620)
    //保存用户基础信息
    UserStorage.getInstance().saveUserPlus(pbResp.userPlus)
    //保存用户的扩展信息
    UserPlusStorage.getInstance().saveZalneRaUserPlus(pbResp.userPlus)
    //保存用户关系
    if (pbResp.hasRelation()) {
        // Skipped when the response carries no relation, so any stored relation stays as it was.
        UsersRelationStorage.getInstance().saveRelation(UsersRelation.copyFrom(pbResp.relation))
    }
    // Session values change only when the response's user id equals the session uid, so another
    // user's profile touches just the storages above. The has-checks stop default sub-messages
    // from being read as real data.
    if (pbResp.hasUserPlus() && pbResp.userPlus.hasUser() && pbResp.userPlus.user.userId == LzSession.getUserHelper().getSessionUid()) {
        val helper = LzSession.getUserHelper()
        helper.setValueSync(70, pbResp.userPlus.band)
        helper.setValueSync(2, pbResp.userPlus.user.name)
        val user = pbResp.userPlus.user
        val prefix = user.portrait.url
        val thumb = user.portrait.thumb.file
        val large = user.portrait.original.file
        // The full URL is the prefix joined to the file name, so "p/" with "t.jpg" gives
        // "p/t.jpg". If either part is empty the write is skipped and the old session value stays.
        if (!StringUtils.isEmpty(prefix) && !StringUtils.isEmpty(thumb)) {
            val ret = String.format("%s%s", prefix, thumb)
            helper.setValueSync(4, ret)
        }
        // The same rule applies to the original-size image, which is stored under key 7.
        if (!StringUtils.isEmpty(prefix) && !StringUtils.isEmpty(large)) {
            val ret = java.lang.String.format("%s%s", prefix, large)
            helper.setValueSync(7, ret)
        }
        if (pbResp.userPlus.hasExProperty()) {
            val exProperty = pbResp.userPlus.exProperty
            // Entries of type 1 and type 3 each fill their own level and icon keys. A level of 0
            // or below leaves the old values. If several entries share a type, the last positive
            // one wins.
            if (pbResp.hasUserLevels() && pbResp.userLevels.levelsList != null) {
                for (userLevel in pbResp.userLevels.levelsList) {
                    if (userLevel.type == 1) {
                        if (userLevel.level > 0) {
                            helper.setValueSync(SessionUtilsKt.SESSION_FANS_LEVEL, userLevel.level)
                            helper.setValueSync(SessionUtilsKt.SESSION_FANS_LEVEL_ICON, userLevel.cover)
                        }
                    }
                    if (userLevel.type == 3) {
                        if (userLevel.level > 0) {
                            helper.setValueSync(SessionUtilsKt.SESSION_JOCKEY_LEVEL, userLevel.level)
                            helper.setValueSync(SessionUtilsKt.SESSION_JOCKEY_LEVEL_ICON, userLevel.cover)
                        }
                    }
                }
            }
            // These three counters are written whenever the extended property exists. Each
            // optional field below is written only when set, so an absent field keeps its previous
            // session value.
            helper.setValueSync(SessionUtilsKt.SESSION_USER_DIAMOND_CNT, exProperty.rewardCount)
            helper.setValueSync(68, exProperty.fansCount)
            helper.setValueSync(69, exProperty.followCount)
            if (exProperty.hasCrossCount()) {
                helper.setValueSync(1000, exProperty.crossCount)
            }
            if (exProperty.hasBizRole()) {
                helper.setValueSync(1001, exProperty.bizRole)
            }
            if (exProperty.hasRegisterDays()) {
                helper.setValueSync(1003, exProperty.registerDays)
            }
            if (exProperty.hasCustomCount()) {
                helper.setValueSync(1004, exProperty.customCount)
            }
            if (exProperty.hasRegisterDays()) {
            }
        }
    }
    MethodTracer.o(86620)
}
