/*
 * A database task that caches a user plus response and then hands the same response to a
 * NetResultCallback. The save writes userPlus to both UserPlusCache and UserStorage, and writes
 * the relation to UsersRelationStorage only when the response carries one. The result is then
 * forwarded to the callback, but only when the flag is true.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.network

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.storage.UserPlusCache
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB

class SaveUserPlusInfoTask(private val info: ZalneRaBusiness.ResponsePPUserPlusInfo,
                           private val callback: NetResultCallback<ZalneRaBusiness.ResponsePPUserPlusInfo>) : RxDB.DbTask<Boolean>() {

    override fun doTask(): Boolean {
        return saveUserPlusInfo()
    }

    override fun onResult(result: Boolean) {
        super.onResult(result)
        //通知上层请求结果被处理完毕
        notifyResult(result)
    }

    /**
     * 通知回调
     */
    private fun notifyResult(b: Boolean) {
        if (b) {
            callback.onResult(info)
        }
    }

    /**
     * 进行用户信息的缓存
     * @return 始终返回true
     */
    private fun saveUserPlusInfo(): Boolean {
        // The same userPlus value is written to both stores, so they stay consistent for this user
        // after the task runs.
        UserPlusCache.getInstance().save(info.userPlus)
        UserStorage.getInstance().save(info.userPlus)
        // 更新关系的缓存表
        if (info.hasRelation()) {
            // The relation is optional in the response, so it is copied into a UsersRelation and
            // saved only when hasRelation is true; otherwise the stored relation is left as it
            // was.
            UsersRelationStorage.getInstance().save(UsersRelation.copyFrom(info.relation))
        }
        return true

    }
}
